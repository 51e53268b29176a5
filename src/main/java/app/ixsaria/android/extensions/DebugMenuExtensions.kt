/*
 * Formats a Double with exactly seven decimals in the default locale, so 1.5 gives 1.5000000.
 */
package app.ixsaria.android.extensions

fun Double.toDecimalNotationString(): String =
    "%.7f".format(this)
