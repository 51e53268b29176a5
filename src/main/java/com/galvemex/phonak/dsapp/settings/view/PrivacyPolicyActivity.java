/*
 * Shows the privacy policy, an HTML string resource, in a WebView bound by the field name webView;
 * it is loaded once the views exist.
 */
package com.galvemex.phonak.dsapp.settings.view;

import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.galvemex.phonak.dsapp.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@SuppressLint("Registered")
@EActivity(R.layout.activity_settings_privacy_policy)
public class PrivacyPolicyActivity extends AppCompatActivity implements SettingsToolbarFragment.ToolbarFragmentInfo {

    @ViewById
    WebView webView;

    @AfterViews
    public void init() {
        // With no base URL, relative links in the HTML have nothing to resolve against.
        webView.loadDataWithBaseURL(null, getString(R.string.privacy_policy_long), "text/html", "utf-8", null);
    }

    @Override
    public int getTitleRes() {
        return R.string.settings_app_privacy_policy_title;
    }
}
