/*
 * Shows the incoming caller's name and loads their picture into the round image, then forwards
 * taps on the accept and decline buttons to the hosting activity. The caller name and image URL
 * arrive as fragment arguments and are applied once the views exist. The activity becomes the
 * callback when the fragment attaches and stops being it on detach.
 */
package com.galvemex.distancesupport.app.shared.conference.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.galvemex.distancesupport.app.shared.conference.ConferenceContract;
import com.galvemex.distancesupport.app.shared.conference.DownloadImageTask;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(resName="fragment_accept")
public class AcceptFragment extends Fragment {

    @ViewById
    TextView calleeTextView;
    @ViewById
    TextView callerTextView;
    @ViewById
    CircleImageView image;

    private String caller;
    private String imageUrl;
    private ConferenceContract.Activity.AcceptFragmentCallback callback;

    @FragmentArg
    void setCaller(String caller) {
        this.caller = caller;
    }

    @FragmentArg
    void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Runs after the views are bound, so caller and imageUrl are already set from the arguments;
     * DownloadImageTask fetches the picture into the image view asynchronously.
     */
    @AfterViews
    public void init() {
        callerTextView.setText(caller);
        new DownloadImageTask(image).execute(imageUrl);
    }

    @Click(resName="button1")
    public void onAcceptButtonClicked() {
        callback.onAcceptButtonClicked();
    }

    @Click(resName="button2")
    public void onDeclineButtonClicked() {
        callback.onDeclineButtonClicked();
    }

    /**
     * The hosting context must implement AcceptFragmentCallback, or the cast throws
     * ClassCastException; the button handlers rely on this reference until onDetach clears it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (ConferenceContract.Activity.AcceptFragmentCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

}
