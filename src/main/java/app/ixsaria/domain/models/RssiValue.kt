package app.ixsaria.domain.models

/**
 * Enum representing the received signal strength indicator (RSSI) value.
 *
 * This enum defines the levels of signal strength, ranging from no signal to excellent.
 * Each enum constant has an associated integer [level] representing its strength.
 *
 * The companion object also provides:
 * - [min]: The minimum RSSI value (POOR).
 * - [max]: The maximum RSSI value (EXCELLENT).
 * - [levelsCount]: The number of distinct signal strength levels (excluding NO_SIGNAL).
 *
 * @property level The integer representation of the signal strength level.
 */
@Suppress("MagicNumber")
enum class RssiValue(
    val level: Int,
) {
    /**
     * Constants are listed strongest first, so ordinal and entries order run opposite to level.
     */
    EXCELLENT(5),
    VERY_GOOD(4),
    GOOD(3),
    FAIR(2),
    POOR(1),
    NO_SIGNAL(0),
    ;

    /**
     * levelsCount works out to 5 (six entries minus NO_SIGNAL), equal to max while levels stay 0
     * to 5.
     */
    companion object {
        val min = POOR.level
        val max = EXCELLENT.level

        // subtract 1 from this number of enum entries to get to actual levels - NO_SIGNAL is not counted here
        val levelsCount = entries.size - 1
    }
}
