/*
 * Collects first and last name and enables continue only while both fields are non-empty. Each
 * field's RxBinding text stream is mapped to a validity flag, and the two flags are combined. The
 * result drives the button's enabled state. Because the streams are subscribed before the fields
 * are prefilled from configuration, the prefilled text also passes through validation and can
 * enable the button at once. Continue sends both names to the host Callback, which is set in
 * onAttach and cleared in onDetach.
 */
package com.galvemex.phonak.dsapp.register;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.phonak.dsapp.R;

import io.reactivex.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * A simple {@link Fragment} subclass.
 */
@EFragment(R.layout.fragment_register_name)
public class NameFragment extends Fragment {

    @SuppressWarnings("unused")
    @ViewById
    Button continueButton;

    @ViewById
    EditText firstnameView;

    @ViewById
    EditText lastnameView;
    private Callback callback;

    public NameFragment() {
        // Required empty public constructor
    }

    @SuppressWarnings("unused")
    @AfterViews
    void init() {
        // Must run before initEditText so that the setText calls there are observed.
        initObservables();
        initEditText("DSM_PARAM_SUBSCRIPTION_ONBOARDING_INVITE_FIRSTNAME", firstnameView);
        initEditText("DSM_PARAM_SUBSCRIPTION_ONBOARDING_INVITE_LASTNAME", lastnameView);
    }

    public void initObservables() {

        Observable<Boolean> firstNameOb = RxTextView
                .textChanges(firstnameView)
                .map(this::validate);

        Observable<Boolean> lastNameOb = RxTextView
                .textChanges(lastnameView)
                .map(this::validate);


        // combineLatest emits only once both streams have emitted; textChanges emits the current
        // text on subscribe, so the button is set right away. Example: "Ann" and "" give true &&
        // false = false, so the button is disabled. Typing "B" into the last name gives true.
        // Further typing keeps true, and distinctUntilChanged drops those repeats.
        Observable
                .combineLatest(firstNameOb, lastNameOb, (firstname, lastname) -> firstname && lastname)
                .distinctUntilChanged()
                .subscribe(this::updateButton);

    }

    private boolean validate(CharSequence charSequence) {
        // Only emptiness is checked, so a name of a single space counts as valid.
        return !charSequence.toString().isEmpty();
    }

    private void updateButton(Boolean isEnabled) {
        continueButton.setEnabled(isEnabled);
    }

    private void initEditText(String parameter, EditText editText) {
        String value = Factory.instance.getConfiguration().getParameter(parameter);
        // A null or empty parameter leaves the field as it is.
        if(!TextUtils.isEmpty(value)) {
            editText.setText(value);
        }
    }

    @Click(resName = "continueButton")
    public void onContinue() {
        if(callback != null) {
            // The text is read at click time, not taken from the validated stream.
            callback.onNameContinue(firstnameView.getText().toString(), lastnameView.getText().toString());
        }
    }

    @SuppressWarnings("unused")
    public interface Callback {
        void onNameContinue(String firstname, String surname);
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
