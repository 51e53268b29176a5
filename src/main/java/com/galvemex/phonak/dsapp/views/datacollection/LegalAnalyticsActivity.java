/*
 * Shows the analytics data collection choice and keeps the user on it until the choice is recorded
 * in AnalyticsPreferences. While the decision is pending the toolbar is hidden and back only sends
 * the task to the background; once recorded, continuing navigates onward and back goes to Home.
 */
package com.galvemex.phonak.dsapp.views.datacollection;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;
import com.galvemex.phonak.dsapp.views.loginregister.register.AnalyticsFragment;

/**
 * This Activity shows the analytics data collection decision.
 * <p>
 * While the decision still needs to be done, the toolbar is hidden and back moves the app
 * to the background.
 */

public class LegalAnalyticsActivity extends AppCompatActivity
        implements AnalyticsFragment.Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_analytics);
        if (AnalyticsPreferences.isAnalyticsDecisionNeedsToBeDone(this)){
            View toolbar = findViewById(R.id.toolbar_fragment);
            toolbar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onAnalyticsContinue() {
        // Recorded before navigating so that later visits skip the pending branches in onCreate
        // and onBackPressed.
        AnalyticsPreferences.setAnalyticsDecisionDone(this);
        ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.DataCollection, this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never finishes this activity on its own.
        if (AnalyticsPreferences.isAnalyticsDecisionNeedsToBeDone(this)){
            moveTaskToBack(true);
        }
        else {
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this);
        }
    }
}
