/*
 * Shows the app version and, behind a hidden tap gesture, build details. Taps on either version
 * view share one counter: the first tap starts a one-second timer that clears it, later taps
 * advance it, and the fifth tap before the reset toggles the details between empty and a short
 * build string. The timer task runs on the Timer's own thread, so every counter access holds the
 * activity's monitor.
 */
package com.galvemex.phonak.dsapp.views.aboutapp;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class AboutActivity extends AppCompatActivity {

	private TextView version;
	private TextView versionDetails;
	private Timer timer = new Timer();
	private int numberOfTouches = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		version = findViewById(R.id.fragment_about_version);
		versionDetails = findViewById(R.id.fragment_about_version_details);
		version.setText(getVersion());
		// Passing false yields an empty string, so the build details start hidden until the tap
		// gesture reveals them.
		versionDetails.setText(getVersionDetails(false));
		easterEggShowBuildNumber(true);
		if (getApplicationContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
			TextView about = findViewById(R.id.fragment_about_app);
			TextView detailsView = findViewById(R.id.fragment_about_version_details);
			if (about.getLayoutDirection() != View.LAYOUT_DIRECTION_RTL) {
				// in case of RTL the text must be aligned to the end
				about.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
			}
			if (detailsView.getLayoutDirection() != View.LAYOUT_DIRECTION_RTL) {
				// in case of RTL the text must be aligned to the end
				detailsView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
			}
		}
	}

	private String getVersion() {
		try {
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
		// The localized label gets " %1$s" appended and the version name fills it, e.g. label
		// "Version" and versionName "2.3.1" give "Version 2.3.1".
		return String.format(getResources().getString(R.string.about_app_version).concat(" %1$s"),
			packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			throw new AboutActivityRuntimeException(e);
		}
	}

	private String getVersionDetails(boolean shortVersion) {
		if (shortVersion) {
			try {	// API: the packagemanager raises a checked exception
				PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
				String settingsSetName = Factory.instance.getConfiguration().getParameter("SETTINGS_SET_NAME");
				String technologyImpl = Factory.instance.getConfiguration().getParameter("DSM_PARAM_CONFERENCE_TECHNOLOGY_IMPL_VERSION");
				// Builds e.g. "(b:42 rc:A il:B)" from versionCode 42 and the two configuration
				// parameters, formatting the number in the default locale.
				return String.format(Locale.getDefault(), "(b:%1$d rc:%2$s il:%3$s)", packageInfo.versionCode,
					settingsSetName, technologyImpl);
			} catch (PackageManager.NameNotFoundException e) {
				throw new AboutActivityRuntimeException(e);
			}
		} else {
			return "";
		}
	}

	private void easterEggShowBuildNumber(boolean enable) {
		if (enable) {
			View.OnClickListener listener = view -> {
				synchronized (AboutActivity.this) {
					if (numberOfTouches <= 0) {
						startTimer();
					} else {
						AboutActivity.this.analyseTouches();

					}
				}
			};

			View.OnClickListener clListener = new View.OnClickListener() {
				public void onClick(View v) {
					synchronized (AboutActivity.this) {
						if (numberOfTouches <= 0) {
							startTimer();
						} else {
							analyseTouches();
						}
					}
				}
			};
			versionDetails.setOnClickListener(listener);
			version.setOnClickListener(clListener);
		}
	}

	private synchronized void startTimer() {
		this.timer.schedule(new TimerTask() {
			@Override
			public void run() {
				synchronized (AboutActivity.this) {
					AboutActivity.this.numberOfTouches = 0;
				}
			}
		}, 1000);
		this.numberOfTouches++;
	}

	private synchronized void analyseTouches() {
		// Tap trace: tap 1 starts the timer and sets 1, taps 2 to 4 raise it to 4, and tap 5 meets
		// this check, toggles the text and resets to 0.
		if (this.numberOfTouches >= 4) {
			String technologyImpl = Factory.instance.getConfiguration().getParameter("DSM_PARAM_CONFERENCE_TECHNOLOGY_IMPL_VERSION");
			// Finding the technology parameter in the text means the short details are showing, so
			// they are cleared; otherwise they are shown.
			if (this.versionDetails.getText().toString().contains(technologyImpl)) {
				this.versionDetails.setText(this.getVersionDetails(false));
			} else {
				this.versionDetails.setText(this.getVersionDetails(true));
			}
			this.numberOfTouches = 0;
		} else {
			this.numberOfTouches++;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling ends the timer thread and drops any pending reset; no task can be scheduled
		// on this timer afterwards.
		this.timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Goes to the home screen through the navigator in place of the default back handling,
		// since super is not called.
		ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this);
	}

	private static class AboutActivityRuntimeException extends RuntimeException {
		AboutActivityRuntimeException(PackageManager.NameNotFoundException exception) {
			super(exception);
		}
	}
}
