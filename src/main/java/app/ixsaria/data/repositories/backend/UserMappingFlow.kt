/*
 * Exposes a Flow of PersistedUser as a Flow of User by collecting the source through
 * UserMappingCollector. Every collect call starts a new collection of the source flow.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.data.models.PersistedUser
import app.ixsaria.domain.models.User

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserMappingFlow(private val flow: Flow<PersistedUser>) : Flow<User> {
    override suspend fun collect(collector: FlowCollector<User>) {
        flow.collect(UserMappingCollector(collector))
    }
}
