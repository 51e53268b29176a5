/*
 * Maps a data-layer HealthProfile to the domain UserHealthProfile as a function object usable as a
 * one-argument mapper, delegating to toUserHealthProfile.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.mappers.toUserHealthProfile
import app.ixsaria.data.models.HealthProfile
import app.ixsaria.domain.models.healthprofile.UserHealthProfile

internal object HealthProfileToUserHealthProfile :
    Function1<HealthProfile, UserHealthProfile> {
    override fun invoke(primaryArg: HealthProfile): UserHealthProfile {
        return primaryArg.toUserHealthProfile()
    }
}
