/*
 * Exposes a Flow of AuthorizationData as a Flow of UserLoginState. It collects the source through
 * UserLoginStateMappingCollector, the same conversion getUserLoginStateFlow applies with map.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.data.models.AuthorizationData
import app.ixsaria.domain.repositories.UserLoginState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserLoginStateMappingFlow(private val flow: Flow<AuthorizationData?>) :
    Flow<UserLoginState> {
    override suspend fun collect(collector: FlowCollector<UserLoginState>) {
        flow.collect(UserLoginStateMappingCollector(collector))
    }
}
