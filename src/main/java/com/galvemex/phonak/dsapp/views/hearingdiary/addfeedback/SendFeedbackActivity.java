/*
 * Hosts the feedback form and a spinner screen in one fragment container, passes the form's input
 * to the presenter, and turns the presenter's outcome into a ThankyouActivity result screen.
 * onCreate loads any form state saved in FeedbackPreferences, or starts with an empty bundle, and
 * adds the subscription id and title lists from the launching intent. onResume then shows the form
 * built from that bundle unless a send is in progress. The form fragment calls back through
 * saveUiState and sendFeedback, and sendFeedback sets backendCallRunning so that a later onResume
 * keeps the spinner instead of rebuilding the form. The outcome callbacks open a result screen,
 * except finishDueToKnownReason, which clears the navigation stack and closes.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary.addfeedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.FeedbackPreferences;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.hearingdiary.ShowSpinnerFragment;
import com.galvemex.phonak.dsapp.views.hearingdiary.ThankyouActivity;
import com.galvemex.phonak.dsapp.views.helper.navigator.NavigationHelper;

import java.util.ArrayList;

public class SendFeedbackActivity extends AppCompatActivity implements SendFeedbackContract.View, SendFeedbackFragment.Callback{

    /**
     * These two keys serve both as intent extras and as keys inside uiState, which is handed to
     * the form fragment as its arguments.
     */
    public static final String EXTRA_SUBSCRIPTION_IDS = "EXTRA_SUBSCRIPTION_IDS";
    public static final String EXTRA_SUBSCRIPTION_TITLES = "EXTRA_SUBSCRIPTION_TITLES";
    private static final String TAG = "SendFeedbackActivity";

    private SendFeedbackPresenter presenter;
    /**
     * Form state shared with SendFeedbackFragment. It is replaced whenever the fragment calls
     * saveUiState and is mirrored to FeedbackPreferences.
     */
    private Bundle uiState;
    /**
     * True from sendFeedback until finished or finishedBecauseOffline runs. It decides whether
     * onResume shows the form again.
     */
    private boolean backendCallRunning;

    public static Intent getStartActivityIntent(Context source, ArrayList<String> subscriptionIds, ArrayList<String> subscriptionTitles) {
        Intent intent = new Intent(source, SendFeedbackActivity.class);
        intent.putStringArrayListExtra(EXTRA_SUBSCRIPTION_IDS, subscriptionIds);
        intent.putStringArrayListExtra(EXTRA_SUBSCRIPTION_TITLES, subscriptionTitles);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_feed_back);

        ArrayList<String> subscriptionIds = getIntent().getStringArrayListExtra(EXTRA_SUBSCRIPTION_IDS);
        ArrayList<String> subscriptionTitels = getIntent().getStringArrayListExtra(EXTRA_SUBSCRIPTION_TITLES);

        // On a freshly created activity this field is still null, so the stored form state is read
        // from preferences. If nothing is stored, an empty bundle is used instead.
        if (uiState == null) {
            uiState = FeedbackPreferences.getBundle(this);
        }

        if (uiState == null) {
            uiState = new Bundle();
        }
        // The intent's lists overwrite any lists saved earlier in preferences, so the form always
        // works with the subscriptions it was launched with.
        uiState.putStringArrayList(EXTRA_SUBSCRIPTION_IDS, subscriptionIds);
        uiState.putStringArrayList(EXTRA_SUBSCRIPTION_TITLES, subscriptionTitels);

        presenter = new SendFeedbackPresenter(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // While a send is running, the spinner stays in place. Otherwise a new form is built from
        // uiState, which restores the rating, topic, situation and comment.
        if (!backendCallRunning) {
            SendFeedbackFragment sff = new SendFeedbackFragment();
            sff.setArguments(uiState);
            navigateTo(sff);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroyPresenter();
        }
    }

    // SendFeedbackContract impl
    @Override
    public void finished(IxsaRiaError ixsaRiaError) {
        // Clearing the flag lets a return to this activity show the form again.
        backendCallRunning = false;
        final Intent result;

        // success
        if (ixsaRiaError == null) {
            // Stored form state is cleared only on success, so after an error or an offline result
            // the user's input is still there for a retry.
            FeedbackPreferences.clear(this);
            String subtitle = getString(R.string.em_fb_sent_subtitle);
            String body = getString(R.string.em_fb_sent_body);

            // open a thank you message.
            result = ThankyouActivity.getThankyouActivityIntent(this, R.string.em_fb_title, subtitle, body, R.drawable.icon_checkmark, false, true);
        }
        // error
        else {
            // The failure and offline screens pass the same pair of trailing flags, which differs
            // from the success screen's pair.
            Log.e(TAG, "finished: " + ixsaRiaError.toString());
            String subtitle = getString(R.string.em_fb_sent_error_failure_subtitle);
            String body = getString(R.string.em_fb_sent_error_failure_body);

            result = ThankyouActivity.getThankyouActivityIntent(this, R.string.em_fb_title,  subtitle, body, R.drawable.icon_warning, true, false);
        }

        startActivity(result);
    }

    @Override
    public void finishedBecauseOffline() {
        backendCallRunning = false;
        // Reached when the presenter found the device offline before sending.
        Log.e(TAG, "finishedBecauseOffline");
        String subtitle = getString(R.string.em_fb_sent_error_offline_subtitle);
        String body = getString(R.string.em_fb_sent_error_offline_body);
        Intent result = ThankyouActivity.getThankyouActivityIntent(this, R.string.em_fb_title, subtitle, body, R.drawable.icon_warning, true, false);
        startActivity(result);
    }

    @Override
    public void finishedBecauseMissingInvite() {
        // Uses a warning icon with both trailing flags false, unlike the offline and failure
        // screens.
        String subtitle = getString(R.string.em_fb_sent_error_invite_missing_subtitle);
        String body = getString(R.string.em_fb_sent_error_invite_missing_body);
        Intent result = ThankyouActivity.getThankyouActivityIntent(this, R.string.em_fb_title, subtitle, body, R.drawable.icon_warning, false, false);
        startActivity(result);
    }

    @Override
    public void finishDueToKnownReason() {
        // The presenter calls this for privacy-not-accepted and wrong-password errors, so no
        // result screen is shown.
        NavigationHelper.clearStack(this);
        finish();
    }

    private void navigateTo(Fragment fragment) {
        // Replacing keeps exactly one fragment in the container: either the form or the spinner.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName()).commit();
    }

    @Override
    public void sendFeedback(String subscriptionId, int rating, FeedbackInfo.TopicEnum topic, FeedbackInfo.SituationEnum situation, String comment) {
        // The flag is set before the request starts. The spinner replaces the form after the
        // presenter call returns.
        backendCallRunning = true;
        presenter.sendFeedback(subscriptionId, rating, topic, situation, comment);
        Fragment f = new ShowSpinnerFragment();
        Bundle bundle = new Bundle();
        // ShowSpinnerFragment reads the string-array resource id of its titles from this key.
        bundle.putInt("SPINNER_TITLES_RESOURCE", R.array.send_feedback_spinner_titles);
        f.setArguments(bundle);

        navigateTo(f);
    }

    @Override
    public void saveUiState(Bundle uiState) {
        // The fragment's bundle is kept for the next onResume and persisted, so the input survives
        // the activity being recreated.
        this.uiState = uiState;
        FeedbackPreferences.setBundle(this, uiState);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
