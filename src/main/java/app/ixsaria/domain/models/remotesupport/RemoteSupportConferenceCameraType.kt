package app.ixsaria.domain.models.remotesupport

/**
 * Remote Support video call camera.
 */

enum class RemoteSupportConferenceCameraType {
    FRONT,
    BACK;

    /**
     * With only two cameras, toggling always flips, and toggling twice restores the original.
     */
    fun toggle(): RemoteSupportConferenceCameraType {
        return if (this == FRONT) BACK else FRONT
    }
}
