/*
 * Tests a build flavor name for lowercase substrings that mark China, production or EasyLine
 * builds. Each overload without arguments checks the fixed default name instead.
 */
package com.galvemex.phonak.dsapp.views.helper

import java.util.Locale

private const val DEFAULT_FLAVOR_NAME = "ixsariaRestofworldProduction"

/**
 * Only flavorName is lowercased, so value must already be lowercase to match, as in "production"
 * against "ixsariaRestofworldProduction".
 */
fun flavorNameContains(flavorName: String, value: String) =
    flavorName.lowercase(Locale.ENGLISH).contains(value)

fun flavorNameContains(value: String) =
    flavorNameContains(DEFAULT_FLAVOR_NAME, value)

fun isChina(flavorName: String) = flavorNameContains(flavorName, "china")
fun isChina() = isChina(DEFAULT_FLAVOR_NAME)

fun isProduction(flavorName: String) = flavorNameContains(flavorName, "production")
fun isProduction() = isProduction(DEFAULT_FLAVOR_NAME)

fun isEasyLine(flavorName: String) = flavorNameContains(flavorName, "easyline")

fun isEasyLine() = isEasyLine(DEFAULT_FLAVOR_NAME)
