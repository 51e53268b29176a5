package com.galvemex.mobilesdk.services.remotesupport

import android.view.View
import android.view.ViewGroup
import androidx.annotation.FloatRange

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceService
import com.galvemex.mobilesdk.services.common.ServiceState

/**
 * The RemoteSupportService provides data about the remote support, an online interactive help system provided by service.
 */
interface RemoteSupportService: DeviceService {
    /** Fitting state. */
    val fittingState: Observable<ServiceState>
    /**
     * Indicating the current state of the Conference.
     */
    val conferenceState: Observable<ConferenceState>
    /**
     * Indicating the current state of muted audio.
     */
    val clientAudioMuted: Observable<Boolean>
    /**
     * Indicating the current state of camera.
     */
    val clientVideoState: Observable<RemoteSupportClientVideoState>
    /**
     * Indicating the current state camera orientation.
     */
    val clientCameraOrientation: Observable<CameraOrientation>
    /**
     * An observable that returns a view that can be used to display the
     * local camera video content. Will return valid views only if
     * the conference was started with the audio/video type. The observable
     * complete event can be used to dispose the view.
     */
    val localVideoView: Observable<View?>
    /**
     * Health care professional information.
     */
    val hcpInfo: Observable<HcpInfo?>
    /**
     * Sets muted for audio.
     *
     * @param muted True if audio should be muted
     */
    fun setClientAudioMuted(muted: Boolean)
    /**
     * Sets the state for video.
     *
     * @param on True, if the video shall be switched on
     */
    fun setClientVideoOn(on: Boolean)
    /**
     * Sets the state of the camera orientation.
     *
     * @param orientation Camera orientation
     */
    fun setClientCameraOrientation(orientation: CameraOrientation)
    /**
     * Validates a [rid] of a conference. [result] is called once the validation has finished.
     *
     * @param rid The rendezvous identifier
     */
    @Throws(SMException::class)
    fun validateRid(rid: String, result: ((AsyncResult<Unit, SMError>) -> Unit))

    /**
     * Transfers a validated [rid] to initiate start of a conference.
     *
     * @param rid The rendezvous identifier
     */
    @Throws(SMException::class)
    fun transferRid(rid: String, result: ((AsyncResult<Unit, SMError>) -> Unit))


    /**
     * Sets current connection info.
     *
     * @param connectionInfo we can be connected to wifi, cellular or not connected at all
     */
    fun setConnectionInfo(connectionInfo: ConnectionInfo)

    /**
     * Set client battery charge level. Value between 0 - 1
     */
    fun setMobileBatteryCharge(@FloatRange(from = 0.0, to = 1.0) charge: Double)

    /**
     * Set that an interruption is in progress for the client or not.
     * @param interruption true, if an interruption is in progress, otherwise false
     */
    fun setInterruption(interruption: Boolean)

    /**
     * Indicates that the application has been brought in or out of background state
     *
     * @param background true, if application is in background, otherwise false
     */
    fun setApplicationInBackground(background: Boolean)

    /**
     * Set view to be rendered for conference
     * @param container view container for the conference
     * @param audioMuted if true, audio is muted
     * @param videoMuted if true, video is muted
     */
    fun setViewContainer(container: ViewGroup, audioMuted: Boolean, videoMuted: Boolean)
}
