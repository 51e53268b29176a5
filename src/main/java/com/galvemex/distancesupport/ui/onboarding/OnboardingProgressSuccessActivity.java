/*
 * Final onboarding screen shown after setup completes. Both its button and the back key close it
 * with RESULT_OK.
 */
package com.galvemex.distancesupport.ui.onboarding;

import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.galvemex.distancesupport.model.setup.SetupProgressStatus;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_onboarding_progress_success")
@SuppressLint("Registered")
public class OnboardingProgressSuccessActivity extends AppCompatActivity {

    @Extra
    SetupProgressStatus state;

    @ViewById
    Button next;

    @Override
    public void onBackPressed() {
        // Back is routed through next, so the caller gets RESULT_OK instead of the default
        // RESULT_CANCELED.
        next();
    }

    @Click
    public void next() {
        setResult(RESULT_OK);
        finish();
    }
}
