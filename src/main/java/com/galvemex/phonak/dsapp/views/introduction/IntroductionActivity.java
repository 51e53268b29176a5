/*
 * Shows the introduction screen: pressing next records that it was shown, lets the shared
 * navigator move on from the Introduction entry, then finishes this activity. Back sends the whole
 * task to the background instead of leaving the screen.
 */
package com.galvemex.phonak.dsapp.views.introduction;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.galvemex.distancesupport.common.preferences.IntroductionPreferences;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;

public class IntroductionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);

        Button next = findViewById(R.id.next);
        next.setOnClickListener(v -> next());
    }

    private void next() {
        // The flag is saved before navigation and finish run.
        IntroductionPreferences.setIntroductionAlreadyShown(this);
        ActivityNavigator.sharedInstance.navigateFrom(ActivityNavigatorName.Introduction, this);

        finish();
    }

    @Override
    public void onBackPressed() {
        // Passing true moves the task back even when this activity is not its root, so back never
        // finishes the introduction.
        moveTaskToBack(true);
    }
}
