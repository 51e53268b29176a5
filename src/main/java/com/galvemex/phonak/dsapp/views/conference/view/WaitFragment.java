/*
 * Shows a waiting screen with a running spinner and a cancel button. The cancel click is passed to
 * the host activity's WaitFragmentCallback, which is cast in onAttach and cleared in onDetach.
 */
package com.galvemex.phonak.dsapp.views.conference.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.spinner.DefaultSpinner;
import com.galvemex.phonak.dsapp.views.conference.ConferenceContract;

public class WaitFragment extends Fragment {
    private ConferenceContract.Activity.WaitFragmentCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait, container, false);
        Button button = view.findViewById(R.id.cancel_button);
        button.setOnClickListener(v -> onCancelButton());

        DefaultSpinner spinner = view.findViewById(R.id.wait_spinner);
        // The spinner is started each time the view is created.
        spinner.start();

        return view;
    }

    private void onCancelButton() {
        // Assumes the fragment is attached, because the callback is null after onDetach.
        callback.onCancelButtonClicked();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement WaitFragmentCallback.
        callback = (ConferenceContract.Activity.WaitFragmentCallback)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }
}
