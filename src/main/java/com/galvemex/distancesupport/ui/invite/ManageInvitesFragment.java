/*
 * Lists the invites passed to setInvites before the view is created, and opens the add or detail
 * screens for result. An OK result asks the host activity, through the Callback it must implement,
 * to reload the invites.
 */
package com.galvemex.distancesupport.ui.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.distancesupport.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment shows the list of invites set with {@link ManageInvitesFragment#setInvites}.
 * Clicking the add button starts {@link InviteActivity}, clicking an invite other than the rendezvous invite starts
 * {@link InviteDetailActivity}, both for result.
 * On a successful result the parent reloads the invites through {@link ManageInvitesFragment.Callback}.
 */

public class ManageInvitesFragment extends Fragment {

    /**
     * One request code serves both add and detail screens, since either OK result leads to the
     * same reload.
     */
    private static final int DELETE_OR_ADD_INVITE_REQUEST = 999;

    public interface Callback {
        void updateInvitations();
    }

    /**
     * Starts empty, so a view created without setInvites shows an empty list.
     */
    private List<Invite> invites = new ArrayList<>();
    private Callback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement Callback, otherwise this cast throws ClassCastException.
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a result handled after detaching is not forwarded to the old host.
        callback = null;
    }

    public void setInvites(List<Invite> invites) {
        this.invites = invites;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_invites, container, false);

        Button addNewInviteButton = (Button) view.findViewById(R.id.button_add_new_invite);
        addNewInviteButton.setOnClickListener(v -> {
            startActivityForResult(new Intent(getContext(), InviteActivity.class), DELETE_OR_ADD_INVITE_REQUEST);
        });
        // INVISIBLE rather than GONE keeps the button's space in the layout when the user is not
        // logged in.
        addNewInviteButton.setVisibility(SetupProgress.isLoggedIn(getContext()) ? View.VISIBLE : View.INVISIBLE);

        ListView listView = (ListView) view.findViewById(R.id.invites_list);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            // The position indexes the same list handed to the adapter; the rendezvous row has no
            // subscription, so clicking it does nothing.
            Invite invite = invites.get(position);
            if (!invite.isRID()) {
                startActivityForResult(InviteDetailActivity.getStartActivityIntent(getActivity(), invite.getSubscriptionInfo()), DELETE_OR_ADD_INVITE_REQUEST);
            }
        });
        listView.setAdapter(new InvitesAdapter(getContext(), invites));

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results trigger a reload, and only while a host is attached.
        if (requestCode == DELETE_OR_ADD_INVITE_REQUEST && resultCode == Activity.RESULT_OK) {
            if (callback != null) {
                callback.updateInvitations();
            }
        }
    }

}
