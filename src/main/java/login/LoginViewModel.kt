package login

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.ApiClient
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.*
import org.json.JSONObject
import util.HashingUtils

class LoginViewModel : ViewModel() {
    /** 0 after a login that succeeded, else the string id of the message to show. */
    val loginResult = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun login(baseUrl: String?, user: String, password: String, prefs: SharedPreferences) = scope.launch {
        loginResult.emit(runCatching { request(baseUrl, user, password, prefs) }.getOrDefault(R.string.connection_failed))
    }

    /** On success stores the token, the account's restrictAccess flag and its parental password's hash. */
    private fun request(baseUrl: String?, user: String, password: String, prefs: SharedPreferences): Int {
        val form = FormBody.Builder().add("user", user).add("password", password).build()
        val call = ApiClient.client.newCall(Request.Builder().url("$baseUrl/login").post(form).build())
        return call.execute().use { response ->
            if (response.code == 401) return R.string.login_failed
            if (!response.isSuccessful) return R.string.connection_failed
            val account = JSONObject(response.body!!.string())
            prefs.edit()
                .putString("token", account.getString("token"))
                .putBoolean("restrictAccess", account.optBoolean("restrictAccess"))
                .putString("passwordHash", HashingUtils.hash(account.optString("parentalPassword")))
                .apply()
            0
        }
    }
}
