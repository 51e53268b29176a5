/*
 * Shows the classic Bluetooth setup screen: an animation, a switch mirroring the stored paired
 * status and a continue button that is enabled only while the switch is on. Toggling the switch
 * writes the status to BluetoothClassicPreference, while the continue and learn-more clicks go to
 * the host activity.
 */
package com.galvemex.phonak.dsapp.views.bluetoothclassicpairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.galvemex.distancesupport.common.preferences.BluetoothClassicPreference;
import com.galvemex.phonak.dsapp.R;

public class BluetoothClassicPairingSettingsFragment
        extends Fragment
        implements CompoundButton.OnCheckedChangeListener {

    private Switch turnOnBluetoothClassicOrIgnore;
    private Button btContinue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bluetooth_classic_pairing_settings, container, false);

        LottieAnimationView lottieAnimationView = view.findViewById(R.id.bt_classic_animation);
        lottieAnimationView.setAnimation(R.raw.dap_bluetooth_classic_android);

        turnOnBluetoothClassicOrIgnore = view.findViewById(R.id.bt_classic_toggle);
        turnOnBluetoothClassicOrIgnore.setOnCheckedChangeListener(this);

        btContinue = view.findViewById(R.id.bt_classic_continue);
        // The host activity must implement View.OnClickListener, or this cast throws
        // ClassCastException.
        btContinue.setOnClickListener((View.OnClickListener) getActivity());

        TextView textView = view.findViewById(R.id.bt_classic_learn_more);
        textView.setOnClickListener((View.OnClickListener) getActivity());

        // Runs after the switch listener is set, so restoring a checked status fires
        // onCheckedChanged, which stores the same value and enables the button.
        updateUI();
        return view;
    }

    private void updateUI() {
        boolean enable = BluetoothClassicPreference.getBluetoothPairedStatus(getActivity());
        turnOnBluetoothClassicOrIgnore.setChecked(enable);

        enableButton(enable);
    }

    private void enableButton(boolean enable) {
        btContinue.setEnabled(enable);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Each toggle is stored at once, so the status survives leaving the screen.
        BluetoothClassicPreference.setBluetoothPairedStatus(getActivity(), b);
        enableButton(b);
    }
}
