/*
 * Shows a section-specific header and a spinner while a ManageInvitesPresenter fetches
 * subscriptions. When the fetch ends it either hands the list to the parent callback or shows the
 * no-invite info with the add and no-code buttons. setSection (and setCallback, if the parent
 * wants the list) must be called before the view is created, because onCreateView reads the
 * section for the header and texts and starts loading at once. Each load first detaches the
 * previous presenter, so late results from an older fetch are dropped. An OK result from the
 * add-invite screen starts a fresh load.
 */
package com.galvemex.distancesupport.ui.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.common.ui.navigator.NavigationHelper;
import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.helper.NavigatorHelper;

import java.util.List;

/**
 * This fragment manages to display a loading spinner and download subscriptions from backend using {@link ManageInvitesPresenter}.
 * The subscriptions are returned to its parent that implements {@link LoadInvitesFragment.Callback}.
 * In the Layout of the fragment the image and texts of the given {@link Section} are displayed.
 * In case there are no subscriptions found, info for getting invitations is shown.
 */
public class LoadInvitesFragment extends Fragment implements ManageInvitesContract.View {

    /**
     * Invoked only on success with a non-empty list, or with any list when a rendezvous invite
     * counts for MY_INVITES.
     */
    public interface Callback {
        void onInvitesLoaded(List<SubscriptionInfo> subscriptionInfoList);
    }

    public static enum Section {
        MY_INVITES, HEARING_DIARY, REMOTE_SUPPORT
    }

    /**
     * Matched in onActivityResult so that only a result from the add-invite screen triggers a
     * reload.
     */
    private static final int ADD_INVITE_REQUEST = 999;

    private SpinnerDoubleTextView spinner;
    private Button addNewInviteButton;
    private Button noInviteCodeButton;
    private View noInviteInfoSection;

    private ManageInvitesPresenter presenter;
    private Callback callback;
    /**
     * Must be set before onCreateView; the section lookups switch on it, and a switch on a null
     * enum throws NullPointerException.
     */
    private Section section;

    public void setSection(Section section) {
        this.section = section;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_load_invites, container, false);

        //header image
        ImageView headerImageView = (ImageView) view.findViewById(R.id.header_image);
        // Header image depends on the section, so setSection must already have been called.
        headerImageView.setImageResource(getHeaderImage());

        //no invitation info
        noInviteInfoSection = view.findViewById(R.id.no_invite_info);

        TextView titleTextView = (TextView) view.findViewById(R.id.no_invite_info_title);
        titleTextView.setText(getNoInviteInfoTitle());

        TextView bodyTextView = (TextView) view.findViewById(R.id.no_invite_info_body);
        bodyTextView.setText(getNoInviteInfoBody());

        //add button
        addNewInviteButton = (Button) view.findViewById(R.id.button_add_new_invite);
        // Starts InviteActivity for result; an OK result comes back through onActivityResult and
        // reloads the list.
        addNewInviteButton.setOnClickListener(v -> {
            startActivityForResult(new Intent(getContext(), InviteActivity.class), ADD_INVITE_REQUEST);
        });

        //button for info about code, which is missing
        noInviteCodeButton = (Button) view.findViewById(R.id.btn_i_dont_have_code);
        noInviteCodeButton.setOnClickListener(v -> {
            // The section is passed on so the tip screen can match the area the user came from.
            Intent intent = InviteNoCodeTipActivity.createIntent(getActivity(), section);
            getActivity().startActivity(intent);
        });

        //spinner
        spinner = (SpinnerDoubleTextView) view.findViewById(R.id.spinner);

        //load data
        loadInvites();

        return view;
    }

    /**
     * Detaches any previous presenter so its pending result is ignored, shows LOADING, then
     * creates a new presenter whose constructor starts the fetch. LOADING is set before the
     * presenter is created so that a result delivered during construction is not overwritten by
     * the loading state.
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
        // Cancelled or failed add attempts leave the current screen unchanged.
        if (requestCode == ADD_INVITE_REQUEST && resultCode == Activity.RESULT_OK) {
            loadInvites();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the view from the presenter so a fetch finishing after the view is gone does
        // not touch released widgets; onCreateView always created the presenter.
        presenter.destroyPresenter();
        super.onDestroyView();
    }

    /**
     * LOADING and FAILED hide the info and buttons and show the spinner, differing only in spinner
     * state. SUCCEEDED_WITH_INVITES only hides the spinner and relies on LOADING having already
     * hidden the rest.
     */
    private void updateUI(LoadingState state) {
        switch (state) {
            case LOADING:
                noInviteInfoSection.setVisibility(View.GONE);
                addNewInviteButton.setVisibility(View.GONE);
                noInviteCodeButton.setVisibility(View.GONE);
                spinner.setVisibility(View.VISIBLE);
                spinner.setSpinnerState(SpinnerTextView.SpinnerState.ON);
                break;
            case SUCCEEDED_WITH_INVITES:
                spinner.setVisibility(View.GONE);
                break;
            case SUCCEEDED_WITHOUT_INVITES:
                noInviteInfoSection.setVisibility(View.VISIBLE);
                addNewInviteButton.setVisibility(View.VISIBLE);
                noInviteCodeButton.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.GONE);
                break;
            case FAILED:
                noInviteInfoSection.setVisibility(View.GONE);
                addNewInviteButton.setVisibility(View.GONE);
                noInviteCodeButton.setVisibility(View.GONE);
                spinner.setVisibility(View.VISIBLE);
                spinner.setSpinnerState(SpinnerTextView.SpinnerState.FAIL);
                break;
        }
    }

    @Override
    public void updateSubscriptions(List<SubscriptionInfo> subscriptionInfoList) {
        // A null list leaves the UI as it is; finished(), called right after by the presenter, may
        // still switch to FAILED.
        if (subscriptionInfoList == null) {
            return;
        }

        //the rendezvous invite is displayed only in my invites
        boolean rendezvousInviteExists = SetupProgress.hasRendezvousId() && section == Section.MY_INVITES;

        // Example: an empty list in MY_INVITES with a rendezvous id goes to SUCCEEDED_WITH_INVITES
        // and the callback receives the empty list. The same empty list in HEARING_DIARY shows the
        // no-invite info instead.
        if (subscriptionInfoList.isEmpty() && !rendezvousInviteExists) {
            updateUI(LoadingState.SUCCEEDED_WITHOUT_INVITES);
        } else {
            updateUI(LoadingState.SUCCEEDED_WITH_INVITES);
            //everything done, pass the subscriptions to parent
            if (callback != null) {
                callback.onInvitesLoaded(subscriptionInfoList);
            }
        }
    }

    @Override
    public void finished(@Nullable IxsaRiaError error) {
        // A null error means success; the UI was already set by updateSubscriptions, which the
        // presenter calls first.
        if (error != null) {
            updateUI(LoadingState.FAILED);
        }
    }

    @Override
    public void finishDueToKnownReason() {
        // Maps the hosting activity to its navigator name, clears the navigation stack for it,
        // then finishes the activity.
        ActivityNavigatorName nav = NavigatorHelper.mapActivity(getActivity());
        NavigationHelper.clearStack(getActivity(), nav);
        getActivity().finish();
    }

    @DrawableRes
    private int getHeaderImage() {
        // Each section has its own header; the default branch is reached only if a new enum
        // constant is added without a case.
        switch (section) {
            case MY_INVITES:
                return R.drawable.my_invitations_header;
            case HEARING_DIARY:
                return R.drawable.em_hd_locked_header;
            case REMOTE_SUPPORT:
                return R.drawable.rs_locked_header;
            default:
                throw new RuntimeException("Unknown section: " + section.name());
        }
    }

    @StringRes
    private int getNoInviteInfoTitle() {
        switch (section) {
            case MY_INVITES:
                return R.string.my_invitations_no_invites_title;
            case HEARING_DIARY:
                // HEARING_DIARY and REMOTE_SUPPORT share this title, but their bodies differ in
                // getNoInviteInfoBody.
                return R.string.em_fb_sent_error_invite_missing_subtitle;
            case REMOTE_SUPPORT:
                return R.string.em_fb_sent_error_invite_missing_subtitle;
            default:
                throw new RuntimeException("Unknown section: " + section.name());
        }
    }

    @StringRes
    private int getNoInviteInfoBody() {
        switch (section) {
            case MY_INVITES:
                return R.string.my_invitations_no_invites_body;
            case HEARING_DIARY:
                return R.string.em_hd_not_logged_in_body;
            case REMOTE_SUPPORT:
                return R.string.rs_not_logged_in_body;
            default:
                throw new RuntimeException("Unknown section: " + section.name());
        }

    }

    /**
     * UI states used only by updateUI.
     */
    private enum LoadingState {
        LOADING, SUCCEEDED_WITH_INVITES, SUCCEEDED_WITHOUT_INVITES, FAILED
    }
}
