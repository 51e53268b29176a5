/*
 * Keeps a locale whose language is in the build's available locales; otherwise returns the
 * fallback.
 */
package app.ixsaria.ui.common.extensions

import app.ixsaria.android.common.BuildConfig

import java.util.Locale

fun Locale.takeIfSupportedOrEnglish(): Locale = takeIfSupportedOrDefault(Locale.ENGLISH)

fun Locale.takeIfSupportedOrDefault(defaultLocale: Locale): Locale {
    // Only the language is compared, so any region variant of a listed language is kept.
    return if (language !in BuildConfig.AVAILABLE_LOCALES) defaultLocale else this
}
