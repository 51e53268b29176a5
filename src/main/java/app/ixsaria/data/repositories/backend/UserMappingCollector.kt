/*
 * Lets a User collector receive PersistedUser values, converting each with toUser before emitting
 * it. Unlike in loadUser, the values here are never null.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.data.mappers.toUser
import app.ixsaria.data.models.PersistedUser
import app.ixsaria.domain.models.User

import kotlinx.coroutines.flow.FlowCollector

class UserMappingCollector(private val collector: FlowCollector<User>) :
    FlowCollector<PersistedUser> {
    override suspend fun emit(value: PersistedUser) {
        collector.emit(value.toUser())
    }
}
