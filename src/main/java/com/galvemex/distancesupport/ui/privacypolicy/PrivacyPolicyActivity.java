/*
 * Shows the privacy policy in one fragment container, plus a continue button in the activity
 * layout that each hosted fragment relabels and rewires. When the stored preference says
 * acceptance is still needed, the short policy with an accept action is shown and Back only moves
 * the task to the background. Otherwise the long text is shown, the button is hidden and Back goes
 * home. Accepting stores the preference and leaves through the navigator.
 */
package com.galvemex.distancesupport.ui.privacypolicy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.galvemex.common.ui.navigator.ActivityNavigator;
import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.distancesupport.common.preferences.PrivacyPolicyPreferences;
import com.galvemex.distancesupport.ui.R;

public class PrivacyPolicyActivity extends AppCompatActivity
        implements PrivacyPolicyFragment.Callback, PrivacyPolicyDetailsFragment.Callback {

    /**
     * Part of the activity layout, not a fragment's; whichever fragment built its view last owns
     * its click listener.
     */
    private Button continue_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        continue_button = findViewById(R.id.continue_button);

        Fragment fragment;
        if (PrivacyPolicyPreferences.isPrivacyAcceptanceNeedsToBeAccepted(this)) {
            findViewById(R.id.toolbarfragment).setVisibility(View.GONE);
            fragment = new PrivacyPolicyFragment();
            continue_button.setVisibility(View.VISIBLE);
        }
        else {
            fragment = new PrivacyPolicyDetailsFragment();
            continue_button.setVisibility(View.GONE);
        }

        // On recreation the fragment manager restores the previous fragment itself, so adding one
        // here would place a second copy in the container.
        if (savedInstanceState == null) {
            openFragment(fragment);
        }
    }

    @Override
    public void onBackPressed() {
        if (PrivacyPolicyPreferences.isPrivacyAcceptanceNeedsToBeAccepted(this)) {

            // The task goes to the background without finishing, so returning to the app resumes
            // this unaccepted screen.
            moveTaskToBack(true);
        }
        else {
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this, R.anim.slide_in_up);
        }
    }

    @Override
    public void onPrivacyPolicyContinue() {
        // Reached from the details view, which had relabelled the button; the text is reset before
        // the new short fragment binds the click to acceptance again.
        continue_button.setText(R.string.register_privacy_policy_continue_button);
        openFragment(new PrivacyPolicyFragment());
    }

    @Override
    public void onPrivacyPolicyAccepted() {
        PrivacyPolicyPreferences.setPrivacyAcceptanceDone(this);
        ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.PrivacyNotice, this, R.anim.slide_in_up);
    }

    private void openFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
