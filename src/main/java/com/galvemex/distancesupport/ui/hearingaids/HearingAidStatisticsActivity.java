package com.galvemex.distancesupport.ui.hearingaids;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galvemex.distancesupport.ui.R;

/**
 * Host for the hearing aid statistics screen, opened from the hearing aid screen's links.
 */
public class HearingAidStatisticsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hearing_aid_statistics);
    }
}
