/*
 * Saves the paired device list as one JSON string under the preference key "settings", holding a
 * "pairedDevices" array of objects. Each object has a side code and six string fields. Load and
 * store use the same field names and the same side encoding, so a stored list reads back in the
 * same order.
 */
package com.galvemex.mobilesdk.chiavenna.internal;

import android.content.SharedPreferences;
import android.util.Log;

import com.galvemex.mobilesdk.chiavenna.HDSide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Settings {
	SharedPreferences preferences;

	public Settings(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	/**
	 * Returns an empty list when nothing is stored. On a JSON error the devices parsed before the
	 * bad entry are kept, later ones are dropped, and the error is logged.
	 */
	public List<PairedDeviceInfoImpl> loadSettings() {
		List<PairedDeviceInfoImpl> pairedDevices = new ArrayList<PairedDeviceInfoImpl>();
		String settingsJson = preferences.getString("settings", null);
		if (settingsJson != null) {
			try {
				JSONObject root = new JSONObject(settingsJson);
				JSONArray jsonArray = root.getJSONArray("pairedDevices");
				for (int i = 0; i < jsonArray.length(); ++i) {
					JSONObject object = jsonArray.getJSONObject(i);
					// Decoded through SdkApiImpl.getSide, so any code other than 0 becomes Right.
					HDSide side = SdkApiImpl.getSide(object.getInt("side"));
					String btName = object.getString("btName");
					String productId = object.getString("productId");
					String deviceLabel = object.getString("deviceLabel");
					String serialNumber = object.getString("serialNumber");
					String contraSerialNumber = object.getString("contraSerialNumber");
					String serializedPairedDeviceHandle = object.getString("serializedPairedDeviceHandle");
					Log.d("SDK", "Loaded paired device: " + serialNumber);
					pairedDevices.add(new PairedDeviceInfoImpl(side, btName, productId, deviceLabel, serialNumber, contraSerialNumber, serializedPairedDeviceHandle));
				}
			} catch (JSONException e) {
				Log.wtf("SDK", e);
			}
		}
		return pairedDevices;
	}

	/**
	 * Rewrites the whole list each time, replacing what was stored before. apply() updates the
	 * in-memory preferences at once and writes to disk in the background. If building the JSON
	 * fails, nothing is written.
	 */
	public void storeSettings(List<PairedDeviceInfoImpl> pairedDevices) {
		try {
			JSONArray jsonArray = new JSONArray();
			for (PairedDeviceInfoImpl pairedDevice : pairedDevices) {
				JSONObject object = new JSONObject();
				// Left is written as 0 and Right as 1, the codes getSide reads back.
				object.put("side", pairedDevice.getSide() == HDSide.Left ? 0 : 1);
				object.put("btName", pairedDevice.getBluetoothName());
				object.put("productId", pairedDevice.getProductId());
				object.put("deviceLabel", pairedDevice.getDeviceLabel());
				object.put("serialNumber", pairedDevice.getSerialNumber());
				object.put("contraSerialNumber", pairedDevice.getContraSerialNumber());
				object.put("serializedPairedDeviceHandle", pairedDevice.getSerializedPairedDeviceHandle());
				jsonArray.put(object);
			}
			JSONObject root = new JSONObject();
			root.put("pairedDevices", jsonArray);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("settings", root.toString());
			editor.apply();
		} catch (JSONException e) {
			Log.wtf("SDK", e);
		}
	}
}
