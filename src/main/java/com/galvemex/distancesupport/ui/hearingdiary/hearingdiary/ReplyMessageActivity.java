/*
 * Hosts the reply flow for a feedback thread. It shows ReplyMessageFragment for composing, swaps
 * in a spinner fragment while ReplyMessagePresenter sends, then opens ThankyouActivity with a
 * success, missing-invite, generic-failure or offline message. The fragment's inputs live in a
 * uiState bundle seeded from the launch intent. The fragment updates that bundle on pause through
 * saveUiState, and onSaveInstanceState keeps it across recreation. backendCallRunning stops
 * onResume from replacing the spinner with the editor while a send is pending.
 */
package com.galvemex.distancesupport.ui.hearingdiary.hearingdiary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.hearingdiary.ShowSpinnerFragment;
import com.galvemex.distancesupport.ui.hearingdiary.ThankyouActivity;

public class ReplyMessageActivity extends AppCompatActivity implements ReplyMessageContract.View, ReplyMessageFragment.Callback {

    /**
     * Same key strings as MessageListActivity, but topic and situation here carry display strings,
     * not enums.
     */
    private static final String EXTRA_FEEDBACK_RELATIONSHIP_ID = "EXTRA_FEEDBACK_RELATIONSHIP_ID";
    private static final String EXTRA_FEEDBACK_ID = "EXTRA_FEEDBACK_ID";
    private static final String EXTRA_FEEDBACK_RATING = "EXTRA_FEEDBACK_RATING";
    private static final String EXTRA_FEEDBACK_TOPIC = "EXTRA_FEEDBACK_TOPIC";
    private static final String EXTRA_FEEDBACK_SITUATION = "EXTRA_FEEDBACK_SITUATION";
    private static final String EXTRA_CLINIC_NAME = "EXTRA_CLINIC_NAME";

    private static final String TAG = "ReplyMessageActivity";
    private static final String STATE_UI_STATE = "STATE_UI_STATE";

    private ReplyMessagePresenter presenter;

    /**
     * Set in sendMessage and cleared in both result callbacks. It is not saved in the instance
     * state, so a recreated activity starts with false.
     */
    private boolean backendCallRunning;
    /**
     * Passed as the fragment's arguments; the fragment writes the typed text into it on pause.
     */
    private Bundle uiState;

    public static Intent getStartActivityIntent(Context context, String feedbackRelationshipId, String requestIdAsString, int rating, String topic, String situation, String clinicName) {
        Intent intent = new Intent(context, ReplyMessageActivity.class);
        intent.putExtra(EXTRA_FEEDBACK_RELATIONSHIP_ID, feedbackRelationshipId);
        intent.putExtra(EXTRA_FEEDBACK_ID, requestIdAsString);
        intent.putExtra(EXTRA_FEEDBACK_RATING, rating);
        intent.putExtra(EXTRA_FEEDBACK_TOPIC, topic);
        intent.putExtra(EXTRA_FEEDBACK_SITUATION, situation);
        intent.putExtra(EXTRA_CLINIC_NAME, clinicName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_reply_message);

        // A new presenter is created on every onCreate and released in onDestroy.
        this.presenter = new ReplyMessagePresenter(this, getIntent().getStringExtra(EXTRA_FEEDBACK_RELATIONSHIP_ID), getIntent().getStringExtra(EXTRA_FEEDBACK_ID));

        if (savedInstanceState != null) {
            uiState = savedInstanceState.getBundle(STATE_UI_STATE);
        }

        // Seeded only when nothing was restored, so a saved draft wins over the intent. The empty
        // message means the fragment opens with send disabled.
        if (uiState == null) {
            uiState = new Bundle();
            uiState.putString(ReplyMessageFragment.EXTRA_FEEDBACK_MESSAGE, "");
            uiState.putString(ReplyMessageFragment.EXTRA_CLINIC_NAME, getIntent().getStringExtra(EXTRA_CLINIC_NAME));
            uiState.putInt(ReplyMessageFragment.EXTRA_FEEDBACK_RATING, getIntent().getIntExtra(EXTRA_FEEDBACK_RATING, -1));
            uiState.putString(ReplyMessageFragment.EXTRA_FEEDBACK_TOPIC, getIntent().getStringExtra(EXTRA_FEEDBACK_TOPIC));
            uiState.putString(ReplyMessageFragment.EXTRA_FEEDBACK_SITUATION, getIntent().getStringExtra(EXTRA_FEEDBACK_SITUATION));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new editor fragment is built on each resume with uiState as arguments, so text saved
        // at the last pause reappears. This is skipped while a send is pending, so the spinner
        // stays.
        if (!backendCallRunning) {
            ReplyMessageFragment f = new ReplyMessageFragment();
            f.setArguments(uiState);
            this.navigateTo(f);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the whole bundle, including the draft, so recreation restores it in onCreate.
        outState.putBundle(STATE_UI_STATE, uiState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroyPresenter();
        }
    }

    /**
     * Replace rather than add, so the container only ever holds the editor or the spinner.
     */
    private void navigateTo(Fragment f) {
        //use FragmentManager
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, f, f.getClass().getSimpleName())
                .commit();
    }

    /*
    View contract
     */
    @Override
    public void finished(IxsaRiaError error) {
        // The flag is cleared before any screen opens. A null error means success; a missing
        // invite code gets its own warning; any other error gets the generic failure. The two
        // trailing flags differ per case: false and true, false and false, and true and false.
        backendCallRunning = false;
        Intent thankyouActivityIntent;
        if (error == null) {
            logAnalytics("FeedbackMessageSendSuccess");
            thankyouActivityIntent = ThankyouActivity.getThankyouActivityIntent(this, R.string.em_hd_title, getString(R.string.em_hd_reply_sent_subtitle), getString(R.string.em_hd_reply_sent_body), R.drawable.icon_checkmark, false, true);
        } else {
            Log.e(TAG, "finished: " + error.toString());
            logAnalytics("FeedbackMessageSendError");
            if (error.isInviteCodeMissing()) {
                thankyouActivityIntent = ThankyouActivity.getThankyouActivityIntent(this, R.string.em_hd_title, getString(R.string.em_fb_sent_error_invite_missing_subtitle), getString(R.string.em_fb_sent_error_invite_missing_body), R.drawable.icon_warning, false, false);
            } else {
                thankyouActivityIntent = ThankyouActivity.getThankyouActivityIntent(this, R.string.em_hd_title, getString(R.string.em_fb_sent_error_failure_subtitle), getString(R.string.em_fb_sent_error_failure_body), R.drawable.icon_warning, true, false);
            }
        }
        this.startActivity(thankyouActivityIntent);
    }

    @Override
    public void finishedBecauseOffline() {
        // Uses the same trailing flags as the generic failure, with offline texts.
        backendCallRunning = false;
        Log.e(TAG, "finishedBecauseOffline");
        this.startActivity(ThankyouActivity.getThankyouActivityIntent(this, R.string.em_hd_title, getString(R.string.em_fb_sent_error_offline_subtitle), getString(R.string.em_fb_sent_error_offline_body), R.drawable.icon_warning, true, false));
    }


    /*
    ReplyMessageFragment.Callback implementation
     */
    @Override
    public void sendMessage(String message) {
        // The flag is set before the call, so a resume while the send is in flight leaves the
        // spinner in place.
        backendCallRunning = true;
        presenter.sendMessage(message);

        ShowSpinnerFragment spin = new ShowSpinnerFragment();
        Bundle a = new Bundle();
        // The spinner fragment receives a string-array resource id for its titles under this key.
        a.putInt("SPINNER_TITLES_RESOURCE", R.array.send_message_spinner_titles);
        spin.setArguments(a);
        this.navigateTo(spin);
    }

    @Override
    public void saveUiState(Bundle b) {
        // Replaces the stored bundle with the fragment's, which carries the latest draft text.
        uiState = b;
    }

    /*
    analytics helper
     */
    private void logAnalytics(String endState) {
        // Every send outcome is logged as one "HearingDiary" event, whose status key holds the
        // end-state name.
        Bundle params = new Bundle();
        params.putString("FeedbackMessageSendStatusKey", endState);
        Factory.instance.getLogger().logEvent("HearingDiary", params);
    }
}
