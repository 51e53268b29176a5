package com.galvemex.distancesupport.model;

/**
 * Callbacks from Reachability arrive on the main looper. Carrier and technology are non-null only
 * with WWAN, and then "?" is given when a value is unknown. Bluetooth changes are reported only
 * when the flag flips. Internet changes are reported only when reachability, carrier or technology
 * differ from the last reported values.
 */
public interface ReachabilityObserver {

	// Types ==========================================================================================================

	enum Reachability {
		/**
		 * Reachability also reports this for any unrecognized initial manager state.
		 */
		INTERRUPTED,
		WWAN,
		WIFI,
		OTHER
	}

	// Delegate =======================================================================================================

	/**
	 * Initializes the reachability and carrier
	 * This method is called once when the observer is bound to the {@link com.galvemex.distancesupport.model.Reachability} class.
	 * All further changes are notified using {@link #didChangeBluetoothReachability(boolean)} or {@link #didChangeInternetReachability(com.galvemex.distancesupport.model.ReachabilityObserver.Reachability, String, String)}
	 * @param bluetoothReachability <code>true</code>, if accessory reachable.
	 * @param internetReachability The initial reachability.
	 * @param carrier The name of the local {@link android.content.Context#TELEPHONY_SERVICE} provider or <code>null</code>, if no WWAN.
	 * @param technology The WWAN technology or <code>null</code>, if no WWAN.
	 * @return <code>true</code> if the initialization can continue, <code>false</code> on error.
	 */
	boolean initializeReachability(boolean bluetoothReachability, Reachability internetReachability, String carrier, String technology);

	/**
	 * Informs that the reachability did change.
	 * To get the initial reachability information see {@link #initializeReachability(boolean, com.galvemex.distancesupport.model.ReachabilityObserver.Reachability, String, String)}
	 * @param reachability The new Bluetooth reachability.
	 */
	void didChangeBluetoothReachability(boolean reachability);

	/**
	 * Informs that the reachability did change.
	 * To get the initial reachability information see {@link #initializeReachability(boolean, com.galvemex.distancesupport.model.ReachabilityObserver.Reachability, String, String)}
	 * @param reachability The new Internet reachability.
	 * @param carrier The name of the local {@link android.content.Context#TELEPHONY_SERVICE} provider or <code>null</code>, if no WWAN.
	 * @param technology The WWAN technology or <code>null</code>, if no WWAN.
	 */
	void didChangeInternetReachability(Reachability reachability, String carrier, String technology);

}
