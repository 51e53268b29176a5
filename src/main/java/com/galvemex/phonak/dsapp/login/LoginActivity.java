/*
 * Hosts the login flow. It starts with the details form and swaps in the authentication screen on
 * continue, recording the swap on the back stack. Success, a missing invite code and register each
 * finish the activity with a result. Try again clears saved credentials and pops back to the form,
 * and back is ignored while the authentication screen is present.
 */
package com.galvemex.phonak.dsapp.login;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.galvemex.phonak.dsapp.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@SuppressLint("Registered")
@EActivity(R.layout.activity_login)
public class LoginActivity extends AppCompatActivity implements EnterDetailsFragment.Callback, AuthenticateFragment.Callback {

    /**
     * Result code returned when the user chooses to register instead of logging in.
     */
    public static final int RESULT_REGISTER_FROM_LOGIN = 3001;

    @AfterViews
    void init() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, new EnterDetailsFragment_()).commit();
    }

    @Override
    public void onContinue(String email, String password) {
        AuthenticateFragment fragment = AuthenticateFragment_.builder().setEmail(email).setPassword(password).build();
        // The class name is used as both the fragment tag and the back-stack name; onBackPressed
        // looks the fragment up by that tag.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, AuthenticateFragment.class.getName())
                .addToBackStack(AuthenticateFragment.class.getName())
                .commit();
    }

    @Override
    public void authenticated() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void noInviteCode() {
        // Finishes with the same RESULT_OK as a successful login.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onTryAgain() {
        // Because credentials are cleared before popping, the re-created form prefills from empty
        // preferences and shows blank fields.
        AuthenticationHelper.clearCredentials(getApplicationContext());
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onRegister() {
        setResult(RESULT_REGISTER_FROM_LOGIN);
        finish();
    }

    @Override
    public void onBackPressed() {
        // While the authentication screen is in the manager, back does nothing; only onTryAgain or
        // finishing the activity leaves that screen.
        Fragment authenticationFragement = getSupportFragmentManager().findFragmentByTag(AuthenticateFragment.class.getName());
        if (authenticationFragement == null) {
            super.onBackPressed();
        }
    }
}
