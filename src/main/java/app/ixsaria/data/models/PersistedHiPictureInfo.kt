/*
 * Holds optional picture URLs as a serializable persisted model and converts them to the domain
 * picture type.
 */
package app.ixsaria.data.models

import app.ixsaria.domain.models.auth.paireddevices.HiPictureInformation
import kotlinx.serialization.Serializable

@Serializable
data class PersistedHiPictureInfo(
    val pairPictureUrl: String? = null,
    val leftPictureUrl: String? = null,
    val rightPictureUrl: String? = null
) {
    /**
     * pairPictureUrl is dropped here, so only the left and right URLs reach HiPictureInformation.
     */
    fun toHiPictureInformation(): HiPictureInformation = HiPictureInformation(leftPictureUrl = leftPictureUrl, rightPictureUrl = rightPictureUrl)
}
