package br.cdn.tv.br.stbnative

import android.app.Application
import br.cdn.tv.br.stbnative.data.di.FragmentEntryPoint
import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity

/** The app's component: it holds the one BaseUrlManager and injects the login screen. */
class App : Application(), FragmentEntryPoint {
    val baseUrlManager by lazy { BaseUrlManager(getSharedPreferences("Storage", MODE_PRIVATE).getString("baseUrl", null)) }

    override fun inject(activity: LoginActivity) {
        activity.prefs = getSharedPreferences("Storage", MODE_PRIVATE)
        activity.baseUrlManager = baseUrlManager
    }
}
