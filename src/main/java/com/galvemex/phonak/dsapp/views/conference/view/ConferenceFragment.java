/*
 * Drives the in-call screen. It wires the activity's call buttons (camera toggle, microphone
 * toggle, camera switch, hang-up) to a ConferenceFragmentPresenter, and it draws the audio and
 * video states that the presenter reports back through the FragmentPresenterCallback methods.
 * onActivityCreated creates the presenter and starts it with the retained container.
 * conferenceStarted is cleared in onDestroyView, so each created view starts the presenter at most
 * once. The lifecycle hooks keep the screen on while the fragment is resumed, post a notification
 * on pause while the call is live, and dismiss the dialogs when the view goes away; counterpart
 * and hang-up events are passed on to the host activity.
 */
package com.galvemex.phonak.dsapp.views.conference.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.dialog.Popup;
import com.galvemex.phonak.dsapp.views.conference.ConferenceContract;
import com.galvemex.phonak.dsapp.views.conference.NotificationHandler;
import com.galvemex.phonak.dsapp.views.conference.presenter.ConferenceFragmentPresenter;
import com.galvemex.remotesupport.model.conference.ConferenceAudioVideoObserver;

public class ConferenceFragment extends Fragment
		implements ConferenceContract.FragmentPresenterCallback, Popup.DialogListener {

	private static final String TAG = ConferenceFragment.class.getSimpleName();

	/**
	 * A new presenter is created in every onActivityCreated. It takes the button actions and
	 * pauses or resumes local video with the lifecycle.
	 */
	private ConferenceContract.FragmentPresenter presenter;
	/**
	 * Cast from the host in onAttach and null after onDetach, so the forwarding methods assume the
	 * fragment is attached.
	 */
	private ConferenceContract.Activity.ConferenceFragmentCallback callback;
	private RelativeLayout layoutContainer;
	private View buttonLayout;
	private FloatingActionButton fabToggleCamera;
	private FloatingActionButton fabToggleMicrophone;
	private FrameLayout mutemicLayout;
	private FrameLayout mutecamLayout;
	private FrameLayout mutecamOverlay;
	private RelativeLayout layout;
	/**
	 * Holds the first layoutContainer found and outlives view recreation. It is the view handed to
	 * the presenter and the one made visible in counterpartStarted.
	 */
	private RelativeLayout container;
	/**
	 * The hang-up confirmation now on screen; null once it is answered or the view is destroyed.
	 */
	private AlertDialog endCalldialog;
	/**
	 * Set true in onActivityCreated and false once either side ends the call, so a pause after the
	 * end posts no notification.
	 */
	private boolean showNotification;
	private ToggleAudioWarningHandler toggleAudioWarningHandler;
	/**
	 * Set by the presenter. While true, the microphone button shows a warning instead of toggling.
	 */
	private boolean phoneCallActive;
	private boolean conferenceStarted;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_conference, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The views are looked up on the activity, not on the inflated fragment view, so these IDs
		// must already exist in the activity's hierarchy; a null result makes the
		// setOnClickListener calls throw.
		layoutContainer = getActivity().findViewById(R.id.container);
		buttonLayout = getActivity().findViewById(R.id.button_layout);
		fabToggleCamera = getActivity().findViewById(R.id.btn_toggle_camera);
		fabToggleCamera.setOnClickListener(view -> onToggleCamera());
		fabToggleMicrophone = getActivity().findViewById(R.id.btn_toggle_microphone);
		fabToggleMicrophone.setOnClickListener(view -> onToggleMicrophone());
		FloatingActionButton btnEndCall =  getActivity().findViewById(R.id.btn_end_call);
		btnEndCall.setOnClickListener(view -> onEndCall());
		FloatingActionButton fabTurnCamera = getActivity().findViewById(R.id.btn_turn_camera);
		fabTurnCamera.setOnClickListener(view -> onTurnCamera());
		mutemicLayout = getActivity().findViewById(R.id.mutemic_layout);
		mutecamLayout = getActivity().findViewById(R.id.mutecam_layout);
		mutecamOverlay = getActivity().findViewById(R.id.mutecam_overlay);
		layout = getActivity().findViewById(R.id.layout);
		toggleAudioWarningHandler = new ToggleAudioWarningHandler();
		presenter = new ConferenceFragmentPresenter(this);
		// Reset for each new view, so the pause notification works again even if an earlier call
		// ended.
		showNotification = true;

		// Must run before presenter.onViewCreated so that container is set; on the first call it
		// takes layoutContainer.
		doSomeConfusingStuff();

		if (!conferenceStarted) {
			conferenceStarted = true;
			presenter.onViewCreated(this.container);
			// The video container stays hidden until counterpartStarted shows it.
			layoutContainer.setVisibility(View.GONE);
		}
	}

	private void doSomeConfusingStuff() {
		// keep the first found container and re-attach it to the layout each time the view is created;
		// it is removed again in onDestroyView()
		if (container == null) {
			container = layoutContainer;
		}
		// Removing before adding matters because addView throws IllegalStateException for a view
		// that still has a parent; onDestroyView detaches the retained container so it can be
		// added here again.
		this.layout.removeView(layoutContainer);
		if (container != null) {
			this.layout.addView(container);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException if the host activity does not implement
		// ConferenceFragmentCallback.
		callback = (ConferenceContract.Activity.ConferenceFragmentCallback)context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callback = null;
	}

	@Override
	public void onPause() {
		if(showNotification) {
			NotificationHandler.addNotification(getContext());
		}
		super.onPause();
		// The screen may sleep while the fragment is paused; onResume sets the flag again.
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		presenter.pauseLocalVideo();
	}

	@Override
	public void onResume() {
		super.onResume();
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Clears any notification that onPause posted.
        NotificationHandler.removeNotification(getContext());
		presenter.resumeLocalVideo();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		NotificationHandler.removeNotification(getContext());
		presenter.onDestroyView();
		// Cleared so that the next onActivityCreated starts the presenter again with the
		// re-attached container.
		conferenceStarted = false;

		if (container != null) {
			// Detaching here lets doSomeConfusingStuff add the same container to the next layout
			// without a parent conflict.
			layout.removeView(container);
		}

		// Dismisses the open end-call and audio warning dialogs so they do not outlive the view.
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
		// The call is over, so onPause must not post the ongoing-call notification.
		showNotification = false;
		callback.counterpartLeft(error);
	}

	@Override
	public void setAudioState(ConferenceAudioVideoObserver.State audioState, Rect audioRect) {
		// DISABLED makes the button unclickable and shows no overlay. MUTED keeps it clickable and
		// places the mute overlay over audioRect. UNMUTED shows mute_on and hides the overlay.
		switch (audioState) {
			case DISABLED:
				fabToggleMicrophone.setImageResource(R.drawable.mute_off);
				fabToggleMicrophone.setClickable(false);
				setMicOverlayVisible(false, audioRect);
				break;
			case MUTED:
				fabToggleMicrophone.setImageResource(R.drawable.mute_off);
				fabToggleMicrophone.setClickable(true);
				setMicOverlayVisible(true, audioRect);
				break;
			case UNMUTED:
				fabToggleMicrophone.setImageResource(R.drawable.mute_on);
				fabToggleMicrophone.setClickable(true);
				setMicOverlayVisible(false, audioRect);
				break;
			default:
				// state is an enum, so this should never happen
				// but still better to implement this default branch!
				Log.w(TAG, "state=" + audioState);
				fabToggleMicrophone.setImageResource(R.drawable.mute_off);
				fabToggleMicrophone.setClickable(false);
				setMicOverlayVisible(false, audioRect);
		}
	}

	@Override
	public void setVideoState(ConferenceAudioVideoObserver.State videoState, Rect videoRect) {
		// Same mapping as setAudioState, applied to the camera button and the camera overlay.
		switch (videoState) {
			case DISABLED:
				fabToggleCamera.setImageResource(R.drawable.video_off);
				fabToggleCamera.setClickable(false);
				setCamOverlayVisible(false, videoRect);
				break;
			case MUTED:
				fabToggleCamera.setImageResource(R.drawable.video_off);
				fabToggleCamera.setClickable(true);
				setCamOverlayVisible(true, videoRect);
				break;
			case UNMUTED:
				fabToggleCamera.setImageResource(R.drawable.video_on);
				fabToggleCamera.setClickable(true);
				setCamOverlayVisible(false, videoRect);
				break;
			default:
				// state is an enum, so this should never happen
				// but still better to implement this default branch!
				// TODO: Show error to user
				Log.w(TAG, "state=" + videoState);
				fabToggleCamera.setImageResource(R.drawable.video_off);
				fabToggleCamera.setClickable(false);
				setCamOverlayVisible(false, videoRect);
		}
	}

	@Override
	public void counterpartStarted() {
		Log.d(TAG, "counterpartStarted()");
		callback.counterpartStarted();
        // The container was hidden since onActivityCreated. bringToFront then raises the buttons
        // above it within their parent, so they stay tappable over the video.
        container.setVisibility(View.VISIBLE);
		buttonLayout.bringToFront();
	}

	@Override
	public void setPhoneCallActive(boolean phoneCallActive) {
		// Only stored here; onToggleMicrophone reads it.
		this.phoneCallActive = phoneCallActive;
	}

	public void onEndCall() {
		// Dismissing the earlier dialog before building a new one keeps at most one confirmation
		// on screen when the button is pressed repeatedly.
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
		// while a phone call is active, only show a warning instead of toggling the microphone
		if (phoneCallActive) {
			toggleAudioWarningHandler.showToggleAudioWarning();
		} else {
			presenter.toggleMicrophone();
		}
	}

	// hacky way to get rectangle of mic mute overlay
	private void setMicOverlayVisible(boolean visible, Rect audioRect) {
		if (visible) {
			// Converts audioRect from window coordinates into coordinates of layout, then places
			// the overlay with its left and top margins. For example, with audioRect at left 300,
			// top 500 and layout at window position (0, 80), the margins become 300 and 420. A
			// null rect leaves the overlay's visibility unchanged.
			Rect layoutRect = getRect(layout, audioRect);
			if (layoutRect != null) {
				mutemicLayout.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mutemicLayout.getLayoutParams();
				lp.setMargins(layoutRect.left, layoutRect.top, 0, 0);
				mutemicLayout.setLayoutParams(lp);
			}
		} else {
			mutemicLayout.setVisibility(View.GONE);
		}
	}

	// hacky way to get rectangle of cam mute overlay
	private void setCamOverlayVisible(boolean visible, Rect videoRect) {
		if (visible) {
			Rect layoutRect = getRect(layout, videoRect);
			if (layoutRect != null) {
				mutecamLayout.setVisibility(View.VISIBLE);

				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mutecamOverlay.getLayoutParams();
				// The overlay takes the rect's size, for example right 700 minus left 300 gives a
				// width of 400.
				lp.width = layoutRect.right - layoutRect.left;
				lp.height = layoutRect.bottom - layoutRect.top;
				mutecamOverlay.setLayoutParams(lp);

				RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) mutecamLayout.getLayoutParams();
				lp1.setMargins(layoutRect.left, layoutRect.top, 0, 0);
				mutecamLayout.setLayoutParams(lp1);
				// The margins and the child's size changed, so a new layout pass is requested to
				// apply them.
				mutecamLayout.requestLayout();
			}
		} else {
			mutecamLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shifts the rect by the window position of layout. A null rect gives null, which the callers
	 * treat as "leave the overlay as is".
	 */
	private Rect getRect(ViewGroup layout, Rect rect) {
		if(rect != null) {
			int xy[] = new int[2];
			layout.getLocationInWindow(xy);
			Log.i(TAG, "rectOnWindow=" + rect + " x=" + xy[0] + " y=" + xy[1]);
			return new Rect(rect.left - xy[0], rect.top - xy[1], rect.right - xy[0], rect.bottom - xy[1]);
		} else {
			return null;
		}
	}

	private AlertDialog getEndCallDialog() {
		return new Popup(getActivity(), R.layout.dialog_alert_2_button_green,
				R.drawable.icon_info, R.string.conference_hangup_confirmation_title,
				R.string.conference_hangup_confirmation_body,
				R.string.conference_hangup_confirmation_ok_button,
				R.string.conference_hangup_confirmation_cancel_button, this).createDialog();
	}

	@Override
	public void onPositiveButtonClicked() {
		// Confirmed hang-up: close and drop the dialog, stop the pause notification, then tell the
		// activity that this side ended the call.
		endCalldialog.dismiss();
		endCalldialog = null;
		showNotification = false;
		callback.callEndedByUs();
	}

	@Override
	public void onNegativeButtonClicked() {
		endCalldialog.dismiss();
		endCalldialog = null;
	}

	private class ToggleAudioWarningHandler implements Popup.DialogListener {
		/**
		 * The warning dialog now on screen; a new one replaces it in showToggleAudioWarning.
		 */
		private AlertDialog toggleAudioDialog;

		public void showToggleAudioWarning() {
			// Closes the earlier warning first, so repeated taps leave only one warning on screen.
			if (toggleAudioDialog != null) {
				toggleAudioDialog.dismiss();
			}
			toggleAudioDialog = getToggleAudioDialog();
			toggleAudioDialog.show();
		}

		private AlertDialog getToggleAudioDialog() {
			return new Popup(getActivity(), R.layout.dialog_alert_1_button_green,
					R.drawable.icon_info, R.string.call_in_progress_alert_title,
					R.string.call_in_progress_alert_message,
					R.string.call_in_progress_alert_ok_button, this).createDialog();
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
