/*
 * Lets a UserLoginState collector receive AuthorizationData values, converting each one with
 * toUserLoginState before forwarding it downstream.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.data.models.AuthorizationData
import app.ixsaria.domain.repositories.UserLoginState

import kotlinx.coroutines.flow.FlowCollector

class UserLoginStateMappingCollector(private val collector: FlowCollector<UserLoginState>) :
    FlowCollector<AuthorizationData?> {
    override suspend fun emit(value: AuthorizationData?) {
        collector.emit(value.toUserLoginState())
    }
}
