package com.galvemex.distancesupport.model.pairing;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.device.Device;
import com.galvemex.distancesupport.model.scan.ScannedDevice;

import java.util.List;

/**
 * Interface for updates of the pairing evolution for a remote FA.
 */
public interface PairingObserver {

	/**
	 * This method is called at observer initialization.
	 *
	 * @param devices The current list of paired devices.
	 * @return true if the initialization was succeed, false otherwise.
	 */
	public boolean initializePairing(List<Device> devices);

	/**
	 * This method is called notify a paired device was added.
	 * 
	 * @param device The added device.
	 */
	public void didAddPairedDevice(Device device, String rendezvousId);

	/**
	 * This method is called notify a paired device was removed.
	 * 
	 * @param device The removed device.
	 */
	public void didRemovePairedDevice(Device device);

	/**
	 * This method is called notify a scanned device has failed to be paired.
	 * 
	 * @param scannedDevice The scanned device not paired.
	 * @param error That occurred when pairing.
	 */
	public void didFailPairScannedDevice(ScannedDevice scannedDevice, IxsaRiaError error);

}
