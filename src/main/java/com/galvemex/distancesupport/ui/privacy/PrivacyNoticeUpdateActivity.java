/*
 * Runs the privacy notice update flow. It first shows PrivacyPolicyUpdateFragment, and when the
 * user continues it swaps in AuthenticateAcceptPrivacyFragment on the back stack. The activity
 * implements the callbacks of both fragments. Authentication, wrong password, try again and an
 * outdated policy each finish it, and the first two also clear the navigation stack. A missing
 * invite code opens the invite screen instead.
 */
package com.galvemex.distancesupport.ui.privacy;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.galvemex.distancesupport.common.navigation.NavigationHelper;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.invite.InviteActivity_;
import com.galvemex.distancesupport.ui.login.AuthenticateAcceptPrivacyFragment;
import com.galvemex.distancesupport.ui.login.AuthenticateAcceptPrivacyFragment_;
import com.galvemex.distancesupport.ui.login.AuthenticateFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * This Activity hosts the privacy update version of the screen
 */
@SuppressLint("Registered")
@EActivity(resName = "activity_login")
public class PrivacyNoticeUpdateActivity extends AppCompatActivity implements PrivacyPolicyFragment.Callback, AuthenticateFragment.Callback {

    /**
     * Runs after the generated code has set the activity_login layout, so fragment_container
     * exists here.
     */
    @AfterViews
    void init() {
        // Set the privacy update fragment
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, new PrivacyPolicyUpdateFragment())
                .commit();
    }

    @Override
    public void noInviteCode() {
        // RESULT_OK is set before finish, so a caller waiting for this activity's result sees
        // success.
        startActivity(InviteActivity_.intent(getApplicationContext()).get());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Check if the authenticate fragment is already added
        Fragment authenticationFragement = getSupportFragmentManager().findFragmentByTag(AuthenticateFragment.class.getName());
        // Only go back when no authentication fragment is shown
        if (authenticationFragement == null) {
            super.onBackPressed();
        }
    }

    @Override
    public void authenticated() {
        NavigationHelper.clearStack(this);
        finish();
    }

    @Override
    public void onPrivacyPolicyContinue() {
        AuthenticateAcceptPrivacyFragment authenticateAcceptPrivacyFragment = AuthenticateAcceptPrivacyFragment_
                .builder().build();
        // replace together with addToBackStack lets back return to the policy fragment, and the
        // class name also serves as the fragment tag.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, authenticateAcceptPrivacyFragment, AuthenticateAcceptPrivacyFragment.class.getName())
                .addToBackStack(AuthenticateAcceptPrivacyFragment.class.getName())
                .commit();
    }

    @Override
    public void onWrongPassword() {
        NavigationHelper.clearStack(this);
        finish();
    }

    @Override
    public int getFragmentTitle() {
        // The policy fragment shows this resource as its title.
        return R.string.privacy_notice_updated_title;
    }

    @Override
    public void onTryAgain() {
        finish();
    }

    @Override
    public void onOffline() {
        // Empty implementation
    }

    @Override
    public void onOutdatedPrivacyPolicy() {
        finish();
    }
}
