package app.ixsaria.data.repositories.backend

/**
 * One shared instance, with no message or cause.
 */
internal object PermanentException : Exception()
