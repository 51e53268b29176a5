package com.galvemex.distancesupport.manager.monitoring;

/**
 * Requests here return nothing. Results arrive only through MonitoringListener callbacks, so a
 * listener has to be added with addListener to receive them.
 */
public interface MonitoringManager {

    /**
     * Method to add a Monitoring Listener to the Monitoring Manager list.
     * @param monitoringListener
     */
    void addListener(MonitoringListener monitoringListener);

    /**
     * Implement the calls for write and read required for the field AutoOn in Monitor Service.
     * @param autoOnRequested
     */
    void writeAutoOnState(boolean autoOnRequested);
    /**
     * Answered by readAutoOnStateCompleted. writeAutoOnState is answered by
     * writeAutoOnStateCompleted.
     */
    void readAutoOnState();

    /*
     * Implement the calls for the field Wearing Time Json.
     */
    void readWearingTimeJson();

    /*
     * Implement the calls for the field HiState Json.
     */
    void readHiStateJson();

    /*
     * Implement the calls for write and read the Hfp wide band speech state.
     * @param wbsRequested
     */
    void writeHfpSupportWideBandSpeech(boolean wbsRequested);
    /**
     * Answered by readHfpSupportWideBandSpeechCompleted. The write is answered by
     * writeHfpSupportWideBandSpeechCompleted.
     */
    void readHfpSupportWideBandSpeech();

    /**
     * Read SSIDs for connected Hearing Aids. This method always returns a result through the monitoring listerner interface method readRendezvousIdCompleted.
     * It reads the data asynchronously to not block the client.
     */
    void readRendezvousId();
	
	/**
	 * Read battery state for connected Hearing Aids. This method always returns a result through the monitoring listerner interface method readBatteryStateCompleted.
	 * It reads the data asynchronously to not block the client.
	 */
	void readBatteryState();
	
	/**
	 * Read wearing time for connected Hearing Aids. This method always returns a result through the monitoring listerner interface method readWearingtimeCompleted.
	 * It reads the data asynchronously to not block the client.
	 */
	void readWearingTime();
	
}
