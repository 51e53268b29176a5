/*
 * Inflates the toolbar layout in onCreateView and wires it to the host in onViewCreated. The host
 * must be an AppCompatActivity, or the cast in onViewCreated fails.
 */
package com.galvemex.phonak.dsapp.settings.view;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvemex.phonak.dsapp.R;

/**
 * Toolbar of the settings screens: it becomes the host's action bar, shows the title the host
 * gives through ToolbarFragmentInfo, and its back arrow acts as the back button.
 */
public class SettingsToolbarFragment extends Fragment {

    public interface ToolbarFragmentInfo {
        @StringRes
        int getTitleRes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_settings_toolbar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        // This is valid only after the setSupportActionBar call above. The built-in title is
        // hidden, so only the separate toolbar_title view shows text.
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());

        // A host that does not implement ToolbarFragmentInfo leaves toolbar_title with whatever
        // text the layout gives it.
        if (activity instanceof ToolbarFragmentInfo) {
            TextView title = view.findViewById(R.id.toolbar_title);
            title.setText(((ToolbarFragmentInfo) activity).getTitleRes());
        }
    }
}
