package app.ixsaria.domain.models

/**
 * Holds the *persisted* custom-program slots per connected side.
 *
 * @property total maximum amount of custom programs on a single side.
 * @property perBaseType maximum amount of custom programs per base type on a single side.
 */
data class PersistedCustomProgramSlots(
    val total: Int,
    val perBaseType: Int,
)
