package com.galvemex.health.component

/**
 * Settings of the health component; [enableEncryption] keeps its database encrypted.
 */
data class HealthComponentConfiguration(
    val enableEncryption: Boolean = true,
)

/**
 * Fixed facts of the component; [VERSION] is the version of its stored data, which the health
 * migrations bring older data up to.
 */
internal object HealthConfig {
    const val VERSION = 3
}

/**
 * The component's private preferences.
 */
internal object SharedPreferencesProvider {
    private const val SETTINGS_PREFERENCES = "health_component_settings"

    fun getSettingsSharedPreferences(context: android.content.Context): android.content.SharedPreferences =
        context.getSharedPreferences(SETTINGS_PREFERENCES, android.content.Context.MODE_PRIVATE)
}
