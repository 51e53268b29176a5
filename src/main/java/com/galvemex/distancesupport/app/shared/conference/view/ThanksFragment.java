/*
 * Shows the thanks screen and forwards its two button clicks to the host activity through
 * ConferenceContract.Activity.ThanksFragmentCallback, which is held only between attach and
 * detach.
 */
package com.galvemex.distancesupport.app.shared.conference.view;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.galvemex.distancesupport.app.shared.conference.ConferenceContract;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(resName = "fragment_thanks")
public class ThanksFragment extends Fragment {
    private ConferenceContract.Activity.ThanksFragmentCallback callback;

    @Click(resName = "button1")
    public void onHowDidWeDo() {
        callback.onHowDidWeDo();
    }

    @Click(resName = "button2")
    public void onNoTHanksButtonClicked() {
        callback.onNoThanks();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ThanksFragmentCallback, or this cast throws
        // ClassCastException during attach.
        callback = (ConferenceContract.Activity.ThanksFragmentCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }
}
