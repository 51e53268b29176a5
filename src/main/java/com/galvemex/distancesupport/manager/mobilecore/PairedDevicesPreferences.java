/*
 * Stores and reads the identifiers of a left and a right device in one private SharedPreferences
 * file; set writes both values together in one asynchronous apply, and each getter returns null
 * for a side that was never stored.
 */
package com.galvemex.distancesupport.manager.mobilecore;

import android.content.Context;
import android.content.SharedPreferences;

public class PairedDevicesPreferences
{
	private static final String PREFERENCE_DEVICE_LEFT = "preferenceDeviceLeft";
	private static final String PREFERENCE_DEVICE_RIGHT = "preferenceDeviceRight";

	/**
	 * The file name is this class's package name, so every caller in the app reads and writes the
	 * same file.
	 */
	private static final String PREFERENCE_KEY = PairedDevicesPreferences.class.getPackage().getName();

	private PairedDevicesPreferences()
	{
	}

	/**
	 * Package-private, so only code in this package can write the pair; apply commits both keys in
	 * memory at once and writes to disk in the background.
	 */
	static void set(final Context context, final String deviceLeft, final String deviceRight)
	{
		getSharedPreferences(context)
				.edit()
				.putString(PREFERENCE_DEVICE_LEFT, deviceLeft)
				.putString(PREFERENCE_DEVICE_RIGHT, deviceRight)
				.apply();
	}

	public static String getLeftDevice(final Context context)
	{
		return getSharedPreferences(context).getString(PREFERENCE_DEVICE_LEFT, null);
	}

	public static String getRightDevice(final Context context)
	{
		return getSharedPreferences(context).getString(PREFERENCE_DEVICE_RIGHT, null);
	}

	private static SharedPreferences getSharedPreferences(final Context context)
	{
		return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
	}
}
