/*
 * Extends ConferenceFragment to bind views from the fragment_conference layout and wire its
 * buttons through the AndroidAnnotations notifier. onCreate briefly installs this instance's
 * notifier so init_ registers the fragment as its listener, then restores the previous notifier.
 * After the view exists, onViewCreated fires the notifier, and onViewChanged looks up the views,
 * attaches click handlers and finally calls init(). onDestroyView clears every view reference, and
 * builder() creates instances that carry an arguments bundle.
 */
package com.galvemex.distancesupport.ui.conference.view;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.galvemex.distancesupport.ui.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConferenceFragment_ extends ConferenceFragment implements HasViews, OnViewChangedListener {
    private View contentView_;

    /**
     * Per-instance notifier: the listener registered during onCreate lands here, and onViewCreated
     * fires it later.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so the swap must
        // surround init_ for the listener to reach this fragment's own notifier; restoring
        // afterwards leaves other fragments' registrations unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView; the cast to the caller's T is
        // unchecked.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes priority, and the layout is inflated only when that is
        // null; attachToRoot is false so the container is not given the view here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_conference, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Fields are cleared after super returns, so superclass teardown still sees them; this
        // drops references to the destroyed view hierarchy.
        super.onDestroyView();
        contentView_ = null;
        layoutContainer = null;
        buttonLayout = null;
        fabToggleCamera = null;
        fabToggleMicrophone = null;
        mutemicLayout = null;
        mutecamLayout = null;
        mutecamOverlay = null;
        layout_2 = null;
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set contentView_, so the lookups in onViewChanged search the
        // new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is absent, so each click listener below is attached
        // only to a non-null view.
        layoutContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.container);
        buttonLayout = hasViews.internalFindViewById(R.id.button_layout);
        fabToggleCamera = (FloatingActionButton) hasViews.internalFindViewById(R.id.btn_toggle_camera);
        fabToggleMicrophone = (FloatingActionButton) hasViews.internalFindViewById(R.id.btn_toggle_microphone);
        mutemicLayout = (FrameLayout) hasViews.internalFindViewById(R.id.mutemic_layout);
        mutecamLayout = (FrameLayout) hasViews.internalFindViewById(R.id.mutecam_layout);
        mutecamOverlay = (FrameLayout) hasViews.internalFindViewById(R.id.mutecam_overlay);
        layout_2 = (android.widget.RelativeLayout) hasViews.internalFindViewById(R.id.layout);
        // The end-call and turn-camera views are not kept in fields; they are only wired to
        // handlers.
        View view_btn_end_call = hasViews.internalFindViewById(R.id.btn_end_call);
        View view_btn_turn_camera = hasViews.internalFindViewById(R.id.btn_turn_camera);

        if (view_btn_end_call != null) {
            view_btn_end_call.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ConferenceFragment_.this.onEndCall();
                }

            });
        }

        if (view_btn_turn_camera != null) {
            view_btn_turn_camera.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ConferenceFragment_.this.onTurnCamera();
                }

            });
        }

        if (fabToggleCamera != null) {
            fabToggleCamera.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ConferenceFragment_.this.onToggleCamera();
                }

            });
        }

        if (fabToggleMicrophone != null) {
            fabToggleMicrophone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ConferenceFragment_.this.onToggleMicrophone();
                }

            });
        }

        // Runs last, after every field and click listener is bound, so it can use the bound views.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ConferenceFragment> {

        @Override
        public ConferenceFragment build() {
            // Instantiates this subclass rather than ConferenceFragment so the bindings apply, and
            // passes the builder's accumulated args.
            ConferenceFragment_ fragment_ = new ConferenceFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
