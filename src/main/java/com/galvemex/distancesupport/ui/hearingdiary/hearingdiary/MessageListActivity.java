/*
 * Shows one hearing-diary feedback thread: a header filled from the launching intent's extras
 * (rating icon, topic, situation, clinic, date) sits above a list of messages loaded by
 * MessageListPresenter. onCreate builds the header, creates the presenter (whose constructor
 * requests the messages) and enters LOADING. The result comes back through updateFeedbackMessages,
 * which moves a three-value state that updateUI maps onto spinner and control visibility. The
 * reply button opens ReplyMessageActivity with the same ids and the texts currently shown in the
 * header, and is shown only when the controls are visible and the thread is not locked.
 */
package com.galvemex.distancesupport.ui.hearingdiary.hearingdiary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvemex.common.ui.navigator.NavigationHelper;
import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.common.dto.FeedbackMessage;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.utils.DateFormatTool;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.helper.HearingDiaryHelper;
import com.galvemex.distancesupport.ui.menu.SettingsToolbarFragment;

import java.util.Date;
import java.util.List;

public class MessageListActivity extends AppCompatActivity implements MessageListContract.View {


    /**
     * Each key is written in getStartActivityIntent and read back in this activity under the same
     * string, so renaming one side alone makes the reader fall back to null, false or -1.
     */
    private static final String EXTRA_FEEDBACK_RELATIONSHIP_ID = "EXTRA_FEEDBACK_RELATIONSHIP_ID";
    private static final String EXTRA_FEEDBACK_ID = "EXTRA_FEEDBACK_ID";
    private static final String EXTRA_FEEDBACK_RATING = "EXTRA_FEEDBACK_RATING";
    private static final String EXTRA_FEEDBACK_DATE = "EXTRA_FEEDBACK_DATE";
    private static final String EXTRA_FEEDBACK_TOPIC = "EXTRA_FEEDBACK_TOPIC";
    private static final String EXTRA_FEEDBACK_THREAD_TOPIC = "EXTRA_FEEDBACK_THREAD_TOPIC";
    private static final String EXTRA_FEEDBACK_SITUATION = "EXTRA_FEEDBACK_SITUATION";
    private static final String EXTRA_CLINIC_NAME = "EXTRA_CLINIC_NAME";
    private static final String EXTRA_LOCKED = "EXTRA_LOCKED";
    private static final String EXTRA_STARTED_BY_HCP = "EXTRA_STARTED_BY_HCP";

    private MessageListPresenter presenter;

    private ImageView imageViewRating;
    private TextView topic;
    private TextView situation;
    private TextView clinicName;
    private TextView date;
    private TextView dateLabel;
    private ListView messages;

    private SpinnerDoubleTextView spinner;
    private Button replyButton;

    /*
     State Machine
     */
    private enum State {LOADING, SUCCESS, FAILURE}

    /**
     * Changed only through setState, which also redraws, so the field and the visible UI stay in
     * step.
     */
    private State state = State.LOADING;


    /*
    Navigation & Intents
     */
    public static Intent getStartActivityIntent(Context context, String feedbackRelationshipId, String requestIdAsString, int feedbackRating, Date feedbackDate, FeedbackInfo.TopicEnum feedbackTopic, String threadTopic, FeedbackInfo.SituationEnum situation, Boolean startedByHcp, String clinicName, boolean locked) {
        // The Date and the two enums go in as Serializable extras, and setupHeaderView casts them
        // back to those exact types. The Boolean startedByHcp is also stored as a Serializable
        // object, so a null value reads back as false through getBooleanExtra's default.
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra(EXTRA_FEEDBACK_RELATIONSHIP_ID, feedbackRelationshipId);
        intent.putExtra(EXTRA_FEEDBACK_ID, requestIdAsString);
        intent.putExtra(EXTRA_FEEDBACK_RATING, feedbackRating);
        intent.putExtra(EXTRA_FEEDBACK_DATE, feedbackDate);
        intent.putExtra(EXTRA_FEEDBACK_TOPIC, feedbackTopic);
        intent.putExtra(EXTRA_FEEDBACK_THREAD_TOPIC, threadTopic);
        intent.putExtra(EXTRA_FEEDBACK_SITUATION, situation);
        intent.putExtra(EXTRA_STARTED_BY_HCP, startedByHcp);
        intent.putExtra(EXTRA_CLINIC_NAME, clinicName);
        intent.putExtra(EXTRA_LOCKED, locked);

        return intent;
    }

    /**
     * Reads every header field from the intent and binds the header views to fields. It must run
     * before the first setState, because hideControls dereferences these views.
     */
    private void setupHeaderView(View header) {
        imageViewRating = (ImageView) header.findViewById(R.id.feedback_rating);
        topic = (TextView) header.findViewById(R.id.feedback_topic);
        situation = (TextView) header.findViewById(R.id.feedback_situation);
        clinicName = (TextView) header.findViewById(R.id.feedback_clinic_name);
        date = (TextView) header.findViewById(R.id.feedback_date);
        dateLabel = (TextView) header.findViewById(R.id.feedback_date_label);

        // If it was started by an HCP, there is no specific situation; show the HCP label and the thread topic
        boolean startedByHcp = getIntent().getBooleanExtra(EXTRA_STARTED_BY_HCP, false);
        if (startedByHcp) {
            situation.setText(R.string.em_hd_list_hcp_label);
            topic.setText(getIntent().getStringExtra(EXTRA_FEEDBACK_THREAD_TOPIC));
        } else {
            FeedbackInfo.SituationEnum situationEnum;
            FeedbackInfo.TopicEnum topicEnum;

            // Only the non-HCP path reads the enums; HearingDiaryHelper turns them into display
            // strings, so the header shows localized text rather than enum names.
            situationEnum = (FeedbackInfo.SituationEnum) getIntent().getSerializableExtra(EXTRA_FEEDBACK_SITUATION);
            topicEnum = (FeedbackInfo.TopicEnum) getIntent().getSerializableExtra(EXTRA_FEEDBACK_TOPIC);

            situation.setText(HearingDiaryHelper.getSituationString(this, situationEnum));
            topic.setText(HearingDiaryHelper.getTopicString(this, topicEnum));
        }


        clinicName.setText(getIntent().getStringExtra(EXTRA_CLINIC_NAME));

        Date feedbackDate = (Date) getIntent().getSerializableExtra(EXTRA_FEEDBACK_DATE);
        // The today and yesterday labels are handed to DateFormatTool, which decides when to use
        // them instead of a formatted date.
        date.setText(DateFormatTool.getCustomDateFormat(feedbackDate, getString(R.string.em_hd_message_today_label), getString(R.string.em_hd_message_yesterday_label)));
        // -1 is the fallback when no rating extra was supplied; onReplyClicked forwards the same
        // default.
        Drawable image = HearingDiaryHelper.getRatingImage(this, getIntent().getIntExtra(EXTRA_FEEDBACK_RATING, -1));
        imageViewRating.setImageDrawable(image);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        messages = (ListView) findViewById(R.id.feedbacks);
        // Inflated against the ListView so its layout params resolve for a list child, but not
        // attached, because addHeaderView does the attaching.
        LinearLayout header = (LinearLayout) getLayoutInflater().inflate(R.layout.message_list_header, messages, false);
        setupHeaderView(header);
        // The false flag makes the header non-selectable. It is added here, before
        // updateFeedbackMessages sets any adapter.
        messages.addHeaderView(header, null, false);

        // spinner and replyButton must be bound before setState below, since updateUI and
        // hideControls use both.
        spinner = (SpinnerDoubleTextView) findViewById(R.id.spinner);
        replyButton = (Button) findViewById(R.id.button_reply);

        // Creating the presenter starts the backend read for this relationship id and feedback id;
        // no separate load call exists.
        this.presenter = new MessageListPresenter(this, getIntent().getStringExtra(EXTRA_FEEDBACK_RELATIONSHIP_ID), getIntent().getStringExtra(EXTRA_FEEDBACK_ID));

        setState(State.LOADING);
    }


    /*
    Contract.View implementation
     */
    @Override
    public void updateFeedbackMessages(List<FeedbackMessage> messages, IxsaRiaError error) {
        // Any non-null error goes to FAILURE regardless of the list. On success the list must be
        // non-null, because its size is read straight away.
        if (error == null) {
            setState(State.SUCCESS);

            // An empty list shows the feedback_no view and clears the adapter, so the list holds
            // only the header.
            if (messages.size() == 0) {
                findViewById(R.id.feedback_no).setVisibility(View.VISIBLE);
                this.messages.setAdapter(null);
            } else {
                FeedbackMessageAdapter adapter = new FeedbackMessageAdapter(this, messages);
                this.messages.setAdapter(adapter);
            }

            // Called only after a successful load; the failure path leaves the toolbar fragment
            // untouched.
            SettingsToolbarFragment.ignoreReachability(this, R.id.toolbarfragment);
        } else {
            setState(State.FAILURE);
        }
    }

    @Override
    public void finishDueToKnownReason() {
        // Clears the navigation stack through NavigationHelper before finishing this screen.
        NavigationHelper.clearStack(this);
        finish();
    }

    /*
    Button handlers
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void onReplyClicked(View view) {
        // Ids, rating and clinic are forwarded from the intent, but topic and situation are taken
        // from the header TextViews, because ReplyMessageActivity takes plain strings. For an
        // HCP-started thread, that means the HCP label and the thread topic.
        startActivity(ReplyMessageActivity.getStartActivityIntent(
                this,
                getIntent().getStringExtra(EXTRA_FEEDBACK_RELATIONSHIP_ID),
                getIntent().getStringExtra(EXTRA_FEEDBACK_ID),
                getIntent().getIntExtra(EXTRA_FEEDBACK_RATING, -1),
                topic.getText().toString(),
                situation.getText().toString(),
                getIntent().getStringExtra(EXTRA_CLINIC_NAME)));
    }


    /*
    States
     */
    public void setState(State state) {
        // Stores the state and redraws at once, so callers need no separate refresh.
        this.state = state;
        updateUI();
    }

    private void updateUI() {
        // LOADING shows a running spinner and hides the controls. SUCCESS removes the spinner and
        // shows the controls. FAILURE leaves the spinner visible in its fail state with the
        // controls hidden.
        switch (state) {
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

    private void hideControls(boolean hide) {
        // The list and every header view share one visibility flag, so the header never shows
        // without the list.
        messages.setVisibility(hide ? View.GONE : View.VISIBLE);
        imageViewRating.setVisibility(hide ? View.GONE : View.VISIBLE);
        topic.setVisibility(hide ? View.GONE : View.VISIBLE);
        situation.setVisibility(hide ? View.GONE : View.VISIBLE);
        clinicName.setVisibility(hide ? View.GONE : View.VISIBLE);
        date.setVisibility(hide ? View.GONE : View.VISIBLE);
        dateLabel.setVisibility(hide ? View.GONE : View.VISIBLE);

        // if the feedback was locked, we do not allow the user to add posts
        boolean locked = getIntent().getBooleanExtra(EXTRA_LOCKED, false);

        // if the feedback was locked, or the controls are hidden, we do not allow the user to add posts
        replyButton.setVisibility(((!hide) && (!locked)) ? View.VISIBLE : View.GONE);
    }

    /*
    Concrete type for our list adapter
     */
    private class FeedbackMessageAdapter extends ArrayAdapter<FeedbackMessage> {

        /**
         * The row layout given to ArrayAdapter is not used for drawing, because getView below
         * inflates its own rows.
         */
        public FeedbackMessageAdapter(Activity context, List<FeedbackMessage> objects) {
            super(context, R.layout.message_list_row, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored. The patient-row
            // background set below is therefore never carried into a healthcare-professional row;
            // reusing convertView would need that color reset.
            View rowView = getLayoutInflater().inflate(R.layout.message_list_row, parent, false);

            FeedbackMessage message = getItem(position);
            TextView msgText = (TextView) rowView.findViewById(R.id.message_text);
            msgText.setText(message.getText());

            TextView msgDate = (TextView) rowView.findViewById(R.id.message_date);
            // Rows show both date and time, unlike the header's date-only format, using the same
            // today and yesterday labels.
            msgDate.setText(DateFormatTool.getCustomDateTimeFormat(message.getCreatedOn(), getString(R.string.em_hd_message_today_label), getString(R.string.em_hd_message_yesterday_label)));

            TextView msgAuthor = (TextView) rowView.findViewById(R.id.message_author_name);
            // Only HealthCareProfessional messages show the author's name. Every other origin
            // shows the "me" label and gets the highlighted background.
            if (message.getOrigin() == FeedbackMessage.OriginEnum.HealthCareProfessional) {
                msgAuthor.setText(message.getAuthorFullName());
            } else {
                msgAuthor.setText(R.string.em_hd_message_origin_me_label);
                rowView.setBackgroundColor(getColor(R.color.phAreaColor));
            }


            return rowView;
        }
    }
}
