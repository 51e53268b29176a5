/*
 * Fills the about screen with the installed version name and a build-details line once its views
 * are bound. Both strings read this package's PackageInfo, and the details line also pulls two
 * parameters from the configuration of the shared Factory instance.
 */
package com.galvemex.distancesupport.ui.settings;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.ui.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Simple activity that sets up its layout and
 * fills it with text data about the app.
 */

@SuppressLint("Registered")
@EActivity(resName = "activity_settings_about")
public class AboutActivity extends AppCompatActivity {

    @ViewById(resName = "fragment_about_version")
    TextView version;

    @ViewById(resName = "fragment_about_version_details")
    TextView versionDetails;

    @AfterViews
    public void init() {
        // Runs after view injection, so both TextViews are bound before they are set.
        this.version.setText(getVersion());
        this.versionDetails.setText(getVersionDetails());
    }

    private String getVersion() {
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            // Appends a positional placeholder to the localized label and formats the version name
            // into it. For example, the label "Version" and the name 2.1 give "Version 2.1".
            return String.format(getResources().getString(R.string.settings_app_about_the_app_version).concat(" %1$s"), pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Wraps the checked exception in an unchecked one, so init does not have to declare
            // it.
            throw new AboutActivityRuntimeException(e);
        }
    }

    private String getVersionDetails() {
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            String rc = Factory.instance.getConfiguration().getParameter("SETTINGS_SET_NAME");
            String il = Factory.instance.getConfiguration().getParameter("DSM_PARAM_CONFERENCE_TECHNOLOGY_IMPL_VERSION");
            // Example: versionCode 57, rc "prod" and il "3" give "(b:57 rc:prod il:3)". If
            // getParameter returns null, that slot reads "null".
            return String.format("(b:%1$d rc:%2$s il:%3$s)", pInfo.versionCode, rc, il);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AboutActivityRuntimeException(e);
        }
    }

    private class AboutActivityRuntimeException extends RuntimeException {

        AboutActivityRuntimeException(PackageManager.NameNotFoundException e) {
            super(e);
        }
    }
}
