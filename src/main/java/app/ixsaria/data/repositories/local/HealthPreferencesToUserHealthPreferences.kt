/*
 * Maps a data-layer HealthPreferences to the domain UserHealthPreferences as a function object
 * that can be passed as a one-argument mapper, delegating entirely to the toDataHealthPreferences
 * extension.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.mappers.toDataHealthPreferences
import app.ixsaria.data.models.HealthPreferences
import app.ixsaria.domain.models.healthprofile.UserHealthPreferences

internal object HealthPreferencesToUserHealthPreferences :
    Function1<HealthPreferences, UserHealthPreferences> {
    override fun invoke(primaryArg: HealthPreferences): UserHealthPreferences {
        return primaryArg.toDataHealthPreferences()
    }
}
