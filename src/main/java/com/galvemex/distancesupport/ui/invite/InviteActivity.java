/*
 * Hosts the invite flow in one fragment container. The code entry fragment is always added first.
 * A SubscriptionFragment replaces it either when the user continues with a code or, for a launch
 * that carries a signed subscription ID, straight away. Both replacements go on the back stack, so
 * popping it returns to code entry for a retry. The activity answers both fragments' callbacks and
 * decides where navigation goes when the flow ends.
 */
package com.galvemex.distancesupport.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.common.ui.navigator.NavigationHelper;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.distancesupport.ui.R;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * This activity is used to manage the first and second invitation steps (enter invite code and accept invite).
 * When started with a signed subscription ID it goes straight to accepting the invite.
 */
@EActivity
public class InviteActivity extends AppCompatActivity implements EnterDetailsFragment.Callback, SubscriptionFragment.Callback
{
    private static final String SIGNED_SUBSCRIPTION_ID = "SIGNED_SUBSCRIPTION_ID";

    @Extra(SIGNED_SUBSCRIPTION_ID)
    String signedSubscriptionId;

    public static Intent getStartActivityIntent(Context context, String signedSubscriptionId)
    {
        Intent intent = new Intent(context, InviteActivity.class);
        intent.putExtra(SIGNED_SUBSCRIPTION_ID, signedSubscriptionId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite);

        // Read before the saved-state check because subscriptionAccepted also needs it after the
        // activity is recreated.
        this.signedSubscriptionId = getIntent().getStringExtra(SIGNED_SUBSCRIPTION_ID);

        // On recreation the fragment manager restores the fragments itself, so adding them again
        // would stack duplicates.
        if (savedInstanceState != null)
        {
            return;
        }

        EnterDetailsFragment fragment = new EnterDetailsFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit();

        // With a signed ID the entry fragment stays underneath on the back stack, so onTryAgain
        // lands on code entry.
        if (hasSignedSubscriptionId())
        {
            SubscriptionFragment subscriptionFragment = new SubscriptionFragment();
            Bundle args = new Bundle();
            args.putString(SIGNED_SUBSCRIPTION_ID, this.signedSubscriptionId);
            subscriptionFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, subscriptionFragment)
                    .addToBackStack(SubscriptionFragment.class.getName())
                    .commit();
        }
    }

    private boolean hasSignedSubscriptionId()
    {
        return !TextUtils.isEmpty(this.signedSubscriptionId);
    }

    //EnterDetailsFragment callbacks
    @Override
    public void onContinue(String inviteCode)
    {
        SubscriptionFragment fragment = new SubscriptionFragment();
        Bundle args = new Bundle();
        // The arguments carry the joined code from EnterDetailsFragment under INVITE_CODE, while
        // the signed path uses the SIGNED_SUBSCRIPTION_ID key.
        args.putString("INVITE_CODE", inviteCode);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(SubscriptionFragment.class.getName())
                .commit();
    }

    //SubscriptionFragment callbacks
    @Override
    public void subscriptionAccepted()
    {
        setResult(RESULT_OK);

        // Only the signed-ID path rebuilds the stack, landing on ManageInvite when the user is
        // logged in and on Profile otherwise. The code-entry path just returns the result to its
        // caller.
        if (hasSignedSubscriptionId())
        {
            NavigationHelper.clearStack(this, SetupProgress.isLoggedIn(this)? ActivityNavigatorName.ManageInvite : ActivityNavigatorName.Profile);
        }

        finish();
    }

    @Override
    public void finishDueToKnownReason()
    {
        NavigationHelper.clearStack(this, ActivityNavigatorName.ManageInvite);
        finish();
    }

    @Override
    public void onTryAgain()
    {
        // Pops the SubscriptionFragment and brings back the code entry fragment beneath it.
        getSupportFragmentManager().popBackStack();
    }
}
