/*
 * Hands LoginActivity the "Storage" preferences and one BaseUrlManager, built on first use from
 * the stored "baseUrl"; later preference writes don't change it, only updateBaseUrl does.
 */
package br.cdn.tv.br.stbnative

import android.app.Application
import br.cdn.tv.br.stbnative.data.di.FragmentEntryPoint
import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity

class App : Application(), FragmentEntryPoint {
    private val prefs get() = getSharedPreferences("Storage", MODE_PRIVATE)
    val baseUrlManager by lazy { BaseUrlManager(prefs.getString("baseUrl", null)) }

    override fun inject(activity: LoginActivity) {
        activity.prefs = prefs
        activity.baseUrlManager = baseUrlManager
    }
}
