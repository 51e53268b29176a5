/*
 * Settings menu screen whose public View handlers each open one sub-screen: profile, invites,
 * about, privacy policy or analytics.
 */
package com.galvemex.distancesupport.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.settings.manageprofile.ProfileActivity_;

public class AppSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_app);
    }

    // region OnClick
    public void onViewIntroductionButtonClicked(View view) {

    }

    public void onManageYourProfileButtonClicked(View view) {
        ProfileActivity_.intent(this).start();
    }

    public void onManageYourInvitesButtonClicked(View view) {
        // Invites is opened with a plain Intent, while the other screens use the static intent
        // builders of their underscore classes.
        startActivity(new Intent(this, ManageInvitesActivity.class));
    }

    public void onAboutTheAppButtonClicked(View view) {
        AboutActivity_.intent(this).start();
    }

    public void onPrivacyPolicyButtonClicked(View view) {
        PrivacyPolicyActivity_.intent(this).start();
    }

    public void onAnalyticsButtonClicked(View view) {
        AnalyticsActivity_.intent(this).start();
    }
    // endregion
}
