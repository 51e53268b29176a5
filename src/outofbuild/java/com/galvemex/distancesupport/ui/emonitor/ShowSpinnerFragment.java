/*
 * Shows a spinner in place of other content while work runs in the background. A caller puts a
 * string-array resource id in the arguments under SPINNER_TITLES_RESOURCE; onCreate reads it, and
 * onCreateView passes that array to the SpinnerTextView before turning the spinner on.
 */
package com.galvemex.distancesupport.ui.emonitor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.distancesupport.ui.R;

/**
 * ShowSpinnerFragment
 * <p>
 * <p>
 * Show a spinner on top of the current activity
 */

public class ShowSpinnerFragment extends Fragment {

    public static final String SPINNER_TITLES_RESOURCE = "SPINNER_TITLES_RESOURCE";


    private SpinnerTextView spinner;
    private int spinnerTitleResource;

    public ShowSpinnerFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields -1, and with no arguments at all the field keeps 0; both fail
            // the positive check in onCreateView, so the spinner keeps its own titles.
            spinnerTitleResource = getArguments().getInt(SPINNER_TITLES_RESOURCE, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_spinner, container, false);

        spinner = view.findViewById(R.id.spinner);
        if (spinnerTitleResource > 0)
            spinner.setTitles(getResources().getStringArray(spinnerTitleResource));
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
        return view;
    }


}
