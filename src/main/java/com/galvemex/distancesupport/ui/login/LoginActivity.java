/*
 * Hosts the login flow in one fragment container. It starts with the credential-entry fragment,
 * swaps in the authenticate fragment on continue, and shows an offline fragment when connectivity
 * is lost. It implements the callbacks of all three fragments. It finishes with RESULT_OK after
 * success, an outdated privacy policy or a missing invite code, and with
 * RESULT_REGISTER_FROM_LOGIN after logging out for registration.
 */
package com.galvemex.distancesupport.ui.login;

import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.setup.AuthenticationHelper;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.distancesupport.model.setup.SetupInteractorCallback;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.invite.InviteActivity_;
import com.galvemex.distancesupport.ui.register.OfflineFragment;
import com.galvemex.distancesupport.ui.register.OfflineFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@SuppressLint("Registered")
@EActivity(resName = "activity_login")
public class LoginActivity extends AppCompatActivity implements EnterDetailsFragment.Callback, AuthenticateFragment.Callback, OfflineFragment.Callback {

    /**
     * Result code sent to the caller when the user chooses to register; it is set only after
     * logout has finished.
     */
    public static final int RESULT_REGISTER_FROM_LOGIN =3001;

    /**
     * Kept so that reDoRequest can rebuild the authenticate fragment with the same credentials
     * after an offline retry.
     */
    private String mEmail;
    private String mPassword;

    @AfterViews
    void init() {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new EnterDetailsFragment_()).commit();
    }

    @Override
    public void onContinue(String email, String password) {
        mEmail = email;
        mPassword = password;
        Authenticate();
    }

    private void Authenticate() {
        AuthenticateFragment fragment = AuthenticateFragment_.builder().setEmail(mEmail).setPassword(mPassword).build();

        // Added to the back stack under its class name, so onTryAgain can pop back to the entry
        // screen and onBackPressed can find it by tag.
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
        // Opens the invite screen before finishing; the caller still receives RESULT_OK.
        startActivity(InviteActivity_.intent(getApplicationContext()).get());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onTryAgain() {
        // reset credentials
        AuthenticationHelper.setCredentials(null, null);
        // The wrong-password notice is marked as shown, and popping the back stack returns to the
        // entry fragment for a new attempt.
        Factory.instance.getAuthentication().setWrongPasswordAlreadyShown();

        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onOutdatedPrivacyPolicy() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onOffline() {
        OfflineFragment fragment = new OfflineFragment_();

        getSupportFragmentManager().beginTransaction().
                                    replace(R.id.fragment_container, fragment).
                                    addToBackStack(fragment.getClass().getName()).
                                    commit();
    }

    @Override
    public void onRegister() {
        SetupInteractor.getInstance().logout(this, new SetupInteractorCallback() {
            @Override
            public void finished(IxsaRiaError error) {
                setResult(RESULT_REGISTER_FROM_LOGIN);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a fragment tagged as the authenticate fragment is found, so the
        // key cannot leave the login in progress or its result screen.
        if (getSupportFragmentManager().findFragmentByTag(AuthenticateFragment.class.getName()) == null) {
            super.onBackPressed();
        }
    }

    @Override
    public void reDoRequest( ) {
        // Rebuilds the authenticate fragment from the stored email and password, replacing the
        // offline fragment in the container.
        Authenticate();
    }

}
