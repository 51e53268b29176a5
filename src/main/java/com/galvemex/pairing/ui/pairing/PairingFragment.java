package com.galvemex.pairing.ui.pairing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvemex.pairing.ui.R;
import com.galvemex.pairing.ui.discovery.Device;
import com.galvemex.pairing.ui.discovery.DeviceFittingSide;

/**
 * {@link Fragment} to display the pairing status of the left and right devices.
 */
public class PairingFragment extends Fragment implements PairingContract.View {

    public static final String TAG = PairingFragment.class.getSimpleName();

    private PairingContract.Activity activity;
    private PairingContract.Presenter presenter;
    private TextView leftText;
    private ImageView leftImage;
    private TextView rightText;
    private ImageView rightImage;
    private Button tryAgainButton;
    private Button continueWithOneSideButton;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pairing, container, false);

        // The hosting activity must implement PairingContract.Activity, or this cast throws
        // ClassCastException.
        this.activity = (PairingContract.Activity) getActivity();
        // A new presenter is created with each view, so recreating the view starts a fresh pairing
        // run.
        this.presenter = new PairingPresenterImpl(this);

        // cache views for access during pairing
        this.leftImage = (ImageView) view.findViewById(R.id.image_spinner_left);
        // These must be assigned before pairing starts below, because presenter callbacks update
        // them.
        this.rightImage = (ImageView) view.findViewById(R.id.image_spinner_right);
        this.leftText = (TextView) view.findViewById(R.id.text_hi_left);
        this.rightText = (TextView) view.findViewById(R.id.text_hi_right);
        this.tryAgainButton = (Button) view.findViewById(R.id.btn_pairing_try_again);
        // Popping the back stack destroys this view, which stops pairing through onDestroyView.
        this.tryAgainButton.setOnClickListener(viewCtrl ->
                getActivity().getSupportFragmentManager().popBackStack());
        this.continueWithOneSideButton = (Button) view.findViewById(R.id.btn_continue_with_one_side);
        // The presenter reports errors only after both sides are done, so this button is never
        // offered while a side is still pairing.
        this.continueWithOneSideButton.setOnClickListener(v -> activity.onComplete());

        Device device = activity.getSelectedDevice();
        // Either side may be null; the presenter then shows that side as not available.
        this.presenter.pair(device.getLeftScannedDevice(), device.getRightScannedDevice());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the presenter from the pairing model so later model callbacks do not reach this
        // destroyed view.
        presenter.stopPairing();
    }

    /**
     * Callback from the presenter to inform the the owning Activity to complete the pairing Fragment.
     */
    @Override
    public void setSuccess() {
        activity.onComplete();
    }

    /**
     * Callback from the presenter to inform the the owning Activity of a pairing error.
     *
     * @param side indicating which side, or both, of the device that the error pertains to.
     */
    @Override
    public void setError(DeviceFittingSide side) {
        // Both buttons are shown for a one-sided error; with BOTH there is no side to continue
        // with, so the continue button is hidden and its label cleared.
        this.tryAgainButton.setVisibility(View.VISIBLE);

        this.continueWithOneSideButton.setVisibility(side != DeviceFittingSide.BOTH ? View.VISIBLE : View.GONE);
        if (side != DeviceFittingSide.BOTH) {
            // An error on the right means the left side did not fail, so the button offers to
            // continue with the left only, and vice versa.
            this.continueWithOneSideButton.setText(side == DeviceFittingSide.RIGHT
                    ? R.string.dap_pairing_continue_with_left_only_button
                    : R.string.dap_pairing_continue_with_right_only_button);
        } else {
            this.continueWithOneSideButton.setText("");
        }
    }

    /**
     * Callback from the presenter to inform the the owning Activity of a change in device pairing status.
     *
     * @param side          which side of the device the status pertains to.
     * @param bluetoothName the name of the device.
     * @param status        the status value.
     */
    @Override
    public void setPairingStatus(DeviceFittingSide side,
                                 String bluetoothName,
                                 PairingStatus status) {
        // the fragment may already be detached from its activity.
        if (getActivity() == null) {
            return;
        }

        // Presenter callbacks can come from the pairing model, so view changes are posted to the
        // UI thread. The presenter only passes LEFT or RIGHT here; any other side changes nothing.
        getActivity().runOnUiThread(() -> {
            if (side == DeviceFittingSide.LEFT) {
                setPairingStatus(status, bluetoothName, leftImage, leftText);
            }
            if (side == DeviceFittingSide.RIGHT) {
                setPairingStatus(status, bluetoothName, rightImage, rightText);
            }
        });
    }

    /**
     * Shows the status as spinner image and the bluetooth name as text label.
     *
     * @param status        the status value to be displayed.
     * @param bluetoothName the text to display.
     * @param imageView     the view that will display the status.
     * @param textView      the view that will display the text.
     */
    private void setPairingStatus(PairingStatus status,
                                  String bluetoothName,
                                  ImageView imageView,
                                  TextView textView) {
        switch (status) {
            case PAIRING:
                imageView.setImageResource(R.drawable.spinner_small_progress);
                // The rotation keeps running until a later status for this side calls
                // clearAnimation.
                imageView.startAnimation(AnimationUtils.loadAnimation(getContext(),
                        R.anim.rotate));
                textView.setText(bluetoothName);
                break;

            case PAIRED:
                imageView.clearAnimation();
                imageView.setImageResource(R.drawable.spinner_small_success);
                textView.setText(bluetoothName);
                break;

            case NOT_PAIRED:
                imageView.clearAnimation();
                imageView.setImageResource(R.drawable.spinner_small_background);
                textView.setText(bluetoothName);
                break;

            case NOT_AVAILABLE:
                imageView.clearAnimation();
                imageView.setImageResource(R.drawable.spinner_small_background);
                // A fixed label is used because the presenter passes a null name when the side has
                // no scanned device.
                textView.setText(R.string.dap_pairing_no_hi_label);
                break;

            case ERROR:
                imageView.clearAnimation();
                imageView.setImageResource(R.drawable.spinner_small_error);
                textView.setText(bluetoothName);
                break;

            default:
                break;
        }
    }

}
