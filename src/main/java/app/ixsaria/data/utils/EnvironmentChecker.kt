/*
 * Always answers false, regardless of any runtime state.
 */
package app.ixsaria.data.utils

fun isTestEnvironment() = false
