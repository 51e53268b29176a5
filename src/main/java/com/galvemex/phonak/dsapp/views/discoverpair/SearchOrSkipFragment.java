/*
 * Shows the start screen of the pairing flow with the two help buttons and the search button, and
 * forwards all their clicks to the host activity, which must implement View.OnClickListener and
 * tells them apart by view id.
 */
package com.galvemex.phonak.dsapp.views.discoverpair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvemex.phonak.dsapp.R;

public final class SearchOrSkipFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_or_skip, container, false);
        TextView btnNonRecharge = v.findViewById(R.id.btn_non_rechargeable);
        // A host that does not implement View.OnClickListener makes this cast throw
        // ClassCastException.
        btnNonRecharge.setOnClickListener((View.OnClickListener) getActivity());

        TextView btnRecharge = v.findViewById(R.id.btn_rechargeable);
        btnRecharge.setOnClickListener((View.OnClickListener) getActivity());

        Button btnSkip = v.findViewById(R.id.btn_Search_HI);
        btnSkip.setOnClickListener((View.OnClickListener) getActivity());

        return v;
    }
}
