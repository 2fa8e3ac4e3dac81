package login

import app.io.lines.SwitchThunk
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import kotlinx.coroutines.CoroutineScope

class LoginStateCollector(private val activity: LoginActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.loginViewModel.loginResult.collect { result ->
            if (result == 0) SwitchThunk(activity, 8).invoke() else LoginActivity.showError(activity, result)
        }
    }
}
