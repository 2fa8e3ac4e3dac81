/*
 * Contract for a view owner that exposes an optional autocomplete field and its icon.
 */
package app.login.callbacks

import android.view.View
import android.widget.AutoCompleteTextView

interface DropdownHolder {
    val autoCompleteTextView: AutoCompleteTextView?
    val iconView: View
}
