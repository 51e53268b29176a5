/*
 * Combines Bluetooth reachability and internet reachability from two managers into one state that
 * is forwarded to bound ReachabilityObserver instances. Starting values come from the managers'
 * addListener results. Later manager callbacks are posted to the main looper, where the raw fields
 * are updated. Internet data is then normalized into the notified fields: carrier and technology
 * appear only for WWAN. Observers are told about Bluetooth only when its boolean flips, and about
 * internet only when the normalized reachability, carrier or technology changes.
 */
package com.galvemex.distancesupport.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.manager.BluetoothReachabilityListener;
import com.galvemex.distancesupport.manager.BluetoothReachabilityManager;
import com.galvemex.distancesupport.manager.InternetReachabilityListener;
import com.galvemex.distancesupport.manager.InternetReachabilityManager;

import java.util.ArrayList;
import java.util.List;

public class Reachability implements BluetoothReachabilityListener, InternetReachabilityListener {

	// static fields ==================================================================================================

	private static final String TAG = InternetReachabilityListener.Reachability.class.getSimpleName();

	// instance fields ================================================================================================

	private final BluetoothReachabilityManager bluetoothReachabilityManager;
	private final InternetReachabilityManager internetReachabilityManager;

	private final List<ReachabilityObserver> observers;
	private final Handler handler;

	/**
	 * Raw values as last reported by the internet manager. The notified fields below hold the
	 * normalized form that observers and the getter see.
	 */
	private ReachabilityObserver.Reachability internetReachability;
	private String carrier;
	private String technology;

	private boolean bluetoothReachability;
	private ReachabilityObserver.Reachability notifiedInternetReachability;
	private String notifiedCarrier;
	private String notifiedTechnology;

	// Constructors ===================================================================================================

	public Reachability(BluetoothReachabilityManager bluetoothReachabilityManager, InternetReachabilityManager internetReachabilityManager) {
		this.observers = new ArrayList<>();
		this.handler = new Handler(Looper.getMainLooper());

		this.bluetoothReachabilityManager = bluetoothReachabilityManager;
		BluetoothReachabilityManager.Inititalisation bluetoothReachabilityInititalisation = this.bluetoothReachabilityManager.addListener(this);
		// The starting Bluetooth value comes from the addListener result, so no callback is needed
		// to learn it.
		bluetoothReachability = bluetoothReachabilityInititalisation.reachabiltiy;

		this.internetReachabilityManager = internetReachabilityManager;
		InternetReachabilityManager.Inititalisation internetReachabilityInititalisation = this.internetReachabilityManager.addListener(this);
		switch (internetReachabilityInititalisation.reachabiltiy) {
			case INTERRUPTED:
				internetReachability = ReachabilityObserver.Reachability.INTERRUPTED;
				break;

			case WIFI:
				internetReachability = ReachabilityObserver.Reachability.WIFI;
				break;

			case WWAN:
				internetReachability = ReachabilityObserver.Reachability.WWAN;
				break;

			case OTHER:
				internetReachability = ReachabilityObserver.Reachability.OTHER;
				break;

			// In the constructor an unknown value falls back to INTERRUPTED, while didChange
			// ignores an unknown value and keeps the previous one.
			default:
				Log.w(TAG, "didChange() reachability=" + internetReachabilityInititalisation.reachabiltiy);
				internetReachability = ReachabilityObserver.Reachability.INTERRUPTED;
		}
		carrier = internetReachabilityInititalisation.carrier;
		technology = internetReachabilityInititalisation.technology;

		// Fills the notified fields without notifying anyone, since no observer can be bound
		// during construction.
		updateInternetNotification();
	}
	// Getters & Setters ============================================================================================

	public boolean getBluetoothReachability() {
		return bluetoothReachability;
	}

	public ReachabilityObserver.Reachability getInternetReachability() {
		// Returns the normalized value, not the raw internetReachability.
		return notifiedInternetReachability;
	}

	// Delegate =======================================================================================================

	public boolean bindObserver(final ReachabilityObserver observer) {
		boolean result = true;

		Log.i(TAG, "bindObserver() observer=" + observer);

		// A duplicate bind returns true without initializing again. If initializeReachability
		// returns false, the observer is not added and false is returned.
		if (observers.contains(observer)) {
			Log.w(TAG, "bindObserver() contains=true observer=" + observer);
		} else if (observer.initializeReachability(bluetoothReachability, notifiedInternetReachability, notifiedCarrier, notifiedTechnology)) {
			observers.add(observer);
		} else {
			Log.e(TAG, "bindObserver() initializeReachability=false observer=" + observer);
			result = false;
		}

		return result;
	}

	public void setBluetoothEnabled(boolean bluetoothEnabled) {
		bluetoothReachabilityManager.setBluetoothEnabled(bluetoothEnabled);
	}

	public boolean unbindObserver(final ReachabilityObserver observer) {
		Log.i(TAG, "unbindObserver() observer=" + observer);

		if (observers.contains(observer)) {
			observers.remove(observer);
		} else {
			Log.w(TAG, "unbindObserver() contains=false observer=" + observer);
		}

		// Returns false whether or not the observer was removed.
		return false;
	}

	// Handling =======================================================================================================

	@Override
	public void didChangeBluetoothReachability(final boolean reachabiltiy, final String error) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "didChangeBluetoothReachability() reachabiltiy=" + reachabiltiy + " error='" + error + "'");

				// Observers are notified only when the value actually flips; the error text is
				// only logged.
				if (bluetoothReachability != reachabiltiy) {
					bluetoothReachability = reachabiltiy;
					for (ReachabilityObserver observer : observers) {
						observer.didChangeBluetoothReachability(bluetoothReachability);
					}
				}
			}
		});
	}

	@Override
	public void didChange(final InternetReachabilityListener.Reachability reachability, final String error) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "didChange() reachability=" + reachability + " error='" + error + "'");

				switch (reachability) {
					case INTERRUPTED:
						internetReachability = ReachabilityObserver.Reachability.INTERRUPTED;
						break;

					case WIFI:
						internetReachability = ReachabilityObserver.Reachability.WIFI;
						break;

					case WWAN:
						internetReachability = ReachabilityObserver.Reachability.WWAN;
						break;

					case OTHER:
						internetReachability = ReachabilityObserver.Reachability.OTHER;
						 break;

					default:
						Log.w(TAG, "didChange() reachabiltiy=" + reachability);
						// An unknown value returns before normalizing, so observers are not
						// notified.
						return;
				}

				updateInternetReachability();
			}
		});
	}

	@Override
	public void didChange(final String newCarrier, final String newTechnology) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "didChange() c=" + newCarrier + " t=" + newTechnology);

				// Carrier and technology are stored in any state, but they only reach observers
				// while the reachability is WWAN.
				carrier = newCarrier;
				technology = newTechnology;

				updateInternetReachability();
			}
		});
	}

	// Logic ==========================================================================================================

	private void updateInternetReachability() {
		// The previous normalized values are saved first so they can be compared after
		// normalizing. For example, moving from WIFI to WWAN with a null carrier gives (WWAN, "?",
		// "?"), which differs, so observers are notified. A carrier change while on WIFI keeps
		// (WIFI, null, null), so nothing is sent.
		ReachabilityObserver.Reachability lastInternetReachability = notifiedInternetReachability;
		String lastCarrier = notifiedCarrier;
		String lastTechnology = notifiedTechnology;

		updateInternetNotification();

		if (lastInternetReachability != notifiedInternetReachability || !isEqual(lastCarrier, notifiedCarrier) || !isEqual(lastTechnology, notifiedTechnology)) {
			if (observers.size() > 0) {
				for (ReachabilityObserver observer : observers) {
					observer.didChangeInternetReachability(notifiedInternetReachability, notifiedCarrier, notifiedTechnology);
				}
			} else {
				Log.i(TAG, "updateInternetReachability() reachability=" + notifiedInternetReachability + " carrier=" + notifiedCarrier + " technology=" + notifiedTechnology);
			}
		}
	}

	private void updateInternetNotification() {
		switch (internetReachability) {
			case INTERRUPTED:
			case WIFI:
			case OTHER:
				notifiedInternetReachability = internetReachability;
				notifiedCarrier = null;
				notifiedTechnology = null;
				break;

			case WWAN:
				notifiedInternetReachability = internetReachability;
				// A missing carrier or technology on WWAN becomes "?", so observers get null only
				// when the reachability is not WWAN.
				notifiedCarrier = (carrier != null) ? carrier : "?";
				notifiedTechnology = (technology != null) ? technology : "?";
				break;

			default:
				Log.w(TAG, "updateInternetReachability() internetReachability=" + internetReachability);
		}
	}

	/**
	 * Null-safe string comparison: two nulls are equal, and one null against a non-null value is
	 * not.
	 */
	private boolean isEqual(String s1, String s2) {
		boolean result;

		if (s1 == null) {
			result = (s2 == null);
		} else {
			if (s2 == null) {
				result = false;
			} else {
				result = s1.equals(s2);
			}
		}

		return result;
	}

}
