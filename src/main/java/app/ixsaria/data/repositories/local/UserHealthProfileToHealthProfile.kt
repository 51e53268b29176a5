/*
 * Maps the domain UserHealthProfile to the data-layer HealthProfile as a function object,
 * delegating to toHealthProfile, the opposite direction of HealthProfileToUserHealthProfile.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.mappers.toHealthProfile
import app.ixsaria.data.models.HealthProfile
import app.ixsaria.domain.models.healthprofile.UserHealthProfile

internal object UserHealthProfileToHealthProfile :
    Function1<UserHealthProfile, HealthProfile> {
    override fun invoke(primaryArg: UserHealthProfile): HealthProfile {
        return primaryArg.toHealthProfile()
    }
}
