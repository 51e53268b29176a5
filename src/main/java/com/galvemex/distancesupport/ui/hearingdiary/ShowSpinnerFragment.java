/*
 * Shows only a spinner, switched on as soon as the view is built, with its titles taken from a
 * string-array resource id passed in the fragment arguments.
 */
package com.galvemex.distancesupport.ui.hearingdiary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.distancesupport.ui.R;

/**
 * A {@link Fragment} subclass to display a spinner only.
 */
public class ShowSpinnerFragment extends Fragment {

	/**
	 * Argument key whose int value is the string-array resource id for the spinner titles.
	 */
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
			// An absent key yields -1, and with no arguments at all the field stays 0;
			// onCreateView treats both as "no titles".
			spinnerTitleResource = getArguments().getInt(SPINNER_TITLES_RESOURCE, -1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_show_spinner, container, false);
		spinner = view.findViewById(R.id.spinner);

		// Only a positive id is looked up, so for -1 or 0 the spinner keeps the titles it has from
		// the layout.
		if(spinnerTitleResource>0){
			spinner.setTitles(getResources().getStringArray(spinnerTitleResource));
		}

		// The spinner is started whether or not titles were applied.
		spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
		return view;
	}
}
