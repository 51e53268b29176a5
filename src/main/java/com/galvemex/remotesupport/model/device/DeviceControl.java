/*
 * Pairs a private copy of a Device with a requested target state kept apart from the device's
 * reported connection state. Callers record wishes through setShouldBeConnected and
 * setShouldBeRemoved, poll needConnect, needDisconnect and needRemove, and then act through
 * connect, disconnect or rebootHd, which forward to the ConnectionManager. Two flags remember that
 * a connect or disconnect was already issued so the polls do not repeat it; both are cleared only
 * when setDeviceState reports DISCONNECTED. Removal is answered only after the device has
 * disconnected.
 */
package com.galvemex.remotesupport.model.device;

import com.galvemex.remotesupport.manager.connection.ConnectionManager;

public class DeviceControl {

    private static final String TAG = "DeviceControl";

    private final ConnectionManager manager;
    private final Device device;
    private State state;
    private boolean didConnect;
    private boolean didDisconnect;

    /**
     * Cloning keeps the caller's Device untouched by later setHandle and setState calls made
     * through this control.
     */
    public DeviceControl(ConnectionManager manager, Device device, int handle) {
        this.manager = manager;
        this.device = device.clone();
        this.device.setHandle(handle);
        this.state = State.SHOULD_BE_ANY;
    }

    public Device getDevice() {
        return device;
    }

    public Device.State getDeviceState() {
        return device.getState();
    }

    /**
     * Reaching DISCONNECTED clears both request flags, so a fresh connect or disconnect can be
     * requested afterwards.
     */
    public void setDeviceState(Device.State state) {

        switch (state) {
            case DISCONNECTED:
                this.didDisconnect = false;
                this.didConnect = false;
                break;
            default:
                break;
        }

        this.device.setState(state);
    }

    public void setShouldBeConnected(boolean shouldBeConnected) {

        // A pending removal wins: connect and disconnect wishes are ignored until
        // setShouldBeRemoved(false) clears it.
        if (state != State.SHOULD_BE_REMOVED) {

            if (shouldBeConnected) {

                switch (getDeviceState()) {
                    case DISCONNECTED:
                    case DISCONNECTING:
                        // DISCONNECTING also counts as needing a connect, so a device
                        // mid-disconnect gets reconnected once needConnect sees it.
                        state = State.SHOULD_BE_CONNECTED;
                        break;

                    default:
                        // already connected or connecting: drop a pending disconnect request
                        if (state == State.SHOULD_BE_DISCONNECTED) {
                            state = State.SHOULD_BE_ANY;
                        }
                        break;
                }

            } else {
                switch (getDeviceState()) {
                    case CONNECTING:
                    case CONNECTED:
                        state = State.SHOULD_BE_DISCONNECTED;
                        break;

                    default:
                        // already disconnected or disconnecting: drop a pending connect request
                        if (state == State.SHOULD_BE_CONNECTED) {
                            state = State.SHOULD_BE_ANY;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Passing false clears only a pending removal; an existing connect or disconnect wish is left
     * as it is.
     */
    public void setShouldBeRemoved(boolean shouldBeRemoved) {
        if (shouldBeRemoved) {
            state = State.SHOULD_BE_REMOVED;

        } else if (state == State.SHOULD_BE_REMOVED) {
            state = State.SHOULD_BE_ANY;
        }
    }

    /**
     * needDisconnect also fires for SHOULD_BE_REMOVED, so a connected device is disconnected first
     * and reported here only after reaching DISCONNECTED.
     */
    public boolean needRemove() {
        return (state == State.SHOULD_BE_REMOVED && device.getState() == Device.State.DISCONNECTED);
    }

    /**
     * didConnect stops a second connect while the first is still in progress; it is reset only by
     * setDeviceState(DISCONNECTED).
     */
    public boolean needConnect() {
        return (state == State.SHOULD_BE_CONNECTED && device.getState() != Device.State.CONNECTED && !didConnect);
    }

    public void connect(int hearingDeviceHandle) {

        // The handle is stored before the manager call so later disconnect and rebootHd calls use
        // the same value.
        device.setHandle(hearingDeviceHandle);
        didConnect = true;

        if (state == State.SHOULD_BE_CONNECTED) {
            state = State.SHOULD_BE_ANY;
        }
        manager.connect(hearingDeviceHandle, device.getSerializedPairedDeviceHandle());
    }

    /**
     * Requires didConnect, so only a device connected through this control is disconnected, and
     * only once per connect cycle.
     */
    public boolean needDisconnect() {
        return (state == State.SHOULD_BE_DISCONNECTED || state == State.SHOULD_BE_REMOVED) && device.getState() != Device.State.DISCONNECTED && didConnect && !didDisconnect;
    }

    public void disconnect() {

        didDisconnect = true;

        // A removal wish is deliberately left in place so needRemove can report once the device is
        // DISCONNECTED.
        if (state == State.SHOULD_BE_DISCONNECTED) {
            state = State.SHOULD_BE_ANY;
        }
        manager.disconnect(device.getHandle());
    }

    public void rebootHd() {
        // Counts as the disconnect for needDisconnect, so no separate disconnect follows the
        // reboot request.
        didDisconnect = true;

        if (state == State.SHOULD_BE_DISCONNECTED) {
            state = State.SHOULD_BE_ANY;
        }
        manager.rebootHd(device.getHandle());
    }

    enum State {SHOULD_BE_ANY, SHOULD_BE_REMOVED, SHOULD_BE_DISCONNECTED, SHOULD_BE_CONNECTED}

}
