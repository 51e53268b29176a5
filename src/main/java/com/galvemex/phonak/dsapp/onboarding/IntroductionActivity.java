/*
 * First onboarding screen: its next button opens the invite code screen for a result. When that
 * screen returns, onResult closes this one and passes a result on to its own caller. As a result,
 * 4001 travels back through the whole onboarding chain.
 */
package com.galvemex.phonak.dsapp.onboarding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.galvemex.phonak.dsapp.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;

@SuppressLint("Registered")
@EActivity(R.layout.activity_introduction)
public class IntroductionActivity extends AppCompatActivity {
    /**
     * Shared by next and onResult, so only the invite code screen's result reaches onResult.
     */
    private final static int REQUEST_CODE = 2000;

    @Click
    public void next() {
        InviteCodeActivity_.intent(this).startForResult(REQUEST_CODE);
    }

    @OnActivityResult(REQUEST_CODE)
    void onResult(int resultCode) {
        // Result code 4001 is passed on, any other result is reported as OK
        setResult(4001 == resultCode ? resultCode : Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
