/*
 * Shows pairing progress for a left and a right device and forwards the user's choices to the
 * hosting activity. onCreateView wires the views, takes the host as PairingContract.Activity and
 * creates a PairingPresenterImpl bound to this fragment. onStart starts pairing with the
 * activity's selected device and onStop stops it, so each visible period runs one attempt.
 * Per-side status from the presenter is posted to the UI thread, while an overall error reveals
 * the retry choices and success hands control back to the activity.
 */
package com.galvemex.distancesupport.app.shared.pairing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvemex.distancesupport.app.shared.R;
import com.galvemex.distancesupport.app.shared.discovery.Device;
import com.galvemex.distancesupport.app.shared.discovery.DeviceFittingSide;

public class PairingFragment extends Fragment implements PairingContract.View {

    public static final String TAG = PairingFragment.class.getSimpleName();

    private PairingContract.Activity activity;
    private PairingContract.Presenter presenter;

    private ImageView leftImage;
    private ImageView rightImage;
    private TextView leftText;
    private TextView rightText;
    private Button continueWithOneSideButton;
    private Button tryAgainButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pairing, container, false);

        // The host activity must implement PairingContract.Activity, otherwise this cast throws
        // ClassCastException; the reference is then used by both button handlers and by
        // setSuccess.
        activity = (PairingContract.Activity) getActivity();
        // A new presenter is built with every view, so a recreated view starts from fresh pairing
        // state.
        presenter = new PairingPresenterImpl(this);

        leftImage = (ImageView) view.findViewById(R.id.image_spinner_left);
        rightImage = (ImageView) view.findViewById(R.id.image_spinner_right);
        leftText = (TextView) view.findViewById(R.id.text_hi_left);
        rightText = (TextView) view.findViewById(R.id.text_hi_right);
        tryAgainButton = (Button) view.findViewById(R.id.btn_pairing_try_again);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onRepeat();
            }
        });
        continueWithOneSideButton = (Button) view.findViewById(R.id.btn_continue_with_one_side);
        continueWithOneSideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onComplete();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The left and right discovery results go to the presenter as-is; a null side is shown as
        // not available and counts as finished.
        Device device = activity.getSelectedDevice();
        presenter.pair(device.getLeftDiscoveryResult(), device.getRightDiscoveryResult());
    }

    @Override
    public void onStop() {
        // Observation of pairing is stopped before the fragment itself stops.
        presenter.stopPairing();
        super.onStop();
    }

    @Override
    public void setSuccess() {
        // Success makes no change to this screen and completes the flow through the activity at
        // once.
        activity.onComplete();
    }

    @Override
    public void setError(DeviceFittingSide side) {
        // The retry button appears for every failure, including BOTH.
        tryAgainButton.setVisibility(View.VISIBLE);
        continueWithOneSideButton.setVisibility(side != DeviceFittingSide.BOTH ? View.VISIBLE : View.GONE);
        // The label names the side that did not fail: a right failure offers left only, and vice
        // versa. When both sides failed there is no side to continue with, so the button is
        // hidden and its label cleared.
        if (side != DeviceFittingSide.BOTH) {
            continueWithOneSideButton.setText(side == DeviceFittingSide.RIGHT ? R.string.dap_pairing_continue_with_left_only_button : R.string.dap_pairing_continue_with_right_only_button);
        } else {
            continueWithOneSideButton.setText("");
        }
    }

    @Override
    public void setPairingStatus(final DeviceFittingSide side, final String deviceName, final PairingStatus status) {
        // Views must only be touched on the UI thread, so the change is posted there; when the
        // fragment has no activity, the update is dropped silently.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only LEFT and RIGHT map to a panel; a BOTH status is ignored here.
                    if (side == DeviceFittingSide.LEFT) {
                        setPairingStatus(status, deviceName, leftImage, leftText);
                    }
                    if (side == DeviceFittingSide.RIGHT) {
                        setPairingStatus(status, deviceName, rightImage, rightText);
                    }
                }
            });
        }
    }

    /**
     * Maps one side's status to its spinner image, animation and label. Only PAIRING starts the
     * rotation and every other status clears it so the spinner stops. NOT_AVAILABLE shows the
     * toolbar_none text instead of the device name, which is null when no device was scanned for
     * that side.
     */
    private void setPairingStatus(PairingStatus status, String deviceName, ImageView image, TextView text) {
        switch (status) {
            case PAIRING:
                image.setImageResource(R.drawable.spinner_small_progress);
                // The animation is loaded again on each PAIRING update and replaces any animation
                // already running on the image.
                Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
                image.startAnimation(rotate);
                text.setText(deviceName);
                break;
            case PAIRED:
                image.clearAnimation();
                image.setImageResource(R.drawable.spinner_small_success);
                text.setText(deviceName);
                break;
            case NOT_PAIRED:
                image.clearAnimation();
                image.setImageResource(R.drawable.spinner_small_background);
                text.setText(deviceName);
                break;
            case NOT_AVAILABLE:
                image.clearAnimation();
                image.setImageResource(R.drawable.spinner_small_background);
                text.setText(R.string.toolbar_none);
                break;
            case ERROR:
                image.clearAnimation();
                image.setImageResource(R.drawable.spinner_small_error);
                text.setText(deviceName);
                break;
        }
    }
}
