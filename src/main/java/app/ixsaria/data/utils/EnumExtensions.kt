/*
 * Finds an enum constant by exact name, returning null instead of throwing.
 */
package app.ixsaria.data.utils

inline fun <reified T : Enum<T>> valueOfOrNull(name: String): T? = try {
    enumValueOf<T>(name)
} catch (_: Exception) {
    null
}
