/*
 * Hosts the feedback form and drives one send through the presenter. The UI state Bundle is loaded
 * from FeedbackPreferences in onCreate, handed to a new SendFeedbackFragment on each resume, and
 * written back through saveUiState. sendFeedback raises backendCallRunning, starts the presenter
 * and swaps the form for a spinner; the presenter's finished callbacks then open ThankyouActivity
 * with a success or warning message.
 */
package com.galvemex.distancesupport.ui.emonitor.addfeeedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.navigation.NavigationHelper;
import com.galvemex.distancesupport.common.preferences.FeedbackPreferences;
import com.galvemex.distancesupport.model.emonitor.FeedbackInfo;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.emonitor.ShowSpinnerFragment;
import com.galvemex.distancesupport.ui.emonitor.ThankyouActivity;

/**
 * Serves both as the presenter's view and as the form's Callback; the fragment casts its host to
 * Callback in onAttach, so the form must live in this activity.
 */
public class SendFeedbackActivity extends AppCompatActivity implements SendFeedbackContract.View, SendFeedbackFragment.Callback {

    private static final String TAG = "SendFeedbackActivity";
    private int rating;
    private SendFeedbackPresenter presenter;
    /**
     * Form state handed to the fragment as its arguments; saveUiState also persists it in
     * FeedbackPreferences, so it outlives this activity.
     */
    private Bundle uiState;
    /**
     * True from sendFeedback until a finished callback; while it is set, onResume keeps the
     * spinner instead of rebuilding the form.
     */
    private boolean backendCallRunning;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_feed_back);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Set up action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Load UI State
        if (uiState == null) {
            // Restores input left from an earlier, unsent attempt; an empty Bundle means every
            // field starts unselected.
            uiState = FeedbackPreferences.getBundle(this);
            if (uiState == null)
                uiState = new Bundle();
        }

        // Create presenter
        presenter = new SendFeedbackPresenter(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding the form on each resume lets it pick up state saved through saveUiState; this
        // is skipped during a send so the spinner stays.
        if (!backendCallRunning) {
            SendFeedbackFragment sendFeedbackFragment = new SendFeedbackFragment();
            sendFeedbackFragment.setArguments(uiState);
            navigateTo(sendFeedbackFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.destroyPresenter();
    }

    @Override
    public void finished(IxsaRiaError error) {
        backendCallRunning = false;
        Intent thankyouIntent;
        if (error == null) {
            // Only a successful send drops the saved input; on failure it stays, so a retry starts
            // from the same values.
            FeedbackPreferences.clear(this);
            thankyouIntent = ThankyouActivity.getThankyouActivityIntent(this,
                    getString(R.string.em_fb_title),
                    getString(R.string.em_fb_sent_subtitle),
                    getString(R.string.em_fb_sent_body),
                    R.drawable.icon_checkmark, false);
        } else {
            Log.e(TAG, "finished: " + error.toString());
            // The final true makes ThankyouActivity offer a retry, whose OK and back buttons only
            // finish it and return here.
            thankyouIntent = ThankyouActivity.getThankyouActivityIntent(this,
                    getString(R.string.em_fb_title),
                    getString(R.string.em_fb_sent_error_failure_subtitle),
                    getString(R.string.em_fb_sent_error_failure_body),
                    R.drawable.icon_warning, true);
        }
        startActivity(thankyouIntent);
    }

    @Override
    public void finishedBecauseOffline() {

        Log.e(TAG, "finishedBecauseOffline");
        backendCallRunning=false;
        Intent thankyouIntent;
        thankyouIntent = ThankyouActivity.getThankyouActivityIntent(this,
                getString(R.string.em_fb_title),
                getString(R.string.em_fb_sent_error_offline_subtitle),
                getString(R.string.em_fb_sent_error_offline_body),
                R.drawable.icon_warning, true);
        startActivity(thankyouIntent);
    }

    /**
     * Unlike the other failures this passes retry false, so ThankyouActivity's OK and back go
     * through NavigationHelper.clearStack instead of returning here.
     */
    @Override
    public void finishedBecauseMissingInvite() {
        Intent thankyouIntent;
        thankyouIntent = ThankyouActivity.getThankyouActivityIntent(this,
                getString(R.string.em_fb_title),
                getString(R.string.em_fb_sent_error_invite_missing_subtitle),
                getString(R.string.em_fb_sent_error_invite_missing_body),
                R.drawable.icon_warning, false);
        startActivity(thankyouIntent);
    }

    @Override
    public void finishDueToKnownReason() {
        NavigationHelper.clearStack(this);
        finish();
    }


    @Override
    public Context getContext() {
        return this;
    }


    private void navigateTo(Fragment fragment) {
        // Replace keeps a single fragment, form or spinner, in the container; the tag is the
        // fragment's class name.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName())
                .commit();
    }

    @Override
    public void sendFeedback(int rating, FeedbackInfo.TopicEnum topic, FeedbackInfo.SituationEnum situation, String message) {
        // Raised before the call so that a resume during the send keeps the spinner that replaces
        // the form below.
        backendCallRunning = true;
        presenter.sendFeedback(rating, topic, situation, message);

        ShowSpinnerFragment spinnerFragment = new ShowSpinnerFragment();
        Bundle args = new Bundle();
        args.putInt(ShowSpinnerFragment.SPINNER_TITLES_RESOURCE, R.array.send_feedback_spinner_titles);
        spinnerFragment.setArguments(args);
        navigateTo(spinnerFragment);
    }

    @Override
    public void saveUiState(Bundle bundle) {
        // Keeps the latest form state in memory for the next onResume and in preferences for a
        // later launch.
        uiState = bundle;
        FeedbackPreferences.setBundle(this, uiState);

    }
}
