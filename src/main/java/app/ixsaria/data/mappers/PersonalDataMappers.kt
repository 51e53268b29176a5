/*
 * Converts backend account, health-profile and goal responses into domain models and locally
 * persisted users, and converts some of them back for the backend. A persisted user built from
 * backend account data gets isDirty false, while one built from a user edit gets isDirty true;
 * toSyncedUser clears the flag on a copy. Gender values go through a pair of mappings in both
 * directions. Goal responses are given a creation date, and when none can be read the current time
 * is used.
 */
package app.ixsaria.data.mappers

import app.ixsaria.data.extensions.toBackendDateTimeString
import app.ixsaria.data.models.PersistedUser
import app.ixsaria.data.utils.fromISOtoSimpleDate
import app.ixsaria.domain.extensions.calendar
import app.ixsaria.domain.models.MeasurementSystem
import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.models.User
import app.ixsaria.domain.models.healthprofile.Gender
import app.ixsaria.domain.models.healthprofile.UserHealthPreferences
import app.ixsaria.domain.models.healthprofile.UserHealthProfile
import app.ixsaria.domain.models.wearingtime.WearingTimeGoal
import app.ixsaria.domain.models.wearingtime.WearingTimeGoalsTime

import com.galvemex.backend.common.AccountDetailsData
import com.galvemex.backend.common.AccountGender
import com.galvemex.backend.common.HealthPreferences
import com.galvemex.backend.common.HealthProfile
import com.galvemex.backend.common.HealthProfileData
import com.galvemex.backend.common.HealthProfileItem
import com.galvemex.backend.common.ProfileData
import com.galvemex.backend.common.StepCountGoalResponse
import com.galvemex.backend.common.UsageTimeGoalResponse

import java.util.Date

internal fun ProfileData.toUserHealthProfile(): UserHealthProfile =
    UserHealthProfile(
        gender = gender.toGender(),
        dateOfBirth = dateOfBirth,
        heightCentimeters = heightCentimeters,
        weightKilograms = weightKilograms
    )

internal fun HealthProfileData.toUserHealthProfile(): UserHealthProfile =
    UserHealthProfile(
        gender = gender.toGender(),
        dateOfBirth = dateOfBirth,
        heightCentimeters = heightCentimeters,
        weightKilograms = weightKilograms
    )

/**
 * Each of the three measurement-system strings is resolved by MeasurementSystem.fromName; the
 * other fields pass through unchanged.
 */
internal fun HealthPreferences.toUserHealthPreferences(): UserHealthPreferences =
    UserHealthPreferences(
        healthDataTracking = healthDataTracking,
        weightMeasurementSystem = MeasurementSystem.fromName(weightMeasurementSystem),
        heightMeasurementSystem = MeasurementSystem.fromName(heightMeasurementSystem),
        distanceMeasurementSystem = MeasurementSystem.fromName(distanceMeasurementSystem),
        firstDayOfWeek = firstDayOfWeek,
        units = units
    )

/**
 * The receiver may be null. Null, or any value other than the three listed, gives a null gender
 * rather than UNDEFINED.
 */
internal fun AccountGender?.toGender(): Gender? {
    return when (this) {
        AccountGender.Male -> Gender.MALE
        AccountGender.Female -> Gender.FEMALE
        AccountGender.NotShared -> Gender.UNDEFINED
        else -> null
    }
}

/**
 * This covers every Gender, so it never returns null. UNDEFINED maps back to NotShared, which
 * means NotShared survives a round trip through toGender.
 */
internal fun Gender.toAccountGender(): AccountGender {
    return when (this) {
        Gender.MALE -> AccountGender.Male
        Gender.FEMALE -> AccountGender.Female
        Gender.UNDEFINED -> AccountGender.NotShared
    }
}

/**
 * createdOn is filled from createdOnUtc. A null gender stays null.
 */
internal fun UserHealthProfile.toHealthProfileData(): HealthProfile =
    HealthProfile(
        weightKilograms = weightKilograms,
        heightCentimeters = heightCentimeters,
        gender = gender?.toAccountGender(),
        dateOfBirth = dateOfBirth,
        createdOn = createdOnUtc.toString()
    )

/**
 * A null country is stored as an empty string. isDirty is false because these values come straight
 * from the backend.
 */
internal fun AccountDetailsData.toSyncedPersistedUser(): PersistedUser {
    return PersistedUser(
        firstName = firstName,
        lastName = lastName,
        email = emailAddress,
        phone = mobileNumber,
        language = language,
        country = country ?: "",
        isDirty = false
    )
}

/**
 * The persisted country and language fill countryCode and languageCode.
 */
internal fun PersistedUser.toUser(): User {
    return User(
        firstName = firstName,
        lastName = lastName,
        email = email,
        phone = phone,
        countryCode = country,
        languageCode = language
    )
}

/**
 * isDirty is true, which marks the local copy as changed by the user.
 */
internal fun User.toChangedUser(): PersistedUser = PersistedUser(
    firstName = firstName,
    lastName = lastName,
    email = email,
    phone = phone,
    language = languageCode,
    country = countryCode,
    isDirty = true
)

internal fun UsageTimeGoalResponse.toWearingTimeGoal(): WearingTimeGoal {
    // The value is split on colons. For example, "1:30" gives 1 hour 30 minutes and "2" gives 2
    // hours 0 minutes, while parts after the second are ignored. A null value, or "0:00", leaves
    // no goal time at all. A non-numeric part makes toInt throw NumberFormatException.
    val time = value?.split(":").let { list ->
        val hours = list?.getOrNull(HOURS_POSITION)?.toInt() ?: 0
        val minutes = list?.getOrNull(MINUTES_POSITION)?.toInt() ?: 0
        WearingTimeGoalsTime(hours, minutes)
            .takeIf { minutes > 0 || hours > 0 }
    }
    // When createdOnUtc is null, or when the parse result is null, the creation date falls back to
    // the current time.
    val goalCreationDate = createdOnUtc?.fromISOtoSimpleDate() ?: Date()
    return WearingTimeGoal(time, goalCreationDate)
}

internal fun StepCountGoalResponse.toStepGoal(): StepGoal {
    val goal = value
    val goalCreationDate = createdOnUtc?.fromISOtoSimpleDate() ?: Date()
    return StepGoal(goal, goalCreationDate)
}

/**
 * The dates are reformatted through a calendar into the backend string form, and height and weight
 * are widened to Double. A null date of birth, height or weight stays null.
 */
internal fun HealthProfileItem.toUserHealthProfile(): UserHealthProfile {
    val userGender = gender.toGender()
    return UserHealthProfile(
        gender = userGender,
        dateOfBirth = dateOfBirth?.calendar?.toBackendDateTimeString(),
        heightCentimeters = heightCentimeters?.toDouble(),
        weightKilograms = weightKilograms?.toDouble(),
        createdOnUtc = createdOnUtc.calendar.toBackendDateTimeString()
    )
}

/**
 * The copy changes only isDirty and leaves every other field as it was.
 */
internal fun PersistedUser.toSyncedUser(): PersistedUser = copy(isDirty = false)

/**
 * These are the indexes of the hours and minutes parts after splitting the goal value on colons.
 */
private const val HOURS_POSITION = 0
private const val MINUTES_POSITION = 1
