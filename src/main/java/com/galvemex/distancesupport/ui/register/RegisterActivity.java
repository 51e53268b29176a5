/*
 * Hosts the registration wizard in a single fragment container and keeps the entered values
 * between steps. The flow goes through privacy policy, analytics, email, name and password. Each
 * step's callback stores its value and replaces the container with the next fragment on the back
 * stack. After the password step a RegisterFragment is built with all four values; it reports
 * success, failure or lost connection, and the offline screen calls back here to resend. The login
 * link finishes with RESULT_LOGIN_FROM_REGISTER and success finishes with RESULT_OK.
 */
package com.galvemex.distancesupport.ui.register;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.privacy.PrivacyPolicyFragment;
import com.galvemex.distancesupport.ui.privacy.PrivacyPolicyFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@SuppressLint("Registered")
@EActivity(resName = "activity_register")
public class RegisterActivity extends AppCompatActivity implements PrivacyPolicyFragment.Callback, AnalyticsFragment.Callback, EmailFragment.Callback, NameFragment.Callback, PasswordFragment.Callback, RegisterFragment.Callback, OfflineFragment.Callback {

    public static final int RESULT_LOGIN_FROM_REGISTER = 0x00000fa1;
    @ViewById
    TextView login;

    @ViewById
    View separation;

    @ViewById
    RelativeLayout login_layout;

    private String email;
    private String firstname;
    private String surname;
    private String password;

    @AfterViews
    void init() {
         // The first step is added without a back-stack entry, so Back on it leaves the activity.
         getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new PrivacyPolicyFragment_()).commit();
        // ORs in the underline flag while keeping the view's other paint flags.
        login.setPaintFlags(login.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    @Click(resName = "login")
    public void onLogin() {
        setResult(RESULT_LOGIN_FROM_REGISTER);
        finish();
    }

    @Override
    public int getFragmentTitle() {
        return R.string.register_privacy_policy_title;
    }

    @Override
    public void onPrivacyPolicyContinue() {
        // Pushes a back-stack entry that changes no fragments, ahead of the replace below; popping
        // that entry changes nothing on screen.
        getSupportFragmentManager().beginTransaction().addToBackStack(PrivacyPolicyFragment_.class.getName()).commit();
        replaceFragment(new AnalyticsFragment_());
    }


    private void replaceFragment(Fragment fragment)
    {
        // Each step is pushed under its class name, so Back returns to the step before it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(fragment.getClass().getName()).commit();
    }

    @Override
    public void onAnalyticsContinue() {
        replaceFragment(new EmailFragment_());
    }

    @Override
    public void onEmailContinue(String email) {
        this.email = email;
        replaceFragment(new NameFragment_());

    }

    @Override
        public void onNameContinue(String firstname, String surname) {
            this.firstname = firstname;
            this.surname = surname;

        replaceFragment(new PasswordFragment_());
    }

    @Override
    public void onPasswordContinue(String password) {
        this.password = password;
        // Retries come through here as well: registrationFailed re-enters with the stored
        // password.
        reDoRequest();
    }

    @Override
    public void reDoRequest() {
        // Hides the login link while the request or offline screen is shown; onBackPressed shows
        // it again.
        login_layout.setVisibility(View.INVISIBLE);
        separation.setVisibility(View.INVISIBLE);
        // The values travel as fragment arguments, so the request screen still has them if it is
        // recreated.
        Fragment fragment = RegisterFragment_.builder().setEmail(email).setFirstname(firstname).setSurname(surname).setPassword(password).build();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(fragment.getClass().getName()).commit();
    }

    @Override
    public void onOffline()
    {
        login_layout.setVisibility(View.INVISIBLE);
        separation.setVisibility(View.INVISIBLE);
        Fragment fragment = new OfflineFragment_();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(fragment.getClass().getName()).commit();
    }

    @Override
    public void registered() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void registrationFailed() {
        // Re-runs the request with the same data: the password is reassigned to itself and
        // reDoRequest pushes a fresh RegisterFragment.
        onPasswordContinue(password);
    }

    @Override
    public void onWrongPassword() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The login link shows again once Back leaves the request and offline screens.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Checks the fragment in the container after the pop. On the request or offline screen the
        // link stays hidden; on any other step it is shown.
        int visibility = shown instanceof RegisterFragment || shown instanceof OfflineFragment ? View.INVISIBLE : View.VISIBLE;
        login_layout.setVisibility(visibility);
        separation.setVisibility(visibility);
    }
}
