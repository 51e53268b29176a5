package app.ixsaria.domain.models

/**
 * Represents various registration errors that can occur.
 */
sealed interface RegistrationError
