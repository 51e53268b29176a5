/*
 * Inflates the overlay layout and starts the rotate animation on its spinner view each time the
 * view is created.
 */
package com.galvemex.phonak.dsapp.views.conference.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.galvemex.phonak.dsapp.R;

/**
 * Spinner overlay shown above the conference screen until the counterpart starts.
 */
public class StartingVideoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_starting_video, container, false);
        // The animation starts with each new view, so a recreated view spins again. Whether it
        // repeats depends on R.anim.rotate.
        view.findViewById(R.id.spinner).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
        return view;
    }
}
