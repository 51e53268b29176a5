package com.galvemex.pairing.ui.pairing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galvemex.pairing.ui.R;

/**
 * {@link Fragment} to inform the user that remote support is enabled.
 */
public class RemoteSupportEnabledFragment extends Fragment {

    public static final String TAG = RemoteSupportEnabledFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_support_enabled, container, false);

        Button okButton = (Button) view.findViewById(R.id.btn_remote_support_enabled_ok);
        // The hosting activity must implement View.OnClickListener, or this cast throws
        // ClassCastException. The activity receives the clicked view, so it can tell this button
        // apart from others by its id.
        okButton.setOnClickListener((View.OnClickListener) getActivity()); // handle button click via standard listener of activity.

        return view;
    }
}
