/*
 * Converts a LocaleList into Kotlin types, drops locales without a usable region, and gives a
 * language code that keeps the Chinese script.
 */
package app.ixsaria.android.common

import android.os.Build
import android.os.LocaleList
import androidx.annotation.RequiresApi
import java.util.Locale

@RequiresApi(Build.VERSION_CODES.N)
fun LocaleList.firstOrNull(): Locale? = if (isEmpty()) null else get(0)

@RequiresApi(Build.VERSION_CODES.N)
fun LocaleList.toList() = List(size(), ::get)

// Country codes that are never treated as valid locale regions
private val banned = arrayOf("XA", "XB", "SP", "ZG", "DI")

private fun Locale.isValid(): Boolean {
    // Example: es-419 fails because its region starts with a digit, while en-US passes.
    return displayCountry.isNotBlank() && country.isNotBlank() && !country[0].isDigit() && !banned.contains(country)
}

fun Iterable<Locale>.filterValid(): Sequence<Locale> {
    return asSequence().filter(Locale::isValid)
}

/**
 * Only Chinese keeps its script: zh-Hant-TW gives zh-Hant, zh-TW with no script gives zh, and
 * fr-CA gives fr.
 */
val Locale.languageCodeWithScript: String
    get() =
        if (language == "zh") {
            when (script) {
                "Hans" -> "zh-Hans"
                "Hant" -> "zh-Hant"
                else -> "zh"
            }
        } else {
            language
        }
