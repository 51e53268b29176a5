/*
 * Inflates the first setup screen and sets the host activity as the click listener of both its
 * buttons. The host then tells them apart by view id.
 */
package com.galvemex.distancesupport.app.shared.discoverpair;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galvemex.distancesupport.app.shared.R;

public final class SearchOrSkipFragment extends Fragment {
    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_search_or_skip, container, false);

        final Button skipButton = (Button) view.findViewById(R.id.btn_Skip);
        // The host activity must implement View.OnClickListener, or this cast throws
        // ClassCastException.
        skipButton.setOnClickListener((View.OnClickListener) getActivity());

        final Button searchButton = (Button) view.findViewById(R.id.btn_Search_HI);
        searchButton.setOnClickListener((View.OnClickListener) getActivity());
        return view;
    }
}
