/*
 * Records the user's analytics choice as one registration step, then hands control back to the
 * host activity. Both buttons store the choice through AnalyticsPreferencesHelper and then call
 * the host's onAnalyticsContinue, so either answer leads to the same next step and only the stored
 * flag differs. The host is captured in onAttach and released in onDetach.
 */
package com.galvemex.distancesupport.ui.register;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.TextView;

import com.galvemex.distancesupport.ui.datacollection.AnalyticsPreferencesHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(resName = "fragment_register_analytics")
public class AnalyticsFragment extends Fragment {

    public interface Callback {
        void onAnalyticsContinue();

    }
    @ViewById
    TextView emailView;

    @ViewById
    Button agreeButton;

    @ViewById
    Button disagreeButton;

    private Callback callback;

    @AfterViews
    void init() {

    }


    @Click(resName = "agreeButton")
    public void onAgreeButton() {
        // The choice is stored before the host is notified, so it is saved even when no host is
        // attached.
        AnalyticsPreferencesHelper.setIsAnalyticsCollectionEnabled(getContext(), true);
        if (callback != null) {
            callback.onAnalyticsContinue();
        }
    }

    @Click(resName = "disagreeButton")
    public void onDisagreeButton() {
        AnalyticsPreferencesHelper.setIsAnalyticsCollectionEnabled(getContext(), false);
        if (callback != null) {
            callback.onAnalyticsContinue();
        }
    }

    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Callback, or this cast throws ClassCastException on
        // attach.
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }
}
