/*
 * Shows one switch that reflects the stored analytics preference and writes each toggle back
 * through AnalyticsPreferencesHelper.
 */
package com.galvemex.distancesupport.ui.settings;

import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;
import android.widget.Switch;

import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@SuppressLint("Registered")
@EActivity(resName = "activity_settings_analytics")
public class AnalyticsActivity extends AppCompatActivity {

    @ViewById
    Switch switch1;

    @AfterViews
    public void init() {
        // The checked state is set before the listener is attached, so loading the initial value
        // does not write anything back.
        this.switch1.setChecked(AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(this));
        this.switch1.setOnCheckedChangeListener((buttonView, isChecked) -> AnalyticsPreferencesHelper.setIsAnalyticsCollectionEnabled(this, isChecked));
    }
}
