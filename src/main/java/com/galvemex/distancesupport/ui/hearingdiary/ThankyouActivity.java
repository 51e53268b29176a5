/*
 * Shows a result screen whose toolbar title, subtitle, body and icon come from extras packed by
 * getThankyouActivityIntent, falling back to the layout defaults when extras are absent. The retry
 * flag sets both the button layout and where the OK button and Back lead: with retry the screen
 * finishes itself, otherwise it force-navigates to the hearing diary. A second flag turns off the
 * toolbar back button. Cancel always navigates Home.
 */
package com.galvemex.distancesupport.ui.hearingdiary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.common.ui.navigator.ActivityNavigator;
import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.menu.SettingsToolbarFragment;

public class ThankyouActivity extends AppCompatActivity {
	private final String TAG = ThankyouActivity.class.getSimpleName();
	/**
	 * Extra keys: title and icon hold resource ids, subtitle and body hold ready strings, retry
	 * and back button hold booleans.
	 */
	public static final String THANK_YOU_ACTIVITY_TITLE = "THANK_YOU_ACTIVITY_TITLE";
	public static final String THANK_YOU_ACTIVITY_SUBTITLE = "THANK_YOU_ACTIVITY_SUBTITLE";
	public static final String THANK_YOU_ACTIVITY_BODY = "THANK_YOU_ACTIVITY_BODY";
	public static final String THANK_YOU_ACTIVITY_ICON_RES = "THANK_YOU_ACTIVITY_ICON_RES";
	public static final String THANK_YOU_ACTIVITY_RETRY = "THANK_YOU_ACTIVITY_RETRY";
	public static final String THANK_YOU_ACTIVITY_BACK_BUTTON = "THANK_YOU_ACTIVITY_BACK_BUTTON";

	/**
	 * Assigned in onCreate only when the intent has extras; read by onBackPressed and onOkClicked
	 * to pick the exit path.
	 */
	private Boolean retry;

	/**
	 * The last flag only turns off the toolbar back button; the system Back key is still routed
	 * through onBackPressed.
	 */
	public static Intent getThankyouActivityIntent(Context context, int titleResource, String subtitle, String body, int imageResource, boolean retry, boolean disableBackbutton) {
		Intent intent = new Intent(context, ThankyouActivity.class);
		intent.putExtra(THANK_YOU_ACTIVITY_TITLE, titleResource);
		intent.putExtra(THANK_YOU_ACTIVITY_SUBTITLE, subtitle);
		intent.putExtra(THANK_YOU_ACTIVITY_BODY, body);
		intent.putExtra(THANK_YOU_ACTIVITY_ICON_RES, imageResource);
		intent.putExtra(THANK_YOU_ACTIVITY_RETRY, retry);
		intent.putExtra(THANK_YOU_ACTIVITY_BACK_BUTTON, disableBackbutton);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thankyou);

		SettingsToolbarFragment toolbarFragment = (SettingsToolbarFragment) getFragmentManager().findFragmentById(R.id.toolbarfragment);

		// Defaults to false, so an intent without this extra keeps the toolbar back button.
		boolean disableBackButton = getIntent().getBooleanExtra(THANK_YOU_ACTIVITY_BACK_BUTTON, false);
		if (disableBackButton) {
			toolbarFragment.disableBackButton();
		}

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Defaults to false when other extras exist but this key does not.
			retry = getIntent().getBooleanExtra(THANK_YOU_ACTIVITY_RETRY, false);

			Button okButton = (Button) findViewById(R.id.button_send);
			// Retry mode shows the cancel text, drops the OK button's margins so both controls fit
			// together, and relabels OK as a retry action; otherwise the cancel text is removed
			// from the layout entirely.
			if (retry) {
				findViewById(R.id.text_cancel).setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) okButton.getLayoutParams();
				params.setMargins(0, 0, 0, 0);
				okButton.setLayoutParams(params);
				okButton.setText(getString(R.string.em_fb_sent_error_retry_button_text));
			} else {
				findViewById(R.id.text_cancel).setVisibility(View.GONE);
				okButton.setText(getString(R.string.em_fb_sent_ok_button_text));
			}

			// Read as a string resource id and handed to the toolbar fragment.
			int desiredTitle = extras.getInt(THANK_YOU_ACTIVITY_TITLE);
			toolbarFragment.setTitle(desiredTitle);
			String subtitle = extras.getString(THANK_YOU_ACTIVITY_SUBTITLE);
			// A null subtitle or body leaves the text already in the layout.
			if (subtitle != null) {
				((TextView) findViewById(R.id.textview_subtilte)).setText(subtitle);
			}
			String body = extras.getString(THANK_YOU_ACTIVITY_BODY);
			if (body != null) {
				((TextView) findViewById(R.id.textview_body)).setText(body);
			}
			// Defaults to -1; only a positive resource id replaces the layout's image.
			int icon_resource = extras.getInt(THANK_YOU_ACTIVITY_ICON_RES, -1);

			if (icon_resource > 0) {
				((ImageView) findViewById(R.id.image)).setImageDrawable(getDrawable(icon_resource));
			}
		} else {
			Log.d(TAG, "default title and body used");
		}
	}

	@Override
	public void onBackPressed() {
		// Back mirrors the OK button: retry closes this screen and returns to the activity below
		// it, otherwise it jumps to the hearing diary.
		if (retry) {
			finish();
		} else {
			jumpToHearingDiaryActivity();
		}
	}

	public void onCancelClicked(View view) {
		// Goes Home through the shared navigator with no animation, whatever the retry flag says.
		ActivityNavigator.sharedInstance.forceNavigateTo(ActivityNavigatorName.Home, this, R.anim.no_animation);
	}

	public void onOkClicked(View view) {
		if (retry) {
			finish();
		} else {
			jumpToHearingDiaryActivity();
		}
	}

	private void jumpToHearingDiaryActivity() {
		// Forced navigation to the hearing diary, with no transition animation.
		ActivityNavigator.sharedInstance.forceNavigateTo(ActivityNavigatorName.HearingDiary, this, R.anim.no_animation);
	}

}
