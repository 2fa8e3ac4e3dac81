/*
 * One focus listener type serves several views, picked by kind. For kind 1 the argument must be a
 * LoginActivity or the cast throws, and losing focus does nothing; other kinds also clear
 * selection when focus leaves.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess

import android.view.View
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity

/** Kind 1: the focused login URL field hides the keyboard; else a focused item is selected. */
class RestrictAccessFocusListener(val kind: Int, val target: Any, val argument: Any) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            1 -> if (hasFocus) (argument as LoginActivity).hideKeyboard()
            else -> view.isSelected = hasFocus
        }
    }
}
