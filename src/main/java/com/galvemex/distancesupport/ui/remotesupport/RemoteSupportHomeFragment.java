/*
 * Shows the remote-support home screen with four parts: a start button that opens the conference
 * activity, a details link that pops an offline warning dialog, an offline banner, and a nested
 * pager of hint slides. onCreateView builds the views and then a presenter that reports internet
 * reachability back through showOnline and showOffline. onDestroyView unbinds that presenter and
 * dismisses any open dialog. The dialog field is shared by the details click, the dialog's
 * positive button and onDestroyView.
 */
package com.galvemex.distancesupport.ui.remotesupport;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.conference.view.ConferenceActivity;
import com.galvemex.distancesupport.ui.pager.PagerFragment;
import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;

public class RemoteSupportHomeFragment extends Fragment implements RemoteSupportHomeContract.View, MessageBox.DialogListener {

    private String TAG = RemoteSupportHomeFragment.class.getName();

    private RemoteSupportHomePresenter presenter;

    private Button startButton;
    private LinearLayout offlineLayout;
    /**
     * Holds the offline dialog while it is open and is null otherwise; it is cleared by the
     * positive button and by onDestroyView.
     */
    private Dialog dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");

        View view = inflater.inflate(R.layout.fragment_remotesupport_home, container, false);

        this.startButton = (Button) view.findViewById(R.id.btn_start);
        this.startButton.setOnClickListener(v -> startConferenceActivity());

        TextView detailsButton = (TextView) view.findViewById(R.id.btn_details);
        detailsButton.setOnClickListener(v -> {
            // A fresh dialog is built on every click, and it replaces any reference still held
            // from an earlier one.
            dialog = getOfflineDialog();
            dialog.show();
        });

        this.offlineLayout = (LinearLayout) view.findViewById(R.id.offline);

        PagerFragment pagerFragment = new PagerFragment();
        // A flat array laid out in triples of title string, body string and raw resource, which
        // gives three pages here.
        int[] pagerArray = {R.string.home_calendar_title, R.string.home_calendar_body, R.raw.home_calendar,
                R.string.home_battery_title, R.string.home_battery_body, R.raw.home_battery,
                R.string.home_connection_title, R.string.home_connection_body, R.raw.home_wifi};

        Bundle args = new Bundle();
        args.putIntArray("PAGER_ARRAY", pagerArray);
        args.putBoolean("SHOULD_SHOW_SLIDE_SHOW", true);
        pagerFragment.setArguments(args);

        // The child fragment manager ties the pager to this fragment's lifecycle rather than the
        // activity's.
        getChildFragmentManager().beginTransaction().add(R.id.fragment_container_for_pager, pagerFragment).commit();

        // Created last because its constructor binds to reachability, and its callbacks touch
        // startButton and offlineLayout, which must already be assigned.
        this.presenter = new RemoteSupportHomePresenter(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d(TAG, "onDestroyView()");

        // presenter is only set in onCreateView, so the check covers a view that was never fully
        // created.
        if (this.presenter != null) {
            this.presenter.destroyPresenter();
        }

        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    @Override
    public void showOffline() {
        // Offline means the banner is shown and the start button is hidden; showOnline is the
        // exact reverse.
        updateLinearLayout(true);
        updateStartButton(false);
    }

    @Override
    public void showOnline() {
        updateLinearLayout(false);
        updateStartButton(true);
    }

    private void updateStartButton(Boolean isEnabled) {
        // INVISIBLE keeps the button's space in the layout, while the banner below uses GONE and
        // gives its space up.
        int visibility = isEnabled ? View.VISIBLE : View.INVISIBLE;

        this.startButton.setVisibility(visibility);
    }

    private void updateLinearLayout(Boolean isEnabled) {
        int visibility = isEnabled ? View.VISIBLE : View.GONE;

        this.offlineLayout.setVisibility(visibility);
    }

    
    private void startConferenceActivity() {
        Intent intent = new Intent(getActivity(), ConferenceActivity.class);
        startActivity(intent);
    }

    private AlertDialog getOfflineDialog() {

        MessageBox messageBox = new MessageBox(
            getActivity(),
            R.layout.dialog_alert_1_button_green,
            R.drawable.icon_warning,

            R.string.offline_alert_title,
            R.string.offline_alert_message,

            R.string.offline_alert_button,
            this
        );

        return messageBox.createDialog();
    }

    @Override
    public void onPositiveButtonClicked() {
        // Clearing the field here keeps onDestroyView from dismissing the same dialog a second
        // time.
        this.dialog.dismiss();
        this.dialog = null;
    }

    /**
     * The dialog uses a one-button layout, so this callback has nothing to do.
     */
    @Override
    public void onNegativeButtonClicked() {
    }
}
