/*
 * Registration step that asks the user to consent to usage analytics. When AnalyticsPreferences
 * reports that a decision is still needed, it shows agree and disagree buttons that store the
 * choice through AnalyticsPreferencesHelper and then tell the host to continue. Otherwise it hides
 * those buttons and shows a switch loaded from the stored setting, which writes each change at
 * once. The host activity must implement Callback.
 */
package com.galvemex.phonak.dsapp.views.loginregister.register;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.datacollection.AnalyticsPreferencesHelper;

public class AnalyticsFragment extends Fragment {

    public interface Callback {
        void onAnalyticsContinue();
    }

    private Callback callback;

    private Switch analyticsSwitch;

    private Button agreeButton;
    private Button disagreeButton;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // Create the view
        View view = layoutInflater.inflate(R.layout.fragment_register_analytics, viewGroup, false);

        // Buttons
        agreeButton = (Button) view.findViewById(R.id.agreeButton);
        agreeButton.setOnClickListener(v -> onAgreeButton());

        disagreeButton = (Button) view.findViewById(R.id.disagreeButton);
        disagreeButton.setOnClickListener(v -> onDisagreeButton());

        // Analytics Switch
        analyticsSwitch = (Switch) view.findViewById(R.id.switch1);

        // Exactly one of the two controls stays visible: the buttons while no decision exists, the
        // switch after one has been made.
        if (AnalyticsPreferences.isAnalyticsDecisionNeedsToBeDone(getContext())) {
            analyticsSwitch.setVisibility(View.GONE);
        }
        else {
            agreeButton.setVisibility(View.GONE);
            disagreeButton.setVisibility(View.GONE);

            // Setup switch
            analyticsSwitch.setChecked(AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(getContext()));
            // Each toggle is saved immediately and does not call the host, so the user leaves this
            // screen by other means.
            analyticsSwitch.setOnCheckedChangeListener((compoundButton, b) -> AnalyticsPreferencesHelper.setIsAnalyticsUsageDataCollectionEnabled(getContext(), b));
        }

        return view;
    }

    public void onAgreeButton() {

        // Enable Analytics
        AnalyticsPreferencesHelper.setIsAnalyticsUsageDataCollectionEnabled(getContext(), true);

        // Return to caller
        if (callback != null)
            callback.onAnalyticsContinue();
    }

    public void onDisagreeButton() {

        // Disable Analytics
        AnalyticsPreferencesHelper.setIsAnalyticsUsageDataCollectionEnabled(getContext(), false);

        // Return to caller
        if (callback != null)
            callback.onAnalyticsContinue();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Callback makes this cast throw when the fragment
        // attaches.
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that button taps arriving after detach skip the host call.
        callback = null;
    }
}
