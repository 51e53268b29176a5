/*
 * Hosts the profile, login and registration screens in one fragment container and serves as the
 * callback for each of them. Entered values are kept in fields and passed to AuthenticateFragment
 * as arguments, and the request kind is remembered so a retry repeats it. The first fragment never
 * goes on the back stack, so Back with an empty stack leaves for home while deeper steps pop.
 * After authentication, the FROM_ACTIVITY_ID extra decides whether to open the feature that
 * required login or to show the profile.
 */
package com.galvemex.distancesupport.ui.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.galvemex.common.ui.navigator.ActivityNavigator;
import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.common.ui.navigator.NavigationHelper;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.setup.AuthenticationHelper;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.hearingdiary.hearingdiary.FeedbackListActivity;
import com.galvemex.distancesupport.ui.invite.InviteActivity;
import com.galvemex.distancesupport.ui.invite.ManageInvitesActivity;
import com.galvemex.distancesupport.ui.loginregister.login.AuthenticateFragment;
import com.galvemex.distancesupport.ui.loginregister.login.EnterDetailsFragment;
import com.galvemex.distancesupport.ui.loginregister.register.EmailNameFragment;
import com.galvemex.distancesupport.ui.loginregister.register.OfflineFragment;
import com.galvemex.distancesupport.ui.loginregister.register.PasswordFragment;
import com.galvemex.distancesupport.ui.remotesupport.RemoteSupportHomeActivity;

public class ProfileActivity extends AppCompatActivity
        implements ProfileFragment.Callback, EnterDetailsFragment.Callback
        ,OfflineFragment.Callback, AuthenticateFragment.Callback,
        PasswordFragment.Callback, EmailNameFragment.Callback {

    private static final String FROM_ACTIVITY_ID = "FROM_ACTIVITY_ID";
    /**
     * Shared by login and registration and never cleared, so a login after an abandoned
     * registration still passes the earlier name and country values.
     */
    private String email, password, firstName, lastName, countryCode;
    /**
     * Written by showAuthenticateFragment and read by reDoRequest.
     */
    private AuthenticateFragment.Kind lastKind = AuthenticateFragment.Kind.Authenticate;


    private static final String TAG = ProfileActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // On recreation the fragment manager restores the current fragment and back stack, so the
        // first fragment is chosen only on first creation.
        if (savedInstanceState == null) {
            init();
        }
    }

    private void init() {
        Log.d(TAG, "init() called");
        Intent intent = getIntent();
        // An extra means another feature sent a signed-out user here; its value is read by
        // LoginMessageFragment and again in authenticated.
        if (intent.hasExtra(FROM_ACTIVITY_ID)) {
            replaceFragment(new LoginMessageFragment(), false);
        } else {
            boolean isLoggedIn = SetupProgress.isLoggedIn(this);
            if (isLoggedIn)
                replaceFragment(new ProfileFragment(), false);
            else
                replaceFragment(new EnterDetailsFragment(), false);
        }
    }


    @Override
    public void onBackPressed() {
        // Login example: root EnterDetailsFragment, onContinue pushes AuthenticateFragment making
        // the count 1, Back pops to the form; at count 0 Back leaves for home.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this, R.anim.slide_in_up);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void noInviteCode() {
        startActivity(new Intent(this, InviteActivity.class));
        finish();
    }

    @Override
    public void onTryAgain() {
        // After the credentials are cleared, the pop drops the topmost entry, which after
        // showAuthenticateFragment is the authenticate step, so the previous form shows again.
        AuthenticationHelper.setCredentials(null, null);
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onOutdatedPrivacyPolicy() {
        finish();
    }

    //region Register / Login Callback implementations
    @Override
    public void onOffline() {
        // Pushed, so Back from the offline screen returns to the step before it.
        replaceFragment(new OfflineFragment(), true);
    }

    @Override
    public void reDoRequest() {
        // A retry repeats the kind of the last request with the stored fields.
        showAuthenticateFragment(lastKind);
    }

    @Override
    public void onWrongPassword() {
        NavigationHelper.clearStack(this, ActivityNavigatorName.Profile);
    }

    @Override
    public void onContinue(String email, String password) {
        this.email = email;
        this.password = password;
        showAuthenticateFragment(AuthenticateFragment.Kind.Authenticate);

    }

    @Override
    public void onRegister() {
        replaceFragment(new EmailNameFragment(), true);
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
        showAuthenticateFragment(AuthenticateFragment.Kind.Register);
    }

    @Override
    public void authenticated(boolean isInvitation) {
        String id = getIntent().getStringExtra(FROM_ACTIVITY_ID);
        // Only the three known class names navigate, without animation; any other value leaves
        // this activity as it is.
        if (id != null) {
            if (id.equals(ManageInvitesActivity.class.getName())){
                navigateTo(ActivityNavigatorName.ManageInvite);
            } else if (id.equals(RemoteSupportHomeActivity.class.getName())) {
                navigateTo(ActivityNavigatorName.RemoteSupportHome);
            } else if (id.equals(FeedbackListActivity.class.getName())){
                navigateTo(ActivityNavigatorName.HearingDiary);
            }
        } else {
            // With no extra, an invitation result goes to invite management; otherwise the profile
            // becomes the single root fragment with an empty back stack.
            if (isInvitation) {
                ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.ManageInvite, this, R.anim.slide_in_up);
            } else {
                // All back-stack entries are popped. The queued pop runs before the replace
                // committed next.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                replaceFragment(new ProfileFragment(), false);
            }
        }
    }

    //endregion

    @Override
    public void onEdit() {
        // Opens the profile page built by getLinkString in whatever app handles ACTION_VIEW for
        // that URI.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getLinkString())));
    }

    @Override
    public void onLogout() {
        ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this, R.anim.slide_in_up);
    }

    private String getLinkString(){
        // The configured base URL parameter followed by the profile path string resource, joined
        // by plain concatenation.
        return Factory.instance.getConfiguration().getParameter("IXSARIA_BASE_URL")
                + getResources().getString(R.string.my_profile_ixsaria_profile_path);
    }

    private void replaceFragment(Fragment fragment,
                                 boolean addToBackstack) {
        // Only back stack entries can be undone by Back or popBackStack; a replace made without
        // one cannot be popped back.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);

        if (addToBackstack)
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
        fragmentTransaction.commit();
    }
    private void navigateTo(ActivityNavigatorName activity) {
        ActivityNavigator.sharedInstance.navigateTo(activity, this, R.anim.no_animation);
    }

    private void showAuthenticateFragment(AuthenticateFragment.Kind kind) {
        // Set first so reDoRequest repeats this kind with the same stored fields.
        lastKind = kind;
        AuthenticateFragment fragment = new AuthenticateFragment();
        Bundle bundle = new Bundle();

        // All five values are passed whatever the kind; a field never entered is stored as null.
        bundle.putString("EMAIL", email);
        bundle.putString("FIRSTNAME", firstName);
        bundle.putString("LASTNAME", lastName);
        bundle.putString("COUNTRYCODE", countryCode);

        bundle.putString("PASSWORD", password);
        // The enum goes in as a Serializable because a Bundle has no enum setter; the fragment's
        // arguments keep it across recreation.
        bundle.putSerializable("KIND", kind);
        fragment.setArguments(bundle);

        replaceFragment(fragment, true);
    }
}
