/*
 * List adapter that shows each navigation link as a row containing its title text. Rows are
 * inflated from one layout, or reused when the list passes back a recycled LinearLayout.
 */
package com.galvemex.distancesupport.ui.hearingaids;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.distancesupport.ui.R;

import java.util.List;

class NavigationLinksAdapter extends ArrayAdapter<NavigationLink> {

    NavigationLinksAdapter(@NonNull Context context, @NonNull List<NavigationLink> navigationLinks) {
        // Resource id 0 is passed because getView inflates its own row layout and never relies on
        // the default one.
        super(context, 0, navigationLinks);
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LinearLayout rowView;
        // The instanceof check also covers a null convertView, which leads to a new row being
        // inflated.
        if (convertView instanceof LinearLayout) {
            rowView = (LinearLayout) convertView;
        } else {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rowView = (LinearLayout) inflater.inflate(R.layout.navigation_link_row, parent, false);
        }

        NavigationLink navigationLink = getItem(position);
        // A null item leaves the row as it is, so a recycled row keeps its previous title.
        if (navigationLink != null) {
            TextView title = rowView.findViewById(R.id.title);
            // Sets the title by resource id, so the text is resolved at display time.
            title.setText(navigationLink.getTitleResId());
        }

        return rowView;
    }
}
