package views

import android.widget.EditText

object ViewUtils {
    fun isEditable(view: EditText) = view.inputType != 0
}
