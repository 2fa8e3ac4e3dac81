package views

import android.widget.EditText

object ViewUtils {
    /** A text field takes typing unless its input type is none (0). */
    @JvmStatic
    fun isEditable(view: EditText) = view.inputType != 0
}
