/*
 * Maps the domain UserHealthPreferences to the data-layer HealthPreferences as a function object,
 * delegating to toHealthPreferences, the opposite direction of
 * HealthPreferencesToUserHealthPreferences.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.mappers.toHealthPreferences
import app.ixsaria.data.models.HealthPreferences
import app.ixsaria.domain.models.healthprofile.UserHealthPreferences

internal object UserHealthPreferencesToHealthPreferences :
    Function1<UserHealthPreferences, HealthPreferences> {
    override fun invoke(primaryArg: UserHealthPreferences): HealthPreferences {
        return primaryArg.toHealthPreferences()
    }
}
