/*
 * Collects a three-part invite code from three text fields and hands it to the hosting activity.
 * Each field's text changes feed an RxJava stream that moves focus between fields and maps the
 * text to a validity flag. combineLatest joins the three flags, so the continue button is enabled
 * only while every field holds at least three characters. On continue the parts are joined with
 * dashes and sent through the Callback, which onAttach takes from the host context, so the host
 * must implement it.
 */
package com.galvemex.distancesupport.ui.invite;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.helper.Keyboard;

import io.reactivex.Observable;

public class EnterDetailsFragment extends Fragment
{
    /**
     * Serves both as the length that counts as valid and as the point where overflow text moves on
     * to the next field.
     */
    private static final int MAX_NUMBER_OF_CHARACTERS = 3;

    private EditText inviteCode1;
    private EditText inviteCode2;
    private EditText inviteCode3;
    private Button continueButton;
    private Callback callback;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_invite_enter_details, container, false);
        this.inviteCode1 = view.findViewById(R.id.inviteCode1);
        this.inviteCode2 = view.findViewById(R.id.inviteCode2);
        this.inviteCode3 = view.findViewById(R.id.inviteCode3);
        this.continueButton = view.findViewById(R.id.continueButton);
        this.continueButton.setOnClickListener(v -> onContinue());
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(MAX_NUMBER_OF_CHARACTERS);
        // Only the last field is capped. The first two may briefly hold more text, which lets the
        // mappers below spill the overflow into the next field.
        inviteCode3.setFilters(FilterArray);

        initObservables();

        return view;
    }

    private void initObservables()
    {
        Observable<Boolean> firstFieldObservable = RxTextView.textChanges(this.inviteCode1)
                .map(text -> {
                    // overflowing input moves on to the next field
                    if (text.length() > MAX_NUMBER_OF_CHARACTERS)
                    {
                        inviteCode2.requestFocus();
                        // For example, pasting ABCDEF into the first field inserts DEF at the
                        // start of the second field and then cuts the first back to ABC. That
                        // setText fires another change event, which now stays within the limit.
                        inviteCode2.getText().insert(0, text.toString().substring(MAX_NUMBER_OF_CHARACTERS));
                        inviteCode2.setSelection(1);
                        inviteCode1.setText(text.toString().substring(0, MAX_NUMBER_OF_CHARACTERS));
                        inviteCode1.setSelection(MAX_NUMBER_OF_CHARACTERS);
                    }

                    return validateInviteCode(text);
                })
                .distinctUntilChanged();

        Observable<Boolean> secondFieldObservable = RxTextView.textChanges(this.inviteCode2)
                .map(text -> {
                    // An emptied field sends focus back to the previous one, so deleting past its
                    // start continues in the earlier field.
                    if (text.toString().length() == 0)
                    {
                        inviteCode1.requestFocus();
                    }
                    if (text.length() > MAX_NUMBER_OF_CHARACTERS)
                    {
                        inviteCode3.requestFocus();
                        inviteCode3.getText().insert(0, text.toString().substring(MAX_NUMBER_OF_CHARACTERS));
                        inviteCode3.setSelection(1);
                        inviteCode2.setText(text.toString().substring(0, MAX_NUMBER_OF_CHARACTERS));
                        inviteCode2.setSelection(MAX_NUMBER_OF_CHARACTERS);
                    }
                    return validateInviteCode(text);
                })
                .distinctUntilChanged();

        Observable<Boolean> thirdFieldObservable = RxTextView.textChanges(this.inviteCode3)
                .map(text -> {
                    if (text.toString().length() == 0)
                    {
                        inviteCode2.requestFocus();
                    }
                    return validateInviteCode(text);
                })
                .distinctUntilChanged();

        // combineLatest emits only after each field has emitted once. RxTextView emits the current
        // text on subscription, so the button state is set right away.
        Observable.combineLatest(
                firstFieldObservable,
                secondFieldObservable,
                thirdFieldObservable,
                (firstValid, secondValid, thirdValid) -> firstValid && secondValid && thirdValid)
                .distinctUntilChanged()
                .subscribe(isValid -> updateButton(isValid));

        this.inviteCode1.requestFocus();
    }

    private boolean validateInviteCode(CharSequence s)
    {
        // Only the length is checked, so any three characters, including spaces, count as valid.
        return s.toString().length() >= MAX_NUMBER_OF_CHARACTERS;
    }

    private void updateButton(Boolean isEnabled)
    {
        this.continueButton.setEnabled(isEnabled);
    }

    void onContinue()
    {
        Keyboard.hide(getActivity());
        // Fields holding ABC, DEF and GHI produce ABC-DEF-GHI.
        this.callback.onContinue(String.format("%s-%s-%s", this.inviteCode1.getText().toString(),
                this.inviteCode2.getText().toString(), this.inviteCode3.getText().toString()));
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement Callback.
        this.callback = (Callback) context;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        this.callback = null;
    }

    interface Callback
    {
        void onContinue(String inviteCode);
    }
}
