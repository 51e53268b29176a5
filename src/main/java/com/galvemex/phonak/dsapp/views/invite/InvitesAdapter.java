/*
 * Builds ListView rows from Invite items using the invite_row layout. Flagged items show fixed
 * text and hide the chevron. Other items show the clinic name and a visible chevron.
 */
package com.galvemex.phonak.dsapp.views.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.phonak.dsapp.R;

import java.util.List;

public class InvitesAdapter extends ArrayAdapter<Invite> {
	
	public InvitesAdapter(Context context, List<Invite> list) {
		super(context, 0, list);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Invite invite = getItem(position);
		LinearLayout row;
		if (convertView instanceof LinearLayout) {    // reuse the recycled row
			row = (LinearLayout) convertView;
		} else {
			// attachToRoot is false because the ListView adds the returned row itself.
			row = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.invite_row, parent, false);
		}
		TextView inviteName = row.findViewById(R.id.invite_name);
		ImageView chevron = row.findViewById(R.id.chevron);

		// Both branches set the chevron visibility, because a recycled row may still carry the
		// visibility set for a different item. INVISIBLE keeps the chevron's space, so the text
		// stays in the same place.
		if (invite.isRID()) {
			inviteName.setText(R.string.invites_rendez_vous_id_text);
			chevron.setVisibility(View.INVISIBLE);
		} else {
			inviteName.setText(invite.getSubscriptionInfo().getClinicName());
			chevron.setVisibility(View.VISIBLE);
		}

		return row;
	}
}
