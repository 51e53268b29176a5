/*
 * Shows a waiting screen with an animated spinner and forwards the cancel button to the host
 * activity. The host's WaitFragmentCallback is held only between attach and detach, and the
 * spinner starts once the annotated views are bound.
 */
package com.galvemex.distancesupport.app.shared.conference.view;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.galvemex.distancesupport.app.shared.conference.ConferenceContract;
import com.galvemex.distancesupport.app.shared.ui.spinners.Spinner;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(resName = "fragment_wait")
public class WaitFragment extends Fragment {
    private ConferenceContract.Activity.WaitFragmentCallback callback;

    @ViewById
    Spinner spinner;

    /**
     * AndroidAnnotations runs this after view injection, so the spinner field is bound here and
     * not before.
     */
    @AfterViews
    public void init() {
        spinner.startAnimation();
    }

    @Click(resName = "cancel_button")
    public void onCancelButton() {
        callback.onCancelButtonClicked();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement WaitFragmentCallback, or attaching throws
        // ClassCastException.
        callback = (ConferenceContract.Activity.WaitFragmentCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }
}
