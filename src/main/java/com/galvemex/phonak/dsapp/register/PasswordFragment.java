/*
 * Checks the password field against a regular expression from string resources on every text
 * change. While the text matches, the continue button is enabled and a check icon appears at the
 * end of the field. Continue hands the raw password to the host through Callback, which is
 * assigned in onAttach and cleared in onDetach.
 */
package com.galvemex.phonak.dsapp.register;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.galvemex.phonak.dsapp.R;

import io.reactivex.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * A simple {@link Fragment} subclass.
 */
@EFragment(R.layout.fragment_register_password)
public class PasswordFragment extends Fragment {

    @SuppressWarnings("unused")
    @ViewById
    Button continueButton;

    @SuppressWarnings("unused")
    @ViewById
    EditText psswrd;
    private Callback callback;

    public PasswordFragment() {
        // Required empty public constructor
    }

    @SuppressWarnings("unused")
    @AfterViews
    void init() {
        // Runs once the views are injected, because the stream subscribes to psswrd.
        initObservables();
    }

    public void initObservables() {
        Observable<Boolean> passwordOb = RxTextView
                .textChanges(psswrd)
                .map(this::validatePassword);

        // textChanges emits the current text on subscribe, so the button and icon reflect the
        // initial field content immediately.
        passwordOb.subscribe(this::updateButton);
    }
    private boolean validatePassword(CharSequence charSequence) {
        // The pattern is read from resources on every keystroke through getActivity(), so this
        // needs the fragment to be attached.
        String pattern = getActivity().getString(R.string.regex_password_validation);
        // String.matches requires the whole text to match the pattern, not just a substring.
        return charSequence.toString().matches(pattern);
    }

    private void updateButton(Boolean isEnabled) {
        continueButton.setEnabled(isEnabled);
        if(isEnabled) {
            // The drawable goes in the end (right) slot; 0 in the other slots means no drawable
            // there.
            psswrd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.registration_password_ok_check, 0);
        } else {
            // Passing 0 everywhere removes the check icon.
            psswrd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Click(resName = "continueButton")
    public void onContinue() {
        if(callback != null) {
            // Sends the text as typed, read at click time.
            callback.onPasswordContinue(psswrd.getText().toString());
        }
    }

    public interface Callback {
        void onPasswordContinue(String password);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Callback.
        callback = (Callback)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

}
