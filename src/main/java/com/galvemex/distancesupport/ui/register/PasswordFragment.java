/*
 * Checks the password against a pattern read from string resources and forwards it to the host.
 * Each text change is matched against the pattern. The result enables or disables the continue
 * button and shows or clears a check icon at the end of the field. Pressing continue sends the
 * field's text through onPasswordContinue.
 */
package com.galvemex.distancesupport.ui.register;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.galvemex.distancesupport.ui.R;

import io.reactivex.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(resName = "fragment_register_password")
public class PasswordFragment extends Fragment {

    public interface Callback {
        void onPasswordContinue(String password);
    }

    @ViewById
    EditText psswrd;

    @ViewById
    Button continueButton;

    private Callback callback;

    @AfterViews
    void init() {
        initObservables();
    }

    public void initObservables() {

        Observable<Boolean> passwordObservable = RxTextView.textChanges(psswrd)
                .map(this::validatePassword);

        passwordObservable.subscribe(this::updateButton);

    }

    private boolean validatePassword(CharSequence charSequence) {
        // The pattern is read from resources on every change. String.matches requires the whole
        // text to match, not just a part of it.
        String regex = getActivity().getString(R.string.regex_password_validation);
        return charSequence.toString().matches(regex);
    }

    private void updateButton(Boolean enabled) {
        continueButton.setEnabled(enabled);
        if (enabled) {
            // The arguments are the left, top, right and bottom drawable ids, and 0 means none, so
            // only the right-side check icon is set.
            psswrd.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.registration_password_ok_check, 0);
        } else {
            psswrd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Click(resName = "continueButton")
    public void onContinue() {
        if (callback != null) {
            callback.onPasswordContinue(psswrd.getText().toString());
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }
}
