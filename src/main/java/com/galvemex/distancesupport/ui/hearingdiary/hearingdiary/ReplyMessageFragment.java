/*
 * Composes a reply. It shows the thread's clinic, topic, situation and rating from its arguments
 * bundle, and keeps send enabled only while the text is non-empty. The text goes to the host
 * through Callback. On pause it writes the current text back into that bundle and hands the bundle
 * to the host, which passes it to the next instance as arguments, so a draft survives. The host
 * must implement Callback, because onAttach casts the context to it.
 */
package com.galvemex.distancesupport.ui.hearingdiary.hearingdiary;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.helper.HearingDiaryHelper;

public class ReplyMessageFragment extends Fragment {

    /**
     * ReplyMessageActivity seeds the arguments bundle under these keys, so both classes must agree
     * on them.
     */
    public static final String EXTRA_FEEDBACK_MESSAGE = "EXTRA_FEEDBACK_MESSAGE";
    public static final String EXTRA_CLINIC_NAME = "EXTRA_CLINIC_NAME";
    public static final String EXTRA_FEEDBACK_TOPIC = "EXTRA_FEEDBACK_TOPIC";
    public static final String EXTRA_FEEDBACK_SITUATION = "EXTRA_FEEDBACK_SITUATION";
    public static final String EXTRA_FEEDBACK_RATING = "EXTRA_FEEDBACK_RATING";

    private Button sendButton;
    private EditText message;
    private Callback callback;

    private Bundle uiState;

    /*
    Callback interface - communicates with activity
     */
    interface Callback {
        void sendMessage(String message);
        void finish();
        void saveUiState(Bundle b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the arguments bundle itself, not a copy, so saveUIState edits the bundle the host
        // holds. The arguments must be set, because onCreateView reads from them.
        uiState = this.getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reply_message, container, false);

        this.sendButton = (Button) view.findViewById(R.id.button_send);
        this.sendButton.setOnClickListener(
                (View v) -> {
                    // Sends the text exactly as typed, with no trimming.
                    this.callback.sendMessage(this.message.getText().toString());
                }
        );

        this.message = (EditText) view.findViewById(R.id.message);
        this.message.setText(uiState.getString(EXTRA_FEEDBACK_MESSAGE));

        ((TextView)view.findViewById(R.id.feedback_clinic_name)).setText(uiState.getString(EXTRA_CLINIC_NAME));
        ((TextView)view.findViewById(R.id.feedback_topic)).setText(uiState.getString(EXTRA_FEEDBACK_TOPIC));
        ((TextView)view.findViewById(R.id.feedback_situation)).setText(uiState.getString(EXTRA_FEEDBACK_SITUATION));
        ((ImageView)view.findViewById(R.id.feedback_rating)).setImageDrawable(HearingDiaryHelper.getRatingImage(getContext(), uiState.getInt(EXTRA_FEEDBACK_RATING, -1)));

        this.message.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Any non-empty text enables send, whitespace included: a single space has
                        // length 1 and enables the button.
                        boolean isAllowed = message.getText().toString().length() > 0;
                        sendButton.setEnabled(isAllowed);
                    }
                }
        );

        // Sets the starting state, because the watcher fires only on later edits. A restored draft
        // enables send at once; the seeded "" disables it.
        this.sendButton.setEnabled(this.message.getText().toString().length() != 0);

        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        // The text is saved into the bundle first, so the host receives the current draft.
        this.saveUIState();
        if (this.callback != null) {
            this.callback.saveUiState(this.uiState);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting activity does not implement Callback.
        this.callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; onPause checks for null before using it.
        this.callback = null;
    }


    private void saveUIState() {
        this.uiState.putString(EXTRA_FEEDBACK_MESSAGE, this.message.getText().toString());
    }

}
