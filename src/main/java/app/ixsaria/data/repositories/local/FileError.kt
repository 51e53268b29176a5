/*
 * Error kinds with one case, GENERAL, which names no finer cause.
 */
package app.ixsaria.data.repositories.local

enum class FileError {
    GENERAL
}
