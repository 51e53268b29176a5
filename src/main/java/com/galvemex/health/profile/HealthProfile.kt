package com.galvemex.health.profile

import com.galvemex.health.utils.obfuscate
import com.galvemex.health.utils.toDate
import com.galvemex.health.utils.toLocalDate
import java.time.LocalDate
import java.time.Period
import java.util.Date

/**
 * The constructor is internal, so outside callers must use create, which checks the ranges and the
 * minimum age.
 */
data class HealthProfile internal constructor(
    val weight: Double, // kg
    val height: Double, // cm
    val gender: Gender,
    internal val dateOfBirthInternal: LocalDate,
) {

    val dateOfBirth: Date
        get() = dateOfBirthInternal.toDate()


    /**
     * Counts whole completed years against the system-default-zone date, so one day before a
     * birthday still gives the previous year.
     */
    val age: Int
        get() = Period.between(dateOfBirthInternal, LocalDate.now()).years

    /**
     * Compares the same four fields the constructor takes, and hashCode combines those same
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HealthProfile

        if (weight != other.weight) return false
        if (height != other.height) return false
        if (gender != other.gender) return false
        return dateOfBirthInternal == other.dateOfBirthInternal
    }

    override fun hashCode(): Int {
        var result = weight.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + dateOfBirthInternal.hashCode()
        return result
    }

    companion object {
        const val MIN_WEIGHT_KG = 1.0 // kg

        const val MAX_WEIGHT_KG = 1000.0 // kg

        const val MIN_HEIGHT_CM = 1.0 // cm

        const val MAX_HEIGHT_CM = 1000.0 // cm

        private const val MIN_AGE_YEARS: Long = 2

        /**
         * Calculate the latest allowed Date of Birth. For age of the user, the date of birth needs to be earlier
         * than the latest allowed date of birth.
         */
        internal fun getMaxBirthDate(now: LocalDate = LocalDate.now()): LocalDate {
            // A valid birth date must be strictly earlier than this. A user exactly two years old
            // today is still rejected.
            return now.minusYears(MIN_AGE_YEARS)
        }

        /**
         * The latest allowed Date of Birth. For age of the user, the date of birth needs to be earlier
         * than the latest allowed date of birth.
         */
        fun maxBirthDate(): Date = getMaxBirthDate().toDate()

        /**
         * Creates a health profile.
         * @param weight The weight in kilograms.
         * @param height The height in centimeters.
         * @param gender Gender of a user.
         * @param dateOfBirth The DOB of a user.
         * @return The HealthProfile instance.
         */
        fun create(weight: Double, height: Double, gender: Gender, dateOfBirth: Date): HealthProfile {
            // Converts the Date to a LocalDate, then validates through the internal overload
            // against today.
            return create(weight, height, gender, dateOfBirth.toLocalDate())
        }

        /**
         * now is a parameter so the age rule can be checked against a fixed day.
         */
        internal fun create(
            weight: Double,
            height: Double,
            gender: Gender,
            dateOfBirth: LocalDate,
            now: LocalDate = LocalDate.now(),
        ): HealthProfile {
            // Both bounds are inclusive, so 1.0 and 1000.0 pass. NaN fails and throws
            // IllegalArgumentException.
            require(height in MIN_HEIGHT_CM..MAX_HEIGHT_CM) {
                "Height is out of allowed range: $MIN_HEIGHT_CM...$MAX_HEIGHT_CM "
            }
            require(weight in MIN_WEIGHT_KG..MAX_WEIGHT_KG) {
                "Weight is out of allowed range: $MIN_WEIGHT_KG...$MAX_WEIGHT_KG "
            }

            val maxDob = getMaxBirthDate(now)

            require(maxDob > dateOfBirth) { "Incorrect match of dates for the profile ${maxDob.obfuscate()}, ${dateOfBirth.obfuscate()}, ${now.obfuscate()}" }

            return HealthProfile(weight, height, gender, dateOfBirth)
        }
    }
}
