/*
 * Hosts the app settings menu, where each public handler opens one sub-screen, either through the
 * underscore-suffixed classes' intent builders or a plain Intent; the toolbar title comes from
 * getTitleRes.
 */
package com.galvemex.phonak.dsapp.settings.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.settings.view.manageprofile.ProfileActivity_;

public class AppSettingsActivity extends AppCompatActivity implements SettingsToolbarFragment.ToolbarFragmentInfo {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_app);
    }

    public void onViewIntroductionButtonClicked(View view) {
    }

    /**
     * These public handlers take a single View, the form Android requires for methods named by a
     * layout's onClick attribute; nothing in this class calls them.
     */
    public void onManageYourProfileButtonClicked(View view) {
        ProfileActivity_.intent(this).start();
    }

    public void onManageYourInvitesButtonClicked(View view) {
        startActivity(new Intent(this, ManageInvitesActivity.class));
    }

    public void onAboutTheAppButtonClicked(View view) {
        AboutActivity_.intent(this).start();
    }

    public void onPrivacyPolicyButtonClicked(View view) {
        PrivacyPolicyActivity_.intent(this).start();
    }

    @Override
    public int getTitleRes() {
        return R.string.settings_app_title;
    }
}
