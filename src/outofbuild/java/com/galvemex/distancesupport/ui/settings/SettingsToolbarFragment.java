/*
 * A toolbar for settings screens, configured from XML attributes that give a title, a home-button
 * icon and an offline body layout. The attributes are read in onInflate, before the view exists.
 * onCreateView and onViewCreated then apply them and make the toolbar the activity's support
 * action bar. Only when an offline body is given do they start a ReachabilityPresenter. Going
 * offline opens OfflineActivity with the body, the title and the host's theme, and coming back
 * online recreates the host activity. Observation stops on destroy or through the static
 * ignoreReachability helper.
 */
package com.galvemex.distancesupport.ui.settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvemex.distancesupport.common.navigation.NavigationHelper;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.utils.offlineHandling.OfflineActivity;
import com.galvemex.distancesupport.ui.utils.offlineHandling.ReachabilityPresenter;

/**
 * Settings toolbar fragment
 * Sets up the toolbar and, if an offline body is given, handles the offline state
 */
public class SettingsToolbarFragment extends Fragment implements View.OnClickListener, ReachabilityPresenter.InternetOnOfflineView {

    private final static String TAG = SettingsToolbarFragment.class.getSimpleName();

    /**
     * Each resource id uses 0 to mean not given; only non-zero attribute values replace these.
     */
    private int mToolbarTitleStringID = 0;
    private int mToolbarHomeImageID = 0;
    private int mOfflineBody = 0;

    /**
     * Non-null only while network changes are being observed.
     */
    private ReachabilityPresenter reachabilityPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings_toolbar, container, false);


        // Without an icon, the home button keeps its layout defaults and gets no click listener.
        if (mToolbarHomeImageID != 0) {
            ImageButton home_button = (ImageButton) v.findViewById(R.id.home_button);
            Drawable drawable = getResources().getDrawable(mToolbarHomeImageID, null);
            home_button.setImageDrawable(drawable);
            home_button.setOnClickListener(this);

        } else {
            Log.d(TAG, "HomeButton image ID should be provided to be displayed");

        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be an AppCompatActivity, or the casts below throw ClassCastException.
        final Toolbar toolbar = (Toolbar) getView().findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The built-in action bar title is hidden, so the title is shown in the layout's
        // toolbar_title view instead.
        if (mToolbarTitleStringID != 0) {
            updateTitle();
        } else {
            Log.d(TAG, "TitleString should be provided to be displayed");

        }

        setHasOptionsMenu(true);

        //Handle offline and online state
        if (mOfflineBody != 0) {
            bindReachability();
        }

        //Override back btn press action
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow behaves like back, while the home button clears the whole stack.
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * Set new title for the Toolbar.
     *
     * @param titleStringId
     */
    public void setTitle(int titleStringId) {
        // updateTitle uses getView(), so this must be called only after onCreateView has returned
        // a view.
        mToolbarTitleStringID = titleStringId;
        updateTitle();
    }

    private void updateTitle() {
        // Takes a string resource id; if the layout has no toolbar_title view, only an error is
        // logged.
        TextView title = (TextView) getView().findViewById(R.id.toolbar_title);
        if (title != null) {
            title.setText(mToolbarTitleStringID);
        } else {
            Log.e(TAG, "Can not find title");
        }
    }


    /**
     * Listen to the network changes
     */
    private void bindReachability() {
        reachabilityPresenter = new ReachabilityPresenter(this);
    }


    /**
     * Handle home btn press: clear the stack and close the activity
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The home button leaves the whole flow: the navigation stack is cleared and the host is
        // finished.
        NavigationHelper.clearStack(getActivity());
        getActivity().finish();
    }


    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        // Runs when the fragment is inflated from a layout tag, before onCreateView, so the fields
        // are set by the time the view is built. A missing attribute reads as 0 and leaves its
        // field unchanged.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingsToolbarFragment);

        //Title
        int toolbarTitle = a.getResourceId(R.styleable.SettingsToolbarFragment_toolbar_title, 0);
        if (toolbarTitle != 0) {
            mToolbarTitleStringID = toolbarTitle;
        }
        //Home button image
        int toolbarHomeImage = a.getResourceId(R.styleable.SettingsToolbarFragment_toolbar_home_icon, 0);
        if (toolbarHomeImage != 0) {
            mToolbarHomeImageID = toolbarHomeImage;
        }

        //Offline info
        int offlineBody = a.getResourceId(R.styleable.SettingsToolbarFragment_toolbar_offline_body, 0);
        if (offlineBody != 0) {
            mOfflineBody = offlineBody;
        }

        // A TypedArray must be recycled after use.
        a.recycle();

    }

    /**
     * Returns the theme resource declared for the host activity, or 0 if its component can't be
     * found; the offline intent receives the value as it is.
     */
    private int getTheme() {
        int theme = 0;
        try {
            theme = getActivity().getPackageManager().getActivityInfo(
                    getActivity().getComponentName(), 0)
                    .getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return theme;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops observation so the presenter no longer calls into this fragment.
        ignoreReachability();
    }

    /**
     * Stop observing connection state
     */
    public void ignoreReachability() {
        // The null check makes repeated calls do nothing, for example onDestroy running after the
        // static helper has already stopped observation.
        if (reachabilityPresenter != null) {
            reachabilityPresenter.destroyPresenter();
            reachabilityPresenter = null;
        }
    }


    @Override
    public void onInternetOnline() {
        Log.d(TAG, "onOnline VLD");

        // Recreating rebuilds the host and this fragment, so the screen is loaded again once the
        // network is back.
        getActivity().recreate();
    }

    @Override
    public void onInternetOffline() {
        Log.d(TAG, "onOffline");

        // Uses request code 0; the result comes back to onActivityResult.
        startActivityForResult(OfflineActivity.getOfflineActivityIntent(getContext(), mOfflineBody, mToolbarTitleStringID, getTheme()), 0);

    }

    @Override
    public void initialOfflineState(boolean isOffline) {
        // Only an initially offline state opens OfflineActivity; an online start needs no action.
        if (isOffline) {
            startActivityForResult(OfflineActivity.getOfflineActivityIntent(getContext(), mOfflineBody, mToolbarTitleStringID, getTheme()), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 10001 finishes the host; any other result leaves it open.
        if (resultCode == 10001) {
            getActivity().finish();
        }
    }

    public static void ignoreReachability(Activity activity, int toolbarFragmentId) {

        // Looks the fragment up in the framework FragmentManager, because this class extends
        // android.app.Fragment; if the fragment is missing, only a warning is logged.
        SettingsToolbarFragment fragment = (SettingsToolbarFragment) activity.getFragmentManager().findFragmentById(toolbarFragmentId);
        if (fragment != null) {
            fragment.ignoreReachability();
        } else {
            Log.w(TAG, "Fragemnt is null");
        }
    }
}
