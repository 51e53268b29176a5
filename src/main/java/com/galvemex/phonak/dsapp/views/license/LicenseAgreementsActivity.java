/*
 * Shows the license agreements screen and hands each license or terms link to whatever app handles
 * web links. Back navigation always goes to the Home activity through the shared navigator instead
 * of finishing this activity. The link methods all follow one pattern: build a view intent for a
 * fixed address and start it.
 */
package com.galvemex.phonak.dsapp.views.license;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;

public class LicenseAgreementsActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_agreements);
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is never called, so the default finish does not happen; the shared
        // navigator opens Home instead.
        ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this);
    }

    public void apacheLicenseLinkClicked(View view)
    {
        // ACTION_VIEW with a web URI lets the system choose a browser; startActivity throws
        // ActivityNotFoundException when no installed app can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.apache.org/licenses/LICENSE-2.0"));
        startActivity(intent);
    }

    public void crashlyticsAgreementLinkClicked(View view)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://firebase.google.com/terms/crashlytics"));
        startActivity(intent);
    }

    public void bsd3ClauseLinkClicked(View view)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://opensource.org/licenses/BSD-3-Clause"));
        startActivity(intent);
    }

    public void eclipsePublicLicenseLinkClicked(View view)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.eclipse.org/legal/epl-v10.html"));
        startActivity(intent);
    }

    public void mitLicenseLinkClicked(View view)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://opensource.org/licenses/MIT"));
        startActivity(intent);
    }

}
