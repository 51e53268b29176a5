/*
 * Reads an invite code and/or a signed subscription id from its arguments and shows a spinning
 * state. It then has a SubscriptionPresenter submit whichever values are present. Success shows
 * SUCCESS and notifies the host after two seconds. Failure shows FAIL and a try-again button that
 * leaves retrying to the host. The host activity must implement Callback, and onDetach unbinds the
 * presenter.
 */
package com.galvemex.phonak.dsapp.views.invite;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;

public class SubscriptionFragment extends Fragment implements SubscriptionContract.View {

    private Button tryAgain;

    /**
     * Argument keys; the creator puts one or both into the fragment's arguments.
     */
    public static final String SIGNED_SUBSCRIPTION_ID = "SIGNED_SUBSCRIPTION_ID";
    public static final String INVITE_CODE = "INVITE_CODE";

    private SubscriptionContract.Presenter presenter;
    private SpinnerDoubleTextView spinner;

    private Handler handler;
    private Callback callback;

    public SubscriptionFragment() { }

    interface Callback {
        void finishDueToKnownReason();
        void subscriptionAccepted();
        void onTryAgain();
    }

    private static final String TAG = SubscriptionFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_invite_subscription, container, false);

        String signedSubscriptionId = null;
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // Bundle.
        if (getArguments().containsKey(SIGNED_SUBSCRIPTION_ID)) {
            signedSubscriptionId = getArguments().getString(SIGNED_SUBSCRIPTION_ID);
        }

        String inviteCode = null;
        if (getArguments().containsKey(INVITE_CODE)) {
            inviteCode = getArguments().getString(INVITE_CODE);
        }

        spinner = view.findViewById(R.id.spinner);
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);

        tryAgain = view.findViewById(R.id.tryAgain);
        tryAgain.setOnClickListener(v -> onTryAgain());
        tryAgain.setVisibility(View.INVISIBLE);

        presenter = new SubscriptionPresenter(this);

        // If both keys are present, both requests are sent and each reports its result separately.
        if (inviteCode!= null) {
            presenter.acceptSubscriptionWithCode(inviteCode);
        }

        if (signedSubscriptionId != null) {
            presenter.acceptSubscriptionWithId(signedSubscriptionId);
        }

        // The no-argument Handler binds to the looper of the thread running onCreateView, so
        // delayed callbacks run on that thread.
        handler = new Handler();

        return view;

    }

    @Override
    public void subscriptionAccepted() {
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);
        // The 2000 ms delay leaves the success state on screen. The callback is checked when the
        // delay ends, since the fragment may have detached by then.
        handler.postDelayed(() -> {
            if(callback != null) {
                callback.subscriptionAccepted();
            }
        }, 2000);

    }

    @Override
    public void finishDueToKnownReason() {
        if(callback!= null) {
            callback.finishDueToKnownReason();
        } else {
            Log.d(TAG, "callback in finishDueToKnownReason is null");
        }
    }

    @Override
    public void subscriptionFailed(IxsaRiaError error) {
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        // Try again appears only after a failure; it starts INVISIBLE in onCreateView.
        tryAgain.setVisibility(View.VISIBLE);

    }

    private void onTryAgain() {
        // The host decides how to retry; this fragment does not resend the request.
        callback.onTryAgain();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        // Unbinding before clearing the fields makes results arriving after detach no-ops in the
        // presenter.
        presenter.unbind();
        callback = null;
        presenter = null;
        super.onDetach();
    }
}
