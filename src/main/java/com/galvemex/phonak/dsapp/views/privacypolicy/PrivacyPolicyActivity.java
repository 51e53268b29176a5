/*
 * Shows the privacy notice in one of two modes, chosen by PrivacyPolicyPreferences. When
 * acceptance is still required, the toolbar is hidden and a title and Continue button are shown.
 * Back then moves the task to the background instead of leaving the notice. Otherwise the notice
 * is read-only and Back navigates Home. Continue records acceptance and lets ActivityNavigator
 * choose the next screen after the PrivacyNotice step, while PrivacyPolicyDetailsFragment supplies
 * the text.
 */
package com.galvemex.phonak.dsapp.views.privacypolicy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvemex.distancesupport.common.preferences.PrivacyPolicyPreferences;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        Button continueButton = findViewById(R.id.continue_button);
        TextView titleTextView = findViewById(R.id.title);

        // In the accepting mode the toolbar is removed, so the Continue button is the way forward.
        if (PrivacyPolicyPreferences.isPrivacyAcceptanceNeedsToBeAccepted(this)) {
            findViewById(R.id.toolbar_fragment).setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.VISIBLE);

        } else {
            continueButton.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
        }

        continueButton.setOnClickListener(v -> onPrivacyPolicyContinue());

        addFragment();
    }

    @Override
    public void onBackPressed() {
        if (PrivacyPolicyPreferences.isPrivacyAcceptanceNeedsToBeAccepted(this)) {
            // Sends the whole task to the background instead of finishing, so this activity stays
            // on top of its task.
            moveTaskToBack(true);
        } else {
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this);

        }

    }

    private void onPrivacyPolicyContinue() {
        PrivacyPolicyPreferences.setPrivacyAcceptanceDone(this);
        ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.PrivacyNotice, this);
    }

    private void addFragment() {
        // replace rather than add, so a recreated activity ends up with one details fragment in
        // the container instead of a stacked duplicate.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new PrivacyPolicyDetailsFragment()).commit();
    }
}
