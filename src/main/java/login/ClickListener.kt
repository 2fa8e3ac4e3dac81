package login

import android.content.Intent
import android.view.View
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.SearchProvidersActivity

/** Kind 0 opens the provider search; any other kind submits the login form. */
class ClickListener(private val activity: LoginActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.permissionLauncher.launch(Intent(activity, SearchProvidersActivity::class.java))
            else -> activity.binding.apply {
                loginUrlEditText.isEnabled = false
                loginUserNameEditText.isEnabled = false
                loginPasswordEditText.isEnabled = false
                loginButton.visibility = View.GONE
                loginProgressBarButton.visibility = View.VISIBLE
                activity.loginViewModel.login(
                    activity.baseUrlManager.baseUrl,
                    loginUserNameEditText.text.toString(),
                    loginPasswordEditText.text.toString(),
                    activity.prefs
                )
            }
        }
    }
}
