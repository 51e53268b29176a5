/*
 * Shows the discovery list and routes user actions. It builds a DiscoveryPresenterImpl, starts
 * discovery in onStart and stops it in onStop. The presenter calls setDevices, which rebuilds the
 * adapter on the UI thread, and setButtonPressed, which flashes the matching row. A row tap either
 * hands a supported, enabled device to the host activity or shows the dialog for its
 * incompatibility. Rapid taps on the title switch to a debug mode that reveals the version text
 * and device details. The host activity is cast both to DiscoveryContract.Activity and to
 * View.OnClickListener, so it must implement both.
 */
package com.galvemex.phonak.dsapp.views.discovery;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.dialog.Popup;
import com.galvemex.phonak.dsapp.commonui.spinner.DefaultSpinner;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DiscoveryFragment extends Fragment
        implements AdapterView.OnItemClickListener,
        DiscoveryContract.View,
        Popup.DialogListener, View.OnClickListener {

    public static final String TAG = DiscoveryFragment.class.getSimpleName();

    private DefaultSpinner spinnerVA;
    private ListView devicesListView;
    private DeviceAdapter deviceAdapter;
    private View listViewLayout;
    private TextView appVersion;
    private AlertDialog dialog;
    /**
     * Kept on the fragment so that adapters created later by setDevices inherit the detail
     * display.
     */
    private LaunchMode mode = LaunchMode.NORMAL;
    private DiscoveryContract.Presenter presenter;
    private DiscoveryContract.Activity activity;
    /**
     * Runs the tasks that reset the tap counter; cancelled in onDestroy, after which it cannot
     * schedule again.
     */
    private Timer timer = new Timer();
    /**
     * Title taps counted inside the current one-second window; the Timer thread writes zero to it.
     */
    private int numberOfTouches = 0;
    private int highlightColor;

    private static final int HIGHLIGHT_DURATION = 400;

    private enum LaunchMode {
        NORMAL,
        DEBUG
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new presenter each time the view is created, with this fragment as its view.
        presenter = new DiscoveryPresenterImpl(this);
        // Throws ClassCastException if the host does not implement the contract.
        activity = (DiscoveryContract.Activity) getActivity();

        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        spinnerVA = view.findViewById(R.id.search_spinner);
        spinnerVA.start();

        devicesListView = view.findViewById(R.id.listViewHiDevices);
        devicesListView.setOnItemClickListener(this);
        listViewLayout = view.findViewById(R.id.listViewLayout);
        // Close and help clicks go straight to the host activity, not to this fragment's onClick.
        view.findViewById(R.id.btn_close).setOnClickListener((View.OnClickListener) getActivity());
        view.findViewById(R.id.btn_question_mark).setOnClickListener((View.OnClickListener) getActivity());
        view.findViewById(R.id.text_scanning_select_title).setOnClickListener(this);

        appVersion = view.findViewById(R.id.app_version);
        appVersion.setText(activity.getVersionDetails());

        // Give the root view the focus
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with stopDiscovery in onStop, so scanning only runs while the fragment is started.
        presenter.startDiscovery();
    }

    @Override
    public void onStop() {
        presenter.stopDiscovery();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Ends the tap-reset Timer thread.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * @see AdapterView.OnItemClickListener#onItemClick(AdapterView, View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Device device = deviceAdapter.getItem(position);
        if (device != null) {
            // Switches on the verdict combined from both sides; the default case covers any other
            // value.
            switch (device.isCompatible()) {
                case SUPPORTED:
                    // A supported device that is still disabled ignores the tap without feedback.
                    if (!deviceAdapter.isDeviceDisabled(device)) {
                        // Scanning stops before the handover, and stopDiscovery clears the list
                        // and stops every device timer.
                        spinnerVA.stop();
                        presenter.stopDiscovery();
                        activity.selectDevice(device);
                    }
                    break;
                case NOT_WHITELISTED:
                case FIRMWARE_MISMATCH:
                    // Kept in the field so that onPositiveButtonClicked can dismiss it.
                    dialog = getIncompatibleHIsDialog();
                    dialog.show();
                    break;
                case NOT_SUPPORTED_FSW_DISTRIBUTOR:
                    dialog = getBlacklistedHiDistributorDialog();
                    dialog.show();
                    break;
                case NOT_SUPPORTED_HEARING_TYPE:
                    dialog = getBiModalErrorDialog();
                    dialog.show();
                    break;
                case CROS_DEVICE_DETECTED:
                    dialog = getCrosDeviceDetectedDialog();
                    dialog.show();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_scanning_select_title) {
            // Example: the first tap (count 0) schedules a reset in 1000 ms and sets the count to
            // 1. Taps two to four raise it to 4, and the fifth sees 4 and turns on debug mode. So
            // five taps within a second of the first are needed.
            if (numberOfTouches <= 0) {
                startTimer();
            } else {
                analyseTouches();
            }
        }
    }

    private synchronized void startTimer() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                numberOfTouches = 0;
            }
        }, 1000);
        numberOfTouches++;
    }

    private synchronized void analyseTouches() {
        if (numberOfTouches >= 4) {
            mode = LaunchMode.DEBUG;
            appVersion.setVisibility(View.VISIBLE);
            if (deviceAdapter != null) {
                // Updates the adapter already shown; later adapters get the flag from mode.
                deviceAdapter.updateDisplayStatus(true);
                deviceAdapter.notifyDataSetChanged();
            }
            numberOfTouches = 0;
        } else {
            numberOfTouches++;
        }
    }

    /**
     * Each dialog builder uses the same one-button layout and close text, with this fragment as
     * the listener.
     */
    private AlertDialog getIncompatibleHIsDialog() {
        Popup popup = new Popup(
                getActivity(), R.layout.dialog_info_1_button, R.drawable.icon_info,
                R.string.dap_searching_hearing_aids_incompatible_subtitle,
                R.string.dap_searching_hearing_aids_incompatible_body,
                R.string.dap_searching_hearing_aids_incompatible_close_button,
                this);
        return popup.createDialog();
    }

    private AlertDialog getBlacklistedHiDistributorDialog() {
        Popup popup = new Popup(
                getActivity(), R.layout.dialog_info_1_button, R.drawable.icon_info,
                R.string.dap_searching_hearing_aids_distributor_blacklisted_subtitle,
                R.string.dap_searching_hearing_aids_distributor_blacklisted_body,
                R.string.dap_searching_hearing_aids_incompatible_close_button,
                this);
        return popup.createDialog();
    }

    private AlertDialog getBiModalErrorDialog() {
        Popup popup = new Popup(
                getActivity(),
                R.layout.dialog_info_1_button,
                R.drawable.icon_info,
                R.string.dap_searching_hearing_aids_bimodal_incompatible_subtitle,
                R.string.dap_searching_hearing_aids_bimodal_incompatible_body_android,
                R.string.dap_searching_hearing_aids_incompatible_close_button,
                this);
        return popup.createDialog();
    }

    private AlertDialog getCrosDeviceDetectedDialog() {
        Popup popup = new Popup(
                getActivity(),
                R.layout.dialog_info_1_button,
                R.drawable.icon_info,
                R.string.dap_searching_hearing_aids_cros_identification_incompatible_subtitle,
                R.string.dap_searching_hearing_aids_cros_identification_incompatible_body,
                R.string.dap_searching_hearing_aids_incompatible_close_button,
                this);
        return popup.createDialog();
    }

    @Override
    public void onPositiveButtonClicked() {
        // Dismisses whichever dialog onItemClick created last.
        dialog.dismiss();
    }

    @Override
    public void onNegativeButtonClicked() {

    }

    @Override
    public void setButtonPressed(int position) {
        highlightDevice(position);
    }

    @Override
    public void setDevices(List<Device> devices) {
        // The presenter can call this from non-UI threads, such as a device Timer thread through
        // onTimerElapsed, so the work is posted to the UI thread.
        final FragmentActivity hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }
        hostActivity.runOnUiThread(() -> {
            // Checked again because the fragment may detach before the posted runnable runs.
            if (getActivity() == null) {
                // Ignore callbacks when fragment is no longer attached to activity.
                return;
            }
            // A new adapter on every update wraps the list passed in, which is the presenter's own
            // list.
            deviceAdapter = new DeviceAdapter(getActivity(), devices, mode == LaunchMode.DEBUG);
            devicesListView.setAdapter(deviceAdapter);
            // An empty list only informs the activity; isDeviceFound never hides the list layout
            // once shown.
            isDeviceFound(devices.size() > 0);
        });
    }

    private void isDeviceFound(boolean deviceFound) {
        activity.setDiscoverFound(deviceFound);
        if (deviceFound) {
            listViewLayout.setVisibility(View.VISIBLE);
        }
    }

    private void highlightDevice(int position) {
        View rowView = getRowViewAtPosition(position);
        if(rowView == null) {
            return;
        }
        startHighlightAnimator(rowView);
    }

    /**
     * Example: first visible 3 with 4 children makes the last 6, so position 5 maps to child 2.
     * Positions off screen get a detached row built fresh by the adapter.
     */
    private View getRowViewAtPosition(int position) {
        int firstVisiblePosition = devicesListView.getFirstVisiblePosition();
        int lastVisiblePosition = firstVisiblePosition + devicesListView.getChildCount() - 1;
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            return devicesListView.getChildAt(position - firstVisiblePosition);
        } else {
            return devicesListView.getAdapter().getView(position, null, devicesListView);
        }
    }

    private void startHighlightAnimator(View rowView) {
        int startColor = ContextCompat.getColor(getContext(), R.color.white);
        int middleColor = ContextCompat.getColor(getContext(), R.color.phChatMessageColor);
        // Fades white to the highlight colour and back in 400 ms; a repeat count of 1 plays it
        // twice, 800 ms in all.
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, middleColor, startColor);
        colorAnimator.setDuration(HIGHLIGHT_DURATION);
        colorAnimator.setRepeatCount(1);
        colorAnimator.addUpdateListener(new AnimatorUpdateListener(rowView));
        colorAnimator.start();
    }

    private class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View rowView;

        public AnimatorUpdateListener(View rowView) {
            this.rowView = rowView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The value goes through the fragment's shared highlightColor field, which the posted
            // runnable reads when it runs.
            highlightColor = (int) animation.getAnimatedValue();
            FragmentActivity hostActivity = getActivity();
            if (hostActivity != null) {
                hostActivity.runOnUiThread(animationRunnable);
            }
        }

        /**
         * One runnable per listener, reused on each frame and bound to this row.
         */
        private Runnable animationRunnable = new Runnable() {
            @Override
            public void run() {
                rowView.setBackgroundColor(highlightColor);
            }
        };
    }
}
