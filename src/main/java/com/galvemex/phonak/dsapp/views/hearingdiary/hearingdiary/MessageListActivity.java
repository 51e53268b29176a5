/*
 * Shows one hearing-diary feedback thread: a header summarising the feedback, a list of its
 * messages and a reply button. The header is filled from the intent extras that
 * getStartActivityIntent writes. The message list comes from MessageListPresenter, which returns
 * it through updateFeedbackMessages. A three-value state drives visibility: LOADING and FAILURE
 * show the spinner and hide the header and list, while SUCCESS hides the spinner and shows them.
 * Tapping reply passes the thread's ids, rating and the header's displayed topic and situation
 * text on to ReplyMessageActivity.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.common.dto.FeedbackMessage;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.utils.DateFormatTool;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.navigator.NavigationHelper;
import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.phonak.dsapp.views.menu.SettingsToolbarFragment;

import java.util.Date;
import java.util.List;

public class MessageListActivity extends AppCompatActivity implements MessageListContract.View {

    /**
     * Intent extra keys, written in getStartActivityIntent and read back through getIntent()
     * elsewhere in this class, so a key must match in both places.
     */
    private static final String EXTRA_FEEDBACK_RELATIONSHIP_ID = "EXTRA_FEEDBACK_RELATIONSHIP_ID";
    private static final String EXTRA_FEEDBACK_ID = "EXTRA_FEEDBACK_ID";
    private static final String EXTRA_FEEDBACK_RATING = "EXTRA_FEEDBACK_RATING";
    private static final String EXTRA_FEEDBACK_DATE = "EXTRA_FEEDBACK_DATE";
    private static final String EXTRA_FEEDBACK_TOPIC = "EXTRA_FEEDBACK_TOPIC";
    private static final String EXTRA_FEEDBACK_THREAD_TOPIC = "EXTRA_FEEDBACK_THREAD_TOPIC";
    private static final String EXTRA_FEEDBACK_SITUATION = "EXTRA_FEEDBACK_SITUATION";
    private static final String EXTRA_STARTED_BY_HCP = "EXTRA_STARTED_BY_HCP";
    private static final String EXTRA_CLINIC_NAME = "EXTRA_CLINIC_NAME";
    private static final String EXTRA_LOCKED = "EXTRA_LOCKED";

    private ListView messages;
    /**
     * Header views, looked up in setupHeaderView; hideControls shows or hides them together with
     * the list.
     */
    private TextView topic;
    private TextView situation;
    private TextView clinicName;
    private TextView date;
    private ImageView imageViewRating;
    private TextView dateLabel;
    private SpinnerDoubleTextView spinner;

    private Button replyButton;

    /**
     * Starts as LOADING and is assigned only in setState, which also refreshes the views to match.
     */
    private State state = State.LOADING;
    private enum State {
        LOADING,
        SUCCESS,
        FAILURE,
    }

    //------------------------------------------------------------------
    // Lifecycle
    //------------------------------------------------------------------

    public static Intent getStartActivityIntent(Context context, String feedbackRelationshipId, String feedbackId,
                                                int feedbackRating, Date feedbackDate,
                                                FeedbackInfo.TopicEnum feedbackTopic,
                                                String feedbackThreadTopic,
                                                FeedbackInfo.SituationEnum feedbackSituation,
                                                Boolean startedByHcp, String clinicName, boolean locked) {

        // The Date and both enums go in as Serializable extras, which setupHeaderView casts back
        // to their types. startedByHcp is a boxed Boolean, so a null value simply reads back as
        // false later.
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra(EXTRA_FEEDBACK_RELATIONSHIP_ID, feedbackRelationshipId);
        intent.putExtra(EXTRA_FEEDBACK_ID, feedbackId);
        intent.putExtra(EXTRA_FEEDBACK_RATING, feedbackRating);
        intent.putExtra(EXTRA_FEEDBACK_DATE, feedbackDate);
        intent.putExtra(EXTRA_FEEDBACK_TOPIC, feedbackTopic);
        intent.putExtra(EXTRA_FEEDBACK_THREAD_TOPIC, feedbackThreadTopic);
        intent.putExtra(EXTRA_FEEDBACK_SITUATION, feedbackSituation);
        intent.putExtra(EXTRA_STARTED_BY_HCP, startedByHcp);
        intent.putExtra(EXTRA_CLINIC_NAME, clinicName);
        intent.putExtra(EXTRA_LOCKED, locked);
        return intent;
    }


    /**
     * Builds the header from intent extras alone, so it can run before any messages arrive. A
     * thread started by the care professional shows a fixed label as its situation and the
     * free-text thread topic. Any other thread turns the situation and topic enums into text
     * through HearingDiaryHelper.
     */
    private void setupHeaderView(View header) {

        imageViewRating = header.findViewById(R.id.feedback_rating);
        topic = header.findViewById(R.id.feedback_topic);
        situation = header.findViewById(R.id.feedback_situation);
        clinicName = header.findViewById(R.id.feedback_clinic_name);
        date = header.findViewById(R.id.feedback_date);
        dateLabel = header.findViewById(R.id.feedback_date_label);

        // An absent extra defaults to false, which takes the enum branch.
        boolean startedByHcp = getIntent().getBooleanExtra(EXTRA_STARTED_BY_HCP, false);

        if (startedByHcp) {
            situation.setText(R.string.em_hd_list_hcp_label);
            topic.setText(getIntent().getStringExtra(EXTRA_FEEDBACK_THREAD_TOPIC));
        } else {

            FeedbackInfo.SituationEnum situationEnum =
                    (FeedbackInfo.SituationEnum) getIntent().getSerializableExtra(EXTRA_FEEDBACK_SITUATION);

            FeedbackInfo.TopicEnum topicEnum =
                    (FeedbackInfo.TopicEnum) getIntent().getSerializableExtra(EXTRA_FEEDBACK_TOPIC);

            situation.setText(HearingDiaryHelper.getSituationString(this, situationEnum));
            topic.setText(HearingDiaryHelper.getTopicString(this, topicEnum));
        }

        clinicName.setText(getIntent().getStringExtra(EXTRA_CLINIC_NAME));

        // The localized today and yesterday labels are handed to DateFormatTool along with the
        // feedback date.
        Date feedbackDate = (Date) getIntent().getSerializableExtra(EXTRA_FEEDBACK_DATE);
        date.setText(DateFormatTool.getCustomDateFormat(
                feedbackDate, getString(R.string.em_hd_message_today_label), getString(R.string.em_hd_message_yesterday_label)));

        // A missing rating extra gives -1, which is passed on to HearingDiaryHelper as is.
        Drawable image = HearingDiaryHelper.getRatingImage(
                this, getIntent().getIntExtra(EXTRA_FEEDBACK_RATING, -1));
        imageViewRating.setImageDrawable(image);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        // The header views, spinner and reply button must all be found before setState(LOADING)
        // runs, because updateUI and hideControls touch every one of them.
        messages = findViewById(R.id.feedbacks);

        // Inflated against the ListView with attachToRoot false, so it gets list layout params
        // without being attached. addHeaderView then adds it as a non-selectable header before any
        // adapter is set.
        LinearLayout header = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.message_list_header, messages, false);
        setupHeaderView(header);
        messages.addHeaderView(header, null, false);

        spinner = findViewById(R.id.spinner);
        replyButton = findViewById(R.id.button_reply);

        // The presenter loads the messages and reports back through this view
        new MessageListPresenter(this,
                getIntent().getStringExtra(EXTRA_FEEDBACK_RELATIONSHIP_ID),
                getIntent().getStringExtra(EXTRA_FEEDBACK_ID));

        // Hides the header and list and shows the spinner until the presenter answers.
        setState(State.LOADING);
    }

    //------------------------------------------------------------------
    // MessageListContract.View
    //------------------------------------------------------------------

    @Override
    public void updateFeedbackMessages(List<FeedbackMessage> feedbacks, IxsaRiaError error) {
        // Any non-null error means FAILURE and feedbacks is not read at all. On success feedbacks
        // must be non-null.
        if (error == null) {
            setState(State.SUCCESS);

            // An empty list shows the feedback_no view and clears the adapter. For example, zero
            // messages leaves feedback_no visible and the adapter null.
            if (feedbacks.size() == 0) {
                findViewById(R.id.feedback_no).setVisibility(View.VISIBLE);
                messages.setAdapter(null);
            } else {
                FeedbackMessageAdapter adapter = new FeedbackMessageAdapter(this, feedbacks);
                messages.setAdapter(adapter);
            }

            // Reached only on the success path, after the adapter has been set.
            SettingsToolbarFragment.ignoreReachability(MessageListActivity.this, R.id.toolbar_fragment);

        } else {
            setState(State.FAILURE);
        }
    }

    @Override
    public void finishDueToKnownReason() {
        // The navigation stack is cleared through NavigationHelper before this activity itself
        // finishes.
        NavigationHelper.clearStack(this);
        finish();
    }

    //------------------------------------------------------------------
    // Message Adapter
    //------------------------------------------------------------------

    private class FeedbackMessageAdapter extends ArrayAdapter<FeedbackMessage> {

        /**
         * ArrayAdapter keeps the list and serves getItem(position). getView below inflates and
         * fills the rows itself.
         */
        public FeedbackMessageAdapter(Activity activity, List<FeedbackMessage> feedbacks) {
            super(activity, R.layout.message_list_row, feedbacks);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View rowView = view;

            // A fresh row stores its layout background in its tag. A recycled row that was
            // recolored for the user's own message can then get the original drawable back when it
            // is reused for a professional's message.
            if (rowView == null) {
                // Get a new or recycled view
                rowView = inflater.inflate(R.layout.message_list_row, parent, false);
                rowView.setTag(rowView.getBackground());
            }

            // Fill the view
            FeedbackMessage feedback = getItem(position);

            TextView text = rowView.findViewById(R.id.message_text);
            text.setText(feedback.getText());

            TextView date = rowView.findViewById(R.id.message_date);
            date.setText(DateFormatTool.getCustomDateTimeFormat(
                    feedback.getCreatedOn(),
                    MessageListActivity.this.getString(R.string.em_hd_message_today_label),
                    MessageListActivity.this.getString(R.string.em_hd_message_yesterday_label)));

            TextView author = rowView.findViewById(R.id.message_author_name);

            // Professional messages show the author's full name on the stored default background.
            // Every other origin is labelled as the user's own and gets the area color. Both
            // branches set the background, so a recycled row never keeps the other kind's color.
            if (feedback.getOrigin() == FeedbackMessage.OriginEnum.HealthCareProfessional) {
                author.setText(feedback.getAuthorFullName());
                rowView.setBackground((Drawable) rowView.getTag());
            } else {
                author.setText(R.string.em_hd_message_origin_me_label);
                rowView.setBackgroundColor(getColor(R.color.phAreaColor));
            }

            return rowView;
        }
    }

    //------------------------------------------------------------------
    // Callbacks
    //------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The public method with a single View parameter is the form a layout onClick attribute calls.
     * Topic and situation are sent as the text already shown in the header, so the professional
     * label and thread topic carry over unchanged. The rating falls back to -1.
     */
    public void onReplyClicked(View view) {
        Intent intent = ReplyMessageActivity.getStartActivityIntent(this,
                getIntent().getStringExtra(EXTRA_FEEDBACK_RELATIONSHIP_ID),
                getIntent().getStringExtra(EXTRA_FEEDBACK_ID),
                getIntent().getIntExtra(EXTRA_FEEDBACK_RATING, -1),
                topic.getText().toString(),
                situation.getText().toString(),
                getIntent().getStringExtra(EXTRA_CLINIC_NAME));
        startActivity(intent);
    }

    //------------------------------------------------------------------
    // Private Helper Methods
    //------------------------------------------------------------------

    public void setState(State newState) {
        // Every state change goes through here, so the views always match state.
        state = newState;
        updateUI();
    }

    private void updateUI() {
        // The spinner is told the outcome before its visibility changes. On SUCCESS it is then
        // hidden, while on FAILURE it stays visible in its fail state.
        switch(state) {
            case LOADING:
                spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
                spinner.setVisibility(View.VISIBLE);
                hideControls(true);
                break;
            case SUCCESS:
                spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
                spinner.setVisibility(View.GONE);
                hideControls(false);
                break;
            case FAILURE:
                spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
                spinner.setVisibility(View.VISIBLE);
                hideControls(true);
                break;
        }
    }

    private void hideControls(boolean hidden) {
        // The list and every header view share one visibility.
        messages.setVisibility(hidden ? View.GONE : View.VISIBLE);
        imageViewRating.setVisibility(hidden ? View.GONE : View.VISIBLE);
        topic.setVisibility(hidden ? View.GONE : View.VISIBLE);
        situation.setVisibility(hidden ? View.GONE : View.VISIBLE);
        clinicName.setVisibility(hidden ? View.GONE : View.VISIBLE);
        date.setVisibility(hidden ? View.GONE : View.VISIBLE);
        dateLabel.setVisibility(hidden ? View.GONE : View.VISIBLE);
        // The reply button also honours the locked extra. For example, hidden false with locked
        // true still leaves it GONE, so a locked thread never offers a reply.
        boolean locked = getIntent().getBooleanExtra(EXTRA_LOCKED, false);
        replyButton.setVisibility(hidden || locked ? View.GONE : View.VISIBLE);
    }
}
