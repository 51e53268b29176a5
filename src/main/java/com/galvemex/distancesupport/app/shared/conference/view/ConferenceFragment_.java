/*
 * Supplies the conference fragment's view wiring. onCreateView inflates fragment_conference when
 * the base class returns no view. onViewCreated triggers onViewChanged, which looks up the bound
 * views by id, attaches the click handlers and finally calls init. onCreate registers this
 * fragment with its own OnViewChangedNotifier, and onDestroyView clears the content view and every
 * bound field after the base teardown. The nested builder creates instances that carry the
 * builder's arguments.
 */
package com.galvemex.distancesupport.app.shared.conference.view;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.galvemex.distancesupport.app.shared.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConferenceFragment_ extends ConferenceFragment implements HasViews, OnViewChangedListener {
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ConferenceFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current while init_ registers the fragment, and the
        // previous one is restored afterwards, so the registration goes to this fragment's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return this.contentView_ == null?null:this.contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if(this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fragment_conference, container, false);
        }

        return this.contentView_;
    }

    public void onDestroyView() {
        // super runs first because ConferenceFragment.onDestroyView still uses layout and
        // container; the fields are cleared only afterwards.
        super.onDestroyView();
        this.contentView_ = null;
        this.layoutContainer = null;
        this.buttonLayout = null;
        this.fabToggleCamera = null;
        this.fabToggleMicrophone = null;
        this.mutemicLayout = null;
        this.mutecamLayout = null;
        this.mutecamOverlay = null;
        this.layout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, and that in turn runs init.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ConferenceFragment_.FragmentBuilder_ builder() {
        return new ConferenceFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        // The fields are filled before any listener is attached or init runs, since both read
        // them.
        this.layoutContainer = (RelativeLayout)hasViews.internalFindViewById(R.id.container);
        this.buttonLayout = hasViews.internalFindViewById(R.id.button_layout);
        this.fabToggleCamera = (FloatingActionButton)hasViews.internalFindViewById(R.id.btn_toggle_camera);
        this.fabToggleMicrophone = (FloatingActionButton)hasViews.internalFindViewById(R.id.btn_toggle_microphone);
        this.mutemicLayout = (FrameLayout)hasViews.internalFindViewById(R.id.mutemic_layout);
        this.mutecamLayout = (FrameLayout)hasViews.internalFindViewById(R.id.mutecam_layout);
        this.mutecamOverlay = (FrameLayout)hasViews.internalFindViewById(R.id.mutecam_overlay);
        this.layout = (RelativeLayout)hasViews.internalFindViewById(R.id.layout);
        View view_btn_end_call = hasViews.internalFindViewById(R.id.btn_end_call);
        View view_btn_turn_camera = hasViews.internalFindViewById(R.id.btn_turn_camera);
        // Each listener is attached only if its view exists in the inflated layout; the two toggle
        // buttons reuse their fields instead of a second lookup.
        if(view_btn_end_call != null) {
            view_btn_end_call.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ConferenceFragment_.this.onEndCall();
                }
            });
        }

        if(view_btn_turn_camera != null) {
            view_btn_turn_camera.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ConferenceFragment_.this.onTurnCamera();
                }
            });
        }

        if(this.fabToggleCamera != null) {
            this.fabToggleCamera.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ConferenceFragment_.this.onToggleCamera();
                }
            });
        }

        if(this.fabToggleMicrophone != null) {
            this.fabToggleMicrophone.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ConferenceFragment_.this.onToggleMicrophone();
                }
            });
        }

        // Called last so that init sees every view field set.
        this.init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ConferenceFragment_.FragmentBuilder_, ConferenceFragment> {
        public FragmentBuilder_() {
        }

        public ConferenceFragment build() {
            ConferenceFragment_ fragment_ = new ConferenceFragment_();
            // The arguments collected by the builder become the new fragment's arguments.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
