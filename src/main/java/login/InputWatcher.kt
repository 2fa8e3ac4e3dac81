package login

import android.text.*
import android.view.View
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity

/** Kind 0 (the URL field) hides the last error on a new URL; any other kind re-checks the submit button. */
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
