/*
 * Runs the live conference screen. It wires the camera, microphone, switch-camera and end-call
 * buttons, looked up through the activity, and lets a ConferenceFragmentPresenter drive the media.
 * The presenter reports back through the audio, video and counterpart callbacks here. The
 * presenter is started with a video container in onActivityCreated, and the container stays hidden
 * until the counterpart starts. Mute overlays are placed over rectangles that arrive in window
 * coordinates and are converted into the root layout's coordinates. End-of-call events go up to
 * the host activity, while pause and resume switch keep-screen-on, the local video and an
 * ongoing-call notification.
 */
package com.galvemex.distancesupport.ui.conference.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.conference.ConferenceAudioVideoObserver;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.conference.ConferenceContract;
import com.galvemex.distancesupport.ui.conference.NotificationHandler;
import com.galvemex.distancesupport.ui.conference.presenter.ConferenceFragmentPresenter;
import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;

public class ConferenceFragment extends Fragment implements ConferenceContract.FragmentPresenterCallback, MessageBox.DialogListener {

    private static final String TAG = ConferenceFragment.class.getSimpleName();

    /**
     * A new presenter is created in each onActivityCreated. onPause, onResume and onDestroyView
     * forward to it.
     */
    private ConferenceContract.FragmentPresenter presenter;

    private FloatingActionButton fabToggleMicrophone;

    private FloatingActionButton fabToggleCamera;

    private FloatingActionButton fabEndCall;

    private FloatingActionButton fabTurnCamera;

    /**
     * Shown over the reported audio rectangle while the microphone is muted.
     */
    private FrameLayout mutemicLayout;

    private FrameLayout mutecamLayout;

    /**
     * Sized to the reported video rectangle. Its layout params are FrameLayout ones.
     */
    private FrameLayout mutecamOverlay;

    /**
     * The video container kept across view re-creation. It is set once from the first
     * R.id.container lookup, handed to the presenter, removed from rootLayout in onDestroyView and
     * re-added in doSomeConfusingStuff.
     */
    private RelativeLayout container;

    private RelativeLayout rootLayout;

    /**
     * Host activity, set in onAttach and cleared in onDetach. The cast throws ClassCastException
     * if the host lacks the interface.
     */
    private ConferenceContract.Activity.ConferenceFragmentCallback callback;

    private ToggleAudioWarningHandler toggleAudioWarningHandler;

    /**
     * Set when the presenter is started with the container and reset in onDestroyView, so a
     * re-created view starts the presenter again.
     */
    private boolean conferenceStarted;

    /**
     * Set by the presenter. While true, the microphone button shows a warning instead of toggling.
     */
    private boolean phoneCallActive;

    /**
     * The end-call confirmation. It is cleared by its buttons and in onDestroyView.
     */
    private AlertDialog endCalldialog;

    /**
     * Result of looking up R.id.container in the activity. When the lookup returns null, the
     * retained container stands in for it.
     */
    private RelativeLayout layoutContainer;

    private View buttonLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conference, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        layoutContainer = (RelativeLayout) getActivity().findViewById(R.id.container);
        buttonLayout = getActivity().findViewById(R.id.button_layout);
        fabToggleCamera = (FloatingActionButton) getActivity().findViewById(R.id.btn_toggle_camera);
        fabToggleCamera.setOnClickListener(view -> onToggleCamera());


        fabToggleMicrophone = (FloatingActionButton) getActivity().findViewById(R.id.btn_toggle_microphone);
        fabToggleMicrophone.setOnClickListener(view -> onToggleMicrophone());

        fabEndCall = (FloatingActionButton) getActivity().findViewById(R.id.btn_end_call);
        fabEndCall.setOnClickListener(view -> onEndCall());

        fabTurnCamera = (FloatingActionButton) getActivity().findViewById(R.id.btn_turn_camera);
        fabTurnCamera.setOnClickListener(view -> onTurnCamera());

        mutemicLayout = (FrameLayout) getActivity().findViewById(R.id.mutemic_layout);
        mutecamLayout = (FrameLayout) getActivity().findViewById(R.id.mutecam_layout);

        mutecamOverlay = (FrameLayout) getActivity().findViewById(R.id.mutecam_overlay);

        rootLayout = (RelativeLayout) getActivity().findViewById(R.id.layout);

        toggleAudioWarningHandler = new ToggleAudioWarningHandler();

        presenter = new ConferenceFragmentPresenter(this);
        // Reset for each new view, so leaving the screen posts the notification again. Only the
        // end-of-call paths turn it off.
        showNotification = true;
        // Re-attach the conference container to the root layout
        doSomeConfusingStuff();
        if (layoutContainer == null) {
            layoutContainer = container;
        }
        // Starts the presenter on the container and hides it. counterpartStarted makes it visible
        // once the remote side starts.
        if (!conferenceStarted) {
            conferenceStarted = true;
            presenter.onViewCreated(container);
            layoutContainer.setVisibility(View.GONE);
        }
    }

    /**
     * On the first call, container takes the view just found and keeps it from then on. Either
     * way, the found view is removed from rootLayout and the retained container is appended as its
     * last child. On first creation these are the same view, so it simply moves to the end of
     * rootLayout's children.
     */
    private void doSomeConfusingStuff() {
        if (container == null) {
            // When created for the first time, set to created container
            container = layoutContainer;
        }
        // Remove and add created container
        rootLayout.removeView(layoutContainer);
        if (container != null) {
            rootLayout.addView(container);
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        callback = (ConferenceContract.Activity.ConferenceFragmentCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    private boolean showNotification;

    /**
     * Posts the notification before pausing unless either side has ended the call. It then drops
     * keep-screen-on and pauses the local video.
     */
    @Override
    public void onPause() {
        if (showNotification) {
            NotificationHandler.addNotification(getContext());
        }
        super.onPause();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter.pauseLocalVideo();
    }

    /**
     * Mirrors onPause: keeps the screen on, removes the notification and resumes the local video.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NotificationHandler.removeNotification(getContext());
        presenter.resumeLocalVideo();
    }

    /**
     * Releases view-bound state: the presenter's view, the notification, the container and any
     * open dialogs. The container is detached from rootLayout because a view that still has a
     * parent cannot be added to the next view's root.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationHandler.removeNotification(getContext());
        presenter.onDestroyView();
        conferenceStarted = false;
        if (container != null) {
            rootLayout.removeView(container);
        }
        if (endCalldialog != null) {
            endCalldialog.dismiss();
            endCalldialog = null;
        }
        if (toggleAudioWarningHandler.toggleAudioDialog != null) {
            toggleAudioWarningHandler.toggleAudioDialog.dismiss();
        }
    }

    @Override
    public void counterpartLeft(IxsaRiaError error) {
        Log.d(TAG, "counterpartLeft() Error=" + error);
        showNotification = false;
        callback.counterpartLeft(error);
    }

    @Override
    public void setAudioState(final ConferenceAudioVideoObserver.State state, final Rect rectOnWindow) {
        switch (state) {
            case DISABLED:
                fabToggleMicrophone.setImageResource(R.drawable.mute_off);
                fabToggleMicrophone.setClickable(false);
                setMicOverlayVisible(false, rectOnWindow);
                break;
            case MUTED:
                fabToggleMicrophone.setImageResource(R.drawable.mute_off);
                fabToggleMicrophone.setClickable(true);
                setMicOverlayVisible(true, rectOnWindow);
                break;
            case UNMUTED:
                fabToggleMicrophone.setImageResource(R.drawable.mute_on);
                fabToggleMicrophone.setClickable(true);
                setMicOverlayVisible(false, rectOnWindow);
                break;
            default:
                Log.w(TAG,"state="+state);
                fabToggleMicrophone.setImageResource(R.drawable.mute_off);
                fabToggleMicrophone.setClickable(false);
                setMicOverlayVisible(false, rectOnWindow);
                break;
        }
    }

    @Override
    public void setVideoState(final ConferenceAudioVideoObserver.State state, final Rect rectOnWindow) {
        switch (state) {
            case DISABLED:
                fabToggleCamera.setImageResource(R.drawable.video_off);
                fabToggleCamera.setClickable(false);
                setCamOverlayVisible(false, rectOnWindow);
                break;
            case MUTED:
                fabToggleCamera.setImageResource(R.drawable.video_off);
                fabToggleCamera.setClickable(true);
                setCamOverlayVisible(true, rectOnWindow);
                break;
            case UNMUTED:
                fabToggleCamera.setImageResource(R.drawable.video_on);
                fabToggleCamera.setClickable(true);
                setCamOverlayVisible(false, rectOnWindow);
                break;
            default:
                Log.w(TAG,"state="+state);
                fabToggleCamera.setImageResource(R.drawable.video_off);
                fabToggleCamera.setClickable(false);
                setCamOverlayVisible(false, rectOnWindow);
                break;
        }
    }

    @Override
    public void counterpartStarted() {
        Log.d(TAG, "counterpartStarted()");
        callback.counterpartStarted();
        container.setVisibility(View.VISIBLE);
        buttonLayout.bringToFront();
    }

    @Override
    public void setPhoneCallActive(final boolean active) {
        this.phoneCallActive = active;
    }

    /**
     * Replaces any open confirmation with a new one. This fragment is its listener.
     */
    public void onEndCall() {
        if (endCalldialog != null) {
            endCalldialog.dismiss();
        }
        endCalldialog = getEndCallDialog();
        endCalldialog.show();
    }

    public void onTurnCamera() {
        presenter.nextCamera();
    }

    public void onToggleCamera() {
        presenter.toggleCamera();
    }

    public void onToggleMicrophone() {
        // While a phone call is active the microphone is left alone and a warning is shown
        // instead.
        if (phoneCallActive) {
            toggleAudioWarningHandler.showToggleAudioWarning();
        } else {
            presenter.toggleMicrophone();
        }
    }

    /**
     * Places the overlay through its top-left margins at the rectangle converted to rootLayout
     * coordinates. When rectOnWindow is null, a request to show it changes nothing and the overlay
     * keeps its previous state.
     */
    private void setMicOverlayVisible(final boolean visible, final Rect rectOnWindow) {
        if (visible) {
            final Rect rect = getRect(rootLayout, rectOnWindow);
            if (rect != null) {
                mutemicLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mutemicLayout.getLayoutParams();
                params.setMargins(rect.left, rect.top, 0, 0);
                mutemicLayout.setLayoutParams(params);
            }
        } else {
            mutemicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Works like setMicOverlayVisible, and also sizes the inner overlay to the rectangle. For
     * example, a converted rect from (40,100) to (200,340) gives a 160 by 240 overlay with left
     * and top margins of 40 and 100.
     */
    private void setCamOverlayVisible(final boolean visible, final Rect rectOnWindow) {
        if (visible) {
            final Rect rect = getRect(rootLayout, rectOnWindow);
            if (rect != null) {
                mutecamLayout.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams overlayParams = (FrameLayout.LayoutParams) mutecamOverlay.getLayoutParams();
                overlayParams.width = rect.right - rect.left;
                overlayParams.height = rect.bottom - rect.top;
                mutecamOverlay.setLayoutParams(overlayParams);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mutecamLayout.getLayoutParams();
                params.setMargins(rect.left, rect.top, 0, 0);
                mutecamLayout.setLayoutParams(params);
                mutecamLayout.requestLayout();
            }
        } else {
            mutecamLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Converts a window rectangle into parent coordinates by subtracting the parent's window
     * position. For a parent at (0,80), the window rect (40,180,200,420) becomes (40,100,200,340).
     * Returns null when no rectangle is given.
     */
    private Rect getRect(final ViewGroup parent, final Rect rectOnWindow) {
        if (rectOnWindow != null) {
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            Log.i(TAG,"rectOnWindow="+rectOnWindow+" x="+location[0]+" y="+location[1]);
            return new Rect(rectOnWindow.left-location[0], rectOnWindow.top-location[1], rectOnWindow.right-location[0], rectOnWindow.bottom-location[1]);
        } else {
            return null;
        }
    }

    /**
     * Each call builds a new dialog. Passing this fragment as the listener routes its buttons to
     * onPositiveButtonClicked and onNegativeButtonClicked below.
     */
    private AlertDialog getEndCallDialog() {
        MessageBox messageBox = new MessageBox(
                getActivity(),
                R.layout.dialog_alert_2_button,
                R.drawable.icon_warning,
                R.string.conference_hangup_confirmation_title,
                R.string.conference_hangup_confirmation_body,
                R.string.conference_hangup_confirmation_ok_button,
                R.string.conference_hangup_confirmation_cancel_button, this);
        return messageBox.createDialog();
    }

    @Override
    public void onPositiveButtonClicked() {
        endCalldialog.dismiss();
        endCalldialog = null;
        // Call Ended by user
        showNotification = false;
        callback.callEndedByUs();
    }

    @Override
    public void onNegativeButtonClicked() {
        endCalldialog.dismiss();
        endCalldialog = null;
    }

    /**
     * Has its own listener because the fragment's own onPositiveButtonClicked would end the call.
     */
    private class ToggleAudioWarningHandler implements MessageBox.DialogListener {

        private AlertDialog toggleAudioDialog;

        public void showToggleAudioWarning() {
            // A new dialog each time; the one shown before is dismissed first.

            if (toggleAudioDialog != null) {
                toggleAudioDialog.dismiss();
            }
            toggleAudioDialog = getToggleAudioDialog();
            toggleAudioDialog.show();
        }

        private AlertDialog getToggleAudioDialog() {

            MessageBox messageBox = new MessageBox(
                    getActivity(),
                    R.layout.dialog_alert_1_button_green,
                    R.drawable.icon_warning,
                    R.string.call_in_progress_alert_title,
                    R.string.call_in_progress_alert_message,
                    R.string.call_in_progress_alert_ok_button, this);
            return messageBox.createDialog();
        }

        @Override
        public void onPositiveButtonClicked() {
            toggleAudioDialog.dismiss();
        }

        @Override
        public void onNegativeButtonClicked() {
        }
    }
}
