/*
 * Collects a three-part invite code in three text fields and hands it to the host activity as one
 * dash-joined string. Each field holds three characters. Typing past that moves the extra text
 * into the next field, and emptying a field moves focus back to the previous one. The continue
 * button is enabled only while all three fields are long enough. The host must implement Callback,
 * because onAttach casts the context to it.
 */
package com.galvemex.phonak.dsapp.views.invite;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.distancesupport.ui.helper.Keyboard;

public class EnterDetailsFragment extends Fragment {

    /**
     * Used both as the length each field is trimmed to and as the minimum length that counts as
     * valid.
     */
    private static final int MAX_NUMBER_OF_CHARACTERS = 3;

    private Callback callback;

    private EditText inviteCode1;
    private EditText inviteCode2;
    private EditText inviteCode3;

    private Button continueButton;

    interface Callback {
        void onContinue(String inviteCode);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_invite_enter_details, container,
                false);

        inviteCode1 = view.findViewById(R.id.inviteCode1);
        inviteCode2 = view.findViewById(R.id.inviteCode2);
        inviteCode3 = view.findViewById(R.id.inviteCode3);
        continueButton = view.findViewById(R.id.continueButton);
        continueButton.setOnClickListener(v -> onContinue());

        // Only the last field gets a hard length filter; the first two must be able to go past
        // three characters briefly so the overflow can be moved on.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(MAX_NUMBER_OF_CHARACTERS);
        inviteCode3.setFilters(filterArray);

        initObservables();

        return view;
    }

    private void initObservables() {
        // combineLatest emits once every field stream has emitted. RxTextView.textChanges emits
        // the current text on subscription, so the button state is set at once.
        io.reactivex.Observable.combineLatest(RxTextView.textChanges(inviteCode1).map(cs -> {
                    // Example: field 1 becomes "abcd", so field 2 gets "d" with the cursor after
                    // it, and field 1 is reset to "abc". That setText emits again with "abc",
                    // which validates to the same true value.
                    if (cs.length() > MAX_NUMBER_OF_CHARACTERS) {
                        inviteCode2.requestFocus();
                        inviteCode2.setText(cs.toString().substring(MAX_NUMBER_OF_CHARACTERS));
                        inviteCode2.setSelection(1);
                        inviteCode1.setText(cs.toString().substring(0, MAX_NUMBER_OF_CHARACTERS));
                        inviteCode1.setSelection(MAX_NUMBER_OF_CHARACTERS);
                    }
                    return validateInviteCode(cs);
                }).distinctUntilChanged(),
                RxTextView.textChanges(inviteCode2).map(cs -> {
                    // An empty second field, for example after backspacing its last character,
                    // sends focus back to the first field.
                    if (cs.toString().length() == 0) {
                        inviteCode1.requestFocus();
                    }
                    if (cs.length() > MAX_NUMBER_OF_CHARACTERS) {
                        inviteCode3.requestFocus();
                        inviteCode3.setText(cs.toString().substring(MAX_NUMBER_OF_CHARACTERS));
                        inviteCode3.setSelection(1);
                        inviteCode2.setText(cs.toString().substring(0, MAX_NUMBER_OF_CHARACTERS));
                        inviteCode2.setSelection(MAX_NUMBER_OF_CHARACTERS);
                    }
                    return validateInviteCode(cs);
                }).distinctUntilChanged(),
                RxTextView.textChanges(inviteCode3).map(cs ->  {
                    if (cs.toString().length() == 0) {
                        inviteCode2.requestFocus();
                    }
                    return validateInviteCode(cs);
                }).distinctUntilChanged(),
                (valid1, valid2, valid3) -> valid1 && valid2 && valid3)
                .distinctUntilChanged()
                .subscribe(res -> updateButton(res));
        inviteCode1.requestFocus();
    }

    private boolean validateInviteCode(CharSequence charSequence) {
        // Example: "ab" gives false and "abc" gives true.
        return charSequence.toString().length() >= MAX_NUMBER_OF_CHARACTERS;
    }

    private void updateButton(Boolean valid) {
        continueButton.setEnabled(valid);
    }

    @VisibleForTesting
    void onContinue() {
        Keyboard.hide(getActivity());
        callback.onContinue(String.format("%s-%s-%s", inviteCode1.getText().toString(),
                inviteCode2.getText().toString(), inviteCode3.getText().toString()));
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Callback fails here with a ClassCastException.
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }
}
