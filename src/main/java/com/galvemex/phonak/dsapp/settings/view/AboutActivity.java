/*
 * Shows the app's about screen. Once the layout's views are bound, init fills the version label
 * with text built from the package's version name and code plus one Firebase Remote Config value,
 * and the toolbar fragment reads the screen title through getTitleRes.
 */
package com.galvemex.phonak.dsapp.settings.view;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.galvemex.phonak.dsapp.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@SuppressLint("Registered")
@EActivity(R.layout.activity_settings_about)
public class AboutActivity extends AppCompatActivity implements SettingsToolbarFragment.ToolbarFragmentInfo {

    @ViewById(R.id.fragment_about_version)
    TextView version;

    @AfterViews
    public void init() {
        version.setText(getVersion());
    }

    private String getVersion() {
        try {
            final PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String configValue = FirebaseRemoteConfig.getInstance().getString("SETTINGS_SET_NAME");
            // The format resource gets three arguments in this order: version name, integer
            // version code, then the remote config string.
            return getString(R.string.about_version_android, pInfo.versionName, pInfo.versionCode, configValue);
        } catch (final PackageManager.NameNotFoundException e) {
            // Wraps the checked lookup failure in an unchecked exception so getVersion needs no
            // throws clause; the failure then propagates out of init.
            throw new AboutActivityRuntimeException(e);
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.settings_app_about_the_app_title;
    }

    /**
     * Used only by getVersion, and keeps the original NameNotFoundException as its cause.
     */
    private class AboutActivityRuntimeException extends RuntimeException {
        AboutActivityRuntimeException(PackageManager.NameNotFoundException e) {
            super(e);
        }
    }
}
