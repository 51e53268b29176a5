/*
 * Feedback form: a rating from an EmotionsPicker, a topic spinner, a situation spinner shown only
 * for topics that have situations, and a comment field. Every choice is written into uiState, the
 * arguments bundle supplied by the activity. The widgets are restored from that bundle, and
 * updateVisibilityAndEnableFromUIState checks it to decide what is visible and whether sending is
 * allowed. On click the fragment picks a subscription: none, the only one, or one chosen in a
 * dialog. send() then hands the bundle to the activity through Callback.saveUiState and calls
 * Callback.sendFeedback. onPause also passes the state up, so input survives leaving the screen.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary.addfeedback;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.radiogroup.EmotionsPicker;
import com.galvemex.common.ui.hintawarespinner.HintAwareArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class SendFeedbackFragment extends Fragment implements View.OnClickListener {

    /**
     * Keys into uiState. The rating is stored 1-based; the topic and situation are stored as
     * 0-based indexes into TOPICS and SITUATIONS.
     */
    public static final String SELECTED_RATING = "SELECTED_RATING";
    public static final String SELECTED_TOPICPOS = "SELECTED_TOPICPOS";
    public static final String SELECTED_SITUATIOPOS = "SELECTED_SITUATIOPOS";
    public static final String SELECTED_COMMENTTEXT = "SELECTED_COMMENTTEXT";
    private static String TAG = "SendFeedbackFragment";
    private EmotionsPicker EmotionsPicker;
    private Button startButton;
    private EditText commentText;
    private Spinner topicSpinner;
    private Spinner situationSpinner;
    private FrameLayout situationSpinnerFrame;

    private Callback callback;

    /**
     * Main-thread handler used to post the initial row selection after the clinic dialog is shown.
     */
    private Handler handler;
    /**
     * Created on each click that has several subscriptions. It is dismissed in onResume and
     * onDestroyView.
     */
    private Dialog clinicSelectionDialog;
    /**
     * The row that currently shows the checkmark, so that picking another row can clear the old
     * mark.
     */
    private TextView previousClinicSelection;
    /**
     * Set by clicks in the dialog's list and read by the dialog's send button.
     */
    private String subscriptionId;
    private Bundle uiState;

    /**
     * Pairs an enum key with a string resource. The spinner adapter shows the result of
     * toString(). As an inner class, toString() uses the fragment's context and returns "" when
     * that context is null, for example after the fragment is detached.
     */
    public class DropDownListElement<T> {
        private T enumKey;
        private int ressourceID;

        public DropDownListElement(T enumKey, int ressourceID) {
            this.enumKey = enumKey;
            this.ressourceID = ressourceID;
        }

        @Override
        public String toString() {
            return toString(getContext());
        }

        public String toString(Context context) {
            if (context == null){
                Log.e(TAG, "Context is null !");
                return "";
            }

            if (context.getString(ressourceID) != null) {
                return context.getString(ressourceID);
            } else {
                Log.e(TAG, "Cannot find ressource " + ressourceID);
                return "";
            }
        }

        public T getEnumKey() {
            return enumKey;
        }
    }

    private ArrayList<String> subscriptionIds;
    private ArrayList<String> subscriptionTitels;
    /**
     * The list order defines the indexes saved under SELECTED_TOPICPOS. Reordering this list would
     * make saved state select a different topic.
     */
    private final  ArrayList<DropDownListElement<FeedbackInfo.TopicEnum>> TOPICS = new ArrayList(){{
            add(new DropDownListElement<>( FeedbackInfo.TopicEnum.SoundQuality, R.string.em_fb_topic_sound_quality));
            add(new DropDownListElement<>( FeedbackInfo.TopicEnum.SpeechUnderstanding, R.string.em_fb_topic_speech_understanding));
            add(new DropDownListElement<>( FeedbackInfo.TopicEnum.HearingAid, R.string.em_fb_topic_hearing_aid));
            add(new DropDownListElement<>( FeedbackInfo.TopicEnum.Other, R.string.em_fb_topic_other));
        }};

    /**
     * As with TOPICS, the order defines the indexes saved under SELECTED_SITUATIOPOS.
     */
    private final  ArrayList<DropDownListElement<FeedbackInfo.SituationEnum>> SITUATIONS = new ArrayList(){{

        add(new DropDownListElement<>(FeedbackInfo.SituationEnum.ConversationInQuiet, R.string.em_fb_situation_conversation_in_quiet));
        add(new DropDownListElement<>(FeedbackInfo.SituationEnum.Restaurant, R.string.em_fb_situation_restaurant));
        add(new DropDownListElement<>(FeedbackInfo.SituationEnum.Party, R.string.em_fb_situation_party));
        add(new DropDownListElement<>(FeedbackInfo.SituationEnum.PhoneCall, R.string.em_fb_situation_phone_call));
        add(new DropDownListElement<>(FeedbackInfo.SituationEnum.Car, R.string.em_fb_situation_car));
        add(new DropDownListElement<>(FeedbackInfo.SituationEnum.WatchingTv, R.string.em_fb_situation_watching_tv));
        add(new DropDownListElement<>(FeedbackInfo.SituationEnum.Music, R.string.em_fb_situation_music));
        add(new DropDownListElement<>(FeedbackInfo.SituationEnum.Workplace, R.string.em_fb_situation_workplace));
        add(new DropDownListElement<>(FeedbackInfo.SituationEnum.Other, R.string.em_fb_situation_other));
    }};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle itself becomes uiState, so every later write goes into that same
        // bundle.
        if (getArguments() != null) {
            uiState = getArguments();
        }
        else {
            uiState = new Bundle();
        }

    }

    /**
     * Set from the selected topic in updateVisibilityAndEnableFromUIState. send() also reads it to
     * decide whether a situation is taken.
     */
    private boolean noSituationSelectable;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        handler = new Handler(Looper.getMainLooper());
        View fragmentView = inflater.inflate(R.layout.fragment_send_feedback, container, false);

        commentText = fragmentView.findViewById(R.id.comment);
        startButton = fragmentView.findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);
        EmotionsPicker =  fragmentView.findViewById(R.id.smiles);
        // The picker reports a 0-based index and the stored rating is one higher. For example,
        // index 2 is stored as rating 3, and updateRatingFromState subtracts the 1 again.
        EmotionsPicker.setChangeListener(integer -> {
            uiState.putInt(SELECTED_RATING, integer + 1);
            updateVisibilityAndEnableFromUIState();
        });
        topicSpinner = fragmentView.findViewById(R.id.topicSpinner);

        String topicPlaceholder = getString(R.string.em_fb_topic_placeholder);
        // Spinner position 0 is the placeholder hint, so list item i appears at position i+1. The
        // listeners and update methods convert between the two.
        HintAwareArrayAdapter<DropDownListElement<FeedbackInfo.TopicEnum>> topicAdapter = new HintAwareArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, TOPICS, topicPlaceholder);
        topicAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //Setting the ArrayAdapter data on the Spinner
        topicSpinner.setAdapter(topicAdapter);


        topicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the placeholder does not erase a stored topic. For example, position 3
                // stores index 2 (HearingAid), and updateTopicFromState then reapplies the
                // selection and refreshes the button state.
                if (position != 0) {
                    uiState.putInt(SELECTED_TOPICPOS, position - 1);
                }
                updateTopicFromState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });

        situationSpinnerFrame = fragmentView.findViewById(R.id.situationSpinnerFrame);
        situationSpinner = fragmentView.findViewById(R.id.situationSpinner);
        String situationPlaceholder = getString(R.string.em_fb_situation_placeholder);
        HintAwareArrayAdapter<DropDownListElement<FeedbackInfo.SituationEnum>> situationAdapter = new HintAwareArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, SITUATIONS, situationPlaceholder);
        situationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        situationSpinner.setAdapter(situationAdapter);

        situationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Works the same way as the topic listener. For example, position 1 stores index 0
                // (ConversationInQuiet).
                if (position != 0) {
                    uiState.putInt(SELECTED_SITUATIOPOS, position - 1);
                }
                updateSituationFromState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });

        // Runs after the listeners are attached, so restoring the selections also refreshes
        // visibility and the enabled state.
        loadUIFromState();

        return fragmentView;
    }

    private void loadUIFromState() {
        updateRatingFromState();
        updateSituationFromState();
        updateTopicFromState();
        String commentTextValue = uiState.getString(SELECTED_COMMENTTEXT, "");
        commentText.setText(commentTextValue);

        // These lists are the ones SendFeedbackActivity added to the bundle from its intent.
        subscriptionIds = uiState.getStringArrayList(SendFeedbackActivity.EXTRA_SUBSCRIPTION_IDS);
        subscriptionTitels = uiState.getStringArrayList(SendFeedbackActivity.EXTRA_SUBSCRIPTION_TITLES);
    }

    private void updateRatingFromState() {
        int position = uiState.getInt(SELECTED_RATING, -1);
        // The default of -1 means no rating has been chosen, so nothing is restored. A stored
        // rating of 3 selects picker index 2.
        if (position > 0) {
            EmotionsPicker.setSelectedItem(position - 1);
        }
    }

    private void updateTopicFromState() {
        int position = uiState.getInt(SELECTED_TOPICPOS, -1);
        // The range check ignores indexes that are missing or out of range. The +1 skips the
        // placeholder row.
        if (position >= 0 && position < TOPICS.size()) {
            topicSpinner.setSelection(position + 1);
            updateVisibilityAndEnableFromUIState();
        }
    }

    private void updateSituationFromState() {
        int position = uiState.getInt(SELECTED_SITUATIOPOS, -1);
        if (position >= 0 && position < SITUATIONS.size()) {
            situationSpinner.setSelection(position + 1);
            updateVisibilityAndEnableFromUIState();
        }
    }

    private void updateVisibilityAndEnableFromUIState() {
        int selectedRating = uiState.getInt(SELECTED_RATING, -1);
        int selectedTopicPos = uiState.getInt(SELECTED_TOPICPOS, -1);
        int selectedSituationPos = uiState.getInt(SELECTED_SITUATIOPOS, -1);
        // The flag is recomputed only when a topic is selected. HearingAid and Other are the
        // topics that take no situation.
        if (selectedTopicPos >= 0) {
            DropDownListElement<FeedbackInfo.TopicEnum> t = TOPICS.get(selectedTopicPos);
            noSituationSelectable = t.getEnumKey() == FeedbackInfo.TopicEnum.HearingAid || t.getEnumKey() == FeedbackInfo.TopicEnum.Other;
        }

        // the situation is only shown for a selected topic that has situations.
        situationSpinnerFrame.setVisibility(selectedTopicPos > -1 && !noSituationSelectable ? View.VISIBLE : View.GONE);

        // no comment if no topic is selected.
        commentText.setVisibility(selectedTopicPos > -1 && (selectedSituationPos > -1 || noSituationSelectable) ? View.VISIBLE : View.INVISIBLE);

        // Sending requires a rating from 1 to 5, a topic, and either a situation or a topic
        // without situations. For example, rating 4 with topic Other and no situation enables the
        // button.
        startButton.setEnabled(
                // rating
                selectedRating > 0 && selectedRating < 6
                        // topic
                        && selectedTopicPos > -1
                        // situation
                        && (selectedSituationPos > -1 || noSituationSelectable));
    }

    @Override
    public void onClick(View view) {
        previousClinicSelection = null;
        // With no subscriptions the feedback is sent with a null id, and with exactly one it is
        // sent for that id directly. With more, a dialog asks which one to use.
        if (subscriptionIds.size() == 0) {
            send(null);
        } else {
            if (subscriptionIds.size() == 1) {
                send(subscriptionIds.get(0));
            } else {
                clinicSelectionDialog = new Dialog(getContext());
                clinicSelectionDialog.setContentView(R.layout.dialog_select_clinic);

                List<String> c = new ArrayList<>();

                // Rows are listed in title order, and a clicked row's position indexes
                // subscriptionIds, so the two lists must line up by index.
                if (subscriptionTitels != null) {
                    c.addAll(subscriptionTitels);
                }

                // Sends for whichever subscription the list's click listener last stored in
                // subscriptionId.
                clinicSelectionDialog.findViewById(R.id.button_send).setOnClickListener((event) -> {
                    clinicSelectionDialog.dismiss();
                    send(subscriptionId);
                });

                clinicSelectionDialog.findViewById(R.id.button_cancel).setOnClickListener((onClick) -> {
                    clinicSelectionDialog.dismiss();
                });

                final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.subscription_titel_row, c);
                final ListView subscriptions = clinicSelectionDialog.findViewById(R.id.subscription_titels);
                subscriptions.setAdapter(adapter);
                subscriptions.setOnItemClickListener((parent, itemView, position, rowId) -> {
                    if (previousClinicSelection != null) {
                        previousClinicSelection.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    final TextView t = ((TextView)itemView);
                    t.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkmark, 0);
                    previousClinicSelection = t;
                    subscriptionId = subscriptionIds.get(position);
                });

                clinicSelectionDialog.show();
                // Posted so it runs after the dialog lays out its list. The simulated click on row
                // 0 puts the checkmark on the first subscription and selects its id.
                handler.post(() -> subscriptions.performItemClick(subscriptions.getChildAt(0), 0, subscriptions.getAdapter().getItemId(0)));
            }
        }
    }

    private void send(String subscriptionId) {
        int rating = uiState.getInt(SELECTED_RATING, -1);
        final int selectedTopic = uiState.getInt(SELECTED_TOPICPOS, -1);
        // Relies on the send button being enabled only when a valid topic index is stored.
        final DropDownListElement<FeedbackInfo.TopicEnum> selectedTopicEnum = TOPICS.get(selectedTopic);
        // The comment is saved and the whole state is pushed to the activity, which persists it,
        // before sending. A failed send can then be retried with the same input.
        saveRemainingUIInState();
        String comment = uiState.getString(SELECTED_COMMENTTEXT);
        callback.saveUiState(uiState);

        // None is sent when the chosen topic takes no situation.
        FeedbackInfo.SituationEnum selectedSituation = FeedbackInfo.SituationEnum.None;
        if (!noSituationSelectable) {
            final int selectedSituationPos = uiState.getInt(SELECTED_SITUATIOPOS, -1);
            selectedSituation = SITUATIONS.get(selectedSituationPos).getEnumKey();
        }

        Log.d(TAG, "rating:" + rating);
        Log.d(TAG, "topic:" + selectedTopicEnum.toString());
        Log.d(TAG, "situation:" + selectedSituation.toString());
        Log.d(TAG, "comment:" + commentText.getText());

        // The activity forwards this to the presenter and swaps in the spinner.
        callback.sendFeedback(subscriptionId, rating, selectedTopicEnum.getEnumKey(), selectedSituation, comment);
    }

    private void saveRemainingUIInState() {
        uiState.putString(SELECTED_COMMENTTEXT, commentText.getText().toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing saves the typed comment and hands the state up. callback is null once the
        // fragment is detached.
        saveRemainingUIInState();
        if (callback != null) {
            callback.saveUiState(uiState);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Callback; any other host makes this cast throw
        // ClassCastException.
        callback = (Callback)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen closes any dialog left open, so no stale selection stays on
        // screen.
        if (clinicSelectionDialog != null && clinicSelectionDialog.isShowing()) {
            clinicSelectionDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Closing the dialog before the view is torn down keeps its window from outliving the
        // fragment's view.
        if (clinicSelectionDialog != null && clinicSelectionDialog.isShowing()) {
            clinicSelectionDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Implemented by SendFeedbackActivity, which persists the state and starts the send.
     */
    interface Callback {

        void saveUiState(Bundle uiState);

        void sendFeedback(String subscriptionId, int rating, FeedbackInfo.TopicEnum selectedTopicEnum, FeedbackInfo.SituationEnum selectedSituation, String comment);
    }
}
