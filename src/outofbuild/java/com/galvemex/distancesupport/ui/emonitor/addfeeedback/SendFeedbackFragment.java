/*
 * Collects a rating, topic, situation and comment and hands them to the host Callback. Every
 * selection lives in the uiState Bundle taken from the arguments: each listener writes a key, the
 * matching update method refreshes its widget, and updateVisibilityAndEnableFromUIState recomputes
 * which controls show and whether the start button is enabled. onCreateView restores every widget
 * from that Bundle, and onPause and onClick save it back through the Callback, so input survives
 * leaving the screen.
 */
package com.galvemex.distancesupport.ui.emonitor.addfeeedback;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.galvemex.distancesupport.model.emonitor.FeedbackInfo;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.mobilesdk.sharedui.dialog.ListViewDialogAlert;
import com.galvemex.mobilesdk.sharedui.radiogroup.CheckChangeListener;
import com.galvemex.mobilesdk.sharedui.radiogroup.SmilesView;

import java.util.ArrayList;

/**
 * SendFeedbackFragment
 * <p>
 * <p>
 * Creates the necessary UI elements to send feedback.
 */

public class SendFeedbackFragment extends Fragment implements View.OnClickListener {
    /**
     * Keys into uiState: the rating is stored 1-based, topic and situation as positions in TOPICS
     * and SITUATIONS, and an absent choice reads back as -1.
     */
    public static final String SELECTED_COMMENTTEXT = "SELECTED_COMMENTTEXT";
    public static final String SELECTED_RATING = "SELECTED_RATING";
    public static final String SELECTED_TOPICPOS = "SELECTED_TOPICPOS";
    public static final String SELECTED_SITUATIOPOS = "SELECTED_SITUATIOPOS";
    private static String TAG = "SendFeedbackFragment";
    /**
     * Saved topic positions index this list, so reordering it changes what previously saved state
     * means.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final ArrayList<DropDownListElement> TOPICS = new ArrayList<DropDownListElement>() {{
        add(new DropDownListElement(FeedbackInfo.TopicEnum.SoundQuality, R.string.em_fb_topic_sound_quality));
        add(new DropDownListElement(FeedbackInfo.TopicEnum.HearingAid, R.string.em_fb_topic_hearing_aid));
        add(new DropDownListElement(FeedbackInfo.TopicEnum.SpeechUnderstanding, R.string.em_fb_topic_speech_understanding));
        add(new DropDownListElement(FeedbackInfo.TopicEnum.Other, R.string.em_fb_topic_other));
    }};
    /**
     * Saved situation positions index this list in the same way.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final ArrayList<DropDownListElement> SITUATIONS = new ArrayList<DropDownListElement>() {{
        add(new DropDownListElement(FeedbackInfo.SituationEnum.ConversationInQuiet, R.string.em_fb_situation_conversation_in_quiet));
        add(new DropDownListElement(FeedbackInfo.SituationEnum.Restaurant, R.string.em_fb_situation_restaurant));
        add(new DropDownListElement(FeedbackInfo.SituationEnum.Party, R.string.em_fb_situation_party));
        add(new DropDownListElement(FeedbackInfo.SituationEnum.PhoneCall, R.string.em_fb_situation_phone_call));
        add(new DropDownListElement(FeedbackInfo.SituationEnum.Car, R.string.em_fb_situation_car));
        add(new DropDownListElement(FeedbackInfo.SituationEnum.WatchingTv, R.string.em_fb_situation_watching_tv));
        add(new DropDownListElement(FeedbackInfo.SituationEnum.Music, R.string.em_fb_situation_music));
        add(new DropDownListElement(FeedbackInfo.SituationEnum.Workplace, R.string.em_fb_situation_workplace));
        add(new DropDownListElement(FeedbackInfo.SituationEnum.Other, R.string.em_fb_situation_other));
    }};
    private Button startButton;
    private Callback callback;
    // UI Elements
    private SmilesView smilesView;
    private Button selectTopic;
    private EditText commentText;
    private Button selectSituation;
    /**
     * Set when the chosen topic is HearingAid or Other; the situation picker is then hidden and
     * SituationEnum.None is sent.
     */
    private boolean noSituationSelectable;
    // state of UI
    private Bundle uiState;
    /**
     * The last picker shown, kept so that onResume can dismiss it.
     */
    AlertDialog selectorDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The fragment writes into the argument Bundle itself, so its changes land in the
            // object the host passed in.
            uiState = getArguments();
        } else {
            uiState = new Bundle();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_feedback, container, false);
        commentText = view.findViewById(R.id.comment);
        startButton = view.findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);

        smilesView = view.findViewById(R.id.smiles);
        smilesView.setChangeListener(new CheckChangeListener() {
            @Override
            public void onCheckChanged(int checkedID) {
                // SmilesView reports a 0-based id; for example, id 2 is saved as rating 3, which
                // updateRatingFromState maps back to id 2.
                uiState.putInt(SELECTED_RATING, checkedID + 1);
                updateVisibilityAndEnableFromUIState();
            }
        });

        selectTopic = view.findViewById(R.id.topic);
        selectTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayAdapter<DropDownListElement> adapter = new ArrayAdapter<>(getContext(), R.layout.simple_selection_line, TOPICS);
                ListViewDialogAlert dialog = new ListViewDialogAlert(getActivity(), R.string.em_fb_topic_selector_title, R.string.em_fb_topic_selector_cancel_title, adapter, new ListViewDialogAlert.MultiDialogListener() {
                    @Override
                    public void itemSelected(int pos) {
                        // The position is stored first because updateTopicFromState reads it back
                        // from uiState.
                        uiState.putInt(SELECTED_TOPICPOS, pos);
                        updateTopicFromState();
                    }
                });
                selectorDialog = dialog.createDialog(false);
                selectorDialog.show();
            }
        });

        selectSituation = view.findViewById(R.id.situation);
        selectSituation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayAdapter<DropDownListElement> adapter = new ArrayAdapter<>(getContext(), R.layout.simple_selection_line, SITUATIONS);
                ListViewDialogAlert dialog = new ListViewDialogAlert(getActivity(), R.string.em_fb_situation_selector_title, R.string.em_fb_situation_selector_cancel_title, adapter, new ListViewDialogAlert.MultiDialogListener() {
                    @Override
                    public void itemSelected(int pos) {
                        uiState.putInt(SELECTED_SITUATIOPOS, pos);
                        updateSituationFromState();
                    }
                });
                selectorDialog = dialog.createDialog(false);
                selectorDialog.show();
            }
        });
        // Runs only after every widget is looked up, because the update methods touch smilesView,
        // both buttons and commentText.
        loadUIFromState();
        return view;
    }

    /**
     * Each update method that finds a stored value ends in updateVisibilityAndEnableFromUIState,
     * which reads every key; the comment defaults to an empty string.
     */
    private void loadUIFromState() {
        updateRatingFromState();
        updateSituationFromState();
        updateTopicFromState();
        String actualCommentText = uiState.getString(SELECTED_COMMENTTEXT, "");
        commentText.setText(actualCommentText);


    }

    private void updateRatingFromState() {
        int ratingInState = uiState.getInt(SELECTED_RATING, -1);
        // A value of 0 or below means no rating was chosen, and the smiley view is then left as
        // laid out.
        if (ratingInState > 0) {
            smilesView.setSelectedItem(ratingInState - 1);
        }
    }

    private void updateTopicFromState() {
        int topicPos = uiState.getInt(SELECTED_TOPICPOS, -1);
        // -1 means no topic has been chosen yet, so the button keeps its layout text.
        if (topicPos >= 0) {
            //noinspection unchecked
            DropDownListElement<FeedbackInfo.TopicEnum> selectedTopic = TOPICS.get(topicPos);
            if (selectedTopic == null)
                Log.d(TAG, "SelectedTopic is not found. pos : " + String.valueOf(topicPos));
            else {
                selectTopic.setText(selectedTopic.toString(getContext()));
                updateVisibilityAndEnableFromUIState();
            }
        }
    }

    private void updateSituationFromState() {
        int situationPos = uiState.getInt(SELECTED_SITUATIOPOS, -1);
        if (situationPos >= 0) {
            //noinspection unchecked
            DropDownListElement<FeedbackInfo.SituationEnum> selectedTopic = SITUATIONS.get(situationPos);
            if (selectedTopic == null)
                Log.d(TAG, "SelectedTopic is not found. pos : " + String.valueOf(situationPos));
            else {
                selectSituation.setText(selectedTopic.toString(getContext()));
                updateVisibilityAndEnableFromUIState();
            }
        }
    }

    private void updateVisibilityAndEnableFromUIState() {


        int rating = uiState.getInt(SELECTED_RATING, -1);
        int topicPos = uiState.getInt(SELECTED_TOPICPOS, -1);

        int situationPos = uiState.getInt(SELECTED_SITUATIOPOS, -1);

        if (topicPos >= 0) {
            //noinspection unchecked
            DropDownListElement<FeedbackInfo.TopicEnum> selectedTopic = TOPICS.get(topicPos);
            // For example, topic position 1 (HearingAid) sets the flag, so no situation is needed;
            // position 0 (SoundQuality) clears it and requires one.
            noSituationSelectable = ((selectedTopic.getEnumKey() == FeedbackInfo.TopicEnum.HearingAid) ||
                    (selectedTopic.getEnumKey() == FeedbackInfo.TopicEnum.Other));
        }

        // The situation picker appears only once a topic is chosen and that topic takes a
        // situation.
        selectSituation.setVisibility((topicPos > -1 && !noSituationSelectable) ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the comment field's space in the layout while it is
        // hidden.
        commentText.setVisibility((topicPos > -1 && (situationPos > -1 || noSituationSelectable)) ? View.VISIBLE : View.INVISIBLE);

        // Sending needs a rating from 1 to 5, a topic, and a situation unless the topic allows
        // none; for example, rating 4, topic 0 and situation -1 leave the button disabled.
        startButton.setEnabled((
                (rating > 0 && rating < 6) &&
                        (topicPos > -1) &&
                        (situationPos > -1 || noSituationSelectable)
        ));


    }

    @Override
    public void onClick(View v) {
        int rating = uiState.getInt(SELECTED_RATING, -1);

        int topicPos = uiState.getInt(SELECTED_TOPICPOS, -1);
        //noinspection unchecked
        DropDownListElement<FeedbackInfo.TopicEnum> selectedTopic = TOPICS.get(topicPos);


        FeedbackInfo.SituationEnum situation;
        // The comment is copied into uiState and the whole state is saved through the Callback
        // before sending, so the input can still be restored after a failed send.
        saveRemainingUIInState();

        String comment = uiState.getString(SELECTED_COMMENTTEXT);
        callback.saveUiState(uiState);
        // When the flag is set, any situation picked earlier is ignored and None is sent.
        if (noSituationSelectable) {
            situation = FeedbackInfo.SituationEnum.None;
        } else {
            int situationPos = uiState.getInt(SELECTED_SITUATIOPOS, -1);
            //noinspection unchecked
            DropDownListElement<FeedbackInfo.SituationEnum> selectedSituation = SITUATIONS.get(situationPos);
            situation = selectedSituation.getEnumKey();
        }
        Log.d(TAG, "rating:" + String.valueOf(rating));
        Log.d(TAG, "topic:" + selectedTopic.toString());
        Log.d(TAG, "situation:" + situation.toString());
        Log.d(TAG, "comment:" + commentText.getText());

        callback.sendFeedback(rating, selectedTopic.getEnumKey(), situation, comment);
    }

    private void saveRemainingUIInState() {
        // Only the comment needs copying here; the other fields are written into uiState as soon
        // as they change.
        uiState.putString(SELECTED_COMMENTTEXT, commentText.getText().toString());

    }

    @Override
    public void onPause() {
        super.onPause();
        saveRemainingUIInState();
        // callback is null once the fragment is detached; saving on pause lets the host rebuild
        // the form with the same input on its next resume.
        if (callback != null)
            callback.saveUiState(uiState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement Callback, otherwise this cast throws.
        callback = (Callback) context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any picker still open when the fragment resumes is closed, so the choice has to be made
        // again.
        if (selectorDialog != null && selectorDialog.isShowing())
            selectorDialog.dismiss();


    }

    /**
     * Pairs an enum value with the string resource shown in the picker; the ArrayAdapter displays
     * each row through toString.
     */
    public class DropDownListElement<T> {

        private T enumKey;
        private int ressourceID;


        public DropDownListElement(T key, int id) {
            enumKey = key;
            ressourceID = id;
        }

        @Override
        public String toString() {
            // Uses the fragment's context, so it yields an empty string while the fragment is not
            // attached.
            return this.toString(getContext());
        }

        public String toString(Context c) {
            // The empty string is returned from every failure branch below.
            String result = "";
            if (c == null) {
                Log.e(TAG, "Context is null !");
            } else if (c.getString(ressourceID) != null) {
                result = c.getString(ressourceID);
            } else {
                Log.e(TAG, "Cannot find ressource " + String.valueOf(ressourceID));
            }
            return result;
        }

        public T getEnumKey() {
            return enumKey;
        }
    }


    /**
     * Implemented by the host activity: sendFeedback starts the send, and saveUiState keeps the
     * form state.
     */
    interface Callback {
        void sendFeedback(int rating, FeedbackInfo.TopicEnum topic, FeedbackInfo.SituationEnum situation, String comment);

        void saveUiState(Bundle bundle);
    }
}
