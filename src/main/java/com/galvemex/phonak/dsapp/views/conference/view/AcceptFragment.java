/*
 * Shows an incoming conference call: it reads the caller name and image URL from its arguments,
 * shows the name, starts an image download into a circular view and passes accept and decline taps
 * to the hosting activity. The host is cast to the callback interface on attach and the reference
 * is cleared on detach. So the activity that hosts this fragment has to implement that interface.
 */
package com.galvemex.phonak.dsapp.views.conference.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.conference.ConferenceContract;
import com.galvemex.distancesupport.ui.conference.DownloadImageTask;

import de.hdodenhof.circleimageview.CircleImageView;

public class AcceptFragment  extends Fragment  {

    private ConferenceContract.Activity.AcceptFragmentCallback callback;

    /**
     * Argument keys: whoever creates the fragment must put both values in its argument bundle
     * before it is shown, because onCreateView reads them from getArguments.
     */
    public static final String CALLER = "CALLER";
    public static final String IMAGE_URL = "IMAGE_URL";


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_accept, container, false);
        String caller = getArguments().getString(CALLER);
        String imageUrl = getArguments().getString(IMAGE_URL);
        TextView callerTextView = layout.findViewById(R.id.callerTextView);
        ((Button)layout.findViewById(R.id.button1)).setOnClickListener((view) -> onAcceptButtonClicked());
        ((Button)layout.findViewById(R.id.button2)).setOnClickListener((view) -> onDeclineButtonClicked());
        CircleImageView imageView = layout.findViewById(R.id.image);
        callerTextView.setText(caller);
        // The download runs asynchronously and fills the image view later, so the layout is
        // returned before the picture appears.
        new DownloadImageTask(imageView).execute(imageUrl);
        return layout;
    }

    public void onAcceptButtonClicked() {
        callback.onAcceptButtonClicked();
    }

    public void onDeclineButtonClicked() {
        callback.onDeclineButtonClicked();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting context does not implement
        // AcceptFragmentCallback.
        callback = (ConferenceContract.Activity.AcceptFragmentCallback)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }


}
