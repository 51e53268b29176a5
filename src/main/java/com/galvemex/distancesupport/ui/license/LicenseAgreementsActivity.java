/*
 * Shows the license text from a string resource as HTML in a web view, and routes the back action
 * to the home screen without the default back handling.
 */
package com.galvemex.distancesupport.ui.license;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.galvemex.common.ui.navigator.ActivityNavigator;
import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.distancesupport.ui.R;

public class LicenseAgreementsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_license_agreements);
        WebView webView = (WebView) findViewById(R.id.web_view);
        String body = getString(R.string.licenses_body_android);
        // The body is raw HTML held in resources, so it is loaded as inline data with no base URL.
        webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
    }

    @Override
    public void onBackPressed() {
        ActivityNavigatorName name = ActivityNavigatorName.Home;
        ActivityNavigator.sharedInstance.navigateTo(name, this, R.anim.slide_in_up);
    }
}
