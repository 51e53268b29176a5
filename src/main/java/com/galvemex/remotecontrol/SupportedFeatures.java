package com.galvemex.remotecontrol;

/**
 * Structure, containing indicators for features which can be supported depending on the RemoteControlService operated.
 */
public final class SupportedFeatures {
    
    /**
     * Each flag states whether a feature can be supported, not the feature's current value. For
     * example, batteryState is support for battery states, not a battery reading.
     */
    final boolean batteryState;
    final boolean roger;
    final boolean accumulatedWirelessStatistics;
    final boolean persistentFineTuning;
    final boolean writeableStaticToggleSequence;
    
    /**
     * Constructor.
     */
    public SupportedFeatures(
            boolean batteryState,
            boolean roger,
            boolean accumulatedWirelessStatistics,
            boolean persistentFineTuning,
            boolean writeableStaticToggleSequence) {
        // Five booleans are taken by position, so swapping two constructor arguments compiles
        // without error and silently exchanges those features. Keep the call order matched to
        // these fields.
        this.batteryState = batteryState;
        this.roger = roger;
        this.accumulatedWirelessStatistics = accumulatedWirelessStatistics;
        this.persistentFineTuning = persistentFineTuning;
        this.writeableStaticToggleSequence = writeableStaticToggleSequence;
    }

    public boolean getBatteryState() {
        return batteryState;
    }

    public boolean getRoger() {
        return roger;
    }

    /**
     * Indicates whether accumulated wireless statistics are supported or not.
     */
    public boolean getAccumulatedWirelessStatistics() {
        return accumulatedWirelessStatistics;
    }

    /**
     * Indicates if Fine Tuning has the ability to persistently be written to the devices.
     */
    public boolean getPersistentFineTuning() {
        return persistentFineTuning;
    }

    /**
     * Indicates whether the static toggle sequence is writeable.
     */
    public boolean getWriteableStaticToggleSequence() {
        return writeableStaticToggleSequence;
    }

    @Override
    public String toString() {
        return "SupportedFeatures{"
            + "batteryState" + "=" + batteryState + ","
            + "roger" + "=" + roger + ","
            + "accumulatedWirelessStatistics" + "=" + accumulatedWirelessStatistics + ","
            + "persistentFineTuning" + "=" + persistentFineTuning + ","
            + "writeableStaticToggleSequence" + "=" + writeableStaticToggleSequence
        + "}";
    }
}
