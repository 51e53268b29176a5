/*
 * Adapts an SDK completion callback to a suspended coroutine: a non-null SMError is logged and
 * becomes a Fail response, null becomes Success, and the waiting continuation resumes with that
 * result.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.toFailReason
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiActionResponse

import com.galvemex.mobilesdk.common.SMError

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class LogDataResponseCallback(
	private val repository: HealthRepository,
	private val continuation: CancellableContinuation<HiActionResponse>,
) : (SMError?) -> Unit {
	override fun invoke(error: SMError?) {
		val response = if (error != null) {
			repository.logger.e(
				FunctionalArea.SDK_MANAGER,
				"Error occurred in health with ${error.description}",
			)
			HiActionResponse.Fail(error.toFailReason(), error.description)
		} else {
			HiActionResponse.Success
		}
		// A continuation can resume only once, so each instance serves a single callback.
		continuation.resume(response)
	}
}
