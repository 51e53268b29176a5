/*
 * Shows a spinner while an invite is accepted, then shows the result and reports it to the host
 * activity. Its generated builder sets one of two fragment arguments, an invite code or a signed
 * subscription id. When the views are ready, a SubscriptionPresenter is started with whichever
 * argument is present. On success the host is told after a two-second pause. On failure a Try
 * again button appears, and pressing it asks the host to go back.
 */
package com.galvemex.phonak.dsapp.invite;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.phonak.dsapp.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_invite_subscription)
public class SubscriptionFragment extends Fragment implements SubscriptionContract.View {

    private String inviteCode;

    private String signedSubscriptionId;

    @ViewById
    SpinnerTextView spinner;

    @ViewById
    Button tryAgain;

    private Handler handler;

    private Callback callback;
    private SubscriptionContract.Presenter presenter;

    @FragmentArg
    void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    @FragmentArg
    void setSignedSubscriptionId(String signedSubscriptionId) {
        this.signedSubscriptionId = signedSubscriptionId;
    }

    @AfterViews
    void init() {
        // A new presenter is created each time the views are set up. onDetach unbinds it and drops
        // the reference.
        presenter = new SubscriptionPresenter(this);
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
        tryAgain.setVisibility(View.INVISIBLE);

        // Either argument can start a request. InviteActivity builds this fragment with only one
        // of them.
        if (inviteCode != null) {
            presenter.acceptSubscriptionWithCode(inviteCode);
        }

        if (signedSubscriptionId != null) {
            presenter.acceptSubscriptionWithId(signedSubscriptionId);
        }

        handler = new Handler();
    }

    @Override
    public void subscriptionAccepted() {
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.SUCCESS);

        // Waits 2000 ms so the success state is visible before the host finishes. The null check
        // skips the call if the fragment was detached in the meantime.
        handler.postDelayed(() -> {
            if (callback != null) {
                callback.subscriptionAccepted();
            }
        }, 2000);
    }

    @Override
    public void subscriptionFailed(String title) {
        // The title argument is not displayed. Only the spinner state and the button's visibility
        // change.
        spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
        tryAgain.setVisibility(View.VISIBLE);
    }

    @Click(R.id.tryAgain)
    void onTryAgain() {
        callback.onTryAgain();
    }

    @Override
    public void onPause() {
        super.onPause();

        spinner.setSpinnerState(SpinnerTextView.SpinnerState.OFF);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (SubscriptionFragment.Callback) context;
    }

    @Override
    public void onDetach() {
        // Unbinds while the presenter reference still exists, so its service observer is released
        // before the reference is dropped.
        presenter.unbind();
        callback = null;
        presenter = null;
        super.onDetach();
    }

    interface Callback {
        void subscriptionAccepted();

        void onTryAgain();
    }

}
