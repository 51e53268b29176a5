/*
 * Tap sensitivity levels carry the integers -1 to 1, and both the lookup and the range are
 * computed from the entries.
 */
package app.ixsaria.domain.models.configuration

enum class TapSensitivityStatus(val sensitivity: Int) {
    GENTLE(-1), NORMAL(0), FIRM(1);

    companion object {
        /**
         * An integer with no matching level, such as 2, yields null.
         */
        fun sensitivityOf(sensitivity: Int): TapSensitivityStatus? {
            return TapSensitivityStatus.entries.firstOrNull {
                it.sensitivity == sensitivity
            }
        }

        /**
         * With the current entries this gives -1, and maxSensitivity gives 1.
         */
        fun minSensitivity() = sensitivityList().min()
        fun maxSensitivity() = sensitivityList().max()
        private fun sensitivityList() = entries.map { it.sensitivity }
    }
}
