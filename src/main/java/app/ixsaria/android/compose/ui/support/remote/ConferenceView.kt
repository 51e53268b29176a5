/*
 * Embeds an inflated video-conference XML layout in Compose and sets up a local video preview view
 * inside it. The factory gives the root RelativeLayout to the caller and gives the preview id to
 * the first added child that is not the overlay. When the caller reports that local video should
 * show, the update block moves that preview to the overlay's layout params and attaches a touch
 * listener once. The file-level holder keeps the current preview, so handleTouchEventOnXmlView can
 * convert screen coordinates and dispatch a synthetic MotionEvent to it.
 */
package app.ixsaria.android.compose.ui.support.remote

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.ixsaria.android.R
import app.ixsaria.android.databinding.RemoteSupportVideoConferenceBinding
import app.ixsaria.android.ui.support.remote.conference.VideoPreviewBounds
import app.ixsaria.android.ui.support.remote.conference.VideoPreviewOnTouchListener

// Holds the local video preview that receives forwarded touch events
private val viewStorage = object {
    // Shared across the whole file, so the last preview stored here receives every forwarded
    // touch while it is attached to a window.
    var preview: View? = null
}

@Composable
fun ConferenceView(
    conferenceState: UiVideoConferenceState,
    onRequiredViewReady: (RelativeLayout) -> Unit,
    onShowLocalVideoView: () -> Boolean,
) {
    // Called on every recomposition; its result keys the effect below, so the flags are set again
    // each time it turns true.
    val showLocalVideoView = onShowLocalVideoView()
    var initLocalVideoSetup by remember { mutableStateOf(false) }
    // Starts true and is cleared by the callback once the listener is attached, so later setup
    // passes only reapply layout params.
    var attachPreviewTouchListener by remember { mutableStateOf(true) }
    var updateLocalVideoSetup by remember { mutableStateOf(false) }

    // Setting these state flags triggers recomposition, and the update block below reads them.
    LaunchedEffect(showLocalVideoView) {
        if (showLocalVideoView) {
            initLocalVideoSetup = true
            updateLocalVideoSetup = true
        }
    }

    AndroidViewBinding(factory = { inflater, _, _ ->
        val binding = RemoteSupportVideoConferenceBinding.inflate(inflater)
        initializeVideoConference(binding, onRequiredViewReady)
        binding
    }, modifier = Modifier.fillMaxSize(), update = {
        remoteSupportConferenceConnectedLocalVideoOverlayCameraOffIcon.visibility =
            if (conferenceState.isVideoDisabled) View.VISIBLE else View.GONE
        remoteSupportConferenceConnectedLocalVideoOverlayMicrophoneOffIcon.visibility =
            if (conferenceState.isMicrophoneMuted) View.VISIBLE else View.GONE

        if (initLocalVideoSetup) {
            // Cleared first, so the overlay is shown only on the first pass after each transition
            // to true.
            initLocalVideoSetup = false
            // Does nothing while the preview or overlay cannot be found, for example before the
            // preview child has been added.
            root.setupLocalVideoView(attachPreviewTouchListener) {
                attachPreviewTouchListener = false
            }
            remoteSupportConferenceConnectedLocalVideoOverlayLayout.visibility = View.VISIBLE
        }
        if (updateLocalVideoSetup) {
            // Runs on every update while the flag is set and copies the overlay params onto the
            // preview again.
            root.setupLocalVideoView(attachPreviewTouchListener) {
                attachPreviewTouchListener = false
            }
        }
    })
}

/**
 * Converts screen coordinates to preview-local ones, so a touch at (500, 900) on a preview whose
 * top-left is at (300, 700) is sent as (200, 200). Does nothing when no preview is stored.
 */
fun handleTouchEventOnXmlView(x: Float, y: Float, action: Int) {
    viewStorage.preview?.let { view ->
        val coordinates = IntArray(2)
        view.getLocationOnScreen(coordinates)

        val xCoordinate = x - coordinates[0]
        val yCoordinate = y - coordinates[1]

        val time = SystemClock.uptimeMillis()
        // Down time and event time are both the current time, metaState is 0, and the caller
        // supplies the action.
        val motionEvent = MotionEvent.obtain(
            time, time, action, xCoordinate, yCoordinate, 0
        )

        view.dispatchTouchEvent(motionEvent)
        motionEvent.recycle()
    }
}

private fun initializeVideoConference(
    binding: RemoteSupportVideoConferenceBinding,
    onRequiredViewReady: (RelativeLayout) -> Unit,
) {
    val root = binding.root
    onRequiredViewReady(root)
    binding.root.setOnHierarchyChangeListener(object :
        ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(
            parent: View?,
            child: View?,
        ) {
            // Overlay additions are ignored and keep the listener active; the first other child
            // gets the preview id and removes the listener, so only one child is tagged.
            if (child?.id != R.id.remote_support_conference_connected_local_video_overlay_layout) {
                binding.root.setOnHierarchyChangeListener(null)
                child?.id = R.id.remote_support_preview
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) = Unit
    })
}

/**
 * Initializes the local video view.
 */
@Suppress("MagicNumber")
private fun View.setupLocalVideoView(
    attachTouchListener: Boolean,
    listenerAttached: () -> Unit,
) {
    findViewById<View>(R.id.remote_support_preview)?.let { preview ->
        findViewById<View>(R.id.remote_support_conference_connected_local_video_overlay_layout)?.let { overlay ->
            overlay.bringToFront()
            // The preview now takes the overlay's position, and the overlay, brought to front, is
            // drawn above it.
            preview.layoutParams = overlay.layoutParams

            if (attachTouchListener) {
                // Stored at once and then kept in step with attachment; a detach clears the holder
                // only if it still points to this view.
                viewStorage.preview = preview
                preview.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        viewStorage.preview = v
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        if (viewStorage.preview === v) viewStorage.preview = null
                    }
                })
                listenerAttached.invoke()
                preview.setOnTouchListener(
                    VideoPreviewOnTouchListener(getLocalVideoBounds(preview, overlay))
                )
            }
        }
    }
}

/**
 * Worked example: root 1080x2000, overlay 300x400, top margin 40 and end margin 20 give a bottom
 * limit of 2000-(400+40+800)=760 and an end limit of 1080-(300+250+20)=510. Sizes are read when
 * setup runs, so they are 0 before layout.
 */
private fun View.getLocalVideoBounds(preview: View, overlay: View): VideoPreviewBounds {
    val viewLayoutParams = preview.layoutParams as RelativeLayout.LayoutParams
    val viewMarginTop = viewLayoutParams.topMargin
    val viewMarginEnd = viewLayoutParams.marginEnd
    val previewBottomMarginCoercion = overlay.height + viewMarginTop + 800
    val destinationBottomMarginCoercion = height - previewBottomMarginCoercion
    val previewEndMarginCoercion = overlay.width + 250 + viewMarginEnd
    val destinationEndMarginCoercion = width - previewEndMarginCoercion

    return VideoPreviewBounds(
        viewMarginEnd,
        viewMarginTop,
        destinationBottomMarginCoercion,
        destinationEndMarginCoercion,
    )
}
