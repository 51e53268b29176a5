/*
 * Four period lengths for health data, from a day up to a year.
 */
package app.ixsaria.domain.models.health

enum class HealthTimePeriod {
    DAY, WEEK, MONTH, YEAR
}
