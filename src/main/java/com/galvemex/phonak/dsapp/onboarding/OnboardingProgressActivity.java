/*
 * Shows three numbered rows for the invite, login and pair steps; each row's icon is visible only
 * when the State extra marks that step done. When all three are done, next is disabled, and three
 * seconds later the success screen starts and this one finishes with OK. Otherwise next, or back
 * while next is enabled, just finishes with OK.
 */
package com.galvemex.phonak.dsapp.onboarding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.navigation.State;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@SuppressLint("Registered")
@EActivity(R.layout.activity_onboarding_progress)
public class OnboardingProgressActivity extends AppCompatActivity {
    private final static String TAG = OnboardingProgressActivity.class.getSimpleName();

    @ViewById
    Button next;

    private Handler handler;

    /**
     * The caller must supply this; init reads it with no null check.
     */
    @Extra
    State state;

    @AfterViews
    @SuppressWarnings("unused")
    void init() {
        initButton();
        initRow(R.id.invite, state.isInviteAccepted(), "1", R.string.onboarding_progress_cell_invite_code_title);
        initRow(R.id.login, state.isLoggedIn(), "2", R.string.onboarding_progress_cell_ixsaria_account_title);
        initRow(R.id.pair, state.isPaired(), "3", R.string.onboarding_progress_cell_connect_hi_title);

        if (state.isInviteAccepted() && state.isLoggedIn() && state.isPaired()) {
            // Disabling next also makes back do nothing, so the user cannot leave before the
            // delayed launch.
            next.setEnabled(false);

            // Wait 3 seconds, show success screen and finish
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.v(TAG, "launching the intent");
                    setResult(Activity.RESULT_OK);
                    // The base context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to
                    // start from it.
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
        // For example, invite accepted and logged in but not paired shows the next label, while
        // all three true shows done.
        final int titleId = isOnboardingComplete() ? R.string.onboarding_progress_done
                : R.string.onboarding_progress_next;
        next.setText(titleId);
    }

    private boolean isOnboardingComplete() {
        return state.isInviteAccepted() && state.isLoggedIn() && state.isPaired();
    }

    /**
     * The row found by stepId must contain step, description and image views. INVISIBLE rather
     * than GONE keeps each row's layout the same whether the icon shows or not.
     */
    private void initRow(@IdRes int stepId, boolean showIcon, String step, @StringRes int descriptionStringId) {
        final View view = findViewById(stepId);
        final TextView stepView = (TextView) view.findViewById(R.id.step);
        final TextView descriptionView = (TextView) view.findViewById(R.id.description);
        final View imageView = view.findViewById(R.id.image);
        final int visibility = showIcon ? View.VISIBLE : View.INVISIBLE;
        stepView.setText(step);
        descriptionView.setText(descriptionStringId);
        imageView.setVisibility(visibility);
    }

    @Override
    protected void onDestroy() {
        // handler exists only when every step was done. Removing its messages stops the delayed
        // launch from running after this screen is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (next.isEnabled()) {
            next();
        }
    }

    @Click
    public void next() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
