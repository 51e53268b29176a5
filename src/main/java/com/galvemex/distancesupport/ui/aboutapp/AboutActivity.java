/*
 * Shows the app version and, outside production flavors, build details read from the package and
 * the Factory configuration. In the Prod and ChinaProd flavors the details start empty and are
 * toggled by a tap gesture on either text view. Taps are counted in numberOfTouches, which the
 * UI-thread click handlers and the Timer thread share under the activity's monitor. Back navigates
 * to Home instead of finishing.
 */
package com.galvemex.distancesupport.ui.aboutapp;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.galvemex.common.ui.navigator.ActivityNavigator;
import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.distancesupport.common.dto.DefaultConfiguration;
import com.galvemex.distancesupport.common.preferences.ActiveConfigPreferences;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.ui.R;

import java.util.Timer;
import java.util.TimerTask;

public class AboutActivity extends AppCompatActivity {
    /**
     * Runs the one-second tap-window resets on its own background thread; it is cancelled in
     * onDestroy.
     */
    private Timer timer = new Timer();
    private int numberOfTouches = 0;

    private TextView version;
    private TextView versionDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        version = (TextView) findViewById(R.id.fragment_about_version);
        versionDetails = (TextView) findViewById(R.id.fragment_about_version_details);

        version.setText(getVersion());

        String type = ActiveConfigPreferences.getFlavorConfiguration(this);
        // True only for the production flavors, where details start hidden and the tap gesture is
        // enabled; other flavors get no gesture.
        boolean shouldShow = DefaultConfiguration.Prod.toString().equals(type) || DefaultConfiguration.ChinaProd.toString().equals(type);
        versionDetails.setText(getVersionDetails(!shouldShow)); // Details are shown right away outside production configurations
        easterEggShowBuildNumber(shouldShow);

        // In a right-to-left locale, each of the two text views whose own direction is not RTL is
        // aligned to its text end.
        if (getApplicationContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            TextView left = (TextView) findViewById(R.id.fragment_about_app);
            TextView right = (TextView) findViewById(R.id.fragment_about_version_details);

            if (left.getLayoutDirection() != View.LAYOUT_DIRECTION_RTL) {
                left.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            }

            if (right.getLayoutDirection() != View.LAYOUT_DIRECTION_RTL) {
                right.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            }
        }
    }

    private String getVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;

            String versionName = getResources().getString(R.string.about_app_version);
            return String.format(versionName + " %1$s", version);
        } catch (PackageManager.NameNotFoundException e) {
            // Wrapped in an unchecked exception so onCreate need not declare it.
            throw new AboutActivityRuntimeException(e);
        }
    }

    private String getVersionDetails(boolean shouldShow) {
        if (shouldShow) {
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                int buildVersion = pInfo.versionCode;

                String releaseCandidateVersion = Factory.instance.getConfiguration().getParameter("SETTINGS_SET_NAME");
                String conferenceTechnologyImplVersion = Factory.instance.getConfiguration().getParameter("DSM_PARAM_CONFERENCE_TECHNOLOGY_IMPL_VERSION");

                // Example: versionCode 1 gives "(b:1 rc:<set name> il:<impl version>)", and a null
                // parameter prints as null.
                return String.format("(b:%1$d rc:%2$s il:%3$s)", buildVersion, releaseCandidateVersion, conferenceTechnologyImplVersion);
            } catch (PackageManager.NameNotFoundException e) {
                throw new AboutActivityRuntimeException(e);
            }
        } else {
            // An empty string keeps the details hidden.
            return "";
        }
    }

    private void easterEggShowBuildNumber(boolean shouldShow) {
        if (shouldShow) {
            View.OnClickListener versionDetailListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    synchronized (AboutActivity.this) {
                        // The first tap opens the counting window and later taps are counted
                        // toward the toggle.
                        if (numberOfTouches <= 0) {
                            startTimer();
                        } else {
                            analyseTouches();
                        }
                    }
                }
            };

            View.OnClickListener versionListener = new View.OnClickListener() {
                @Override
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

            versionDetails.setOnClickListener(versionDetailListener);
            version.setOnClickListener(versionListener);
        }
    }

    /**
     * Schedules a single reset 1000 ms after the first tap and counts that tap. Later taps do not
     * move the deadline, so the window runs from the first tap.
     */
    private synchronized void startTimer() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (AboutActivity.this) {
                    numberOfTouches = 0;
                }
            }
        }, 1000);
        numberOfTouches += 1;
    }

    private synchronized void analyseTouches() {
        // Needs five taps within the window: startTimer sets 1, taps two to four raise it to 4,
        // and the fifth reaches this branch.
        if (numberOfTouches >= 4) {
            String implString = Factory.instance.getConfiguration().getParameter("DSM_PARAM_CONFERENCE_TECHNOLOGY_IMPL_VERSION");
            // Toggles: if the details already contain the impl version they are cleared, otherwise
            // they are filled in.
            boolean shouldShowIndemvers = !versionDetails.getText().toString().contains(implString);
            versionDetails.setText(getVersionDetails(shouldShowIndemvers));
            // Restarts counting, so the next tap opens a new window.
            numberOfTouches = 0;
        } else {
            numberOfTouches += 1;
        }
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back always navigates to Home with the slide-in
        // animation.
        ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this, R.anim.slide_in_up);
    }

    /**
     * Unchecked wrapper for the package lookup failure in getVersion and getVersionDetails.
     */
    private class AboutActivityRuntimeException extends RuntimeException {
        AboutActivityRuntimeException(PackageManager.NameNotFoundException e) {
            super(e);
        }
    }
}
