/*
 * Reports whether the user's health profile is complete. It fetches the profile through
 * GetUserHealthProfileUseCase and requires gender, date of birth, weight and height all to be set.
 */
package app.ixsaria.domain.usecases.account.user

import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.health.GetUserHealthProfileUseCase
import javax.inject.Inject

/**
 * Check whether the health profile of the user is filled or not.
 */
class IsUserHealthProfileFilledUseCase @Inject constructor(
    private val getUserHealthProfileUseCase: GetUserHealthProfileUseCase
): UnitSuspendedBaseUseCase<Boolean> {

    override suspend fun invoke(params: Unit): Boolean {
        val userHealthProfile = getUserHealthProfileUseCase.invoke()
        // A single null field makes the result false, for example a profile with weight but no
        // height.
        return userHealthProfile.gender != null && userHealthProfile.dateOfBirth != null &&
                userHealthProfile.weightKilograms != null && userHealthProfile.heightCentimeters != null
    }

}
