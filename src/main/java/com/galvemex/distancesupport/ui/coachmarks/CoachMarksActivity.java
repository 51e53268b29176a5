/*
 * Shows the feature tour in a PagerFragment and routes the user onward when the pager reports it
 * is finished. Whether the tour was completed before, read from CoachMarksPreferences, decides the
 * layout and the exits. On a first run the toolbar is hidden, finishing records completion and
 * continues the flow after CoachMarks, and back sends the app to the background. On a repeat
 * visit, both finishing and back go to Home.
 */
package com.galvemex.distancesupport.ui.coachmarks;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galvemex.common.ui.navigator.ActivityNavigator;
import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.distancesupport.model.setup.CoachMarksPreferences;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.pager.PagerFragment;

public class CoachMarksActivity extends AppCompatActivity implements PagerFragment.Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coachmarks);


        if (!CoachMarksPreferences.isCoachMarksDone(this)) {
            View toolbar = findViewById(R.id.toolbarfragment);
            toolbar.setVisibility(View.GONE);
        }

        // Each of the four screens takes three entries in this order: subtitle string, body
        // string, raw resource, giving twelve values.
        PagerFragment fragment = new PagerFragment();
        //Pager Array
        int[] pag = {
                R.string.cm_screen0_subtitle,
                R.string.cm_screen0_body,
                R.raw.cm_0_volume_control,
                R.string.cm_screen1_subtitle,
                R.string.cm_screen1_body,
                R.raw.cm_1_eadjust,
                R.string.cm_screen2_subtitle,
                R.string.cm_screen2_body,
                R.raw.cm_2_remote_support,
                R.string.cm_screen3_subtitle,
                R.string.cm_screen3_body,
                R.raw.cm_3_hearing_diary,
        };
        // Pager content and options reach the fragment as arguments set before it is attached.
        Bundle b = new Bundle();
        b.putIntArray("PAGER_ARRAY", pag);
        b.putBoolean("SHOULD_SHOW_SLIDE_SHOW", false);

        fragment.setArguments(b);
        // replace swaps out any fragment already in the container, such as one restored after the
        // activity is recreated, instead of stacking a second one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void navigateToNextActivity() {
        if (CoachMarksPreferences.isCoachMarksDone(this)) {
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this, R.anim.slide_in_up);
        } else {
            // Completion is stored before navigating so that the following screen and any later
            // visit see the tour as done.
            CoachMarksPreferences.setCoachMarksDone(this);
            ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.CoachMarks, this, R.anim.slide_in_up);
        }
    }

    @Override
    public void onBackPressed() {
        if (CoachMarksPreferences.isCoachMarksDone(this)) {
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this, R.anim.slide_in_up);
        } else {
            // On a first run, back does not leave the tour; the whole task is moved to the
            // background instead.
            moveTaskToBack(true);
        }
    }
}
