/*
 * Hosts the registration wizard in fragment_container: privacy policy, then email, name, password,
 * and finally RegisterFragment. Each step's Callback stores the entered values in fields and
 * replaces the current fragment with the next one, adding a back-stack entry named after that
 * fragment's class. The final step receives all collected values as arguments. The activity
 * finishes with RESULT_OK after a successful registration and with RESULT_LOGIN_FROM_REGISTER when
 * the login link is tapped. A failed registration pops the back stack to the start.
 */
package com.galvemex.phonak.dsapp.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvemex.phonak.dsapp.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@SuppressLint("Registered")
@EActivity(R.layout.activity_register)
public class RegisterActivity extends AppCompatActivity implements
        PrivacyPolicyFragment.Callback,
        EmailFragment.Callback,
        NameFragment.Callback,
        PasswordFragment.Callback,
        RegisterFragment.Callback {


    /**
     * Custom result code telling the caller that the user chose to log in instead of registering.
     */
    public static final int RESULT_LOGIN_FROM_REGISTER = 4001;

    @SuppressWarnings("unused")
    @ViewById
    TextView login;

    @SuppressWarnings("unused")
    @ViewById
    RelativeLayout login_layout;

    private String email;
    private String firstname;
    private String surname;

    @SuppressWarnings("unused")
    @AfterViews
    void init() {
        // The first step is added without a back-stack entry, so it is the bottom of the wizard.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new PrivacyPolicyFragment_()).commit();
        // OR-ing in the underline flag keeps the text's other paint flags.
        login.setPaintFlags(login.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Click(R.id.login)
    public void onLogin() {
        setResult(RESULT_LOGIN_FROM_REGISTER);
        finish();
    }

    @Override
    public void onPrivacyPolicyContinue() {
        // Commits an empty transaction named after the privacy-policy class before the first
        // replace, giving navigateBackToStart a named entry that lies below every later step.
        getSupportFragmentManager().beginTransaction().addToBackStack(PrivacyPolicyFragment_.class.getName()).commit();
        replaceFragment(new EmailFragment_());
    }

    private void replaceFragment(Fragment fragment) {
        // Each step's back-stack name is its fragment class name, so Back returns to the previous
        // step.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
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
        // Hides the login link during the final step; onBackPressed and navigateBackToStart show
        // it again.
        login_layout.setVisibility(View.INVISIBLE);
        // The stored values and the password become arguments of the new RegisterFragment through
        // its generated builder.
        Fragment fragment = RegisterFragment_.builder().setEmail(email).setFirstname(firstname).setSurname(surname).setPassword(password).build();
        replaceFragment(fragment);
    }

    @Override
    public void registered() {
        // Tells the caller that registration succeeded.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void registrationFailed() {
        navigateBackToStart();
    }

    @Override
    public void onBackPressed() {
        // Leaving the final step shows the login link again.
        login_layout.setVisibility(View.VISIBLE);
        // Pops the latest step, or finishes the activity when the back stack is empty.
        super.onBackPressed();
    }

    private void navigateBackToStart() {
        login_layout.setVisibility(View.VISIBLE);
        // Example: with the stack [empty entry, Email, Name, Password, Register], popping
        // inclusively by the privacy-policy name removes all five entries and restores the privacy
        // policy fragment added in init.
        getSupportFragmentManager().popBackStack(PrivacyPolicyFragment_.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
