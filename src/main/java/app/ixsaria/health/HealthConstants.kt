/*
 * Holds shared numeric constants for the health screens.
 */
package app.ixsaria.health

object HealthConstants {

    const val SCALE_MAX_VALUE_FOR_DEFAULT_UI = 1.7f
}
