package login

import android.text.*
import android.view.View
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity

/** Kind 0 (URL field): a new URL hides the last error; else the submit button is checked again. */
class InputWatcher(private val activity: LoginActivity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> activity.binding.loginErrorTextView.visibility = View.GONE
            else -> activity.updateSubmitButton()
        }
    }
}
