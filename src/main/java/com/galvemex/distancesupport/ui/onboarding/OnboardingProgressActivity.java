/*
 * Shows setup progress as three numbered rows for invite code, account and pairing. A row gets a
 * check mark once the passed SetupProgressStatus has reached its step. Steps one and two compare
 * enum ordinals, so they rely on the order of the SetupProgressStatus constants, while step three
 * needs the exact final status. When setup is complete the button is disabled, and three seconds
 * later the success screen opens and this one finishes. Otherwise the button and the back key just
 * return RESULT_OK.
 */
package com.galvemex.distancesupport.ui.onboarding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvemex.distancesupport.model.setup.SetupProgressStatus;
import com.galvemex.distancesupport.ui.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_onboarding_progress")
@SuppressLint("Registered")
public class OnboardingProgressActivity extends AppCompatActivity {

    private static final String TAG = OnboardingProgressActivity.class.getSimpleName();

    @Extra
    SetupProgressStatus state;

    @ViewById
    Button next;

    private Handler handler;

    @AfterViews
    void init() {
        initButton();
        initRow(R.id.invite, state.ordinal() >= SetupProgressStatus.InviteAccepted.ordinal(), "1", R.string.onboarding_progress_cell_invite_code_title);
        initRow(R.id.login, state.ordinal() >= SetupProgressStatus.IxsaRiaConnected.ordinal(), "2", R.string.onboarding_progress_cell_ixsaria_account_title);
        initRow(R.id.pair, state == SetupProgressStatus.PairingStatusTransfered, "3", R.string.onboarding_progress_cell_connect_hi_title);
        if (isOnboardingComplete()) {
            next.setEnabled(false);
            // The handler is kept so onDestroy can cancel the delayed launch if the screen closes
            // within the three seconds.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.v(TAG, "launching the intent");
                    setResult(RESULT_OK);
                    // The base context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to
                    // start an activity from it.
                    OnboardingProgressSuccessActivity_.intent(getBaseContext())
                            .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .state(state)
                            .startForResult(0);
                    finish();
                }
            }, 3000);
        }
    }

    private void initButton() {
        @StringRes final int textId = isOnboardingComplete() ? R.string.onboarding_progress_done : R.string.onboarding_progress_next;
        next.setText(textId);
    }

    private boolean isOnboardingComplete() {
        return state == SetupProgressStatus.PairingStatusTransfered;
    }

    private void initRow(@IdRes int cellId, boolean checked, String step, @StringRes int description) {
        View cell = findViewById(cellId);
        TextView textStep = cell.findViewById(R.id.step);
        TextView textDescription = cell.findViewById(R.id.description);
        View mark = cell.findViewById(R.id.image);

        // INVISIBLE keeps the mark's layout space, so a row's size does not change between checked
        // and unchecked.
        final int visibility = checked ? View.VISIBLE : View.INVISIBLE;
        textStep.setText(step);
        textDescription.setText(description);
        mark.setVisibility(visibility);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the delayed launch is pending the button is disabled, so back presses are ignored
        // until this screen finishes.
        if (next.isEnabled()) {
            next();
        }
    }

    @Click
    public void next() {
        setResult(RESULT_OK);
        finish();
    }
}
