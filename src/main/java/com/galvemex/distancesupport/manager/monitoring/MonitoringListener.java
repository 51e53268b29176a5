package com.galvemex.distancesupport.manager.monitoring;

import com.galvemex.distancesupport.common.dto.AutoOnState;
import com.galvemex.distancesupport.common.dto.HfpSupportWideBandSpeech;
import com.galvemex.distancesupport.common.dto.MonitoringWearingTime;
import com.galvemex.distancesupport.common.dto.RendezvousIdRead;

import java.util.Map;

/**
 * Callback side of MonitoringManager. Each read or write request there is answered by the matching
 * method here, not by a return value. Where documented, map keys are hearing instrument serial
 * numbers. A battery value is 0..100 percent, or -1 when unknown, so check for -1 before treating
 * it as a percentage. The write callbacks carry only a success flag and no per-instrument detail.
 */
public interface MonitoringListener {
	
	/**
	 * Method called when the SSID of connected hearing instruments are read.
	 * @param hiRendezvousIdentifiers A map with Key/Value pairs with the connected hearing instruments.
	 * Key = Serial Number of Hearing Instrument
	 * Value = the RendezvousIdRead object with the Rendezvous ID, the saved disconnect strategy and the verified disconnect strategy.
	 */
	void readRendezvousIdCompleted(Map<String, RendezvousIdRead> hiRendezvousIdentifiers);
	
	/**
	 * Method called when the battery state of connected hearing instruments have been read.
	 * @param batteryStates A map with Key/Value pairs of the hearing instruments battery state.
	 * Key = Serial Number of Hearing Instrument
	 * Value = The battery state with value between 0..100 as % (-1 if the battery state is unknown)
	 */
	void readBatteryStateCompleted(Map<String, Integer> batteryStates);

	/**
	 * Method called when the wearing time of each connected hearing instrument has been read.
	 * @param wearingTimes A map with the data wearing time of each hearing instrument.
	 */
	void readWearingtimeCompleted(Map<String, MonitoringWearingTime> wearingTimes);

	/**
	 * Method called when the auto on state of each connected hearing instrument has been read.
	 * @param autoOnStates An object with the AutoOn state of all connected hearing instruments.
	 */
	void readAutoOnStateCompleted(Map<String, AutoOnState> autoOnStates);

	/**
	 * Method called when the auto on state of each connected hearing instrument has been written.
	 * @param successWriteAutoOn A bolean
	 */
	void writeAutoOnStateCompleted(boolean successWriteAutoOn);

	/**
	 * Method called when the Hfp wide band speech of each connected hearing instrument has been read.
	 * @param hfpSupportWideBandSpeechs An object with the HfpWbs state of all connected hearing instruments.
	 */
	void readHfpSupportWideBandSpeechCompleted(Map<String, HfpSupportWideBandSpeech> hfpSupportWideBandSpeechs);

	/**
	 * Method called when the Hfp wide band speech of each connected hearing instrument has been written.
	 * @param saveHfpWbsSuccessful A boolean
	 */
	void writeHfpSupportWideBandSpeechCompleted(boolean saveHfpWbsSuccessful);

    /**
     * Method called when the wearing time json string of all connected hearing instruments has been read.
     * @param wearingTimeJsons A map with Key/Value pairs with the connected hearing instruments.
     * Key = Serial Number of Hearing Instrument
     * Value = json string of wearing time
     */
    void readWearingTimeJsonCompleted(Map<String, String> wearingTimeJsons);

    /**
     * Method called when the HiState json string of all connected hearing instruments has been read.
     * @param hiStateJsons A map with Key/Value pairs with the connected hearing instruments.
     * Key = Serial Number of Hearing Instrument
     * Value = json string of HiState
     */
    void readHiStateJsonCompleted(Map<String, String> hiStateJsons);

}
