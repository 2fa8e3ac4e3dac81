/*
 * Holds the current base URL, null until set, and replaced only through updateBaseUrl.
 */
package br.cdn.tv.br.stbnative.data.di.manager

class BaseUrlManager(var baseUrl: String?) {
    fun updateBaseUrl(url: String) {
        baseUrl = url
    }
}
