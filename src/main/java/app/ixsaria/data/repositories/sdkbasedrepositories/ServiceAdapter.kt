package app.ixsaria.data.repositories.sdkbasedrepositories

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.ServiceState

/**
 * Outcomes of start and stop arrive only through the callbacks, never as return values.
 */
interface ServiceAdapter <out S> {

    val service: S
    val serviceState: Observable<ServiceState>?

    suspend fun start(
        onResult: (AsyncResult<Unit, SMError>) -> Unit,
        onError: (SMError) -> Unit
    )

    suspend fun stop(onResult: (AsyncResult<Unit, SMError>) -> Unit)
}
