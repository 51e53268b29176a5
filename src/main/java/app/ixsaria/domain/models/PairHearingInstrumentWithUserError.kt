package app.ixsaria.domain.models

/**
 * Represents errors that can occur while trying to pair a hearing instrument with the user.
 */
sealed interface PairHearingInstrumentWithUserError
