/*
 * Shows the screen that follows a call. Its two buttons pass "how did we do" and "no thanks" to
 * the host activity's ThanksFragmentCallback, and the CALL_ENDED argument picks the subtitle and
 * icon.
 */
package com.galvemex.phonak.dsapp.views.conference.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.conference.ConferenceContract;

public class ThanksFragment extends Fragment {

	/**
	 * Argument key. When true, the subtitle and icon switch to the call-ended variant; otherwise
	 * the layout defaults stay.
	 */
	public static final String CALL_ENDED = "CALL_ENDED";
	private ConferenceContract.Activity.ThanksFragmentCallback callback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_thanks, container, false);
		TextView textView = view.findViewById(R.id.textview1);
		ImageView imageView = view.findViewById(R.id.image);
		Button button = view.findViewById(R.id.button1);
		button.setOnClickListener(v -> onHowDidWeDo());
		// The same variable is reused for the second button.
		button = view.findViewById(R.id.button2);
		button.setOnClickListener(v -> onNoTHanksButtonClicked());
		// getArguments() returns null when no arguments were set, so this fragment must be created
		// with a Bundle.
		if (getArguments().getBoolean(CALL_ENDED, false)) {
			textView.setText(R.string.conference_rating_ended_subtitle);
			imageView.setImageResource(R.drawable.icon_info);

		}
		return view;
	}

	private void onHowDidWeDo() {
		callback.onHowDidWeDo();
	}

	private void onNoTHanksButtonClicked() {
		callback.onNoThanks();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException if the host does not implement ThanksFragmentCallback; the
		// callback is null after onDetach.
		callback = (ConferenceContract.Activity.ThanksFragmentCallback) context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callback = null;
	}
}
