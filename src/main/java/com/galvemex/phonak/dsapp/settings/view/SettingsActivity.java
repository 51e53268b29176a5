/*
 * Main settings menu: the public handlers open the app settings, FAQ, hearing-aid and feedback
 * screens, and the floating button closes the menu. Every returned result goes first to
 * PairingSubscriptionUpdater; then a result code of 2002 or
 * ManageDevicesActivity.RESULT_CODE_START_DISCOVER_PAIR opens discovery and pairing, for example
 * after all hearing aids were unpaired.
 */
package com.galvemex.phonak.dsapp.settings.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galvemex.pairing.ui.discoverpair.DiscoveryThenPairingActivity;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.distancesupport.common.navigation.NavigationHelper;
import com.galvemex.phonak.dsapp.navigation.PairingSubscriptionUpdater;
import com.galvemex.phonak.dsapp.web.opener.FAQActivity;
import com.galvemex.phonak.dsapp.web.opener.FeedbackActivity;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Created in onCreate, and used for every result that comes back in onActivityResult.
     */
    private PairingSubscriptionUpdater subscriptionUpdater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener((View view) -> {
            finish();
        });

        subscriptionUpdater = new PairingSubscriptionUpdater(getBaseContext());
    }

    public void onAppSettingsButtonClicked(View view) {
        startActivity(new Intent(this, AppSettingsActivity.class));
    }

    public void onFaqButtonClicked(View view) {
        // Started for a result with request code 0 so that onActivityResult sees what the screen
        // returns; AppSettingsActivity is started without one.
        startActivityForResult(new Intent(this, FAQActivity.class), 0);
    }

    public void onYourHearingAidButtonClicked(View view) {
        startActivityForResult(new Intent(this, ManageDevicesActivity.class), 0);
    }

    public void onFeedbackButtonClicked(View view) {
        startActivityForResult(new Intent(this, FeedbackActivity.class), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The updater sees every request and result code, including the one from the discovery
        // screen started below.
        subscriptionUpdater.updateSubscriptionIfRequired(requestCode, resultCode);

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2002 || resultCode == ManageDevicesActivity.RESULT_CODE_START_DISCOVER_PAIR) {
            Intent intent = new Intent(this, DiscoveryThenPairingActivity.class);
            // The request code comes from NavigationHelper for DiscoveryThenPairingActivity, so
            // that screen's own result also returns here and passes through the updater.
            startActivityForResult(intent, NavigationHelper.getRequestCode(DiscoveryThenPairingActivity.class));
        }
    }
}
