/*
 * Removes one invitation, identified by a subscription id carried in the launch intent, while
 * showing progress and a retry option. onCreate binds the views, builds the presenter and starts
 * the first delete attempt at once. The presenter reports back through the contract callbacks:
 * success returns RESULT_OK and closes the screen, and failure switches the spinner to its fail
 * state and shows the try-again button, which repeats the same delete. onDestroy detaches the
 * presenter so a late result is ignored.
 */
package com.galvemex.phonak.dsapp.views.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;

public class DeleteInviteActivity extends AppCompatActivity implements DeleteInviteContract.View {

    /**
     * The two UI modes that updateUI switches between; a retry moves from DELETION_FAILED back to
     * DELETING_INVITE.
     */
    private enum State {
        DELETING_INVITE,
        DELETION_FAILED
    }

    private static final String SUBSCRIPTION_ID = "SUBSCRIPTION_ID";

    private SpinnerDoubleTextView spinner;

    private Button tryAgainButton;

    private String subscriptionId;

    private DeleteInvitePresenter deleteInvitePresenter;

    /**
     * Puts the id under the same key that onCreate reads back, so callers must start this screen
     * through this method.
     */
    public static Intent getStartActivityIntent(Context context, String subscriptionId) {
        Intent intent = new Intent(context, DeleteInviteActivity.class);
        intent.putExtra(SUBSCRIPTION_ID, subscriptionId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_invite);

        spinner = findViewById(R.id.spinner);
        tryAgainButton = findViewById(R.id.try_again_button);
        // Retrying calls the same path as the first attempt, so the button is hidden again before
        // the request is sent.
        tryAgainButton.setOnClickListener(v -> deleteInvite());

        // getExtras() is dereferenced directly, which relies on the intent having been built by
        // getStartActivityIntent.
        subscriptionId = getIntent().getExtras().getString(SUBSCRIPTION_ID);

        // The views and subscriptionId must already be set here, because deleteInvite uses both
        // the spinner and the button as well as the id.
        deleteInvitePresenter = new DeleteInvitePresenter(this);
        deleteInvite();
    }

    private void deleteInvite() {
        updateUI(State.DELETING_INVITE);
        deleteInvitePresenter.deleteSubscription(subscriptionId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the presenter's view reference so a callback arriving after destruction does not
        // touch this finished activity.
        deleteInvitePresenter.destroyPresenter();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void deleteInviteSuccessfull() {
        // RESULT_OK is what InviteDetailActivity checks before it also closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void deleteInviteFailed(IxsaRiaError ixsaRiaError) {
        // The error itself is not shown; the user can only retry.
        updateUI(State.DELETION_FAILED);
    }

    private void updateUI(State state) {
        switch (state) {
            case DELETING_INVITE:
                spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
                tryAgainButton.setVisibility(View.INVISIBLE);
                break;

            case DELETION_FAILED:
                spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
                tryAgainButton.setVisibility(View.VISIBLE);
                break;
        }
    }
}
