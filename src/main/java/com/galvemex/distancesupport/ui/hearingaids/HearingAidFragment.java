/*
 * Builds the main hearing-aid screen inside HearingAidActivity: links to sub-screens, the model
 * name and image, left and right battery levels, and a button to forget all paired devices. On
 * creation it loads a model table from the HiInfo.json asset and shows placeholders. It binds as
 * pairing observer in onStart; initializePairing then supplies the devices, which set the name,
 * image, rechargeable and Dover flags, trigger the battery read and rebuild the links. Confirming
 * the forget dialog unpairs everything, clears stored pairing data and the navigation stack, and
 * finishes the activity. onStop cancels battery reads and unbinds the observer.
 */
package com.galvemex.distancesupport.ui.hearingaids;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galvemex.common.ui.navigator.NavigationHelper;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.PairingPreferences;
import com.galvemex.distancesupport.model.device.Device;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.monitoring.Monitoring;
import com.galvemex.distancesupport.model.pairing.PairingObserver;
import com.galvemex.distancesupport.model.scan.ScannedDevice;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.helper.ListViewHelper;
import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class HearingAidFragment extends Fragment implements MessageBox.DialogListener, PairingObserver {
    static final String TAG = HearingAidFragment.class.getSimpleName();
	/**
	 * Holds whatever bindObserver or unbindObserver last returned; used only to log warnings in
	 * pairing callbacks.
	 */
	private boolean didBindPairing = false;
    /**
     * Device types treated as Dover, matched against getType() alone without the private label;
     * these hide the Bluetooth phone call link.
     */
    private static final List<String> DOVER_HIS = Arrays.asList( new String[]{ "067-1241", "067-1242", "067-1243" });

	private HearingAidActivity activity;
    /**
     * Null until initializePairing runs; the name and battery code read it.
     */
    private List<Device> devices = null;

    /**
     * Both flags start false, so before pairing data arrives the list shows the phone call link
     * but not auto-on.
     */
    private boolean isRechargeable = false;
    private boolean isDoverHi = false;

    /**
     * Maps "type-privateLabel" strings to HiInfo.json entries; stays null if the asset fails to
     * load.
     */
    private Hashtable<String, HearingAidInfoData> hiInfoDataHashtable;

    // List of navigation links
    private final List<NavigationLink> navigationLinks = new ArrayList<NavigationLink>();
    private NavigationLinksAdapter navigationLinksAdapter;
    private ListView navigationLinksList;

    // Other UI elements
	private ImageView hiImageView;

	private ImageView hiBatteryStateLeftImageView;
    private TextView hiBatteryStateLeftTextView;
	private ImageView hiBatteryStateRightImageView;
    private TextView hiBatteryStateRightTextView;

	private Button removePairingsButton;

    // Dialog for removing all HDs
	private AlertDialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cast ties this fragment to HearingAidActivity; any other host throws
		// ClassCastException.
		activity = (HearingAidActivity) getActivity();

		final View view = inflater.inflate(R.layout.fragment_hearing_aid, container, false);

        try {
            // Jackson maps each JSON object onto HearingAidInfoData's public fields by name;
            // malformed JSON or, by default, an unknown property throws an IOException subtype,
            // which is caught below.
            InputStream inputStream = activity.getApplicationContext().getAssets().open("HiInfo.json");
            ObjectMapper mapper = new ObjectMapper();
            List<HearingAidInfoData> hearingAidInfoDataList =
                    Arrays.asList(mapper.readValue(inputStream, HearingAidInfoData[].class));
            hiInfoDataHashtable = new Hashtable<>();
            for (HearingAidInfoData hearingAidInfoData : hearingAidInfoDataList) {
                // Entries are keyed by their type string, so a later duplicate replaces an earlier
                // one.
                hiInfoDataHashtable.put(hearingAidInfoData.type, hearingAidInfoData);
            }
            Log.d(TAG, "Added " + hiInfoDataHashtable.size() + " elements to hiInfoDataHashtable.");
        } catch (IOException e) {
            // On failure, hiInfoDataHashtable stays null.
            Log.e(TAG, "Error decoding json format for HearingAidInfoData: " + e.getMessage());
        }

        navigationLinksList = view.findViewById(R.id.navigation_links_list);
        // The position indexes navigationLinks, the same list the adapter shows, so each row
        // starts the activity it displays.
        navigationLinksList.setOnItemClickListener((parent, v, position, id) -> {
            NavigationLink navigationLink = navigationLinks.get(position);
            startActivity(new Intent(getActivity(), navigationLink.getActivityClass()));
        });

        navigationLinksAdapter = new NavigationLinksAdapter(getContext(), navigationLinks);
        navigationLinksList.setAdapter(navigationLinksAdapter);

        // Builds the default links from the initial flags before any pairing data arrives.
        updateNavigationLinks();

		hiImageView = (ImageView) view.findViewById(R.id.iv_hi_type);
		// Placeholder image until loadHiNameAndImage sets the model's image.
		setHiImage("ha_placeholder");

        hiBatteryStateLeftImageView = (ImageView) view.findViewById(R.id.iv_battery_state_left);
        // Battery views stay hidden until a reading arrives for that side.
        hiBatteryStateLeftImageView.setVisibility(View.INVISIBLE);

        hiBatteryStateLeftTextView  = (TextView) view.findViewById(R.id.tv_battery_state_left);
        hiBatteryStateLeftTextView.setVisibility(View.INVISIBLE);

        hiBatteryStateRightTextView = (TextView) view.findViewById(R.id.tv_battery_state_right);
        hiBatteryStateRightTextView.setVisibility(View.INVISIBLE);

        hiBatteryStateRightImageView = (ImageView) view.findViewById(R.id.iv_battery_state_right);
        hiBatteryStateRightImageView.setVisibility(View.INVISIBLE);

		removePairingsButton = (Button) view.findViewById(R.id.btn_ha_forget_devices_button);
		removePairingsButton.setOnClickListener(v -> {
            dialog = getRemoveHearingAidsDialog();
            dialog.show();
        });

        view.setFocusableInTouchMode(true);
        view.requestFocus();

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		didBindPairing = Factory.instance.getPairing().bindObserver(this);
	}

    @Override
    public void onStop() {
        // Pending battery reads are cancelled before the observer is unbound.
        Factory.instance.getMonitoring().cancelRequestsOfType(Monitoring.RequestType.READ_BATTERY_STATE);
        didBindPairing = Factory.instance.getPairing().unbindObserver(this);
        super.onStop();
    }

    private void loadHiNameAndImage() {
        // Only the first device sets the name, image and flags; an empty list throws
        // IndexOutOfBoundsException.
        final Device device = this.devices.get(0);

        // The key joins type and private label with a hyphen; for example, type "A" with label "B"
        // looks up "A-B".
        HearingAidInfoData hearingAidInfoData = this.hiInfoDataHashtable.get(device.getType() + "-" + device.getPrivateLabel());
        TextView hiNameTextView = activity.findViewById(R.id.hi_type_text_view);
        if (hearingAidInfoData != null) {
            hiNameTextView.setText(hearingAidInfoData.name);
            setHiImage(hearingAidInfoData.image);
            // The flags change only when an entry is found; otherwise they keep their previous
            // values and the name shows "???".
            this.isRechargeable = hearingAidInfoData.rechargeable;
            this.isDoverHi = DOVER_HIS.contains(device.getType());
        } else {
            hiNameTextView.setText("???");
        }
    }

    private void setHiImage(String imageName) {
        // getIdentifier returns 0 when no drawable has that name.
        int resourceId = getActivity().getResources()
                .getIdentifier(imageName, "drawable", getActivity().getPackageName());
        hiImageView.setImageResource(resourceId);
    }

    private void updateNavigationLinks() {
        // Rebuilt from scratch on each call, so changed flags leave no stale or duplicate links.
        this.navigationLinks.clear();

        // "My programs" and "My statistics" will be always visible
        this.navigationLinks.add(new NavigationLink(
            R.string.ha_my_programs_cell, HearingAidProgramsActivity.class
        ));
        this.navigationLinks.add(new NavigationLink(
            R.string.ha_my_statistics_cell, HearingAidStatisticsActivity.class
        ));

        // isRechargeable and isDoverHi are set by loadHiNameAndImage, which must run first to get
        // the model's links.
        if (this.isRechargeable) {
            // "Auto on behavior" will be visible only for rechargeable HIs
            this.navigationLinks.add(new NavigationLink(
                    R.string.ha_auto_on_behavior_cell, HearingAidAutoOnActivity.class
            ));
        }

        if (!this.isDoverHi) {
            // "Bluetooth phone call" will be visible only for non Dover HIs
            this.navigationLinks.add(new NavigationLink(
                    R.string.ha_btphonecall_cell, HearingAidBluetoothPhoneCallActivity.class
            ));
        }

        ListViewHelper.justifyListViewHeightBasedOnChildren(navigationLinksList);
        navigationLinksAdapter.notifyDataSetChanged();
    }

    private void loadHiBatteryStates() {
        // Each entry pairs a serial number with a percentage and is routed to the matching side's
        // views.
        Factory.instance.getMonitoring().readBatteryState(batteryStates -> {
            for (Map.Entry<String, Integer> entry: batteryStates.entrySet()) {
                updateBatteryStateForHiWith(entry.getKey(), entry.getValue());
            }
        });
    }

    private void updateBatteryStateForHiWith(String serialNumber, Integer batteryState) {
        // Unknown serials, and devices positioned neither LEFT nor RIGHT, change no view but are
        // still logged.
        for (Device device : this.devices) {
            if (device.getSerialNumber().equals(serialNumber)) {
                if (device.getPosition() == Device.Position.LEFT) {
                    updateBatteryStateImageView(hiBatteryStateLeftImageView, batteryState);
                    updateBatteryStateTextView(hiBatteryStateLeftTextView, batteryState);
                } else if (device.getPosition() == Device.Position.RIGHT) {
                    updateBatteryStateImageView(hiBatteryStateRightImageView, batteryState);
                    updateBatteryStateTextView(hiBatteryStateRightTextView, batteryState);
                }
            }
        }
        Log.i(TAG, "updateBatteryStateForHiWith: " + serialNumber + ":" + batteryState);
    }

    private void updateBatteryStateImageView(ImageView imageView, Integer batteryState) {
        imageView.setImageDrawable(getDrawableForBatteryState(batteryState));
        imageView.setVisibility(View.VISIBLE);
    }

    private void updateBatteryStateTextView(TextView textView, Integer batteryState) {
        // Shown as the number followed by a percent sign, for example "57%".
        textView.setText(batteryState + "%");
        textView.setVisibility(View.VISIBLE);
    }

    private Drawable getDrawableForBatteryState(Integer batteryState) {
        int drawableId;
        // Bands are 91–100, 61–90, 41–60, 21–40 and 11–20; anything else, including values above
        // 100, zero or negatives, gets ha_battery_10. For example, 57 falls in 41–60 and shows
        // ha_battery_50.
        if (batteryState >= 91 && batteryState <= 100) {
            drawableId = R.drawable.ha_battery_100;
        } else if (batteryState >= 61 && batteryState <= 90) {
            drawableId = R.drawable.ha_battery_75;
        } else if (batteryState >= 41 && batteryState <= 60) {
            drawableId = R.drawable.ha_battery_50;
        } else if (batteryState >= 21 && batteryState <= 40) {
            drawableId = R.drawable.ha_battery_35;
        } else if (batteryState >= 11 && batteryState <= 20) {
            drawableId = R.drawable.ha_battery_20;
        } else {
            drawableId = R.drawable.ha_battery_10;
        }
        return getResources().getDrawable(drawableId, activity.getApplicationContext().getTheme());
    }

	@Override
	public boolean initializePairing(List<Device> devices) {
        // Order matters: loadHiNameAndImage sets isRechargeable and isDoverHi, which the battery
        // read and the link rebuild then use.
        this.devices = devices;

        loadHiNameAndImage();

        if (this.isRechargeable) {
            // Battery states will be loaded only for rechargeable HIs
            loadHiBatteryStates();
        }

        updateNavigationLinks();

		return true;
	}

	@Override
	public void didAddPairedDevice(Device device, String pin) {
        if (!didBindPairing) {
            Log.w(TAG, "didAddPairedDevice() didBindPairing=false device=" + device);
        }
	}

	@Override
	public void didRemovePairedDevice(Device device) {
		// The removal is logged to analytics whatever the bind state.
		logAnalytics("DapPairingRemoved", null);
		if (!didBindPairing) {
            Log.w(TAG, "didRemovePairedDevice() didBindPairing=false device=" + device);
		}
	}

	@Override
	public void didFailPairScannedDevice(ScannedDevice device, IxsaRiaError error) {
    }

    /**
     * Sends a "Dap" event with the status and, only when non-null, the error text.
     */
    private void logAnalytics(String param, String err) {
		Bundle dapParams = new Bundle();
		dapParams.putString("DapStatusKey", param);
		if (err != null) {
			dapParams.putString("DapErrorKey", err);
		}
		Factory.instance.getLogger().logEvent("Dap", dapParams);
	}

	private AlertDialog getRemoveHearingAidsDialog() {
		// Passing this makes the fragment's own onPositiveButtonClicked and
		// onNegativeButtonClicked handle the buttons.
		return new MessageBox(activity, R.layout.dialog_alert_2_button,
				R.drawable.icon_warning,
				R.string.ha_forget_devices_dialog_title, R.string.ha_forget_devices_dialog_body,
				R.string.ha_forget_devices_dialog_yes_button,
				R.string.ha_forget_devices_dialog_cancel_button,
				this).createDialog();
	}

	@Override
	public void onPositiveButtonClicked() {
		// dialog was assigned by the forget button's handler before show(), so it is set here.
		dialog.dismiss();

        // Unpairs first, then clears stored pairing preferences and remote-control data, clears
        // the navigation stack and finishes the host activity.
        Factory.instance.getPairing().unpairAll();

		PairingPreferences.clear(activity.getApplicationContext());
		Factory.instance.getRemoteControlPairingManager().clearDeviceRelatedData();

		NavigationHelper.clearStack(getContext());

		activity.finish();
	}

	@Override
	public void onNegativeButtonClicked() {
		dialog.dismiss();
	}
}
