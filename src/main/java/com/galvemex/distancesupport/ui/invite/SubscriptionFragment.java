/*
 * Reads an invite code and/or a signed subscription id from its arguments, starts acceptance
 * through SubscriptionPresenter and shows progress on a spinner. On success it shows the success
 * state and reports to the host after 2 seconds. On failure it shows the fail state and a
 * try-again button that delegates to the host. The host context must implement Callback, and
 * onDetach unbinds the presenter so later results are ignored.
 */
package com.galvemex.distancesupport.ui.invite;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.ui.R;

/**
 * This fragment displays a loading spinner and waits for the subscription to be done/terminated using {@link SubscriptionPresenter}.
 * It has a callback {@link SubscriptionFragment.Callback} to be implemented in its parent for getting the subscription result.
 */
public class SubscriptionFragment extends Fragment implements SubscriptionContract.View {

    /**
     * Argument keys the host uses to pass the code or signed id in the fragment's arguments
     * bundle.
     */
    public static final String INVITE_CODE = "INVITE_CODE";
    public static final String SIGNED_SUBSCRIPTION_ID = "SIGNED_SUBSCRIPTION_ID";

    private static final String TAG = SubscriptionFragment.class.getSimpleName();

    private String signedSubscriptionId;
    private String inviteCode;

    interface Callback {
        void subscriptionAccepted();
        void onTryAgain();
        void finishDueToKnownReason();
    }

    private Callback callback;

    private SpinnerDoubleTextView spinner;

    private Button tryAgain;

    private SubscriptionContract.Presenter presenter;

    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_subscription, container, false);

        // Arguments must be set before the view is created; either key may be absent and then
        // reads as null.
        signedSubscriptionId = getArguments().getString(SIGNED_SUBSCRIPTION_ID);
        inviteCode = getArguments().getString(INVITE_CODE);

        spinner = (SpinnerDoubleTextView) view.findViewById(R.id.spinner);
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);

        tryAgain = (Button) view.findViewById(R.id.tryAgain);
        tryAgain.setOnClickListener(button -> onTryAgain());
        tryAgain.setVisibility(View.INVISIBLE);

        presenter = new SubscriptionPresenter(this);

        // If both values are present, both requests are started and both report to this same view.
        if (inviteCode != null) {
            presenter.acceptSubscriptionWithCode(inviteCode);
        }
        if (signedSubscriptionId != null) {
            presenter.acceptSubscriptionWithId(signedSubscriptionId);
        }

        // Created on the thread running onCreateView, so delayed callbacks run on that thread's
        // looper.
        handler = new Handler();

        return view;
    }

    @Override
    public void subscriptionAccepted() {
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
        // The 2000 ms delay keeps the success state visible; the callback is checked when the task
        // runs because the fragment may have detached by then.
        handler.postDelayed(() -> {
            if (callback != null) {
                callback.subscriptionAccepted();
            }
        }, 2000);
    }

    @Override
    public void finishDueToKnownReason() {
        if (callback != null) {
            callback.finishDueToKnownReason();
        } else {
            Log.d(TAG, "callback in finishDueToKnownReason is null");
        }
    }

    @Override
    public void subscriptionFailed(IxsaRiaError error) {
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        // The try-again button is shown only after a failure; it starts out INVISIBLE in
        // onCreateView.
        tryAgain.setVisibility(View.VISIBLE);
    }

    private void onTryAgain() {
        callback.onTryAgain();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement Callback, otherwise this cast throws ClassCastException.
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        // Unbinds before dropping the reference so interactor results that arrive later no longer
        // reach this view.
        presenter.unbind();
        callback = null;
        presenter = null;
        super.onDetach();
    }
}
