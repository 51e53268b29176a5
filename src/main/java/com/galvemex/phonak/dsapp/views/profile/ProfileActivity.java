/*
 * Hosts the account flow in a single fragment_container. The login message, credential entry,
 * registration steps, authentication, offline notice and profile page all report back through
 * callback interfaces implemented here. Details entered on earlier screens are held in fields and
 * bundled into AuthenticateFragment. The kind of the last request is kept so it can be repeated
 * after going offline. Root fragments are added without a back-stack entry, which lets Back decide
 * between popping a step and navigating Home, and toolbar requests are forwarded to the
 * SettingsToolbarFragment.
 */
package com.galvemex.phonak.dsapp.views.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.setup.AuthenticationHelper;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary.FeedbackListActivity;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;
import com.galvemex.phonak.dsapp.views.helper.navigator.NavigationHelper;
import com.galvemex.phonak.dsapp.views.invite.InviteActivity;
import com.galvemex.phonak.dsapp.views.invite.ManageInvitesActivity;
import com.galvemex.phonak.dsapp.views.loginregister.login.AuthenticateFragment;
import com.galvemex.phonak.dsapp.views.loginregister.login.AuthenticateKind;
import com.galvemex.phonak.dsapp.views.loginregister.login.EnterDetailsFragment;
import com.galvemex.phonak.dsapp.views.loginregister.login.IResendEmail;
import com.galvemex.phonak.dsapp.views.loginregister.register.EmailNameFragment;
import com.galvemex.phonak.dsapp.views.loginregister.register.OfflineFragment;
import com.galvemex.phonak.dsapp.views.loginregister.register.PasswordFragment;
import com.galvemex.phonak.dsapp.views.menu.SettingsToolbarFragment;
import com.galvemex.phonak.dsapp.views.remotecontrol.views.IToolbarDelegate;
import com.galvemex.phonak.dsapp.views.remotesupport.RemoteSupportHomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ProfileActivity extends AppCompatActivity implements ProfileFragment.Callback, EnterDetailsFragment.Callback, AuthenticateFragment.Callback, OfflineFragment.Callback, EmailNameFragment.Callback, PasswordFragment.Callback, IResendEmail, IToolbarDelegate {

    private static final String TAG = ProfileActivity.class.getSimpleName();
    /**
     * Extra key also read by LoginMessageFragment; its value is the class name of the feature that
     * asked for login.
     */
    private static final String FROM_ACTIVITY_ID = "FROM_ACTIVITY_ID";

    /**
     * Filled across screens: EnterDetails sets email and password, EmailName sets email, names and
     * country, and Password sets the password. showAuthenticateFragment reads all five.
     */
    private String email;
    private String password;
    private String firstName;
    private String lastName;
    private String countryCode;
    /**
     * Defaults to AUTHENTICATE so reDoRequest has a kind even before any request has been shown.
     */
    private AuthenticateKind lastKind = AuthenticateKind.AUTHENTICATE;

    /**
     * One-shot flag for IResendEmail; getHasEmailSent clears it when read.
     */
    private boolean hasEmailSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);

        // On recreation the fragment manager restores the existing fragments, so init runs only on
        // a fresh start and does not replace them.
        if (savedInstanceState == null) {
            init();
        }
    }

    private String getLinkString() {
        String rootUrl = Factory.instance.getConfiguration().getParameter("IXSARIA_BASE_URL");
        String urlPar = getResources().getString(R.string.my_profile_ixsaria_profile_path);
        // The two parts are joined as-is, so any separating slash must come from one of them.
        return rootUrl + urlPar;
    }

    @Override
    public void onEdit() {

        // The URL should be launched in the phone's default web browser.
        String linkUrl = getLinkString();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
        startActivity(intent);

    }

    @Override
    public void onLogout() {
        ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this);
    }

    @Override
    public void onWrongPassword() {
        NavigationHelper.clearStack(this, ActivityNavigatorName.Profile);
    }

    private void init() {

        Log.d(TAG, "init() called");

        Intent incomingIntent = getIntent();
        // A caller marker means the user came from a locked feature, so the tailored login message
        // is shown. Without one, login state picks between the profile and the credential form.
        if (incomingIntent.hasExtra(FROM_ACTIVITY_ID)) {
            replaceFragment(new LoginMessageFragment(), false);
        } else {
            if (SetupProgress.isLoggedIn(this)) {
                replaceFragment(new ProfileFragment(), false);
            } else {
                replaceFragment(new EnterDetailsFragment(), false);
            }
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // Each toolbar method looks up the toolbar fragment anew and casts it, so the layout must
        // hold a SettingsToolbarFragment at toolbar_fragment.
        SettingsToolbarFragment settingsToolbarFragment = (SettingsToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        settingsToolbarFragment.setTitle(titleId);
    }

    @Override
    public void setSubtitle(String subTitle) {
        SettingsToolbarFragment settingsToolbarFragment = (SettingsToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        settingsToolbarFragment.setSubTitle(subTitle);
    }

    @Override
    public void setMenuEnabled(boolean enabled) {
        SettingsToolbarFragment settingsToolbarFragment = (SettingsToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        settingsToolbarFragment.setMenuEnabled(enabled);
    }

    @Override
    public void setLeftButtonIcon(int resource) {
        SettingsToolbarFragment settingsToolbarFragment = (SettingsToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        settingsToolbarFragment.setLeftButtonIcon(resource);
    }

    @Override
    public void setLeftButtonCallback(Function0<Unit> callback) {
        SettingsToolbarFragment settingsToolbarFragment = (SettingsToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        settingsToolbarFragment.setLeftButtonCallback(callback);
    }

    @Override
    public void setLeftButtonEnabled(boolean enabled) {
        SettingsToolbarFragment settingsToolbarFragment = (SettingsToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        settingsToolbarFragment.setLeftButtonEnabled(enabled);
    }

    @Override
    public void resetLeftButton() {
        SettingsToolbarFragment settingsToolbarFragment = (SettingsToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        settingsToolbarFragment.resetLeftButton();
    }

    @Override
    public void onContinue(String email, String password) {
        this.email = email;
        this.password = password;
        // The credentials from this form go straight to authentication, pushed on the back stack.
        showAuthenticateFragment(AuthenticateKind.AUTHENTICATE);
    }

    @Override
    public void onRegister() {
        replaceFragment(new EmailNameFragment(), true);
    }

    @Override
    public void authenticated(boolean isAuthentication) {

        // After login, a user sent from a locked feature is navigated back to that feature. A
        // source name matching none of the three leaves the activity as it is.
        String sourceActivityExtra = this.getIntent().getStringExtra(FROM_ACTIVITY_ID);

        if (sourceActivityExtra != null) {
            if (sourceActivityExtra.equals(ManageInvitesActivity.class.getName())) {
                navigateTo(ActivityNavigatorName.ManageInvite);
            } else if (sourceActivityExtra.equals(RemoteSupportHomeActivity.class.getName())) {
                navigateTo(ActivityNavigatorName.RemoteSupportHome);
            } else if (sourceActivityExtra.equals(FeedbackListActivity.class.getName())) {
                navigateTo(ActivityNavigatorName.HearingDiary);
            }
        } else {
            // isAuthentication goes to invite management. Otherwise every back-stack entry is
            // popped and the profile replaces the container without joining the back stack.
            if (isAuthentication) {
                ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.ManageInvite, this);
            } else {

                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                replaceFragment(new ProfileFragment(), false);
            }

        }

    }

    private void navigateTo(ActivityNavigatorName activityNavigatorName) {
        ActivityNavigator.sharedInstance.navigateTo(activityNavigatorName, this);
    }

    @Override
    public void noInviteCode() {
        Intent intent = new Intent(this, InviteActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onTryAgain() {
        // Clears the stored credentials, then pops one back-stack entry, returning from the
        // authentication step to the screen that started it.
        AuthenticationHelper.setCredentials(null, null);
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onOutdatedPrivacyPolicy() {
        finish();
    }

    @Override
    public void onOffline() {
        // OfflineFragment is pushed on the back stack; its reDoRequest repeats the last request.
        replaceFragment(new OfflineFragment(), true);
    }

    @Override
    public void reDoRequest() {
        // Builds a fresh AuthenticateFragment from the stored fields with the same kind, e.g.
        // REGISTER when sign-up went offline.
        showAuthenticateFragment(lastKind);
    }

    @Override
    public void onEmailContinue(String email, String firstName, String lastName, String countryCode) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.countryCode = countryCode;
        replaceFragment(new PasswordFragment(), true);
    }

    @Override
    public void onPasswordContinue(String password) {
        this.password = password;
        showAuthenticateFragment(AuthenticateKind.REGISTER);
    }

    private void showAuthenticateFragment(AuthenticateKind kind) {
        // Remembered so reDoRequest can repeat this request.
        lastKind = kind;

        AuthenticateFragment authenticateFragment = new AuthenticateFragment();

        Bundle bundle = new Bundle();
        bundle.putString("EMAIL", email);
        bundle.putString("FIRST_NAME", firstName);
        bundle.putString("LAST_NAME", lastName);
        bundle.putString("COUNTRY_CODE", countryCode);
        bundle.putString("PASSWORD", password);
        // Every field is passed even when null; for a plain login the name and country keys stay
        // null unless a registration screen filled them earlier.
        bundle.putSerializable("KIND", kind);

        authenticateFragment.setArguments(bundle);

        replaceFragment(authenticateFragment, true);
    }

    @Override
    public void onBackPressed() {

        // Zero entries means a root fragment from init or authenticated is showing, so Back goes
        // Home instead of finishing the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * showTransitions only decides whether the change joins the back stack, under the fragment's
     * class name. With false, the fragment becomes a root that Back does not pop.
     */
    private void replaceFragment(Fragment fragment, boolean showTransitions) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);

        if (showTransitions) {
            transaction.addToBackStack(fragment.getClass().getName());
        }

        transaction.commit();
    }

    /**
     * IResendEmail
     */
    public boolean getHasEmailSent() {
        // Read-once: after setHasEmailSent(true), the first call returns true and resets the flag,
        // so a second call returns false.
        if (hasEmailSent) {
            hasEmailSent = false;
            return true;
        } else {
            return false;
        }
    }

    public void setHasEmailSent(boolean hasSent) {
        hasEmailSent = hasSent;
    }
}
