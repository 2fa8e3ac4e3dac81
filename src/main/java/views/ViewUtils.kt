/*
 * An EditText counts as editable unless its input type is TYPE_NULL.
 */
package views

import android.text.InputType
import android.widget.EditText

object ViewUtils {
    fun isEditable(view: EditText) = view.inputType != InputType.TYPE_NULL
}
