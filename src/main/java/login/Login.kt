package login

import android.content.*
import android.text.*
import android.view.View
import androidx.lifecycle.ViewModel
import app.io.lines.SwitchThunk
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.ApiClient
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import br.cdn.tv.br.stbnative.presentation.auth.searchProviders.SearchProvidersActivity
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.*
import org.json.JSONObject
import util.HashingUtils

/** Kind 0 opens the provider search; else the form is submitted. */
class ClickListener(private val activity: LoginActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Starts SearchProvidersActivity through activity.permissionLauncher instead of
            // startActivity.
            0 -> activity.permissionLauncher.launch(Intent(activity, SearchProvidersActivity::class.java))
            else -> activity.binding.apply {
                // Inputs are disabled and the button swapped for a spinner before the request, so
                // the form can't be sent twice while it runs.
                listOf(loginUrlEditText, loginUserNameEditText, loginPasswordEditText).forEach { it.isEnabled = false }
                loginButton.visibility = View.GONE
                loginProgressBarButton.visibility = View.VISIBLE
                val user = loginUserNameEditText.text.toString()
                // baseUrl comes from the shared BaseUrlManager and may be null; the outcome
                // arrives later through loginResult.
                activity.loginViewModel.login(activity.baseUrlManager.baseUrl, user, loginPasswordEditText.text.toString(), activity.prefs)
            }
        }
    }
}

/** Kind 0 (URL field) hides the last error; else the submit button is checked. */
class InputWatcher(private val activity: LoginActivity, private val kind: Int) : TextWatcher {
    /**
     * Only the text after a change matters, so the other two callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> activity.binding.loginErrorTextView.visibility = View.GONE
            else -> activity.updateSubmitButton()
        }
    }
}

/**
 * A suspend function value meant to be launched in a scope; it never returns on its own, because
 * collecting a SharedFlow doesn't complete.
 */
class LoginStateCollector(private val activity: LoginActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * loginResult has no replay, so results emitted before collection starts are never seen here.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.loginViewModel.loginResult.collect { result ->
        if (result == 0) SwitchThunk(activity, 8).invoke() else LoginActivity.showError(activity, result)
    }
}

class LoginViewModel : ViewModel() {
    /** 0 on success, else the message's string id. */
    val loginResult = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** Stores the token, restrictAccess and the parental password's hash on success. */
    fun login(baseUrl: String?, user: String, password: String, prefs: SharedPreferences) = CoroutineScope(Dispatchers.IO).launch {
        // Credentials go as a URL-encoded form body, not in the URL.
        val form = FormBody.Builder().add("user", user).add("password", password).build()
        val result = runCatching {
            // execute blocks, which is why login runs on Dispatchers.IO; use closes the response.
            ApiClient.client.newCall(Request.Builder().url("$baseUrl/login").post(form).build()).execute().use {
                // A non-JSON body or a missing token throws, and runCatching turns that into the
                // failure result.
                val account = JSONObject(it.body!!.string())
                // All three values go in one edit, applied to memory at once and written to disk
                // in the background.
                prefs.edit().putString("token", account.getString("token"))
                    .putBoolean("restrictAccess", account.optBoolean("restrictAccess"))
                    .putString("passwordHash", HashingUtils.hash(account.optString("parentalPassword"))).apply()
            }
        }
        // With no collector subscribed the value is dropped; the one-slot buffer lets emit return
        // without waiting for a slow collector.
        loginResult.emit(if (result.isSuccess) 0 else R.string.login_failed)
    }
}
