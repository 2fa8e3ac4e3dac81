/*
 * Names the properties keys that Config.get looks up.
 */
package br.cdn.tv.br.stbnative.utils.config

enum class PropertiesEnum(val key: String) {
    BASE_URL("application.base_url"),
    IS_PREMIUM("application.is_premium"),
    PROVIDERS_URL("application.providers_url"),
}
