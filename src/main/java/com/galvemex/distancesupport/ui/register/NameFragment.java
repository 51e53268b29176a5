/*
 * Collects a first and last name and forwards them to the host. init wires the reactive validation
 * first and then pre-fills both fields from SetupProgress's account info when it is present, so
 * the pre-filled text also passes through validation as a text change. The continue button is
 * enabled only while both fields are non-empty. Pressing it sends both texts through
 * onNameContinue.
 */
package com.galvemex.distancesupport.ui.register;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo;
import com.galvemex.distancesupport.model.setup.SetupProgress;

import io.reactivex.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(resName = "fragment_register_name")
public class NameFragment extends Fragment {

    public interface Callback {
        void onNameContinue(String firstname, String surname);
    }

    @ViewById
    EditText firstnameView;

    @ViewById
    EditText lastnameView;

    @ViewById
    Button continueButton;

    private Callback callback;

    @AfterViews
    void init() {
        initObservables();
        SubscriptionAccountInfo subscriptionAccountInfo = SetupProgress.getSubscriptionAccountInfo();
        if (subscriptionAccountInfo != null) {
            String firstname = subscriptionAccountInfo.getFirstName();
            if (!TextUtils.isEmpty(firstname)) {
                firstnameView.setText(firstname);
            }
            String lastname = subscriptionAccountInfo.getLastName();
            if (!TextUtils.isEmpty(lastname)) {
                lastnameView.setText(lastname);
            }

        }
    }

    /**
     * RxTextView.textChanges emits the current text on subscribe and again on every change, so
     * combineLatest has a value from each field right away. For example, "Ana" and "" map to true
     * and false and combine to false, so the button stays disabled; typing a surname turns the
     * result true. distinctUntilChanged drops repeated states, so setEnabled runs only when the
     * state flips.
     */
    public void initObservables() {
        Observable<Boolean> firstnameObservable = RxTextView.textChanges(firstnameView)
                .map(this::validate);

        Observable<Boolean> lastnameObservable = RxTextView.textChanges(lastnameView)
                .map(this::validate);

        Observable.combineLatest(firstnameObservable, lastnameObservable, (firstname, lastname) -> firstname && lastname)
                .distinctUntilChanged()
                .subscribe(this::updateButton);

    }

    private boolean validate(CharSequence charSequence) {
        // Any non-empty text passes, including text that is only spaces.
        return !charSequence.toString().isEmpty();
    }

    private void updateButton(Boolean enabled) {
        continueButton.setEnabled(enabled);
    }


    @Click(resName = "continueButton")
    public void onContinue() {
        if (callback != null) {
            callback.onNameContinue(firstnameView.getText().toString(), lastnameView.getText().toString());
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
