/*
 * Hosts the discovery screen. It creates the presenter when the view is built, starts discovery in
 * onStart and stops it in onStop. It shows the device list by building a new adapter on the UI
 * thread for each update, and reacts to taps according to each device's compatibility. When the
 * presenter reports a button press, it flashes the matching row. The host activity must implement
 * DiscoveryContract.Activity and View.OnClickListener, because both casts below throw a
 * ClassCastException otherwise.
 */
package com.galvemex.pairing.ui.discovery;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvemex.common.ui.spinners.Spinner;
import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;
import com.galvemex.pairing.ui.R;

import java.util.List;

public class DiscoveryFragment extends Fragment implements AdapterView.OnItemClickListener, DiscoveryContract.View,
        MessageBox.DialogListener {

    public static final String TAG = DiscoveryFragment.class.getSimpleName();

    /**
     * Milliseconds per animation pass; with one repeat the flash lasts two passes, 800 ms.
     */
    private static final int HIGHLIGHT_DURATION = 400;

    private DiscoveryContract.Presenter presenter;
    private DeviceAdapter deviceAdapter;

    private ListView devicesListView;
    private View listViewLayout;
    private DiscoveryContract.Activity activity;

    private Spinner spinnerVA;

    /**
     * Written by the animator callback and read by the runnable it posts to the UI thread.
     */
    private int highlightColor;
    private AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created here so that the presenter exists before onStart calls startDiscovery.
        presenter = new DiscoveryPresenterImpl(this);

        activity = (DiscoveryContract.Activity) getActivity();

        View rootView = inflater.inflate(R.layout.fragment_discovery, container, false);
        spinnerVA = (Spinner) rootView.findViewById(R.id.spinner);
        spinnerVA.startAnimation();
        devicesListView = (ListView) rootView.findViewById(R.id.listViewHiDevices);
        devicesListView.setOnItemClickListener(this);
        listViewLayout = rootView.findViewById(R.id.listViewLayout);

        // The close and help buttons are handled by the host activity itself.
        rootView.findViewById(R.id.btn_close).setOnClickListener((View.OnClickListener) getActivity());
        rootView.findViewById(R.id.btn_question_mark).setOnClickListener((View.OnClickListener) getActivity());

        // Lets the root view hold focus, so key events are delivered to this screen.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.startDiscovery();
    }

    @Override
    public void onStop() {
        // Unbinds the scan observer and cancels every device timer, so no list updates arrive
        // after the screen stops.
        presenter.stopDiscovery();
        super.onStop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Device device = deviceAdapter.getItem(position);
        // A supported but disabled entry ignores taps. Compatibility values without a branch here
        // also do nothing.
        if (device.isCompatible() == com.galvemex.distancesupport.model.device.Device.Compatibility.SUPPORTED) {
            if (!deviceAdapter.isDeviceDisabled(device)) {
                spinnerVA.stopAnimation();

                // Stopping discovery clears the presenter's list, but the Device was already
                // fetched from the adapter, so the activity still receives it.
                presenter.stopDiscovery();
                activity.selectDevice(device);
            }
        } else if (device.isCompatible()
                == com.galvemex.distancesupport.model.device.Device.Compatibility.NOT_WHITELISTED) {
            // Kept in a field so that onPositiveButtonClicked can dismiss whichever dialog was
            // last shown.
            dialog = getIncompatibleHIsDialog();
            dialog.show();
        } else if (device.isCompatible()
                == com.galvemex.distancesupport.model.device.Device.Compatibility.NOT_SUPPORTED_FSW_DISTRIBUTOR) {
            dialog = getBlacklistedHiDistributorDialog();
            dialog.show();
        }
    }

    private AlertDialog getIncompatibleHIsDialog() {
        return new MessageBox(getActivity(),
            R.layout.dialog_info_1_button,
            R.drawable.icon_info,
            R.string.dap_searching_hearing_aids_incompatible_subtitle,
            R.string.dap_searching_hearing_aids_incompatible_body,
            R.string.dap_searching_hearing_aids_incompatible_close_button,
            this)
            .createDialog();
    }

    private AlertDialog getBlacklistedHiDistributorDialog() {
        return new MessageBox(getActivity(),
            R.layout.dialog_info_1_button,
            R.drawable.icon_info,
            R.string.dap_searching_hearing_aids_distributor_blacklisted_subtitle,
            R.string.dap_searching_hearing_aids_distributor_blacklisted_body,
            R.string.dap_searching_hearing_aids_incompatible_close_button,
            this)
            .createDialog();
    }

    @Override
    public void onPositiveButtonClicked() {
        dialog.dismiss();
    }

    @Override
    public void onNegativeButtonClicked() {}

    @Override
    public void setButtonPressed(int position) {
        highlightDevice(position);
    }

    @Override
    public void setDevices(final List<Device> deviceList) {
        FragmentActivity hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (getActivity() == null) {
                    return;
                }

                // A new adapter over the presenter's own list is built for every update instead of
                // notifying the old one.
                deviceAdapter = new DeviceAdapter(getActivity(), deviceList);
                devicesListView.setAdapter(deviceAdapter);

                // The list layout is only made visible here; an empty list reports not found and
                // leaves the visibility as it is.
                isDeviceFound(deviceList.size() > 0);
            }
        });
    }

    private void isDeviceFound(boolean isDeviceFound) {
        activity.setDiscoverFound(isDeviceFound);
        if (isDeviceFound) {
            listViewLayout.setVisibility(View.VISIBLE);
        }
    }

    private void highlightDevice(int position) {
        View rowAtPosition = getRowViewAtPosition(position);
        if (rowAtPosition == null) {
            return;
        }
        startHighlightAnimator(rowAtPosition);
    }

    /**
     * Maps an adapter position to a row view. Example: the first visible position is 3 with 5
     * children, so 3 to 7 are on screen, and position 6 is child 3. Positions outside that range
     * get a new, detached row built by the adapter.
     */
    private View getRowViewAtPosition(int position) {
        int firstListItemPosition = devicesListView.getFirstVisiblePosition();
        int lastListItemPosition = firstListItemPosition + devicesListView.getChildCount() - 1;

        if (position < firstListItemPosition || position > lastListItemPosition ) {
            return devicesListView.getAdapter().getView(position, null, devicesListView);
        } else {
            final int childIndex = position - firstListItemPosition;
            return devicesListView.getChildAt(childIndex);
        }
    }

    private void startHighlightAnimator(View rowView) {
        int darkColor = ContextCompat.getColor(getContext(), R.color.purewhite);
        int lightColor = ContextCompat.getColor(getContext(), R.color.phChatMessageColor);

        // Animates from white to the chat message colour and back; a repeat count of 1 plays this
        // twice.
        ValueAnimator animator = ValueAnimator.ofObject(
                new ArgbEvaluator(),
                darkColor, lightColor, darkColor);

        animator.setDuration(HIGHLIGHT_DURATION);
        animator.setRepeatCount(1);
        animator.addUpdateListener(new AnimatorUpdateListener(rowView));
        animator.start();
    }

    private class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View rowView;

        public AnimatorUpdateListener(View rowView) {
            this.rowView = rowView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // Stores the frame colour in the fragment field, then posts the reused runnable, which
            // reads the field when it runs.
            highlightColor = (Integer) valueAnimator.getAnimatedValue();
            FragmentActivity hostActivity = getActivity();
            if (hostActivity == null) {
                return;
            }
            hostActivity.runOnUiThread(animationRunnable);
        }

        private Runnable animationRunnable = new Runnable() {
            public void run() {
                rowView.setBackgroundColor(highlightColor);
            }
        };

    }
}
