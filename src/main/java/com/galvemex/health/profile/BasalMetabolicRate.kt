package com.galvemex.health.profile

import java.time.Instant
import java.time.Period
import java.time.ZoneId
import kotlin.math.roundToInt

/**
 * Basal metabolic rate in kcal a day by the Mifflin-St Jeor equation, with the user's age on
 * [instant]; an undefined gender takes the mean of the male and female constants.
 */
fun bmrOn(profile: HealthProfile, instant: Instant): Int {
    val age = Period.between(profile.dateOfBirthInternal, instant.atZone(ZoneId.systemDefault()).toLocalDate()).years
    val genderConstant = when (profile.gender) {
        Gender.MALE -> 5.0
        Gender.FEMALE -> -161.0
        Gender.UNDEFINED -> -78.0
    }
    return (10.0 * profile.weight + 6.25 * profile.height - 5.0 * age + genderConstant).roundToInt()
}

/**
 * Basal metabolic rate in kcal a day, today.
 */
fun HealthProfile.bmr(): Int = bmrOn(this, Instant.now())
