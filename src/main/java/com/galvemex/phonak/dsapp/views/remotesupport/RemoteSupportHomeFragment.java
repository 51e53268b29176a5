/*
 * Builds the remote-support home screen: a start button that opens the conference activity, an
 * offline notice with a details link to a warning dialog, and a child pager with three slides. A
 * RemoteSupportHomePresenter switches between the online and offline layouts through showOnline
 * and showOffline, and it is unbound together with the view in onDestroyView.
 */
package com.galvemex.phonak.dsapp.views.remotesupport;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.dialog.Popup;
import com.galvemex.phonak.dsapp.views.conference.view.ConferenceActivity;
import com.galvemex.phonak.dsapp.views.pager.PagerFragment;

public class RemoteSupportHomeFragment extends Fragment implements RemoteSupportHomeContract.View, Popup.DialogListener {

    private String TAG = RemoteSupportHomeFragment.class.getName();
    private LinearLayout linearLayout;
    private Button startButton;
    /**
     * Holds the offline dialog while it is open; it is cleared when its button is pressed or when
     * the view is destroyed.
     */
    private Dialog alertDialog;
    private RemoteSupportHomePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.d(TAG, "onCreateView()");

        View fragmentView = inflater.inflate(R.layout.fragment_remotesupport_home, container, false);

        startButton = fragmentView.findViewById(R.id.btn_start);
        startButton.setOnClickListener(view -> startConferenceActivity());

        TextView detailsLink = fragmentView.findViewById(R.id.btn_details);
        detailsLink.setOnClickListener(v -> {
            alertDialog = getOfflineDialog();
            alertDialog.show();
        });

        linearLayout = fragmentView.findViewById(R.id.offline);

        PagerFragment pagerFragment = new PagerFragment();
        Bundle bundle = new Bundle();
        // The nine ints are read as three groups of title string, body string and raw resource,
        // one group per slide.
        bundle.putIntArray("PAGER_ARRAY", new int[]{
                R.string.home_calendar_title, R.string.home_calendar_body, R.raw.home_calendar,
                R.string.home_battery_title, R.string.home_battery_body, R.raw.home_battery,
                R.string.home_connection_title, R.string.home_connection_body, R.raw.home_wifi
        });
        bundle.putBoolean("SHOULD_SHOW_SLIDE_SHOW", true);
        pagerFragment.setArguments(bundle);

        // Uses the child fragment manager so the pager lives and dies with this fragment's view.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container_for_pager, pagerFragment)
                .commit();

        // Built last because its callbacks reach showOnline and showOffline, which use the
        // startButton and linearLayout found above.
        presenter = new RemoteSupportHomePresenter(this);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d(TAG, "onDestroyView()");

        if (presenter != null) {
            // Unbinds from reachability so no further callbacks reach this destroyed view.
            presenter.destroyPresenter();
        }

        if (alertDialog != null) {
            // Dismissed here so the dialog does not stay on screen after the view is gone.
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    public void showOffline() {
        updateLinearLayout(true);
        updateStartButton(false);
    }

    @Override
    public void showOnline() {
        updateLinearLayout(false);
        updateStartButton(true);
    }

    private void updateStartButton(Boolean isVisible) {
        // INVISIBLE keeps the button's space in the layout, while the offline block uses GONE and
        // collapses.
        startButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateLinearLayout(Boolean visible) {
        linearLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void startConferenceActivity() {
        Intent conferenceIntent = new Intent(getActivity(), ConferenceActivity.class);
        startActivity(conferenceIntent);
    }

    private AlertDialog getOfflineDialog() {

        return new Popup(
                getActivity(),
                R.layout.dialog_alert_1_button_green,
                R.drawable.icon_warning,
                R.string.offline_alert_title,
                R.string.offline_alert_message,
                R.string.offline_alert_button,
                this).createDialog();

    }

    @Override
    public void onPositiveButtonClicked() {
        // The dialog has only one button, so the positive click just closes it and clears the
        // field.
        alertDialog.dismiss();
        alertDialog = null;
    }

    @Override
    public void onNegativeButtonClicked() {
        // Not used
    }
}
