package app.ixsaria.data.repositories.backend

/**
 * One shared instance, with no message or cause, visible only in this file.
 */
private object PermanentException : Exception()
