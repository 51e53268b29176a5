/*
 * Shows one hearing-diary feedback thread: a summary header built entirely from intent extras,
 * then the thread's messages, which load asynchronously. Callers build the launch intent with
 * getStartActivityIntent. onCreate reads those extras, fills the summary, hides the content behind
 * a spinner and creates the presenter, which starts the load. When the presenter calls back into
 * updateFeedbackMessages, the spinner gives way to the list, or stays in its failure state. The
 * reply button passes the same ids, plus the topic and situation text shown on screen, on to
 * ReplyMessageActivity.
 */
package com.galvemex.distancesupport.ui.emonitor.hearingdiary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.navigation.NavigationHelper;
import com.galvemex.distancesupport.common.utils.DateFormatTool;
import com.galvemex.distancesupport.model.emonitor.FeedbackInfo;
import com.galvemex.distancesupport.model.emonitor.FeedbackMessage;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.settings.SettingsToolbarFragment;
import com.galvemex.distancesupport.ui.ui.HearingDiaryHelper;

import java.util.Date;
import java.util.List;

public class MessageListActivity extends AppCompatActivity implements MessageListContract.View {

    /**
     * The keys are private, so getStartActivityIntent is the only place in this class that writes
     * them. ReplyMessageActivity declares its own copies with the same strings.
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
    /**
     * Read from the extras and used only in onCreate to format the summary date.
     */
    private Date feedbackCreatedOn;
    /**
     * Assigned from getBooleanExtra with a default of false, so it is not null once onCreate has
     * run. It chooses between the thread-topic text and the enum-based situation and topic text.
     */
    private Boolean startedByHcp;
    private MessageListPresenter presenter;
    private SpinnerDoubleTextView spinner;
    private ListView messages;
    private Button replyButton;
    private TextView topic;
    private TextView situation;
    private TextView clinicName;
    private TextView date;
    private TextView dateLabel;
    private LinearLayout feedbackSummary;
    private ImageView imageViewSituation;
    private ImageView imageViewRating;

    /**
     * Packs all summary data into extras, so the screen can draw its header without a backend
     * call. The Date and the two enums go in as Serializable values, and onCreate casts them back
     * to those exact types.
     */
    public static Intent getStartActivityIntent(
            Context context,
            String feedbackRelationshipId,
            String feedbackId,
            int rating,
            Date createdOn,
            FeedbackInfo.TopicEnum topic,
            String threadTopic,
            FeedbackInfo.SituationEnum situation,
            Boolean startedByHcp,
            String clinicName,
            boolean locked) {

        Intent intent = new Intent(context, MessageListActivity.class);

        intent.putExtra(EXTRA_FEEDBACK_RELATIONSHIP_ID, feedbackRelationshipId);
        intent.putExtra(EXTRA_FEEDBACK_ID, feedbackId);
        intent.putExtra(EXTRA_FEEDBACK_RATING, rating);
        intent.putExtra(EXTRA_FEEDBACK_DATE, createdOn);
        intent.putExtra(EXTRA_FEEDBACK_TOPIC, topic);
        intent.putExtra(EXTRA_FEEDBACK_THREAD_TOPIC, threadTopic);
        intent.putExtra(EXTRA_FEEDBACK_SITUATION, situation);
        intent.putExtra(EXTRA_STARTED_BY_HCP, startedByHcp);
        intent.putExtra(EXTRA_CLINIC_NAME, clinicName);
        intent.putExtra(EXTRA_LOCKED, locked);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_list);

        // A missing flag defaults to false, so the thread is then treated as not started by a
        // health care professional.
        startedByHcp = getIntent().getBooleanExtra(EXTRA_STARTED_BY_HCP, false);
        // A missing extra yields null here. The cast only holds if the value was stored as a Date,
        // as getStartActivityIntent does.
        feedbackCreatedOn = (Date) getIntent().getSerializableExtra(EXTRA_FEEDBACK_DATE);
        FeedbackInfo.SituationEnum feedbackSituation = (FeedbackInfo.SituationEnum) getIntent().getSerializableExtra(EXTRA_FEEDBACK_SITUATION);
        FeedbackInfo.TopicEnum feedbackTopic = (FeedbackInfo.TopicEnum) getIntent().getSerializableExtra(EXTRA_FEEDBACK_TOPIC);

        imageViewSituation = findViewById(R.id.feedback_situation_image);
        imageViewRating = findViewById(R.id.feedback_rating);
        topic = findViewById(R.id.feedback_topic);
        situation = findViewById(R.id.feedback_situation);
        clinicName = findViewById(R.id.feedback_clinic_name);
        date = findViewById(R.id.feedback_date);
        dateLabel = findViewById(R.id.feedback_date_label);

        // For a thread started by a health care professional, the situation line shows a fixed
        // label and the topic line shows the free-text thread topic. Otherwise, HearingDiaryHelper
        // derives both lines from the two enum values.
        if (startedByHcp)
        {
            situation.setText(R.string.em_hd_list_hcp_label);
            topic.setText(getIntent().getStringExtra(EXTRA_FEEDBACK_THREAD_TOPIC));
        }
        else
        {
            situation.setText(HearingDiaryHelper.getSituationString(this, feedbackSituation));
            topic.setText(HearingDiaryHelper.getTopicString(this, feedbackTopic));
        }

        // For a locked thread, the main layout's margins are zeroed, and hideControls keeps the
        // reply button gone. The cast requires the main layout's parent to be a RelativeLayout, or
        // it throws a ClassCastException.
        if (getIntent().getBooleanExtra(EXTRA_LOCKED, false)) {
            LinearLayout mainLayout = (LinearLayout) findViewById(R.id.linear_main_layout);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            mainLayout.setLayoutParams(layoutParams);
        }

        clinicName.setText(getIntent().getStringExtra(EXTRA_CLINIC_NAME));
        // Passes the localized "today" and "yesterday" labels for DateFormatTool to use when
        // formatting the creation date.
        date.setText(DateFormatTool.getCustomDateFormat(
                feedbackCreatedOn,
                getString(R.string.em_hd_message_today_label),
                getString(R.string.em_hd_message_yesterday_label)));
        // A missing rating extra reaches HearingDiaryHelper as -1.
        imageViewRating.setImageDrawable(HearingDiaryHelper.getRatingImage(
                this,
                getIntent().getIntExtra(EXTRA_FEEDBACK_RATING, -1)));
        // The situation image depends on three inputs: the situation, the topic and the
        // health-care-professional flag.
        imageViewSituation.setImageDrawable(HearingDiaryHelper.getSituationImage(
                this,
                feedbackSituation,
                feedbackTopic,
                startedByHcp));

        messages = findViewById(R.id.feedbacks);
        replyButton = findViewById(R.id.button_reply);
        // Hides the summary and the list until the load finishes, so only the spinner shows.
        // messages and replyButton must be assigned above first, because hideControls touches
        // both.
        hideControls(true);
        spinner = findViewById(R.id.spinner);
        spinner.setVisibility(View.VISIBLE);
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);

        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is added as the list's row at position 0. The scroll listener relies on that
        // position to know when the header is on screen.
        View listHeader = mInflater.inflate(R.layout.list_header, null);
        // The summary lives in the activity layout, not inside the list header, so the scroll
        // listener can move it independently of the list.
        feedbackSummary = findViewById(R.id.feedback_summary);

        messages.addHeaderView(listHeader);
        // Gives the summary a parallax effect while the header row is visible. For example, if the
        // header has scrolled up by 200 px, getTop() returns -200 and the summary moves to y =
        // -100, half the scroll speed. Once position 0 scrolls out of view, updates stop and the
        // summary keeps its last offset.
        messages.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (messages.getFirstVisiblePosition() == 0) {
                    View firstChild = messages.getChildAt(0);
                    int topY = 0;
                    // Before the list has laid out any child, topY stays 0 and the summary stays
                    // at its resting position.
                    if (firstChild != null)
                        topY = firstChild.getTop();

                    feedbackSummary.setY(topY * 0.5f);
                }
            }
        });

        // Created last, because its constructor already requests the messages, and the callback
        // uses the spinner and list views set up above.
        this.presenter = new MessageListPresenter(this,
                getIntent().getStringExtra(EXTRA_FEEDBACK_RELATIONSHIP_ID),
                getIntent().getStringExtra(EXTRA_FEEDBACK_ID));
    }

    /**
     * On success, removes the spinner, shows the controls, and then either shows the empty-state
     * view or attaches an adapter. The list is only dereferenced when error is null. On an error,
     * the spinner switches to its failure state and the content stays hidden.
     */
    @Override
    public void updateFeedbackMessages(List<FeedbackMessage> feedbackMessages, IxsaRiaError error) {
        if (error == null) {
            spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
            spinner.setVisibility(View.GONE);
            hideControls(false);

            if (feedbackMessages.size() == 0)
            {
                findViewById(R.id.feedback_no).setVisibility(View.VISIBLE);
            }
            else
            {
                FeedbackMessageAdapter feedbackMessageAdapter = new FeedbackMessageAdapter(this, feedbackMessages);
                messages.setAdapter(feedbackMessageAdapter);
            }

            // Called only after a successful load, with the toolbar fragment's container id.
            SettingsToolbarFragment.ignoreReachability(this, R.id.toolbarfragment);
        } else {
            spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
            spinner.setVisibility(View.VISIBLE);
            hideControls(true);
        }
    }

    @Override
    public void finishDueToKnownReason() {
        // Clears the navigation stack through NavigationHelper before this activity finishes
        // itself.
        NavigationHelper.clearStack(this);
        this.finish();
    }

    /**
     * The public signature taking a View matches what an android:onClick layout attribute
     * requires. It forwards the displayed topic and situation text rather than the enums, so the
     * reply screen shows the same strings, including the health-care-professional label. The date,
     * locked flag and that flag itself are not passed.
     */
    public void onReplyClicked(View view) {
        startActivity(ReplyMessageActivity.getStartActivityIntent(
                this,
                getIntent().getStringExtra(EXTRA_FEEDBACK_RELATIONSHIP_ID),
                getIntent().getStringExtra(EXTRA_FEEDBACK_ID),
                getIntent().getIntExtra(EXTRA_FEEDBACK_RATING, -1),
                topic.getText().toString(),
                situation.getText().toString(),
                getIntent().getStringExtra(EXTRA_CLINIC_NAME)));
    }

    /**
     * Shows or hides every summary view and the list together. The spinner and the summary
     * container are left untouched. The locked extra overrides the reply button, which then stays
     * gone even when hide is false.
     */
    private void hideControls(boolean hide) {
        messages.setVisibility(hide ? View.GONE : View.VISIBLE);
        imageViewSituation.setVisibility(hide ? View.GONE : View.VISIBLE);
        imageViewRating.setVisibility(hide ? View.GONE : View.VISIBLE);
        topic.setVisibility(hide ? View.GONE : View.VISIBLE);
        situation.setVisibility(hide ? View.GONE : View.VISIBLE);
        clinicName.setVisibility(hide ? View.GONE : View.VISIBLE);
        date.setVisibility(hide ? View.GONE : View.VISIBLE);
        dateLabel.setVisibility(hide ? View.GONE : View.VISIBLE);
        if (getIntent().getBooleanExtra(EXTRA_LOCKED, false)) {
            replyButton.setVisibility(View.GONE);
        } else {
            replyButton.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    private class FeedbackMessageAdapter extends ArrayAdapter<FeedbackMessage> {

        public FeedbackMessageAdapter(Activity activity, List<FeedbackMessage> feedbackMessages) {
            super(activity, R.layout.message_list_row, feedbackMessages);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused. So the
            // background color set for the user's own messages cannot carry over into rows for
            // other messages.
            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.message_list_row, parent, false);

            FeedbackMessage feedbackMessage = getItem(position);
            TextView text = row.findViewById(R.id.message_text);
            text.setText(feedbackMessage.getText());

            TextView date = row.findViewById(R.id.message_date);
            Date datetime = feedbackMessage.getCreatedOn();
            date.setText(DateFormatTool.getCustomDateTimeFormat(
                    datetime,
                    getString(R.string.em_hd_message_today_label),
                    getString(R.string.em_hd_message_yesterday_label)));

            TextView authorName = row.findViewById(R.id.message_author_name);
            // Messages from a health care professional show the author's full name. Any other
            // origin shows the "me" label and gets the chat background color.
            if (feedbackMessage.getOrigin() == FeedbackMessage.OriginEnum.HealthCareProfessional) {
                authorName.setText(feedbackMessage.getAuthorFullName());
            } else {
                authorName.setText(R.string.em_hd_message_origin_me_label);
                // Context.getColor(int) needs API level 23 or later.
                int color = getColor(R.color.phChatMessageColor);
                row.setBackgroundColor(color);
            }

            return row;
        }
    }

}
