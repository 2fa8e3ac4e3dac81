/*
 * Hook through which the application hands its dependencies to LoginActivity.
 */
package br.cdn.tv.br.stbnative.data.di

import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity

interface FragmentEntryPoint {
    fun inject(activity: LoginActivity)
}
