/*
 * Drives the pairing screen. When its view is created it clears several remote-control popup and
 * warning preferences, creates a presenter bound to itself, and asks it to pair the left and right
 * scanned devices of the activity's selected device. The presenter reports back through
 * setPairingStatus, which updates a spinner image and a label for each side, and then through
 * setSuccess or setError. Success hands control to the activity's onComplete. An error shows a
 * try-again button and, when a single side failed, a button to continue with one side. Destroying
 * the view stops pairing on the presenter.
 */
package com.galvemex.phonak.dsapp.views.pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.discovery.Device;
import com.galvemex.phonak.dsapp.views.discovery.DeviceFittingSide;
import com.galvemex.phonak.dsapp.views.remotecontrol.common.preferences.RemoteControlPreferencesKt;

public class PairingFragment extends Fragment implements PairingContract.View {

    public static final String TAG = PairingFragment.class.getSimpleName();

    private PairingContract.Presenter presenter;
    private PairingContract.Activity activity;

    private Button continueWithOneSideButton;
    private Button tryAgainButton;
    private TextView leftText;
    private TextView rightText;
    private ImageView leftImage;
    private ImageView rightImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pairing, container, false);

        // The host activity must implement PairingContract.Activity, or this cast throws
        // ClassCastException.
        this.activity = (PairingContract.Activity) getActivity();
        // Each call to onCreateView builds a new presenter and starts a fresh pairing run below,
        // with its own status fields.
        this.presenter = new PairingPresenterImpl(this);

        leftImage = rootView.findViewById(R.id.image_spinner_left);
        rightImage = rootView.findViewById(R.id.image_spinner_right);
        leftText = rootView.findViewById(R.id.text_hi_left);
        rightText = rootView.findViewById(R.id.text_hi_right);

        tryAgainButton = rootView.findViewById(R.id.btn_pairing_try_again);
        // Popping the back stack leaves this screen, which in turn runs onDestroyView and stops
        // pairing.
        tryAgainButton.setOnClickListener(view -> {
            getActivity().getSupportFragmentManager().popBackStack();
        });

        continueWithOneSideButton = rootView.findViewById(R.id.btn_continue_with_one_side);
        // The activity treats continuing with one side as completion, the same call that
        // setSuccess makes.
        continueWithOneSideButton.setOnClickListener((view) -> activity.onComplete());

        // These "do not show again" and "accepted" flags are set back to false before each
        // pairing, so their warning and popups are offered again afterwards.
        resetWarningRiskOfNoiseDecreasing();
        resetEnhancedSpeechFocusInfo();
        resetToggleFullStatus();
        resetToggleAvailableStatus();
        resetHiSupportsPersistencyStatus();

        // getSelectedDevice must not return null. Either scanned side may be null, and the
        // presenter reports a null side as NOT_AVAILABLE.
        Device device = activity.getSelectedDevice();
        presenter.pair(device.getLeftScannedDevice(), device.getRightScannedDevice());

        return rootView;
    }

    private void resetWarningRiskOfNoiseDecreasing() {
        // getContext is null when the fragment is not attached. In that case the reset is skipped
        // instead of throwing.
        if (getContext() != null) {
            RemoteControlPreferencesKt.setWasWarningRiskOfNoiseDecreasingAccepted(getContext(), false);
        }
    }

    private void resetEnhancedSpeechFocusInfo() {
        if (getContext() != null) {
            RemoteControlPreferencesKt.setDoNotShowEnhancedSpeechFocusPopupAgain(getContext(), false);
        }
    }

    private void resetHiSupportsPersistencyStatus() {
        if (getContext() != null) {
            RemoteControlPreferencesKt.setDoNotShowPersistencyFeatureAvailablePopupAgain(getContext(), false);
        }
    }

    private void resetToggleFullStatus() {
        if (getContext() != null) {
            RemoteControlPreferencesKt.setDoNotShowToggleFullPopupAgain(getContext(), false);
        }
    }

    private void resetToggleAvailableStatus() {
        if (getContext() != null) {
            RemoteControlPreferencesKt.setDoNotShowToggleFullPopupAgain(getContext(), false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter unbind its pairing observer, if it is still bound, so that later
        // pairing callbacks are not handled for this destroyed view.
        presenter.stopPairing();
    }

    @Override
    public void setSuccess() {
        activity.onComplete();
    }

    @Override
    public void setError(DeviceFittingSide fittingSide) {
        // fittingSide names the side that failed, as the presenter decides it: LEFT, RIGHT, or
        // BOTH when both sides are ERROR.
        tryAgainButton.setVisibility(View.VISIBLE);
        continueWithOneSideButton.setVisibility(fittingSide != DeviceFittingSide.BOTH ? View.VISIBLE : View.GONE);
        // A RIGHT failure offers to continue with the left side, and a LEFT failure with the
        // right. BOTH has no usable side, so the button is hidden and its label cleared.
        if (fittingSide != DeviceFittingSide.BOTH)
            continueWithOneSideButton.setText(fittingSide == DeviceFittingSide.RIGHT ? R.string.dap_pairing_continue_with_left_only_button : R.string.dap_pairing_continue_with_right_only_button);
        else
            continueWithOneSideButton.setText("");
    }

    @Override
    public void setPairingStatus(DeviceFittingSide fittingSide, String name, PairingStatus status) {
        // If no activity is attached, the update is dropped, because there is no UI thread to post
        // to.
        if (getActivity() == null) {
            return;
        }
        // Posting to the UI thread lets the presenter call this from any thread. A BOTH side
        // matches neither branch and changes nothing.
        getActivity().runOnUiThread(() -> {
            if (fittingSide == DeviceFittingSide.LEFT)
                setPairingStatus(status, name, leftImage, leftText);
            if (fittingSide == DeviceFittingSide.RIGHT)
                setPairingStatus(status, name, rightImage, rightText);
        });
    }

    /**
     * Maps a status to a spinner image and a label. Only PAIRING starts the rotate animation;
     * every other status clears it. NOT_AVAILABLE shows a fixed label in place of the name, which
     * is null when that side has no scanned device.
     */
    private void setPairingStatus(PairingStatus status, String name, ImageView image, TextView text) {
        switch (status) {
            case PAIRING:
                image.setImageResource(R.drawable.spinner_small_progress);
                image.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
                text.setText(name);
                break;
            case PAIRED:
                image.clearAnimation();
                image.setImageResource(R.drawable.spinner_small_success);
                text.setText(name);
                break;
            case NOT_PAIRED:
                image.clearAnimation();
                image.setImageResource(R.drawable.spinner_small_background);
                text.setText(name);
                break;
            case NOT_AVAILABLE:
                image.clearAnimation();
                image.setImageResource(R.drawable.spinner_small_background);
                text.setText(R.string.dap_pairing_no_hi_label);
                break;
            case ERROR:
                image.clearAnimation();
                image.setImageResource(R.drawable.spinner_small_error);
                text.setText(name);
                break;
        }
    }

}
