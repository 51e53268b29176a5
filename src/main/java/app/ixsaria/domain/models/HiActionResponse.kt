/*
 * Action outcome: Success, or Fail with a reason (GENERAL by default) and an optional description.
 */
package app.ixsaria.domain.models

sealed interface HiActionResponse {
    data object Success : HiActionResponse

    data class Fail(
        val reason: HiFailReason = HiFailReason.GENERAL,
        val description: String? = null
    ) : HiActionResponse
}
