package app.ixsaria.data.repositories.backend

/**
 * Singleton error signalling a temporary failure.
 */
object TemporaryException : Exception()
