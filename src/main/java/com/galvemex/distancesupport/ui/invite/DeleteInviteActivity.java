/*
 * Runs the removal of one subscription and shows its progress. onCreate reads the subscription ID
 * from the launch intent, builds a DeleteInvitePresenter and starts the deletion at once, and the
 * try-again button repeats the same call. The presenter reports back through the contract View
 * methods: success sets RESULT_OK and finishes, while failure switches the spinner to its failed
 * state and shows the button. onDestroy detaches the presenter so a late callback does not reach a
 * finished activity.
 */
package com.galvemex.distancesupport.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.ui.R;

public class DeleteInviteActivity extends AppCompatActivity implements DeleteInviteContract.View
{
    /**
     * Intent extra key that getStartActivityIntent and onCreate share; both must use it for the ID
     * to arrive.
     */
    private static final String SUBSCRIPTION_ID = "SUBSCRIPTION_ID";

    private SpinnerDoubleTextView spinner;
    private Button tryAgainButton;
    private String subscriptionId;

    private DeleteInvitePresenter deleteInvitePresenter;

    public static Intent getStartActivityIntent(Context context, String subscriptionId)
    {
        Intent intent = new Intent(context, DeleteInviteActivity.class);
        intent.putExtra(SUBSCRIPTION_ID, subscriptionId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delete_invite);

        this.spinner = this.findViewById(R.id.spinner);
        this.tryAgainButton = this.findViewById(R.id.try_again_button);
        this.tryAgainButton.setOnClickListener(view -> deleteInvite());
        this.subscriptionId = getIntent().getExtras().getString(SUBSCRIPTION_ID);

        // Created after the view fields are bound because its constructor calls getContext on this
        // activity.
        this.deleteInvitePresenter = new DeleteInvitePresenter(this);

        deleteInvite();
    }

    private void deleteInvite()
    {
        // The UI switches to the deleting state before the request, so a retry hides the try-again
        // button again while it runs.
        updateUI(State.DELETING_INVITE);
        deleteInvitePresenter.deleteSubscription(subscriptionId);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        deleteInvitePresenter.destroyPresenter();
    }

    @Override
    public void deleteInviteSuccessfull()
    {
        // RESULT_OK lets a caller that started this for a result, such as InviteDetailActivity,
        // close as well.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public Context getContext()
    {
        return getApplicationContext();
    }

    @Override
    public void deleteInviteFailed(IxsaRiaError error)
    {
        updateUI(State.DELETION_FAILED);
    }

    private void updateUI(State state)
    {
        switch (state)
        {
            case DELETING_INVITE:
                this.spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
                this.tryAgainButton.setVisibility(View.INVISIBLE);
                break;

            case DELETION_FAILED:
                this.spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
                this.tryAgainButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    private enum State
    {
        DELETING_INVITE,
        DELETION_FAILED
    }
}
