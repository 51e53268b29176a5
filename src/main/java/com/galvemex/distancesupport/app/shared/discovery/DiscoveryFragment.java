/*
 * Screen that lists hearing aids while scanning for them. onCreateView creates a
 * DiscoveryPresenterImpl with this fragment as its view. The presenter runs from onStart to onStop
 * and pushes results back through setDevices and setButtonPressed. Tapping a compatible device
 * stops scanning and hands it to the host through DiscoveryContract.Activity. Tapping an
 * incompatible one opens an alert. A button press reported for a listed device briefly flashes its
 * row: an animator updates highlightColor, and animationRunnable applies it on the UI thread to
 * the row views chosen by highlightDevice.
 */
package com.galvemex.distancesupport.app.shared.discovery;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvemex.distancesupport.app.shared.R;
import com.galvemex.distancesupport.app.shared.ui.dialogs.DialogAlert;
import com.galvemex.distancesupport.app.shared.ui.spinners.Spinner;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends Fragment implements AdapterView.OnItemClickListener, DiscoveryContract.View, DialogAlert.DialogListener {
    /**
     * Length of one white-to-gray-to-white pass in milliseconds. With one repeat, a flash lasts
     * 800 ms.
     */
    private static final int HIGHLIGHT_DURATION = 400;

    private DeviceAdapter deviceAdapter;
    private List<Device> deviceList = new ArrayList<>();
    private Spinner spinnerVA;
    private View listViewLayout;
    private TextView tvDeviceName;
    private TextView tvSelect;

    /**
     * Reads shared state written elsewhere: the row views come from highlightDevice and the color
     * from the animator listener. It must run on the UI thread because it touches views.
     */
    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            tvDeviceName.setBackgroundColor(highlightColor);
            tvSelect.setTextColor(highlightColor);
        }
    };

    private DiscoveryContract.Activity activity;

    private ListView devicesListView;
    private DiscoveryContract.Presenter presenter;
    private int highlightColor;
    /**
     * Kept so onPositiveButtonClicked can dismiss the alert this fragment opened.
     */
    private android.support.v7.app.AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = new DiscoveryPresenterImpl(this);
        // The host activity must implement DiscoveryContract.Activity and View.OnClickListener,
        // because both casts here happen without a check.
        activity = (DiscoveryContract.Activity) getActivity();

        View view = inflater.inflate(R.layout.fragment_discovery, container, false);

        spinnerVA = (Spinner) view.findViewById(R.id.spinner);
        spinnerVA.startAnimation();

        devicesListView = (ListView) view.findViewById(R.id.listViewHiDevices);
        if (devicesListView != null) {
            deviceAdapter = new DeviceAdapter(getActivity(), deviceList);
            devicesListView.setAdapter(deviceAdapter);
            devicesListView.setOnItemClickListener(this);
        }

        listViewLayout = view.findViewById(R.id.listViewLayout);

        view.findViewById(R.id.btn_close).setOnClickListener((View.OnClickListener) getActivity());
        view.findViewById(R.id.btn_question_mark).setOnClickListener((View.OnClickListener) getActivity());
        // Taking focus puts key events, such as back, on this fragment's view after it replaces
        // the previous screen.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.startDiscovery();
    }

    @Override
    public void onStop() {
        // Scanning is stopped before the superclass call, so it ends whenever the fragment leaves
        // the foreground, and onStart starts it again.
        presenter.stopDiscovery();
        super.onStop();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Device device = deviceAdapter.getItem(position);
        // Only compatible devices proceed. The spinner and the scan are stopped before the host
        // swaps in the pairing screen.
        if (device.isCompatible()) {
            spinnerVA.stopAnimation();
            presenter.stopDiscovery();
            activity.selectDevice(device);
        } else {
            dialog = getIncompatibleHIsDialog();
            dialog.show();
        }
    }

    private AlertDialog getIncompatibleHIsDialog() {
        final DialogAlert dialogAlert = new DialogAlert(getActivity(),
                R.layout.dialog_alert_1_button,
                R.drawable.icon_warning,
                R.string.dap_searching_hearing_aids_incompatible_subtitle,
                R.string.dap_searching_hearing_aids_incompatible_body,
                R.string.dap_searching_hearing_aids_incompatible_close_button,
                this);
        return dialogAlert.getDialog();
    }

    @Override
    public void setDevices(List<Device> devices) {
        // Checked both here and inside the posted runnable, because the fragment can detach
        // between posting and running, and the runnable then has no activity for the adapter.
        if (getActivity() == null) return;
        deviceList = devices;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                // A new adapter is built over the new list rather than updating the old one, so
                // deviceAdapter and onItemClick always see the latest list.
                deviceAdapter = new DeviceAdapter(getActivity(), deviceList);
                devicesListView.setAdapter(deviceAdapter);
                // An empty result leaves the list layout unchanged. Once the layout is shown,
                // nothing here hides it again.
                if (deviceList.size() > 0) {
                    setModeDiscovered();
                }
            }
        });
    }

    @Override
    public void setButtonPressed(String serialNumber) {
        // position counts list entries so it matches the adapter index. It matches against the
        // left and right scanned results, because a merged Device has no top-level serial. For
        // example, with a list of a merged device (S1, S2) followed by a right-only device (S3),
        // the serial S3 highlights position 1. A serial that matches nothing highlights nothing.
        int position = 0;
        for (Device deviceFromList : deviceList) {
            if (deviceFromList.getLeftDiscoveryResult() != null && deviceFromList.getLeftDiscoveryResult().getSerialNumber().equals(serialNumber)) {
                highlightDevice(position);
                break;
            } else if (deviceFromList.getRightDiscoveryResult() != null && deviceFromList.getRightDiscoveryResult().getSerialNumber().equals(serialNumber)) {
                highlightDevice(position);
                break;
            }
            position++;
        }
    }

    private void setModeDiscovered() {
        listViewLayout.setVisibility(View.VISIBLE);
    }

    private void highlightDevice(int position) {
        final View highlightedItem;
        // Maps the adapter position to an on-screen child. For example, with the first visible
        // position 5 and 4 children, positions 5 to 8 are visible, and position 6 is child index
        // 1.
        int firstListItemPosition = devicesListView.getFirstVisiblePosition();
        int lastListItemPosition = firstListItemPosition + devicesListView.getChildCount() - 1;

        if ((position < firstListItemPosition) || (position > lastListItemPosition)) {
            // An off-screen position gets a freshly built row from the adapter with no recycled
            // view, so the animation colors that view rather than one in the list.
            highlightedItem = devicesListView.getAdapter().getView(position, null, devicesListView);
        } else {
            final int childIndex = position - firstListItemPosition;
            highlightedItem = devicesListView.getChildAt(childIndex);
        }

        if (highlightedItem != null) {
            tvDeviceName = (TextView) highlightedItem.findViewById(R.id.device_name);
            tvSelect = (TextView) highlightedItem.findViewById(R.id.select);
            getHighlightAnimator().start();
        }
    }

    @NonNull
    private ValueAnimator getHighlightAnimator() {
        int colorFrom = ContextCompat.getColor(getContext(), R.color.white);
        int colorTo = ContextCompat.getColor(getContext(), R.color.gray);
        // Going from white to gray and back to white makes the row end in its normal color.
        // ArgbEvaluator interpolates the packed color channels.
        ValueAnimator va = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo, colorFrom);
        va.setDuration(HIGHLIGHT_DURATION);
        va.setRepeatCount(1);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                highlightColor = (Integer) animator.getAnimatedValue();
                FragmentActivity fragmentActivity = getActivity();
                // Updates are dropped once the fragment has no activity, so a running animation
                // does not post to a detached screen.
                if (fragmentActivity != null) {
                    fragmentActivity.runOnUiThread(animationRunnable);
                }
            }

        });

        return va;
    }

    @Override
    public void onPositiveButtonClicked() {
        dialog.dismiss();
    }

    @Override
    public void onNegativeButtonClicked() {
    }
}
