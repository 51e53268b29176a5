/*
 * Lets the user write and send a reply in a feedback thread by swapping fragments in one
 * container: a ReplyMessageFragment for the form and a ShowSpinnerFragment while sending. The
 * form's state lives in the uiState bundle. It is seeded from intent extras, replaced by the
 * fragment through saveUiState, and kept across recreation by onSaveInstanceState. sendMessage
 * hands the text to the presenter and sets backendCallRunning. finished or finishedBecauseOffline
 * clears the flag and opens ThankyouActivity with a success, invite-missing, failure or offline
 * message.
 */
package com.galvemex.distancesupport.ui.emonitor.hearingdiary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.emonitor.ShowSpinnerFragment;
import com.galvemex.distancesupport.ui.emonitor.ThankyouActivity;

public class ReplyMessageActivity extends AppCompatActivity implements ReplyMessageContract.View, ReplyMessageFragment.Callback {

    private static final String TAG = "ReplyMessageActivity";
    private static final String STATE_UI_STATE = "STATE_UI_STATE";
    private static final String EXTRA_FEEDBACK_RELATIONSHIP_ID = "EXTRA_FEEDBACK_RELATIONSHIP_ID";
    private static final String EXTRA_FEEDBACK_ID = "EXTRA_FEEDBACK_ID";
    private static final String EXTRA_FEEDBACK_RATING = "EXTRA_FEEDBACK_RATING";
    private static final String EXTRA_FEEDBACK_TOPIC = "EXTRA_FEEDBACK_TOPIC";
    private static final String EXTRA_FEEDBACK_SITUATION = "EXTRA_FEEDBACK_SITUATION";
    private static final String EXTRA_CLINIC_NAME = "EXTRA_CLINIC_NAME";
    private ReplyMessagePresenter presenter;
    /**
     * Becomes the form fragment's arguments every time onResume shows the form, so it must hold
     * the latest draft and summary values.
     */
    private Bundle uiState;
    /**
     * Not written to the instance state, so a recreated activity starts with false and shows the
     * form on resume.
     */
    private boolean backendCallRunning;

    public static Intent getStartActivityIntent(
            Context context,
            String feedbackRelationshipId,
            String feedbackId,
            int feedbackRating,
            String feedbackTopic,
            String feedbackSituation,
            String clinicName) {

        Intent intent = new Intent(context, ReplyMessageActivity.class);

        intent.putExtra(EXTRA_FEEDBACK_RELATIONSHIP_ID, feedbackRelationshipId);
        intent.putExtra(EXTRA_FEEDBACK_ID, feedbackId);
        intent.putExtra(EXTRA_FEEDBACK_RATING, feedbackRating);
        intent.putExtra(EXTRA_FEEDBACK_TOPIC, feedbackTopic);
        intent.putExtra(EXTRA_FEEDBACK_SITUATION, feedbackSituation);
        intent.putExtra(EXTRA_CLINIC_NAME, clinicName);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reply_message);

        this.presenter = new ReplyMessagePresenter(
                this,
                getIntent().getStringExtra(EXTRA_FEEDBACK_RELATIONSHIP_ID),
                getIntent().getStringExtra(EXTRA_FEEDBACK_ID));

        if (savedInstanceState != null) {
            uiState = savedInstanceState.getBundle(STATE_UI_STATE);
        }

        // Seeded on first launch, or when the saved state has no bundle. It starts with an empty
        // draft and copies the summary values from the extras under the same keys, with the rating
        // set to -1 when missing.
        if (uiState == null) {
            uiState = new Bundle();
            uiState.putString("EXTRA_FEEDBACK_MESSAGE", "");
            uiState.putString(EXTRA_CLINIC_NAME, getIntent().getStringExtra(EXTRA_CLINIC_NAME));
            uiState.putInt(EXTRA_FEEDBACK_RATING, getIntent().getIntExtra(EXTRA_FEEDBACK_RATING, -1));
            uiState.putString(EXTRA_FEEDBACK_TOPIC, getIntent().getStringExtra(EXTRA_FEEDBACK_TOPIC));
            uiState.putString(EXTRA_FEEDBACK_SITUATION, getIntent().getStringExtra(EXTRA_FEEDBACK_SITUATION));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Show the reply form again only while no send is pending
        if (!backendCallRunning) {
            // A new fragment is built from uiState on every resume and replaces whatever the
            // container holds.
            ReplyMessageFragment replyMessageFragment = new ReplyMessageFragment();
            replyMessageFragment.setArguments(uiState);
            navigateTo(replyMessageFragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only uiState is saved, and onCreate reads it back under the same key.
        outState.putBundle(STATE_UI_STATE, uiState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy before onCreate has assigned the presenter.
        if (presenter != null)
            presenter.destroyPresenter();
    }

    private void navigateTo(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName())
                .commit();
    }

    @Override
    public void finished(IxsaRiaError error) {
        backendCallRunning = false;

        Intent intent;

        if (error == null) {
            logAnalytics("FeedbackMessageSendSuccess");

            intent = ThankyouActivity.getThankyouActivityIntent(
                    this,
                    getString(R.string.em_hd_title),
                    getString(R.string.em_hd_reply_sent_subtitle),
                    getString(R.string.em_hd_reply_sent_body),
                    R.drawable.icon_checkmark,
                    false);
        } else {
            Log.e(TAG, "finished: " + error.toString());
            logAnalytics("FeedbackMessageSendError");

            if (error.isInviteCodeMissing()) {
                intent = ThankyouActivity.getThankyouActivityIntent(
                        this,
                        getString(R.string.em_hd_title),
                        getString(R.string.em_fb_sent_error_invite_missing_subtitle),
                        getString(R.string.em_fb_sent_error_invite_missing_body),
                        R.drawable.icon_warning,
                        false);
            } else {
                intent = ThankyouActivity.getThankyouActivityIntent(
                        this,
                        getString(R.string.em_hd_title),
                        getString(R.string.em_fb_sent_error_failure_subtitle),
                        getString(R.string.em_fb_sent_error_failure_body),
                        R.drawable.icon_warning,
                        true);
            }
        }

        startActivity(intent);
    }

    @Override
    public void finishedBecauseOffline() {
        backendCallRunning = false;
        Log.e(TAG, "finishedBecauseOffline");

        Intent intent = ThankyouActivity.getThankyouActivityIntent(
                this,
                getString(R.string.em_hd_title),
                getString(R.string.em_fb_sent_error_offline_subtitle),
                getString(R.string.em_fb_sent_error_offline_body),
                R.drawable.icon_warning,
                true);

        startActivity(intent);
    }

    @Override
    public void sendMessage(String message) {
        backendCallRunning = true;

        presenter.sendMessage(message);

        ShowSpinnerFragment showSpinnerFragment = new ShowSpinnerFragment();

        Bundle args = new Bundle();
        args.putInt("SPINNER_TITLES_RESOURCE", R.array.send_message_spinner_titles);

        showSpinnerFragment.setArguments(args);
        navigateTo(showSpinnerFragment);
    }

    @Override
    public void saveUiState(Bundle bundle) {
        // The fragment supplies its own bundle, which replaces the previous one and is what later
        // resumes and saves use.
        uiState = bundle;
    }

    /**
     * Logs a "HearingDiary" event whose bundle carries the send status under
     * "FeedbackMessageSendStatusKey".
     */
    private void logAnalytics(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("FeedbackMessageSendStatusKey", status);
        Factory.instance.getLogger().logEvent("HearingDiary", bundle);
    }
}
