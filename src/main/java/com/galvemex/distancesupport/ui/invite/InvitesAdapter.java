/*
 * Renders the invite list. Each row shows either a fixed label with the chevron hidden, for
 * invites flagged isRID, or the clinic name with a visible chevron. A row is recycled when the
 * given view is already a LinearLayout and is inflated from invite_row otherwise.
 */
package com.galvemex.distancesupport.ui.invite;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.distancesupport.ui.R;

import java.util.List;

public class InvitesAdapter  extends ArrayAdapter<Invite>
{
    public InvitesAdapter(@NonNull Context context, List<Invite> invites)
    {
        // Resource 0 is passed because getView inflates its own layout instead of using the
        // ArrayAdapter default.
        super(context, 0, invites);
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        Invite invite = getItem(position);
        LinearLayout itemRow;

        if (convertView instanceof LinearLayout)
        {
            itemRow = (LinearLayout)convertView;
        }
        else
        {
            itemRow = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.invite_row, parent, false);
        }

        TextView name = itemRow.findViewById(R.id.invite_name);
        ImageView chevron = itemRow.findViewById(R.id.chevron);

        if(invite.isRID())
        {
            name.setText(R.string.invites_rendez_vous_id_text);
            // INVISIBLE keeps the chevron's space, so the text lines up with the other rows.
            chevron.setVisibility(View.INVISIBLE);
        }
        else
        {
            name.setText(invite.getSubscriptionInfo().getClinicName());
            chevron.setVisibility(View.VISIBLE);
        }

        return itemRow;
    }
}
