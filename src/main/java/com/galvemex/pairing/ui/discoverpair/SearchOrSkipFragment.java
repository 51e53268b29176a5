package com.galvemex.pairing.ui.discoverpair;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvemex.pairing.ui.R;

/**
 * Landing fragment for the Discovery then Pairing UI.
 * Prompts user to scan and discover hearing instruments to pair
 */
public final class SearchOrSkipFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_or_skip, container, false);

        // The host activity must implement View.OnClickListener, or this cast throws. All three
        // clicks go to its onClick, which tells them apart by view id.
        view.findViewById(R.id.btn_non_rechargeable).setOnClickListener((View.OnClickListener) getActivity());
        view.findViewById(R.id.btn_rechargeable).setOnClickListener((View.OnClickListener) getActivity());
        view.findViewById(R.id.btn_Search_HI).setOnClickListener((View.OnClickListener) getActivity());

        return view;
    }

}
