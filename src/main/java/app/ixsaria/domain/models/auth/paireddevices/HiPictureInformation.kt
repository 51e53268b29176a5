/*
 * Optional left and right picture URLs; isEmpty returns true only when both are null.
 */
package app.ixsaria.domain.models.auth.paireddevices

data class HiPictureInformation(
    val leftPictureUrl: String? = null,
    val rightPictureUrl: String? = null
) {
    fun isEmpty(): Boolean {
        return listOfNotNull(rightPictureUrl, leftPictureUrl).isEmpty()
    }
}
