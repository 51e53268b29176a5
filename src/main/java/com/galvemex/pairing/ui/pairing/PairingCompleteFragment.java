package com.galvemex.pairing.ui.pairing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galvemex.pairing.ui.R;

/**
 * {@link Fragment} to inform the user that pairing has completed successfully.
 */
public final class PairingCompleteFragment extends Fragment {

    public static final String TAG = PairingCompleteFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pairing_complete, container, false);

        Button okButton = (Button) view.findViewById(R.id.btn_pairing_complete_ok);
        // The hosting activity must implement View.OnClickListener, or this cast throws
        // ClassCastException when the view is created.
        okButton.setOnClickListener((View.OnClickListener) getActivity()); // handle button click via standard listener of activity.

        return view;
    }
}
