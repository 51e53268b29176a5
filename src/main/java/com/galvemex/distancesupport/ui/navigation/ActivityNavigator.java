package com.galvemex.distancesupport.ui.navigation;

import android.content.Context;
import android.content.Intent;

import com.galvemex.distancesupport.common.navigation.Contract;
import com.galvemex.distancesupport.model.setup.SetupProgressStatus;
import com.galvemex.distancesupport.ui.invite.InviteActivity_;
import com.galvemex.distancesupport.ui.onboarding.OnboardingProgressActivity_;

/**
 * An activity navigator for default application specific activity
 * interactions. A navigator should provide methods to transition from
 * one activity to the other to ensure a coherent transition operation.
 */
public class ActivityNavigator {

    private static final String TAG = ActivityNavigator.class.getSimpleName();

    Contract.View view;

    Contract.MainActivtyNavigator mainActivtyNavigator;


    public ActivityNavigator(Contract.View view, Contract.MainActivtyNavigator mainActivtyNavigator) {
        this.view = view;
        this.mainActivtyNavigator = mainActivtyNavigator;
    }

    /**
     * Only builds the intent. Starting it is left to the caller.
     */
    public static Intent getInviteActivityIntent(Context context, String signedSubscriptionId) {
            return InviteActivity_.intent(context)
                    .signedSubscriptionId(signedSubscriptionId)
                    .get();
    }

    /**
     * Request code 0 is used, so any result handler for this screen must match 0. The chosen
     * status is passed as the state extra.
     */
    public static void startOnboardingProgressActivity(Context context, SetupProgressStatus state) {
        OnboardingProgressActivity_.intent(context)
                .state(state)
                .startForResult(0);
    }
}
