/*
 * Hosts the reply flow for one feedback thread. An editing fragment comes first, then a spinner
 * fragment while ReplyMessagePresenter sends, then a ThankyouActivity page that reports the
 * outcome. uiState is the Bundle carrying the header data and typed text between fragment
 * instances and across recreation. It is built from the intent or restored in onCreate, given to
 * each new ReplyMessageFragment in onResume, replaced by the fragment's saveUiState on pause, and
 * written out in onSaveInstanceState. backendCallRunning stops onResume from putting the editor
 * back while a send is in flight.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingdiary.ShowSpinnerFragment;
import com.galvemex.phonak.dsapp.views.hearingdiary.ThankyouActivity;

public class ReplyMessageActivity extends AppCompatActivity
        implements ReplyMessageContract.View, ReplyMessageFragment.Callback {

    private static final String TAG = "ReplyMessageActivity";
    private static final String STATE_UI_STATE = "STATE_UI_STATE";

    /**
     * Keys for the extras getStartActivityIntent writes; topic and situation here are plain
     * display strings, not enums.
     */
    private static final String EXTRA_FEEDBACK_RELATIONSHIP_ID = "EXTRA_FEEDBACK_RELATIONSHIP_ID";
    private static final String EXTRA_FEEDBACK_ID = "EXTRA_FEEDBACK_ID";
    private static final String EXTRA_FEEDBACK_RATING = "EXTRA_FEEDBACK_RATING";
    private static final String EXTRA_FEEDBACK_TOPIC = "EXTRA_FEEDBACK_TOPIC";
    private static final String EXTRA_FEEDBACK_SITUATION = "EXTRA_FEEDBACK_SITUATION";
    private static final String EXTRA_CLINIC_NAME = "EXTRA_CLINIC_NAME";

    /**
     * Arguments for each new ReplyMessageFragment: typed text, clinic name, rating, topic and
     * situation.
     */
    private Bundle uiState;
    /**
     * True from sendMessage until the presenter reports back through finished or
     * finishedBecauseOffline. It is not saved in the instance state, so it starts false after
     * recreation.
     */
    private boolean backendCallRunning;

    private ReplyMessagePresenter presenter;

    //------------------------------------------------------------------
    // Lifecycle
    //------------------------------------------------------------------

    public static Intent getStartActivityIntent(Context context, String feedbackRelationshipId,
                                                String feedbackId, int feedbackRating,
                                                String feedbackTopic, String feedbackSituation,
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

        // Created first, and its constructor registers it with the reachability service.
        presenter = new ReplyMessagePresenter(
                this,
                getIntent().getStringExtra(EXTRA_FEEDBACK_RELATIONSHIP_ID),
                getIntent().getStringExtra(EXTRA_FEEDBACK_ID));

        // Saved state wins over intent extras, so the typed text survives recreation. A fresh
        // start builds the bundle with an empty message and the header values from the intent,
        // with the rating defaulting to -1.
        if (savedInstanceState != null) {
            uiState = savedInstanceState.getBundle(STATE_UI_STATE);
        }

        if (uiState == null) {
            uiState = new Bundle();
            uiState.putString(ReplyMessageFragment.EXTRA_FEEDBACK_MESSAGE, "");
            uiState.putString(ReplyMessageFragment.EXTRA_CLINIC_NAME,
                    getIntent().getStringExtra(EXTRA_CLINIC_NAME));
            uiState.putInt(ReplyMessageFragment.EXTRA_FEEDBACK_RATING,
                    getIntent().getIntExtra(EXTRA_FEEDBACK_RATING, -1));
            uiState.putString(ReplyMessageFragment.EXTRA_FEEDBACK_TOPIC,
                    getIntent().getStringExtra(EXTRA_FEEDBACK_TOPIC));
            uiState.putString(ReplyMessageFragment.EXTRA_FEEDBACK_SITUATION,
                    getIntent().getStringExtra(EXTRA_FEEDBACK_SITUATION));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume swaps in a new editor fragment built from the latest uiState. During a
        // running send the spinner fragment is left on screen instead.
        if (backendCallRunning == false) {
            ReplyMessageFragment messageFragment = new ReplyMessageFragment();
            messageFragment.setArguments(uiState);
            navigateTo(messageFragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the bundle, including the text the fragment wrote into it when it paused.
        outState.putBundle(STATE_UI_STATE, uiState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter created in onCreate gets its destroyPresenter call when the activity is
        // destroyed.
        if (presenter != null) {
            presenter.destroyPresenter();
        }
    }

    //------------------------------------------------------------------
    // Private Helper Methods
    //------------------------------------------------------------------

    private void navigateTo(final Fragment fragment) {
        // Whatever sits in fragment_container is replaced, tagged with the fragment's simple class
        // name, so one fragment shows at a time.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
    }

    //------------------------------------------------------------------
    // ReplyMessageContract.View
    //------------------------------------------------------------------

    @Override
    public void finished(IxsaRiaError error) {
        // Clears the running flag, then picks a result page: success, missing invite code or any
        // other error. Each page has its own subtitle, body, icon and pair of boolean flags for
        // ThankyouActivity, and each outcome is logged to analytics.
        backendCallRunning = false;
        Intent intent;

        if (error == null) {
            logAnalytics("FeedbackMessageSendSuccess");
            intent = ThankyouActivity.getThankyouActivityIntent(
                    this, R.string.em_hd_title, getString(R.string.em_hd_reply_sent_subtitle),
                    getString(R.string.em_hd_reply_sent_body),
                    R.drawable.icon_checkmark, false, true);
        } else {
            Log.e(TAG, "finished: " + error.toString());
            logAnalytics("FeedbackMessageSendError");
            if (error.isInviteCodeMissing()) {
                intent = ThankyouActivity.getThankyouActivityIntent(
                        this, R.string.em_hd_title, getString(R.string.em_fb_sent_error_invite_missing_subtitle),
                        getString(R.string.em_fb_sent_error_invite_missing_body), R.drawable.icon_warning, false, false);

            } else {
                intent = ThankyouActivity.getThankyouActivityIntent(
                        this, R.string.em_hd_title, getString(R.string.em_fb_sent_error_failure_subtitle),
                        getString(R.string.em_fb_sent_error_failure_body), R.drawable.icon_warning, true, false);
            }
        }
        startActivity(intent);
    }

    @Override
    public void finishedBecauseOffline() {
        // The offline page uses the offline strings with the same icon and flag pair as the
        // general failure page.
        backendCallRunning = false;
        Log.e(TAG, "finishedBecauseOffline");
        startActivity(ThankyouActivity.getThankyouActivityIntent(
                this, R.string.em_hd_title, getString(R.string.em_fb_sent_error_offline_subtitle),
                getString(R.string.em_fb_sent_error_offline_body),
                R.drawable.icon_warning, true, false));
    }

    //------------------------------------------------------------------
    // Callbacks
    //------------------------------------------------------------------

    @Override
    public void sendMessage(String message) {
        // The flag is set before the send starts and before the spinner replaces the editor, so a
        // resume during the call keeps the spinner.
        backendCallRunning = true;
        presenter.sendMessage(message);

        ShowSpinnerFragment feedbackSendFragment = new ShowSpinnerFragment();
        Bundle args = new Bundle();
        // The spinner fragment's only argument is the string-array resource holding its titles.
        args.putInt("SPINNER_TITLES_RESOURCE", R.array.send_message_spinner_titles);
        feedbackSendFragment.setArguments(args);
        navigateTo(feedbackSendFragment);
    }

    @Override
    public void saveUiState(Bundle uiState) {
        // Called from the fragment's onPause; the next fragment built in onResume starts from this
        // bundle.
        this.uiState = uiState;
    }

    // Private methods

    private void logAnalytics(String status) {
        // Logs a HearingDiary event whose single parameter is the send status, for example
        // FeedbackMessageSendSuccess.
        Bundle params = new Bundle();
        params.putString("FeedbackMessageSendStatusKey", status);
        Factory.instance.getLogger().logEvent("HearingDiary", params);
    }
}
