/*
 * Intro screen shown before the tour, offering to start it or skip it. Next opens the CoachMarks
 * screen. Skip marks the tour done and continues the flow after this screen. Back only moves the
 * task to the background.
 */
package com.galvemex.distancesupport.ui.coachmarks;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galvemex.common.ui.navigator.ActivityNavigator;
import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.distancesupport.model.setup.CoachMarksPreferences;
import com.galvemex.distancesupport.ui.R;

public class CoachMarksDiscoverActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coachmarks_discover);


    }

    public void nextButtonTouched(View view) {
        ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.CoachMarks, this, R.anim.slide_in_up);
    }

    public void skipButtonTouched(View view) {
        // Marked done first so that the CoachMarks screen, if reached later, treats the tour as
        // seen: it shows its toolbar and exits to Home.
        CoachMarksPreferences.setCoachMarksDone(this);
        ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.CoachMarksDiscover, this, R.anim.slide_in_up);
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

}
