package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.device.ApiAccess
import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.protocols.hp.HpRequest

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.StateFlow

/**
 * Assisted injectable implementation of [ApiAccess.Hp]. This class is to be used with Dagger's assisted injection.
 * The constructor can be passed assisted arguments that must have corresponding factory functions defined on a
 * [HpAccessImplFactory].
 */
class HpAccessImpl @AssistedInject constructor(
    @Assisted private val internalHpAccess: InternalHpAccess,
    @Assisted private val apiAccessManager: ApiAccessManager,
) : ApiAccess.Hp {

    /**
     * Keyed by this instance, the same key both send overloads pass to useApi.
     */
    override val inUse: StateFlow<Boolean> = apiAccessManager.getAccessInUseFlow(this)

    /**
     * Every send runs inside apiAccessManager.useApi, so the manager sees each use of this access.
     */
    override suspend fun send(request: HpRequest): Result<HpResponse> = apiAccessManager
        .useApi(this) { internalHpAccess.send(request) }

    override suspend fun send(requests: List<HpRequest>): Result<List<HpResponse>> = apiAccessManager
        .useApi(this) { internalHpAccess.send(requests) }
}
