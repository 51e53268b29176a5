/*
 * Hosts the feedback form and drives sending it. The form fragment reports input through
 * sendFeedback, which hands it to the presenter and swaps in a spinner fragment; results arrive
 * through the contract callbacks, each opening ThankyouActivity with success, failure, offline or
 * missing-invite text. Form state lives in one Bundle that is loaded from and saved to
 * FeedbackPreferences, has the intent's subscription lists added, and becomes the arguments of
 * every new form fragment. The backendCallRunning flag stops onResume from replacing the spinner
 * with the form while a send is running.
 */
package com.galvemex.distancesupport.ui.hearingdiary.addfeedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.galvemex.common.ui.navigator.NavigationHelper;
import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.FeedbackPreferences;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.hearingdiary.ShowSpinnerFragment;
import com.galvemex.distancesupport.ui.hearingdiary.ThankyouActivity;

import java.util.ArrayList;

public class SendFeedbackActivity extends AppCompatActivity implements SendFeedbackContract.View, SendFeedbackFragment.Callback {

	/**
	 * Used both as intent extra keys and as keys inside uiState.
	 */
	public static final String EXTRA_SUBSCRIPTION_IDS = "EXTRA_SUBSCRIPTION_IDS";
	public static final String EXTRA_SUBSCRIPTION_TITLES = "EXTRA_SUBSCRIPTION_TITLES";
	private SendFeedbackPresenter presenter;
	/**
	 * True from sendFeedback until finished or finishedBecauseOffline clears it.
	 */
	private boolean backendCallRunning;
	private static final String TAG = "SendFeedbackActivity";
	/**
	 * Form state shared by onCreate, onResume and saveUiState.
	 */
	private Bundle uiState;

	public static Intent getStartActivityIntent(Context context, ArrayList<String> subscriptionIds, ArrayList<String> subscriptionTitles) {
		Intent intent = new Intent(context, SendFeedbackActivity.class);
		intent.putStringArrayListExtra(EXTRA_SUBSCRIPTION_IDS, subscriptionIds);
		intent.putStringArrayListExtra(EXTRA_SUBSCRIPTION_TITLES, subscriptionTitles);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_send_feed_back);

		ArrayList<String> subscriptionIds = getIntent().getStringArrayListExtra(EXTRA_SUBSCRIPTION_IDS);
		ArrayList<String> subscriptionTitles = getIntent().getStringArrayListExtra(EXTRA_SUBSCRIPTION_TITLES);

		// On a new instance the stored preferences are loaded, with an empty Bundle when nothing
		// is stored.
		if(uiState==null){
			uiState = FeedbackPreferences.getBundle(this);

			if(uiState==null){
				uiState = new Bundle();
			}
		}

		// The intent's lists replace any stored copies, so the form sees the lists from the
		// current launch.
		uiState.putStringArrayList(EXTRA_SUBSCRIPTION_IDS,subscriptionIds);
		uiState.putStringArrayList(EXTRA_SUBSCRIPTION_TITLES,subscriptionTitles);
		presenter = new SendFeedbackPresenter(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// if we resume and the backend is already running, we do not need to change the fragment, because this already happened before
		if (!backendCallRunning) {
			// A new form fragment is built on every resume from the current uiState, so input
			// saved through saveUiState reappears.
			SendFeedbackFragment fragment = new SendFeedbackFragment();
			fragment.setArguments(uiState);
			navigateTo(fragment);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			// Skipped only if onCreate never reached presenter creation.
			presenter.destroyPresenter();
		}
	}

	@Override
	public void finished(IxsaRiaError error) {
		// Clearing the flag lets the next onResume show the form again.
		backendCallRunning = false;
		Intent thankyouActivityIntent;
		// Success passes retry false and disables the back button, so the result screen leads on
		// to the hearing diary; failure passes retry true, so OK or Back finishes it, this
		// activity resumes with the flag cleared and rebuilds the form from the kept uiState.
		if (error == null) {
			// Stored form state is wiped only on success; every failure path keeps it for another
			// attempt.
			FeedbackPreferences.clear(SendFeedbackActivity.this);
			// success
			thankyouActivityIntent = ThankyouActivity.getThankyouActivityIntent(this, R.string.em_fb_title, getString(R.string.em_fb_sent_subtitle), getString(R.string.em_fb_sent_body), R.drawable.icon_checkmark, false, true);

		} else {
			Log.e(TAG, "finished: " + error.toString());
			// failure
			thankyouActivityIntent = ThankyouActivity.getThankyouActivityIntent(this, R.string.em_fb_title, getString(R.string.em_fb_sent_error_failure_subtitle), getString(R.string.em_fb_sent_error_failure_body), R.drawable.icon_warning, true, false);

		}
		startActivity(thankyouActivityIntent);
	}

	@Override
	public void finishedBecauseOffline() {
		backendCallRunning = false;
		Log.e(TAG, "finishedBecauseOffline");
		// Offline uses the same retry mode as a failed send.
		startActivity(ThankyouActivity.getThankyouActivityIntent(this, R.string.em_fb_title, getString(R.string.em_fb_sent_error_offline_subtitle), getString(R.string.em_fb_sent_error_offline_body), R.drawable.icon_warning, true, false));
	}

	@Override
	public void finishedBecauseMissingInvite() {
		// Retry false here, so the result screen moves on to the hearing diary instead of
		// returning to the form.
		startActivity(ThankyouActivity.getThankyouActivityIntent(this, R.string.em_fb_title, getString(R.string.em_fb_sent_error_invite_missing_subtitle), getString(R.string.em_fb_sent_error_invite_missing_body), R.drawable.icon_warning, false, false));
	}

	@Override
	public void finishDueToKnownReason() {
		// The navigation stack is cleared through the helper before this activity closes.
		NavigationHelper.clearStack(this);
		finish();
	}

	private void navigateTo(Fragment fragment) {
		// Replace leaves a single fragment in the container, tagged with its class name.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName())
				.commit();
	}

	@Override
	public void sendFeedback(String clinicCode, int situationRating, FeedbackInfo.TopicEnum topic, FeedbackInfo.SituationEnum situation, String description) {
		// The flag is set before the spinner goes in, so a resume during the call keeps the
		// spinner.
		backendCallRunning = true;
		presenter.sendFeedback(clinicCode, situationRating, topic, situation, description);

		ShowSpinnerFragment fragment = new ShowSpinnerFragment();
		Bundle args = new Bundle();
		// Spinner titles come from the send_feedback_spinner_titles array.
		args.putInt(ShowSpinnerFragment.SPINNER_TITLES_RESOURCE, R.array.send_feedback_spinner_titles);
		fragment.setArguments(args);
		navigateTo(fragment);
	}

	@Override
	public void saveUiState(Bundle uiState) {
		// Kept in memory for the next onResume and persisted so a new instance's onCreate reloads
		// it.
		this.uiState = uiState;
		FeedbackPreferences.setBundle(this, this.uiState);
	}

	@Override
	public Context getContext() {
		return this;
	}
}
