package app.ixsaria.domain.models

/**
 * Represents a system of measurement.
 *
 * @property humanReadableName A user-friendly name for this system.
 */
enum class MeasurementSystem(
    val humanReadableName: String,
) {
    /**
     * These names are the lookup keys for fromName, so changing a string changes which inputs
     * parse.
     */
    IMPERIAL("Imperial"),
    METRIC("Metric"),
    ;

    /** Returns `true` for [MeasurementSystem.METRIC] and `false` for [MeasurementSystem.IMPERIAL]. */
    val isMetric: Boolean
        get() = this == METRIC

    companion object {

        /**
         * Retrieves the [MeasurementSystem] object based on its [MeasurementSystem.humanReadableName].
         *
         * This function acts as an alternative to the standard `valueOf()` method,
         * allowing retrieval using the user-friendly name (e.g., "Imperial" or "Metric")
         * instead of the internal identifier.
         *
         * @param humanReadableName The display name of the [MeasurementSystem] to find.
         * @return The corresponding [MeasurementSystem] object, or null if no match is found.
         */
        fun fromName(humanReadableName: String?) = when (humanReadableName) {
            // Matching is exact and case-sensitive, so "metric", a blank string or null all return
            // null.
            MeasurementSystem.IMPERIAL.humanReadableName -> MeasurementSystem.IMPERIAL
            MeasurementSystem.METRIC.humanReadableName -> MeasurementSystem.METRIC
            else -> null
        }

        /**
         * Provides the corresponding [MeasurementSystem] for a boolean state.
         *
         * This extension code is used to convert a [Boolean] value into its
         * corresponding [MeasurementSystem].
         *
         * @receiver A [Boolean] representing the measurement system preference.
         * @return [MeasurementSystem.METRIC] if the receiver is `true`,
         *         [MeasurementSystem.IMPERIAL] if the receiver is `false`.
         */
        fun Boolean.toMeasurementSystem() = when (this) {
            // Declared inside the companion, so callers need it imported or in scope; true maps to
            // METRIC, consistent with isMetric.
            true -> METRIC
            false -> IMPERIAL
        }
    }
}
