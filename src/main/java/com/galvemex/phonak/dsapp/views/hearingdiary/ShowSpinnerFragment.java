/*
 * Shows a SpinnerTextView already switched to its ON state. It can optionally take titles from a
 * string-array resource whose id is passed in the fragment arguments under
 * SPINNER_TITLES_RESOURCE. onCreate reads the id, and onCreateView applies it to the inflated
 * view.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.common.ui.spinners.SpinnerTextView;

public class ShowSpinnerFragment extends Fragment {

    public static final String SPINNER_TITLES_RESOURCE = "SPINNER_TITLES_RESOURCE";
    private int spinnerTitleResource;

    public ShowSpinnerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays 0 when there are no arguments, and becomes -1 when the key is absent.
            spinnerTitleResource = getArguments().getInt(SPINNER_TITLES_RESOURCE, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_spinner, container, false);

        SpinnerTextView spinnerTextView = view.findViewById(R.id.spinner);
        // The positive check covers both 0 and -1, so setTitles is not called when no resource id
        // was given.
        if (spinnerTitleResource > 0) {
            spinnerTextView.setTitles(getResources().getStringArray(spinnerTitleResource));
        }
        spinnerTextView.setSpinnerState(SpinnerTextView.SpinnerState.ON);
        return view;
    }
}
