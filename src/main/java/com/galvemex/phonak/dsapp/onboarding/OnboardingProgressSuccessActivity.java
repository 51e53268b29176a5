/*
 * Success screen at the end of onboarding; both next and back finish it with RESULT_OK, so leaving
 * it always reports success.
 */
package com.galvemex.phonak.dsapp.onboarding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.navigation.State;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@SuppressLint("Registered")
@EActivity(R.layout.activity_onboarding_progress_success)
public class OnboardingProgressSuccessActivity extends AppCompatActivity {
    @ViewById
    Button next;

    @Extra
    State state;

    @Override
    public void onBackPressed() {
        next();
    }

    @Click
    public void next() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
