/*
 * Shows the prepared invite list, with an add button for logged-in users. Tapping a subscription
 * row opens its detail screen. When an add or detail screen returns RESULT_OK, the fragment asks
 * the host Callback to reload, and the host replaces this fragment.
 */
package com.galvemex.phonak.dsapp.views.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.phonak.dsapp.R;

import java.util.ArrayList;
import java.util.List;

public class ManageInvitesFragment extends Fragment {

    public interface Callback {

        void updateInvitations();
    }

    /**
     * Shared by the add and detail screens, since either one returning RESULT_OK means the list is
     * stale.
     */
    private static final int DELETE_OR_ADD_INVITE_REQUEST = 999;

    /**
     * setInvites stores the given list itself. The adapter and the click handler index that same
     * reference, so it must be set before onCreateView.
     */
    private List<Invite> invites = new ArrayList<>();
    public void setInvites(List<Invite> invites) {
        this.invites = invites;
    }

    private Callback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement Callback, or this cast throws ClassCastException.
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        callback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_invites, container, false);

        Button addNewInviteButton = view.findViewById(R.id.button_add_new_invite);
        addNewInviteButton.setOnClickListener(v -> {
            Intent intent = new Intent(ManageInvitesFragment.this.getContext(), InviteActivity.class);
            startActivityForResult(intent, DELETE_OR_ADD_INVITE_REQUEST);
        });

        // INVISIBLE keeps the button's layout space. Users who are not logged in and see only the
        // rendezvous entry cannot add from here.
        addNewInviteButton.setVisibility(SetupProgress.isLoggedIn(getContext()) ? View.VISIBLE : View.INVISIBLE);

        ListView invitesList = view.findViewById(R.id.invites_list);
        invitesList.setOnItemClickListener((parent, itemView, position, rowId) -> {
            // The position indexes the same list given to the adapter, so the two must stay the same
            // list.
            Invite invite = invites.get(position);

            // The rendezvous row has no SubscriptionInfo, so tapping it does nothing.
            if (!invite.isRID()) {
                Intent intent = InviteDetailActivity.getStartActivityIntent(getActivity(), invite.getSubscriptionInfo());
                startActivityForResult(intent, DELETE_OR_ADD_INVITE_REQUEST);
            }
        });
        invitesList.setAdapter(new InvitesAdapter(getContext(), invites));

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DELETE_OR_ADD_INVITE_REQUEST && resultCode == Activity.RESULT_OK) {
            // Null after onDetach; a result arriving then is dropped.
            if (callback != null) {
                callback.updateInvitations();
            }
        }
    }
}
