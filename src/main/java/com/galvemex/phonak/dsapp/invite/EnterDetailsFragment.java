/*
 * Collects an invite code typed into three fields of three characters each and hands it to the
 * host activity joined with hyphens. RxBinding watches each field's text. Overflow from the first
 * or second field is carried into the next field, and emptying the second or third field moves
 * focus back one field. A field counts as valid once it holds at least three characters. The three
 * validity streams are combined, so the continue button is enabled only while all three are valid.
 * The host activity must implement Callback, which receives the finished code or the close
 * request.
 */
package com.galvemex.phonak.dsapp.invite;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.galvemex.distancesupport.ui.helper.Keyboard;
import com.galvemex.phonak.dsapp.R;

import io.reactivex.Observable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_invite_enter_details)
public class EnterDetailsFragment extends Fragment {

    /**
     * Length of each code segment. The third field is hard-limited to it, while the first two may
     * briefly hold more until the overflow is moved on.
     */
    private static final int MAX_NUMBER_OF_CHARACTERS = 3;

    @ViewById
    EditText inviteCode1;

    @ViewById
    EditText inviteCode2;

    @ViewById
    EditText inviteCode3;

    @ViewById
    Button continueButton;

    @ViewById
    Button closeButton;

    private EnterDetailsFragment.Callback callback;

    @AfterViews
    void init() {
        // Only the third field gets a LengthFilter, because the first two must accept extra
        // characters in order to pass them to the next field.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(MAX_NUMBER_OF_CHARACTERS);
        inviteCode3.setFilters(FilterArray);

        initObservables();
    }

    private void initObservables() {
        Observable<Boolean> obs1 = RxTextView.textChanges(inviteCode1)
                .map(charSequence -> {
                    // An overflowing first field keeps three characters and moves the rest into
                    // the second. For example, "ABCD" becomes "ABC" and "D", with the cursor after
                    // "D". Each edit re-enters these handlers.
                    if (charSequence.length() > MAX_NUMBER_OF_CHARACTERS) {

                        inviteCode2.requestFocus();
                        inviteCode2.getText().insert(0, charSequence.toString().substring(MAX_NUMBER_OF_CHARACTERS));
                        inviteCode2.setSelection(1);

                        inviteCode1.setText(charSequence.toString().substring(0, MAX_NUMBER_OF_CHARACTERS));
                        inviteCode1.setSelection(MAX_NUMBER_OF_CHARACTERS);
                    }
                    return validateInviteCode(charSequence);
                })
                .distinctUntilChanged();

        Observable<Boolean> obs2 = RxTextView.textChanges(inviteCode2)
                .map(charSequence -> {
                    // An empty second field, for example after its last character is deleted,
                    // sends focus back to the first field.
                    if (charSequence.toString().length() == 0) {
                        inviteCode1.requestFocus();
                    }

                    // Same overflow handling as the first field, one field later. "DEFG" in the
                    // second field leaves "DEF" there and puts "G" at the start of the third.
                    if (charSequence.length() > MAX_NUMBER_OF_CHARACTERS) {

                        inviteCode3.requestFocus();
                        inviteCode3.getText().insert(0, charSequence.toString().substring(MAX_NUMBER_OF_CHARACTERS));
                        inviteCode3.setSelection(1);

                        inviteCode2.setText(charSequence.toString().substring(0, MAX_NUMBER_OF_CHARACTERS));
                        inviteCode2.setSelection(MAX_NUMBER_OF_CHARACTERS);
                    }
                    return validateInviteCode(charSequence);
                })
                .distinctUntilChanged();


        Observable<Boolean> obs3 = RxTextView.textChanges(inviteCode3)
                .map(charSequence -> {
                    // Emptying the third field moves focus back to the second.
                    if (charSequence.toString().length() == 0) {
                        inviteCode2.requestFocus();
                    }
                    return validateInviteCode(charSequence);
                })
                .distinctUntilChanged();

        // combineLatest emits only after each field has emitted once. RxTextView.textChanges emits
        // the current text on subscribe, so the button is set at once and is disabled while the
        // fields are empty.
        Observable.combineLatest(obs1, obs2, obs3, (a, b, c) -> a && b && c)
                .distinctUntilChanged()
                .subscribe(this::updateButton);

        // Needed after subscribing. The third field's initial empty emission moved focus to the
        // second field, so focus is put back on the first here.
        inviteCode1.requestFocus();
    }


    private boolean validateInviteCode(CharSequence charSequence) {
        // Three or more characters count as valid, so an overflowing field is also valid before
        // its excess is moved.
        return charSequence.toString().length() >= MAX_NUMBER_OF_CHARACTERS;
    }

    private void updateButton(Boolean validInputs) {
        continueButton.setEnabled(validInputs);
    }

    @Click(R.id.continue_button)
    void onContinue() {
        Keyboard.hide(getActivity());
        // Joins the fields with hyphens, so "ABC", "DEF" and "GHI" give "ABC-DEF-GHI". The
        // callback is only set between onAttach and onDetach.
        callback.onContinue(String.format("%s-%s-%s", inviteCode1.getText().toString(), inviteCode2.getText().toString(), inviteCode3.getText().toString()));
    }

    @Click(R.id.close_button)
    public void closeButton() {
        callback.onClose();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Callback. Otherwise this cast throws
        // ClassCastException.
        callback = (EnterDetailsFragment.Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    interface Callback {
        void onContinue(String inviteCode);

        void onClose();
    }

}
