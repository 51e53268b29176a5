/*
 * Hosts the hearing-aid screen by inflating activity_hearing_aids; HearingAidFragment casts its
 * host to this class. Pressing back goes to Home with a slide-in-up animation instead of the
 * default back handling.
 */
package com.galvemex.distancesupport.ui.hearingaids;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galvemex.common.ui.navigator.ActivityNavigator;
import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.distancesupport.ui.R;

public class HearingAidActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hearing_aids);
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this, R.anim.slide_in_up);
    }
}
