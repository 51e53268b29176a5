/*
 * Shows a loading spinner while a ManageInvitesPresenter fetches the user's subscriptions, then
 * shows the result. If there are no invites, it reveals a no-invite info section with add and
 * no-code buttons. Otherwise it hands the list to the Callback. The Section given through
 * setSection picks the header image and the no-invite texts, and decides whether a rendezvous id
 * counts as an invite. A new presenter replaces the old one whenever an add returns successfully.
 * An auth-related failure clears the navigation stack and finishes the host activity.
 */
package com.galvemex.phonak.dsapp.views.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;
import com.galvemex.phonak.dsapp.views.helper.navigator.NavigationHelper;
import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;

import java.util.List;

public class LoadInvitesFragment
        extends Fragment
        implements ManageInvitesContract.View {

    /**
     * Request code for the add-invite screen; onActivityResult reacts only to this code combined
     * with RESULT_OK.
     */
    private static final int ADD_INVITE_REQUEST = 999;

    /**
     * Besides choosing images and texts, MY_INVITES is the only section in which a rendezvous id
     * alone counts as having invites.
     */
    public enum Section {
        MY_INVITES,
        HEARING_DIARY,
        REMOTE_SUPPORT
    }

    /**
     * Each state maps to one branch of updateUI.
     */
    private enum LoadingState {
        LOADING,
        SUCCEEDED_WITH_INVITES,
        SUCCEEDED_WITHOUT_INVITES,
        FAILED
    }

    /**
     * Current presenter; loadInvites detaches and replaces it, and a detached presenter drops its
     * late result because its view is null.
     */
    private ManageInvitesPresenter presenter;
    private View noInviteInfoSection;
    private Button noInviteCodeButton;
    private Button addNewInviteButton;
    private SpinnerDoubleTextView spinner;

    // setSection() needs to be called before onCreateView is called.
    private Section section;
    /**
     * Read by the three getters during onCreateView, so a null section makes their switch throw
     * NullPointerException.
     */
    public void setSection(Section section) {
        this.section = section;
    }

    /**
     * May be null, in which case loaded invites are simply not forwarded.
     */
    private Callback callback;
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_load_invites, container, false);

        ((ImageView) rootView.findViewById(R.id.header_image)).setImageResource(getHeaderImage());

        noInviteInfoSection = rootView.findViewById(R.id.no_invite_info);
        ((TextView) rootView.findViewById(R.id.no_invite_info_title)).setText(getNoInviteInfoTitle());
        ((TextView) rootView.findViewById(R.id.no_invite_info_body)).setText(getNoInviteInfoBody());

        addNewInviteButton = rootView.findViewById(R.id.button_add_new_invite);
        addNewInviteButton.setOnClickListener(view -> {
            Intent intent = new Intent(LoadInvitesFragment.this.getContext(), InviteActivity.class);
            // Uses the fragment's startActivityForResult, so the result arrives in this fragment's
            // onActivityResult.
            startActivityForResult(intent, ADD_INVITE_REQUEST);
        });

        noInviteCodeButton = rootView.findViewById(R.id.btn_i_dont_have_code);
        noInviteCodeButton.setOnClickListener(view -> {
            // The section is passed on so the tip screen can match the area the user came from.
            Intent intent = InviteNoCodeTipActivity.createIntent(getActivity(), section);
            getActivity().startActivity(intent);
        });

        spinner = rootView.findViewById(R.id.spinner);

        // Must come after the views are looked up, because updateUI touches every one of these
        // fields.
        loadInvites();

        return rootView;
    }

    /**
     * The old presenter is detached first so its pending fetch cannot update the UI. LOADING is
     * set before construction because the constructor starts the fetch. A result delivered during
     * construction is therefore not overwritten by LOADING.
     */
    private void loadInvites() {
        if (presenter != null) {
            presenter.destroyPresenter();
        }

        updateUI(LoadingState.LOADING);
        presenter = new ManageInvitesPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful add triggers a reload; a cancelled add leaves the current state as it
        // is.
        if (requestCode == ADD_INVITE_REQUEST && resultCode == Activity.RESULT_OK) {
            loadInvites();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the view makes any result arriving after the view is gone a logged no-op
        // inside the presenter.
        presenter.destroyPresenter();
        super.onDestroyView();
    }

    private void updateUI(LoadingState loadingState) {
        switch (loadingState) {
            case LOADING: {
                noInviteInfoSection.setVisibility(View.GONE);
                addNewInviteButton.setVisibility(View.GONE);
                noInviteCodeButton.setVisibility(View.GONE);
                spinner.setVisibility(View.VISIBLE);
                spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
                break;
            }
            case SUCCEEDED_WITHOUT_INVITES: {
                noInviteInfoSection.setVisibility(View.VISIBLE);
                addNewInviteButton.setVisibility(View.VISIBLE);
                noInviteCodeButton.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.GONE);
                break;
            }
            // Only hides the spinner; the other views stay GONE from LOADING, and the callback is
            // expected to replace this fragment.
            case SUCCEEDED_WITH_INVITES: {
                spinner.setVisibility(View.GONE);
                break;
            }
            // The spinner stays visible in its FAIL state and no retry button is offered here.
            case FAILED: {
                noInviteInfoSection.setVisibility(View.GONE);
                addNewInviteButton.setVisibility(View.GONE);
                noInviteCodeButton.setVisibility(View.GONE);
                spinner.setVisibility(View.VISIBLE);
                spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
                break;
            }
        }
    }

    @Override
    public void updateSubscriptions(List<SubscriptionInfo> subscriptions) {
        // A null list changes nothing here; the presenter then calls finished(error), which shows
        // FAILED only if error is non-null.
        if (subscriptions == null) {
            return;
        }

        // Example: MY_INVITES with a rendezvous id and an empty list goes to
        // SUCCEEDED_WITH_INVITES and forwards the empty list. HEARING_DIARY with the same inputs
        // shows the no-invite section.
        boolean areRendezvousInvitesPresent = SetupProgress.hasRendezvousId()
                && section == Section.MY_INVITES; // RID is only counted for MY_INVITES.

        if (subscriptions.isEmpty() && !areRendezvousInvitesPresent) {
            updateUI(LoadingState.SUCCEEDED_WITHOUT_INVITES);
        }
        else {
            updateUI(LoadingState.SUCCEEDED_WITH_INVITES);

            if (callback != null) {
                callback.onInvitesLoaded(subscriptions);
            }
        }
    }

    @Override
    public void finished(IxsaRiaError error) {
        // A null error leaves whatever state updateSubscriptions already set.
        if(error != null) {
            updateUI(LoadingState.FAILED);
        }
    }

    @Override
    public void finishDueToKnownReason() {
        // Maps the hosting activity to its navigator name so the stack can be cleared, then
        // finishes that activity itself.
        ActivityNavigatorName activityName = NavigationHelper.mapActivity(getActivity());
        NavigationHelper.clearStack(getActivity(), activityName);
        getActivity().finish();
    }

    private int getHeaderImage() {
        switch (section) {
            case HEARING_DIARY:
                return R.drawable.em_hd_locked_header;
            case REMOTE_SUPPORT:
                return R.drawable.rs_locked_header;
            case MY_INVITES:
                return R.drawable.my_invitations_header;
            default:
                // Reached only if a Section value is added without a matching case here.
                throw new RuntimeException("Unknown section: " + section.name());
        }
    }

    private int getNoInviteInfoTitle() {
        switch (section) {
            case HEARING_DIARY:
                // HEARING_DIARY and REMOTE_SUPPORT share this title; only their bodies differ.
                return R.string.em_fb_sent_error_invite_missing_subtitle;
            case REMOTE_SUPPORT:
                return R.string.em_fb_sent_error_invite_missing_subtitle;
            case MY_INVITES:
                return R.string.my_invitations_no_invites_title;
            default:
                throw new RuntimeException("Unknown section: " + section.name());
        }
    }

    private int getNoInviteInfoBody() {
        switch (section) {
            case HEARING_DIARY:
                return R.string.em_hd_not_logged_in_body;
            case REMOTE_SUPPORT:
                return R.string.rs_not_logged_in_body;
            case MY_INVITES:
                return R.string.my_invitations_no_invites_body;
            default:
                throw new RuntimeException("Unknown section: " + section.name());
        }
    }

    /**
     * Called at most once per load, and only when invites are present or a rendezvous id counts
     * for MY_INVITES.
     */
    public interface Callback {

        void onInvitesLoaded(List<SubscriptionInfo> invites);
    }
}
