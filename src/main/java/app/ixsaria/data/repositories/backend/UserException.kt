package app.ixsaria.data.repositories.backend

/**
 * Singleton error signalling a failure caused by the user.
 */
object UserException : Exception()
