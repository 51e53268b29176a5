/*
 * Shows the coach-mark slides in a pager fragment and sends the user on when the pager reports it
 * is done. The stored coach-marks-done flag decides between two cases. On the first run the
 * toolbar is hidden and back sends the app to the background. Finishing then sets the flag and
 * asks the navigator for whatever follows the coach marks. Once the flag is set, finishing or
 * going back both lead to the home screen.
 */
package com.galvemex.phonak.dsapp.views.coachmarks;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galvemex.distancesupport.model.setup.CoachMarksPreferences;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.coachmarks.CoachMarkData;
import com.galvemex.phonak.dsapp.commonui.coachmarks.CoachMarkDataKt;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;
import com.galvemex.phonak.dsapp.views.pager.PagerFragment;

import java.util.List;

public class CoachMarksActivity extends AppCompatActivity implements PagerFragment.Callback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coachmarks);

        // On the first run the toolbar view is removed from the layout; after the flag is set it
        // stays visible.
        if (!CoachMarksPreferences.isCoachMarksDone(this)) {
            View toolbarFragmentView = findViewById(R.id.toolbar_fragment);
            toolbarFragmentView.setVisibility(View.GONE);
        }

        PagerFragment pagerFragment = new PagerFragment();

        List<CoachMarkData> coachMarkDataList = CoachMarkDataKt.coachMarkDataFromArrayResource(getApplicationContext(), R.array.coach_mark_titles, R.array.coach_mark_texts, R.array.coach_mark_images);

        // Flattened as title, text, image for each coach mark
        int[] pagerArray = new int[coachMarkDataList.size() * 3];

        // The array holds three slots per mark. With two marks it has length 6, and i = 3 reads
        // mark 3 / 3 = 1, the second mark, into slots 3, 4 and 5.
        for (int i = 0; i < pagerArray.length; i += 3) {
            pagerArray[i] = coachMarkDataList.get(i / 3).getTitle();
            pagerArray[i + 1] = coachMarkDataList.get(i / 3).getText();
            pagerArray[i + 2] = coachMarkDataList.get(i / 3).getImageId();
        }

        Bundle pagerArguments = new Bundle();
        // The pager gets only resource ids through these argument keys, and the slide-show flag is
        // off for coach marks.
        pagerArguments.putIntArray("PAGER_ARRAY", pagerArray);
        pagerArguments.putBoolean("SHOULD_SHOW_SLIDE_SHOW", false);
        pagerFragment.setArguments(pagerArguments);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, pagerFragment)
                .commit();
    }

    @Override
    public void navigateToNextActivity() {
        if (CoachMarksPreferences.isCoachMarksDone(this)) {
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this);
        } else {
            // The flag is written before navigating, so a later visit to this screen takes the
            // home branch.
            CoachMarksPreferences.setCoachMarksDone(this);
            ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.CoachMarks, this);
        }
    }

    @Override
    public void onBackPressed() {
        if (CoachMarksPreferences.isCoachMarksDone(this)) {
            ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this);
        } else {
            // Before the flag is set, back does not leave the slides; the whole task goes to the
            // background instead.
            moveTaskToBack(true);
        }
    }
}
