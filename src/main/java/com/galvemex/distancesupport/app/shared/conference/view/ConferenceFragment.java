/*
 * Runs the in-call screen: it hands a video container view to ConferenceFragmentPresenter and
 * shows the microphone and camera states the presenter reports on the toggle buttons and on
 * overlays placed over the local video. It also passes counterpart and end-of-call events on to
 * the hosting activity. The container view is held in a field across view rebuilds: it is
 * re-attached to the layout on each build and detached in onDestroyView. While paused, the
 * fragment drops the keep-screen-on flag and pauses local video, and it posts a notification
 * unless the counterpart left or the user ended the call.
 */
package com.galvemex.distancesupport.app.shared.conference.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.galvemex.distancesupport.app.shared.R;
import com.galvemex.distancesupport.app.shared.conference.ConferenceContract;
import com.galvemex.distancesupport.app.shared.conference.NotificationHandler;
import com.galvemex.distancesupport.app.shared.conference.presenter.ConferenceFragmentPresenter;
import com.galvemex.distancesupport.app.shared.ui.dialogs.DialogAlert;
import com.galvemex.distancesupport.model.ConferenceAudioVideoObserver;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(resName="fragment_conference")
public class ConferenceFragment extends Fragment implements ConferenceContract.FragmentPresenterCallback, DialogAlert.DialogListener {

    private static final String TAG = ConferenceFragment.class.getSimpleName();

    /**
     * Set once the presenter has been given the container for the current view and cleared in
     * onDestroyView, so the presenter setup runs once per built view.
     */
    private boolean conferenceStarted;
    /**
     * The retained video container: it is taken from the first inflated layout and kept for later
     * builds, because onDestroyView only detaches it.
     */
    private RelativeLayout container;
    @ViewById(resName = "container")
    RelativeLayout layoutContainer;
    @ViewById(resName = "button_layout")
    View buttonLayout;
    @ViewById(resName = "btn_toggle_camera")
    FloatingActionButton fabToggleCamera;
    @ViewById(resName = "btn_toggle_microphone")
    FloatingActionButton fabToggleMicrophone;
    @ViewById(resName = "mutemic_layout")
    FrameLayout mutemicLayout;
    @ViewById(resName = "mutecam_layout")
    FrameLayout mutecamLayout;
    @ViewById(resName = "mutecam_overlay")
    FrameLayout mutecamOverlay;
    @ViewById(resName = "layout")
    RelativeLayout layout;
    /**
     * Replaced in every init, and init runs on each view build.
     */
    private ConferenceContract.FragmentPresenter presenter;
    private ConferenceContract.Activity.ConferenceFragmentCallback callback;
    /**
     * Set in init and cleared once the counterpart leaves or the user confirms ending the call, so
     * leaving the screen after that posts no notification.
     */
    private boolean showNotification;

    private AlertDialog endCalldialog;
    /**
     * Reported by the presenter; while true, the microphone button shows a warning instead of
     * toggling.
     */
    private boolean phoneCallActive;
    private ToggleAudioWarningHandler toggleAudioWarningHandler;

    @AfterViews
    public void init() {
        toggleAudioWarningHandler = new ToggleAudioWarningHandler();
        presenter = new ConferenceFragmentPresenter(this);
        showNotification = true;

        // Must run before presenter.onViewCreated, because this step settles which view container
        // refers to.
        doSomeConfusingStuff();

        if (!conferenceStarted) {
            conferenceStarted = true;
            presenter.onViewCreated(container);
            // On the first build container and layoutContainer are the same view, so the video
            // area stays hidden until counterpartStarted makes it visible.
            layoutContainer.setVisibility(View.GONE);
        }
    }

    /**
     * On the first build the freshly inflated layoutContainer becomes the retained container; on
     * later builds the new layoutContainer is dropped and the retained one is added to layout in
     * its place.
     */
    private void doSomeConfusingStuff() {
        // retain container as member variable and re-attach it to the layout; it is removed again in onDestroyView
        if (container == null) {
            container = layoutContainer;
        }
        layout.removeView(layoutContainer);
        if (container != null) {
            // addView throws IllegalStateException if the view still has a parent, which is why
            // onDestroyView detaches the container before the next build.
            layout.addView(container);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement ConferenceFragmentCallback, or the cast throws
        // ClassCastException; onDetach clears the reference again.
        callback = (ConferenceContract.Activity.ConferenceFragmentCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onPause() {
        // The notification posted here is removed again in onResume and onDestroyView.
        if (showNotification) {
            NotificationHandler.addNotification(getContext());
        }
        super.onPause();
        // Lets the screen turn off while the call is not in front; onResume restores the flag and
        // resumes the local video.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter.pauseLocalVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NotificationHandler.removeNotification(getContext());
        presenter.resumeLocalVideo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationHandler.removeNotification(getContext());

        // The presenter is told first, then conferenceStarted is cleared so that the next view
        // build sets the presenter up again.
        presenter.onDestroyView();
        conferenceStarted = false;

        if (container != null) {
            // Detaching the retained container here lets the next build add it to the new layout.
            layout.removeView(container);
        }

        // A showing end-call dialog is dismissed so that it does not outlive the view.
        if (endCalldialog != null) {
            endCalldialog.dismiss();
            endCalldialog = null;
        }
    }

    @Override
    public void counterpartLeft() {
        Log.d(TAG, "counterpartLeft()");
        // Cleared before delegating, so pausing behind the activity's dialog or when the activity
        // finishes posts no notification.
        showNotification = false;
        callback.counterpartLeft();
    }

    @Override
    public void setAudioState(ConferenceAudioVideoObserver.State state, Rect localVideoViewRectOnWindow) {
        switch (state) {
            case DISABLED:
                fabToggleMicrophone.setImageResource(R.drawable.mute_off);
                fabToggleMicrophone.setClickable(false);
                setMicOverlayVisible(false, localVideoViewRectOnWindow);
                break;
            case MUTED:
                fabToggleMicrophone.setImageResource(R.drawable.mute_off);
                fabToggleMicrophone.setClickable(true);
                setMicOverlayVisible(true, localVideoViewRectOnWindow);
                break;
            case UNMUTED:
                fabToggleMicrophone.setImageResource(R.drawable.mute_on);
                fabToggleMicrophone.setClickable(true);
                setMicOverlayVisible(false, localVideoViewRectOnWindow);
                break;
            default:
                Log.w(TAG, "state=" + state); // log unexpected state instead of stopping the app
                fabToggleMicrophone.setImageResource(R.drawable.mute_off);
                fabToggleMicrophone.setClickable(false); // touch button does not make sense in this case
                setMicOverlayVisible(false, localVideoViewRectOnWindow);
        }
    }

    @Override
    public void setVideoState(ConferenceAudioVideoObserver.State state, Rect localVideoViewRectOnWindow) {
        switch(state) {
            case DISABLED:
                fabToggleCamera.setImageResource(R.drawable.video_off);
                fabToggleCamera.setClickable(false);
                setCamOverlayVisible(false, localVideoViewRectOnWindow);
                break;
            case MUTED:
                fabToggleCamera.setImageResource(R.drawable.video_off);
                fabToggleCamera.setClickable(true);
                setCamOverlayVisible(true, localVideoViewRectOnWindow);
                break;
            case UNMUTED:
                fabToggleCamera.setImageResource(R.drawable.video_on);
                fabToggleCamera.setClickable(true);
                setCamOverlayVisible(false, localVideoViewRectOnWindow);
                break;
            default:
                Log.w(TAG, "state=" + state); // log unexpected state instead of stopping the app
                fabToggleCamera.setImageResource(R.drawable.video_off);
                fabToggleCamera.setClickable(false); // touch button does not make sense in this case
                setCamOverlayVisible(false, localVideoViewRectOnWindow);
        }
    }

    @Override
    public void counterpartStarted() {
        Log.d(TAG, "counterpartStarted()");
        // The activity removes the loading overlay first. Then the container is shown, and the
        // buttons are raised in their parent's drawing order so they stay above the video.
        callback.counterpartStarted();
        container.setVisibility(View.VISIBLE);
        buttonLayout.bringToFront();
    }

    @Override
    public void setPhoneCallActive(boolean active) {
        phoneCallActive = active;
    }

    @Click(resName = "btn_end_call")
    public void onEndCall() {
        // The dialog is stored so that its buttons and onDestroyView can dismiss it.
        endCalldialog = getEndCallDialog();
        endCalldialog.show();
    }

    @Click(resName = "btn_turn_camera")
    public void onTurnCamera() {
        presenter.nextCamera();
    }

    @Click(resName = "btn_toggle_camera")
    public void onToggleCamera() {
        presenter.toggleCamera();
    }

    @Click(resName = "btn_toggle_microphone")
    public void onToggleMicrophone() {
        // During a phone call the microphone is not toggled; a warning dialog is shown instead.
        if (phoneCallActive) {
            toggleAudioWarningHandler.showToggleAudioWarning();
        } else {
            presenter.toggleMicrophone();
        }
    }

    @RequiresApi(api = 9)
    private void setMicOverlayVisible(boolean visible, Rect localVideoViewRectOnWindow) {
        if (visible) {
            Rect r = getRect(layout, localVideoViewRectOnWindow);
            if (r != null) {
                mutemicLayout.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams paramsLayout = (RelativeLayout.LayoutParams)mutemicLayout.getLayoutParams();
                paramsLayout.setMargins(r.left, r.top, 0, 0);
                mutemicLayout.setLayoutParams(paramsLayout);
            }
        } else {
            mutemicLayout.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = 9)
    private void setCamOverlayVisible(boolean visible, Rect localVideoViewRectOnWindow) {
        if (visible) {
            Rect r = getRect(layout, localVideoViewRectOnWindow);
            if (r != null ) {
                mutecamLayout.setVisibility(View.VISIBLE);

                FrameLayout.LayoutParams paramsOverlay = (FrameLayout.LayoutParams)mutecamOverlay.getLayoutParams();
                paramsOverlay.width = r.right - r.left;
                paramsOverlay.height = r.bottom - r.top;
                mutecamOverlay.setLayoutParams(paramsOverlay);

                RelativeLayout.LayoutParams paramsLayout = (RelativeLayout.LayoutParams)mutecamLayout.getLayoutParams();
                paramsLayout.setMargins(r.left, r.top, 0, 0);
                mutecamLayout.setLayoutParams(paramsLayout);
                mutecamLayout.requestLayout();
            }
        } else {
            mutecamLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Converts a window rectangle into coordinates relative to viewGroup by subtracting the
     * group's window position. For example, the window rect (100,200,300,400) with the group at
     * window position (0,50) gives (100,150,300,350). A null input gives null, which the callers
     * treat as having no overlay position.
     */
    private Rect getRect(ViewGroup viewGroup, Rect rectOnWindow) {
        Rect rect = null;
        if (rectOnWindow != null) {
            int x[] = new int[2];
            viewGroup.getLocationInWindow(x);
            Log.i(TAG, "rectOnWindow=" + rectOnWindow + " x=" + x[0] + " y=" + x[1]);
            rect = new Rect(rectOnWindow.left - x[0], rectOnWindow.top - x[1], rectOnWindow.right - x[0], rectOnWindow.bottom - x[1]);
        }
        return rect;
    }


    private AlertDialog getEndCallDialog() {
        // A two-button confirmation with this fragment as its listener, so its buttons reach
        // onPositiveButtonClicked and onNegativeButtonClicked below.
        DialogAlert dialogAlert = new DialogAlert(getActivity(), R.layout.dialog_alert_2_button, R.drawable.icon_warning, R.string.conference_hangup_confirmation_title, R.string.conference_hangup_confirmation_body, R.string.conference_hangup_confirmation_ok_button, R.string.conference_hangup_confirmation_cancel_button, this);
        return dialogAlert.getDialog();
    }

    @Override
    public void onPositiveButtonClicked() {
        endCalldialog.dismiss();
        endCalldialog = null;
        // Cleared so that the pause following the end of the call posts no notification.
        showNotification = false;
        callback.callEnded();
    }

    @Override
    public void onNegativeButtonClicked() {
        endCalldialog.dismiss();
        endCalldialog = null;
    }

    /**
     * A separate listener, so the warning's button only closes the warning and never reaches the
     * fragment's end-call handling.
     */
    private class ToggleAudioWarningHandler implements DialogAlert.DialogListener {

        private AlertDialog toggleAudioDialog;

        /**
         * Each call builds and shows a new dialog and replaces the stored reference.
         */
        public void showToggleAudioWarning() {
            toggleAudioDialog = getToggleAudioDialog();
            toggleAudioDialog.show();
        }

        private AlertDialog getToggleAudioDialog() {
            DialogAlert dialogAlert = new DialogAlert(getActivity(), R.layout.dialog_alert_1_button_green, R.drawable.icon_warning, R.string.call_in_progress_alert_title, R.string.call_in_progress_alert_message, R.string.call_in_progress_alert_ok_button, this);
            return dialogAlert.getDialog();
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
