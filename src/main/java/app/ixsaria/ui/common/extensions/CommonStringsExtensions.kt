/*
 * String helpers for display text. Prefixes and suffixes are added with a space only when missing.
 * Other helpers underline text, build a bullet item with a colored first character, format an
 * optional Int for the default locale, strip whitespace, or test for a non-integer.
 */
package app.ixsaria.ui.common.extensions

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned

import androidx.annotation.ColorInt

import app.ixsaria.data.utils.empty

import java.util.Locale

fun String?.withPrefix(prefix: String?): String {
    // A null receiver returns String.empty() whatever the prefix. For example, "5".withPrefix("$")
    // gives "$ 5", while "$5" stays unchanged.
    var withPrefix: String = this ?: return String.empty()

    if (prefix != null && !withPrefix.startsWith(prefix)) {
        withPrefix = "$prefix $withPrefix"
    }

    return withPrefix
}

fun String.withSuffix(suffix: String?): String {
    var withSuffix = this
    if (suffix != null && !withSuffix.endsWith(suffix)) {
        withSuffix = "$withSuffix $suffix"
    }

    return withSuffix
}

fun String.toUnderlined(): Spanned {
    return Html.fromHtml(
        "<u>$this</u>",
        Html.FROM_HTML_MODE_LEGACY
    )
}

fun String.toBulletPoint(
    bulletPointIcon: String,
    @ColorInt bulletColor: Int,
    indentation: Int
): SpannableStringBuilder =
    with("$bulletPointIcon ${this.replace("\n\n", "\n\n${" ".repeat(indentation)}")}") {
        // The span runs from 0 to 1, so it colors only the first character of the icon. Each
        // blank-line break gets `indentation` spaces so that later paragraphs line up.
        SpannableStringBuilder(this).apply {
            setSpanTextColorFromColor(
                bulletColor,
                0,
                1,
            )
        }
    }

fun Int?.toLocaleDependantNumber() = String.format(Locale.getDefault().takeIfSupportedOrEnglish(),
    "%d",
    this)

fun String.removeWhiteSpaces() = filterNot { it.isWhitespace() }

/**
 * An empty string and "2.5" count as not integer; "-7" does not.
 */
fun String.isNotInteger(): Boolean = this.toIntOrNull() == null
