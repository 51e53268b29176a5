/*
 * Shows the remote-support-enabled screen and passes clicks on its OK button to the hosting
 * activity.
 */
package com.galvemex.phonak.dsapp.views.pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.galvemex.phonak.dsapp.R;

public class RemoteSupportEnabledFragment extends Fragment {
    public static final String TAG = RemoteSupportEnabledFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_remote_support_enabled, container, false);
        Button okButton = rootView.findViewById(R.id.btn_remote_support_enabled_ok);
        // The host activity must implement View.OnClickListener, or this cast throws
        // ClassCastException when the view is created.
        okButton.setOnClickListener((View.OnClickListener)getActivity());

        return rootView;
    }
}
