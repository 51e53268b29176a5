/*
 * Password step of registration. RxTextView streams every change of the password field and maps
 * each text to a regex check. The result both enables Continue and shows or hides a checkmark.
 * Continue passes the untrimmed text to the host activity's Callback. The register link pops two
 * back-stack entries, leaving the registration flow entirely.
 */
package com.galvemex.distancesupport.ui.loginregister.register;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.galvemex.distancesupport.ui.R;

public class PasswordFragment extends Fragment {

    public interface Callback {
        void onPasswordContinue(String password);
    }

    private Callback callback;

    private EditText password;
    private ImageView passwordCheckmark;

    private Button continueButton;
    private TextView register;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // Create the view
        View view = layoutInflater.inflate(R.layout.fragment_register_password, viewGroup, false);

        // UI
        password = (EditText) view.findViewById(R.id.password);
        passwordCheckmark = (ImageView) view.findViewById(R.id.passwordCheckmark);
        continueButton = (Button) view.findViewById(R.id.continueButton);

        continueButton.setOnClickListener(v -> onContinue());

        register = (TextView) view.findViewById(R.id.register);
        register.setOnClickListener(v -> onLoginClicked());

        // RxTextView.textChanges emits the current text on subscribe. The button and checkmark
        // therefore get their correct state right away, before the user types.
        initObservables();

        return view;
    }

    /**
     * Each emitted text becomes a Boolean through validatePassword, and updateButton applies that
     * Boolean to the UI.
     */
    public void initObservables() {
        // Convert a stream of text changes to derive a stream of passwordIsValid booleans
        RxTextView.textChanges(this.password)
                // Validate password
                .map(this::validatePassword)
                // Associate UI with change
                .subscribe(this::updateButton);
    }

    private boolean validatePassword(CharSequence password) {
        // The regex is read from resources on each change. matches() requires the whole password
        // to match.
        String regex = getActivity().getString(R.string.regex_password_validation);
        return password.toString().matches(regex);
    }

    /**
     * A valid password gives an enabled button and a visible checkmark. An invalid one gives a
     * disabled button and a checkmark set to GONE, so it takes no space.
     */
    private void updateButton(Boolean valid) {
        continueButton.setEnabled(valid);
        passwordCheckmark.setVisibility(valid ? View.VISIBLE : View.GONE);
    }

    public void onContinue() {

        // The password is not trimmed, unlike the email and names, so leading or trailing spaces
        // are part of it.
        if (callback != null)
            callback.onPasswordContinue(password.getText().toString());
    }

    public void onLoginClicked() {
        // Previous Fragment
        getActivity().getSupportFragmentManager().popBackStack();
        // Pop email auth page
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Callback, or the cast throws on attach.
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }
}
