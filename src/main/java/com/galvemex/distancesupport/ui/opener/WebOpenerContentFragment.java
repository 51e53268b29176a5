package com.galvemex.distancesupport.ui.opener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.menu.SettingsToolbarFragment;

/**
 * Fragment with default look and feel for a web link opener. To be hosted by an Activity derived from
 * {@link WebOpenerActivity}.
 */
public class WebOpenerContentFragment extends Fragment {
    protected Callback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host context is cast to Callback. A host that does not implement it fails here with
        // a ClassCastException.
        callback = (Callback) getContext();
        View view = inflater.inflate(R.layout.content_web_opener, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        // The toolbar lives in the host activity's fragment manager, not in this fragment's. The
        // host layout must contain a SettingsToolbarFragment under R.id.toolbarfragment.
        SettingsToolbarFragment toolbarFragment =
            (SettingsToolbarFragment) getActivity().getFragmentManager().findFragmentById(R.id.toolbarfragment);
        // The same title id is used for the toolbar and for the activity title, so the two always
        // match.
        toolbarFragment.setTitle(callback.getActivityTitleId());
        getActivity().setTitle(callback.getActivityTitleId());

        ImageView imageView = view.findViewById(R.id.web_opener_image);
        imageView.setImageResource(callback.getActivityImageID());

        TextView title = view.findViewById(R.id.web_opener_title);
        // The view named title shows the subtitle id, because the main title is already shown in
        // the toolbar.
        title.setText(callback.getActivitySubtitleId());
        TextView body = view.findViewById(R.id.web_opener_body);
        body.setText(callback.getActivityBodyID());

        Button button = view.findViewById(R.id.web_opener_button);
        button.setText(callback.getActivityButtonTextId());
        // The click is handed to the host, which decides which URL to open.
        button.setOnClickListener(this::onLinkButtonClicked);
    }

    private void onLinkButtonClicked(View view) {
        callback.onLinkButton();
    }

    /**
     * Interface to be implemented by the calling activity derived from
     * {@link WebOpenerActivity} or otherwise.
     */
    public interface Callback {

        /**
         * Called from the web opener fragment, when user clicks on the corresponding BHS web site button.
         */
        void onLinkButton();

        /**
         * Getter for image to be used for the activity
         */
        int getActivityImageID();

        /**
         * Getter for the title of the information shown on the activity
         */
        int getActivityTitleId();

        /**
         * Getter for the subtitle of the information shown on the activity
         */
        int getActivitySubtitleId();

        /**
         * Getter for the body-text of the information shown on the activity
         */
        int getActivityBodyID();

        /**
         * Getter for button label text to open the corresponding BHS web site
         */
        int getActivityButtonTextId();
    }
}
