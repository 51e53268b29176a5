/*
 * Lets the user either start the coach marks or skip them, and back only sends the task to the
 * background. Skipping sets the coach-marks-done flag and lets the navigator pick what follows the
 * discover screen.
 */
package com.galvemex.phonak.dsapp.views.coachmarks;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galvemex.distancesupport.model.setup.CoachMarksPreferences;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;

public class CoachMarksDiscoverActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coachmarks_discover);
    }

    public void nextButtonTouched(View view) {
        ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.CoachMarks, this);
    }

    public void skipButtonTouched(View view) {
        // The flag is set before navigating, so the coach-marks screen later treats the user as
        // done.
        CoachMarksPreferences.setCoachMarksDone(this);
        ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.CoachMarksDiscover, this);
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
