/*
 * Shows the incoming-call screen with the caller's name and picture, and passes the accept and
 * decline taps to the hosting activity. The name and image URL are read from the fragment
 * arguments under CALLER and IMAGE_URL, so the creator must set them before the view is built. The
 * host is cast to the accept callback in onAttach and dropped in onDetach, so taps reach it only
 * while the fragment is attached.
 */
package com.galvemex.distancesupport.ui.conference.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.conference.ConferenceContract;
import com.galvemex.distancesupport.ui.conference.DownloadImageTask;

import de.hdodenhof.circleimageview.CircleImageView;

public class AcceptFragment extends Fragment {

    /**
     * Argument keys. The creator stores strings under these keys and onCreateView reads them back.
     */
    public static final String CALLER = "CALLER";
    public static final String IMAGE_URL = "IMAGE_URL";

    /**
     * The host activity, set in onAttach and cleared in onDetach. A host that does not implement
     * this interface makes the cast in onAttach throw ClassCastException.
     */
    private ConferenceContract.Activity.AcceptFragmentCallback callback;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accept, container, false);

        // Bundle.getString returns null for a key that was never put.
        String caller = getArguments().getString(AcceptFragment.CALLER);
        String imageUrl = getArguments().getString(AcceptFragment.IMAGE_URL);

        TextView callerTextView = view.findViewById(R.id.callerTextView);
        Button acceptButton = view.findViewById(R.id.button1);
        acceptButton.setOnClickListener(v -> onAcceptButtonClicked());
        Button declineButton = view.findViewById(R.id.button2);
        declineButton.setOnClickListener(v -> onDeclineButtonClicked());
        CircleImageView imageView = view.findViewById(R.id.image);
        callerTextView.setText(caller);
        new DownloadImageTask(imageView).execute(imageUrl);

        return view;
    }

    public void onAcceptButtonClicked() {
        callback.onAcceptButtonClicked();
    }

    public void onDeclineButtonClicked() {
        callback.onDeclineButtonClicked();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        callback = (ConferenceContract.Activity.AcceptFragmentCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }
}
