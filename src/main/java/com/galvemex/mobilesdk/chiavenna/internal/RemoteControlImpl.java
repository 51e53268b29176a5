/*
 * Wraps a bridge-created SDKRemoteControl for an optional left and right paired device and exposes
 * both per-side and whole-system hearing controls. The constructor asks the bridge for the remote
 * control, passing a Callback and each side's serialized handle, then builds a Device wrapper only
 * for sides that have info. Per-side calls go through those wrappers. System-wide volume,
 * tinnitus, balance and program calls go straight to the SDK object after checking that at least
 * one side is CONNECTED. Bridge callbacks are routed back to the Device for the reported side, and
 * disposal requires both sides to be disconnected.
 */
package com.galvemex.mobilesdk.chiavenna.internal;

import android.support.annotation.Nullable;
import android.util.Log;

import com.galvemex.mobileapps.deviceabstractionsdk.SDKDataLogging;
import com.galvemex.mobileapps.deviceabstractionsdk.SDKDataLoggingCallback;
import com.galvemex.mobileapps.deviceabstractionsdk.SDKProgram;
import com.galvemex.mobileapps.deviceabstractionsdk.SDKRemoteControl;
import com.galvemex.mobileapps.deviceabstractionsdk.SDKRemoteControlCallback;
import com.galvemex.mobilesdk.chiavenna.HDSide;
import com.galvemex.mobilesdk.chiavenna.HdConnectionState;
import com.galvemex.mobilesdk.chiavenna.RemoteControl;
import com.galvemex.mobilesdk.chiavenna.SdkApi;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("Convert2Diamond")
public class RemoteControlImpl implements RemoteControl {

    /**
     * Set to null by dispose, and isDisposed reads exactly that.
     */
    private SDKRemoteControl sdkRemoteControl;
    /**
     * Either may be null when that side was not supplied; getDeviceInfo returns them unchanged.
     */
    private PairedDeviceInfoImpl deviceInfoLeft, deviceInfoRight;
    /**
     * Created only when the matching info is non-null, so null marks an unpaired side for haveSide
     * and getDeviceOrThrow.
     */
    private Device deviceLeft, deviceRight;
    /**
     * Cache of wrappers built by getFittedPrograms, kept between calls while the SDK's first
     * program is the same object instance.
     */
    private List<Program> programs;
    /**
     * Notified from Callback.onSystemStateChanged.
     */
    Listener listener;
    private SdkApiImpl api;

    /**
     * The bridge is reached through SdkApiImpl.instance, not the api argument, and receives the
     * Callback before the Device wrappers below exist; a null info passes a null handle for that
     * side.
     */
    RemoteControlImpl(final SdkApiImpl api, Listener listener, @Nullable PairedDeviceInfoImpl deviceInfoLeft, @Nullable PairedDeviceInfoImpl deviceInfoRight) {
        this.api = api;
        this.listener = listener;
        this.deviceInfoLeft = deviceInfoLeft;
        this.deviceInfoRight = deviceInfoRight;

        // Create sdkRemoteControl.
        this.sdkRemoteControl = SdkApiImpl.instance.getBridge().createRemoteControl(
                new Callback(),
                deviceInfoLeft == null ? null : deviceInfoLeft.getSerializedPairedDeviceHandle(),
                deviceInfoRight == null ? null : deviceInfoRight.getSerializedPairedDeviceHandle());

        // Create Device wrappers.
        if (deviceInfoLeft != null)
            this.deviceLeft = new Device(api, this, sdkRemoteControl, HDSide.Left);
        if (deviceInfoRight != null)
            this.deviceRight = new Device(api, this, sdkRemoteControl, HDSide.Right);
    }

    @Override
    public void dispose() {
        // A second dispose returns quietly instead of re-checking connection state.
        if (isDisposed())
            return;

        // Unpaired sides always report DISCONNECTED, so only a paired side in any other state
        // blocks disposal.
        if (getConnectionState(HDSide.Left) != HdConnectionState.DISCONNECTED ||
                getConnectionState(HDSide.Right) != HdConnectionState.DISCONNECTED)
            throw new IllegalStateException("Not disconnected");

        // The reference is cleared before SdkApiImpl is told, so isDisposed is already true during
        // that notification.
        this.sdkRemoteControl = null;
        SdkApiImpl.instance.onRemoteControlDisposed(this);
    }

    @Override
    public boolean isDisposed() { return sdkRemoteControl == null; }

    private boolean haveSide(HDSide side) {
        switch (side) {
            case Left: return deviceLeft != null;
            case Right: return deviceRight != null;
        }
        // Reached only for a side value matching neither case.
        throw new IllegalArgumentException("Not a valid side");
    }

    private Device getDeviceOrThrow(HDSide side) {
        switch (side) {
            case Left: if (deviceLeft == null) throw new IllegalArgumentException("No left device paired"); return deviceLeft;
            case Right: if (deviceRight == null) throw new IllegalArgumentException("No right device paired"); return deviceRight;
        }
        throw new IllegalArgumentException("Not a valid side");
    }

    /**
     * Only CONNECTED counts; any other state on both sides makes the system-wide calls below
     * throw.
     */
    private boolean isAnyDeviceConnected() {
        return getConnectionState(HDSide.Left) == HdConnectionState.CONNECTED ||
                getConnectionState(HDSide.Right) == HdConnectionState.CONNECTED;
    }

    @Override public void connect(HDSide side) { getDeviceOrThrow(side).connect(); }
    /**
     * Unlike connect, which throws for an unpaired side, disconnect silently ignores it.
     */
    @Override public void disconnect(HDSide side) { if (haveSide(side)) getDeviceOrThrow(side).disconnect(); }
    @Override public void setVolumeOnBothSides(int step) {
        if (!isAnyDeviceConnected()) throw new IllegalStateException("Not connected");
        sdkRemoteControl.setVolumeOnBothSides(step);
    }

    @Override public String getBluetoothDeviceName(HDSide side) {
        return getDeviceOrThrow(side).getBluetoothDeviceName();
    }

    @Override public void setVolumeOnSide(HDSide side, int step) {
        getDeviceOrThrow(side).setVolume(step);
    }
    @Override public int getVolume(HDSide side) {
        return getDeviceOrThrow(side).getVolume();
    }

    @Override
    public int getVolumeMin() {
        if (!isAnyDeviceConnected()) throw new IllegalStateException("Not connected");
        return sdkRemoteControl.getVolumeMin();
    }

    @Override
    public int getVolumeMax() {
        if (!isAnyDeviceConnected()) throw new IllegalStateException("Not connected");
        return sdkRemoteControl.getVolumeMax();
    }

    @Override public void setTinnitusNoiserVolume(int step) {
        if (!isAnyDeviceConnected()) throw new IllegalStateException("Not connected");
        sdkRemoteControl.setTinnitusNoiserVolume(step);
    }
    @Override public int getTinnitusNoiserVolume() {
        if (!isAnyDeviceConnected()) throw new IllegalStateException("Not connected");
        return sdkRemoteControl.getTinnitusNoiserVolume();
    }
    @Override public int getTinnitusNoiserVolumeMin() {
        if (!isAnyDeviceConnected()) throw new IllegalStateException("Not connected");
        return sdkRemoteControl.getTinnitusNoiserVolumeMin();
    }
    @Override public int getTinnitusNoiserVolumeMax() {
        if (!isAnyDeviceConnected()) throw new IllegalStateException("Not connected");
        return sdkRemoteControl.getTinnitusNoiserVolumeMax();
    }

    @Override public void setAmbientBalance(int step) {
        if (!isAnyDeviceConnected()) throw new IllegalStateException("Not connected");
        sdkRemoteControl.setAmbientBalance(step);
    }
    @Override public int getAmbientBalance() {
        if (!isAnyDeviceConnected()) throw new IllegalStateException("Not connected");
        return sdkRemoteControl.getAmbientBalance();
    }
    @Override public int getAmbientBalanceMin() {
        if (!isAnyDeviceConnected()) throw new IllegalStateException("Not connected");
        return sdkRemoteControl.getAmbientBalanceMin();
    }
    @Override public int getAmbientBalanceMax() {
        if (!isAnyDeviceConnected()) throw new IllegalStateException("Not connected");
        return sdkRemoteControl.getAmbientBalanceMax();
    }

    @Override
    public HdConnectionState getConnectionState(HDSide side) {
        // An unpaired side yields DISCONNECTED instead of throwing, which dispose and
        // isAnyDeviceConnected rely on.
        return !haveSide(side) ? HdConnectionState.DISCONNECTED : getDeviceOrThrow(side).getConnectionState();
    }

    @Override
    public SdkApi.PairedDeviceInfo getDeviceInfo(HDSide side) {
        switch (side) {
            case Left: return deviceInfoLeft;
            case Right: return deviceInfoRight;
        }
        throw new IllegalArgumentException("Not a valid side");
    }

    @Override
    public Program getActiveProgram() {
        // The SDK's index is applied to the list built by getFittedPrograms, whose wrappers are in
        // SDK order, so index 2 selects the third fitted program; that call also enforces the
        // connection check.
        return getFittedPrograms().get(sdkRemoteControl.getActiveProgramIndex());
    }

    @Override public List<Program> getFittedPrograms() {
        if (!isAnyDeviceConnected()) throw new IllegalStateException("Not connected");
        ArrayList<SDKProgram> sdkPrograms = sdkRemoteControl.getFittedPrograms();
        // Rebuilds when there is no cache, the cache is empty, the SDK list is empty, or the SDK's
        // first program is a different instance than the cached first wrapper holds; an empty SDK
        // list therefore replaces the cache with a new empty list on every call.
        if (this.programs == null || this.programs.isEmpty() || sdkPrograms.isEmpty() || ((ProgramImpl) this.programs.get(0)).program != sdkPrograms.get(0)) {
            this.programs = new ArrayList<Program>();
            for (SDKProgram program : sdkPrograms)
                this.programs.add(new ProgramImpl(this.programs.size(), program));
        }
        return this.programs;
    }

    @Override
    public void activateProgram(Program program) {
        if (!isAnyDeviceConnected()) throw new IllegalStateException("Not connected");
        // The program must be on the current toggle list, so a fitted program that is not on
        // toggle is rejected as well.
        if (!getProgramsOnToggle().contains(program))
            throw new IllegalArgumentException("Program no longer available");
        sdkRemoteControl.activateProgram(((ProgramImpl) program).program);
    }

    @Override
    public List<Program> getProgramsOnToggle() {
        if (!isAnyDeviceConnected()) throw new IllegalStateException("Not connected");
        List<Program> fittedPrograms = getFittedPrograms();
        ArrayList<Program> programsOnToggle = new ArrayList<Program>();
        // Maps each SDK toggle program to the cached wrapper holding the identical instance,
        // keeping the SDK's toggle order; SDK programs without a matching wrapper are dropped.
        for (SDKProgram sdkProgram : sdkRemoteControl.getProgramsOnToggle())
            for (Program program : fittedPrograms)
                if (((ProgramImpl) program).program == sdkProgram) {
                    programsOnToggle.add(program);
                    break;
                }
        return programsOnToggle;
    }

    @Override
    public void readDataLogging(HDSide side, DataLoggingCallback callback) {
        // Checked before the side lookup, so a null callback fails even for an unpaired side.
        if (callback == null)
            throw new IllegalArgumentException("callback is null");
        getDeviceOrThrow(side).readDataLogging(new DataLoggingCallbackImpl(side, callback));
    }

    /**
     * Adapts the SDK callback to the public one and attaches the side the read was requested for.
     */
    class DataLoggingCallbackImpl extends SDKDataLoggingCallback {
        private RemoteControl.DataLoggingCallback callback;
        private HDSide side;

        DataLoggingCallbackImpl(HDSide side, RemoteControl.DataLoggingCallback callback) {
            this.side = side;
            this.callback = callback;
        }
        @Override public void onDataLoggingRead(SDKDataLogging dataLogging) {
            // The result must arrive on the looper of the api's main handler; any other thread
            // fails with AssertionError before the client callback runs.
            if (api.mainHandler.getLooper().isCurrentThread() == false)
                throw new AssertionError();
            // Errors thrown by the client callback are logged with Log.wtf and not passed back
            // into the SDK.
            try { callback.onDataLoggingRead(side, new DataLoggingImpl(dataLogging)); }
            catch (Throwable e) { Log.wtf("Sdk", e); }
        }
    }

    /**
     * Converts the bridge's integer side with SdkApiImpl.getSide and forwards the event to that
     * side's Device; an event for an unpaired side makes getDeviceOrThrow throw.
     */
    class Callback extends SDKRemoteControlCallback {
        @Override public void onConnectFailed(int whichDeviceIntValue) {
            getDeviceOrThrow(SdkApiImpl.getSide(whichDeviceIntValue)).onConnectFailed();
        }
        @Override public void onConnectSuccess(int whichDeviceIntValue) {
            getDeviceOrThrow(SdkApiImpl.getSide(whichDeviceIntValue)).onConnectSuccess();
        }
        @Override public void onDisconnected(int whichDeviceIntValue, boolean reasonBtConnectionLost) {
            getDeviceOrThrow(SdkApiImpl.getSide(whichDeviceIntValue)).onDisconnected(reasonBtConnectionLost);
        }

        @Override public void onSystemStateChanged() {
            // As with data logging, listener failures are logged instead of propagating into the
            // bridge.
            try { listener.onHearingSystemStateChanged(); }
            catch (Throwable e) { Log.wtf("Sdk", e); }
        }
    }
}
