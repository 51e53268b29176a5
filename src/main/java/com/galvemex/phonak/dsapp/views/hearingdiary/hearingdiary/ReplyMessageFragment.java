/*
 * Editing screen for a reply. It shows the thread's clinic, topic, situation and rating from its
 * argument bundle, with a text box that enables the send button only when it is non-empty. The
 * host activity must implement Callback. On send, the text goes to sendMessage. On pause, the
 * typed text is written into the argument bundle and handed back through saveUiState so a later
 * instance can restore it.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvemex.phonak.dsapp.R;

public class ReplyMessageFragment extends Fragment {

    /**
     * Argument keys; the host activity fills them when it builds the bundle passed as arguments.
     */
    public static final String EXTRA_FEEDBACK_MESSAGE = "EXTRA_FEEDBACK_MESSAGE";

    public static final String EXTRA_FEEDBACK_RATING = "EXTRA_FEEDBACK_RATING";
    public static final String EXTRA_FEEDBACK_TOPIC = "EXTRA_FEEDBACK_TOPIC";
    public static final String EXTRA_FEEDBACK_SITUATION = "EXTRA_FEEDBACK_SITUATION";
    public static final String EXTRA_CLINIC_NAME = "EXTRA_CLINIC_NAME";

    /**
     * Implemented by the host activity; onAttach casts the context to this type.
     */
    interface Callback {
        void finish();
        void sendMessage(String message);
        void saveUiState(Bundle uiState);
    }

    private Bundle uiState;

    private EditText message;
    private Button sendButton;

    private Callback callback;

    //------------------------------------------------------------------
    // Lifecycle
    //------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument bundle serves as the live UI state, and saveUIState writes the typed text
        // back into it.
        uiState = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_reply_message, container, false);

        sendButton = rootView.findViewById(R.id.button_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current text; the button can only be pressed once the text is
                // non-empty.
                callback.sendMessage(message.getText().toString());
            }
        });

        message = rootView.findViewById(R.id.message);
        // Restores any text saved from an earlier instance; a fresh start gets an empty string.
        message.setText(uiState.getString(EXTRA_FEEDBACK_MESSAGE));

        TextView clinicName = rootView.findViewById(R.id.feedback_clinic_name);
        clinicName.setText(uiState.getString(EXTRA_CLINIC_NAME));

        TextView feedbackTopic = rootView.findViewById(R.id.feedback_topic);
        feedbackTopic.setText(uiState.getString(EXTRA_FEEDBACK_TOPIC));

        TextView feedbackSituation = rootView.findViewById(R.id.feedback_situation);
        feedbackSituation.setText(uiState.getString(EXTRA_FEEDBACK_SITUATION));

        ImageView imageViewRating = rootView.findViewById(R.id.feedback_rating);
        Drawable iconRating = HearingDiaryHelper.getRatingImage(
                getContext(), uiState.getInt(EXTRA_FEEDBACK_RATING, -1));
        imageViewRating.setImageDrawable(iconRating);

        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character counts, so a single space (length 1) enables sending.
                boolean messageNotEmpty = message.getText().toString().length() > 0;
                sendButton.setEnabled(messageNotEmpty);
            }
        });

        // Sets the starting state from the restored text. For example, an empty saved message
        // leaves the button disabled until the user types.
        sendButton.setEnabled(message.getText().toString().length() != 0);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The text is saved before the callback runs, so the bundle passed up holds the latest
        // input. callback is null once the fragment has been detached.
        saveUIState();
        if (callback != null) {
            callback.saveUiState(uiState);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Callback.
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    //-------------------------------------------------------------------------
    // Private Helper Methods
    //-------------------------------------------------------------------------

    private void saveUIState() {
        uiState.putString(EXTRA_FEEDBACK_MESSAGE, message.getText().toString());
    }
}
