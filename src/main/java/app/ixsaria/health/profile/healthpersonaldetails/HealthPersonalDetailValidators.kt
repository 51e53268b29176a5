/*
 * Checks health profile inputs, and a null input always fails. Height and weight are truncated to
 * Int before an inclusive range check against their limit constants. A date-of-birth string is
 * parsed with the view model's parse pattern and passes when at least MIN_ALLOWED_AGE_YEAR full
 * years lie between it and today.
 */
package app.ixsaria.health.profile.healthpersonaldetails

import app.ixsaria.health.pickerdialog.CommonHealthValues
import app.ixsaria.health.pickerdialog.MeasureUnitHealthValues
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Locale

fun validateHeightInCm(heightInCm: Double?): Boolean {
    return if (heightInCm != null) {
        // toInt truncates, so 180.9 cm is tested as 180 and a value just above the upper limit
        // still passes.
        val userHeightInCm = heightInCm.toInt()
        val heightLimitsCm = MeasureUnitHealthValues.HEIGHT_LIMITS_CM
        val heightRangeCm = heightLimitsCm.first..heightLimitsCm.last
        heightRangeCm.contains(userHeightInCm)
    } else {
        false
    }
}

fun validateWeightInKg(weightInKg: Double?) : Boolean {
    return if (weightInKg != null) {
        val userWeightInKg = weightInKg.toInt()
        val weightLimits = CommonHealthValues.WEIGHT_LIMITS_KG
        val weightRange = weightLimits.first..weightLimits.last
        weightRange.contains(userWeightInKg)
    } else {
        false
    }
}

fun validateDateOfBirth(dateOfBirth: String?) : Boolean {
    return if (dateOfBirth != null) {
        // Text not matching the pattern makes LocalDate.parse throw DateTimeParseException, which
        // is not caught here.
        val localDateOfBirth = LocalDate.parse(dateOfBirth, DateTimeFormatter.ofPattern(ProfileAgeViewModel.PATTERN_OF_RECEIVED_DOB_TO_PARSE, Locale.ENGLISH))
        validateAge(localDateOfBirth)
    } else {
        false
    }
}

const val MIN_ALLOWED_AGE_YEAR = 17

/**
 * Period.between counts only completed years, so someone whose 17th birthday is tomorrow gets 16
 * and fails.
 */
fun validateAge(localDateOfBirth : LocalDate): Boolean = Period.between(localDateOfBirth, LocalDate.now()).years >= MIN_ALLOWED_AGE_YEAR
