package com.galvemex.mobilesdk.chiavenna;

import java.util.Date;
import java.util.List;

/**
 * Remote Control of the hearing systems.<BR/>
 * The hearing systems hold multiple "programs", which are identified by their index.
 * <p>
 * The hearing system has two sides (Left/Right).
 */
public interface RemoteControl {

    /**
     * Implemented to listen to connection state changes and hearing system state changes of a Remote Control object.
     */
    interface Listener {
        /**
         * Reported per side. Each side connects on its own, so expect one call per connect(side).
         */
        void onConnectCompleted(HDSide side, boolean failed);

        /**
         * No side or value is passed, so read the getters again to see the new state.
         */
        void onHearingSystemStateChanged();

        /**
         * Called only for a side that had reached CONNECTED. A failed connect is reported through
         * onConnectCompleted instead.
         */
        void onConnectionClosed(HDSide side, boolean lost);
    }

    /**
     * A program of the hearing system's remote control.
     */
    interface Program {
        /**
         * The index of the program.
         */
        int getIndex();

        /**
         * Return the type of the program.
         */
        int getProgramType();

        /**
         * Returns true if this program has ambient balance, aka. Tone Balance.
         */
        boolean hasAmbientBalance();

        /**
         * Returns true if this program has a tinnitus noiser.
         */
        boolean hasTinnitusNoiser();
    }

    /**
     * Usage log of one side, delivered through DataLoggingCallback after readDataLogging().
     */
    interface DataLogging {
        boolean isEnabled();

        Date getLastLoggingResetTime();

        /**
         * Operating time counted from getLastLoggingResetTime().
         */
        int getSecondsOfOperationSinceLastLoggingReset();

        /**
         * Share of that operating time spent in the program, in thousandths. For example, 3600
         * seconds of operation and 250 means 900 seconds, or 25.0 percent.
         */
        int getPermilleInProgramSinceLastLoggingReset(Program program);
    }

    /**
     * Runs once per readDataLogging() request. Only one request per side may be pending at a time.
     */
    interface DataLoggingCallback {
        /**
         * side tells which hearing system the data came from, since each side is read separately.
         */
        void onDataLoggingRead(HDSide side, DataLogging dataLogging);
    }

    /**
     * Return true if the Remote Control is disposed.
     */
    boolean isDisposed();

    /**
     * Dispose the Remote Control.
     */
    void dispose();

    /**
     * Return the Bluetooth name of a hearing system side.
     *
     * @throws IllegalStateException If not connected.
     */
    String getBluetoothDeviceName(HDSide side);

    /**
     * Return the device info of a hearing system side.
     */
    SdkApi.PairedDeviceInfo getDeviceInfo(HDSide side);

    /**
     * Return the connection state of a hearing system side.
     */
    HdConnectionState getConnectionState(HDSide side);

    /**
     * Connect to a hearing system side.
     * <p>
     * Calls listener.onConnectCompleted() after connection success or failure.
     *
     * @throws IllegalStateException If already connected or connecting.
     */
    void connect(HDSide side);

    /**
     * Disconnect from a hearing system side.
     * <p>
     * Nothing happens if disconnected.
     */
    void disconnect(HDSide side);

    /**
     * Return the current active program in the hearing systems.
     */
    Program getActiveProgram();

    /**
     * @return A list of the immediately switchable programs.
     */
    List<Program> getProgramsOnToggle();

    /**
     * @return All fitted programs.
     */
    List<Program> getFittedPrograms();

    /**
     * Activate a different program in both hearing systems.
     */
    void activateProgram(Program newProgram);

    /**
     * @return The Volume step in range [getVolumeMin(), getVolumeMax()]
     * @throws IllegalStateException If not connected.
     */
    int getVolume(HDSide side);

    /**
     * @param newValue The Volume step in range [getVolumeMin(), getVolumeMax()]
     * @throws IllegalStateException If not connected.
     */
    void setVolumeOnSide(HDSide side, int newValue);

    /**
     * @param newValue The Volume step in range [getVolumeMin(), getVolumeMax()]
     */
    void setVolumeOnBothSides(int newValue);

    /**
     * @return The minimum Volume step
     */
    int getVolumeMin();

    /**
     * @return The maximum Volume step
     */
    int getVolumeMax();

    /**
     * @return The Ambient Balance step in range [getAmbientBalanceMin(), getAmbientBalanceMax()]
     */
    int getAmbientBalance();

    /**
     * @param newValue The Ambient Balance step in range [getAmbientBalanceMin(), getAmbientBalanceMax()]
     */
    void setAmbientBalance(int newValue);

    /**
     * @return The minimum Ambient Balance step
     */
    int getAmbientBalanceMin();

    /**
     * @return The maximum Ambient Balance step
     */
    int getAmbientBalanceMax();

    /**
     * @return The Tinnitus Noiser Volume step in range [getTinnitusNoiserVolumeMin(), getTinnitusNoiserVolumeMax()]
     */
    int getTinnitusNoiserVolume();

    /**
     * @param newValue The Tinnitus Noiser Volume step in range [getTinnitusNoiserVolumeMin(), getTinnitusNoiserVolumeMax()]
     */
    void setTinnitusNoiserVolume(int newValue);

    /**
     * @return The minimum Tinnitus Noiser Volume step
     */
    int getTinnitusNoiserVolumeMin();

    /**
     * @return The maximum Tinnitus Noiser Volume step
     */
    int getTinnitusNoiserVolumeMax();

    /**
     * Read the logging data in the hearing system.
     *
     * @throws IllegalStateException If not connected or a Data Logging read request is pending.
     */
    void readDataLogging(HDSide side, DataLoggingCallback callback);
}
