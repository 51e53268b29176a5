/*
 * Groups the left and right scanned devices that share a binaural group id into one selectable
 * entry. A binaural entry that is supported and not empty starts a ten-second timer when it is
 * created or loses a side. Adding a side cancels that timer. When the timer fires, the entry is
 * marked enabled and the presenter is notified. The fields are written under the Device monitor by
 * the scan callbacks and by the timer thread, while the UI reads them.
 */
package com.galvemex.pairing.ui.discovery;

import com.galvemex.distancesupport.model.scan.ScannedDevice;

import java.util.Timer;
import java.util.TimerTask;

public class Device {
    /**
     * Delay in milliseconds before the timer enables the entry: 10000 ms is ten seconds.
     */
    private static final int ENABLE_TIMEOUT = 10000;

    private ScannedDevice left;
    private ScannedDevice right;
    private int binauralGroupId;

    /**
     * Volatile because the timer thread sets it inside the lock, while isEnabled() reads it
     * without locking.
     */
    private volatile boolean isEnabled;
    /**
     * The timer that is currently valid; a task whose own timer no longer matches this field
     * treats itself as stale.
     */
    private Timer timer;
    private DiscoveryContract.Presenter presenter;

    public Device(ScannedDevice scannedDevice, DiscoveryContract.Presenter presenter) {
        this.presenter = presenter;
        setToCorrectSide(scannedDevice);
        initTimerTaskIfNeeded();
    }

    /**
     * Cancels any pending enable timer. Any position other than LEFT is stored as the right side,
     * and the group id is overwritten with that of the latest device.
     */
    public synchronized void setToCorrectSide(ScannedDevice scannedDevice) {
        stopTimer();
        if (scannedDevice.getPosition() == com.galvemex.distancesupport.model.device.Device.Position.LEFT) {
            left = scannedDevice;
        } else {
            right = scannedDevice;
        }
        binauralGroupId = scannedDevice.getBinauralGroupId();
    }

    public int getBinauralGroupId() {
        return binauralGroupId;
    }

    public ScannedDevice getLeftScannedDevice() {
        return left;
    }

    public ScannedDevice getRightScannedDevice() {
        return right;
    }

    /**
     * Matches on serial number against either side; a side that is not set never matches.
     */
    public boolean contains(ScannedDevice scannedDevice) {
        if(left != null && left.getSerialNumber() == scannedDevice.getSerialNumber()) {
            return true;
        } else if (right != null && right.getSerialNumber() == scannedDevice.getSerialNumber()) {
            return true;
        }
        return false;
    }

    /**
     * Checks the left side first and clears only the side that matches. It then resets the enabled
     * flag and may restart the timer for the side that remains, so a pair that loses a side waits
     * another ten seconds.
     */
    public synchronized boolean tryToRemove(ScannedDevice scannedDevice) {
        if(left != null && left.getSerialNumber() == scannedDevice.getSerialNumber()) {
            left = null;
            isEnabled = false;
            initTimerTaskIfNeeded();
            return true;
        } else if (right != null && right.getSerialNumber() == scannedDevice.getSerialNumber()) {
            right = null;
            isEnabled = false;
            initTimerTaskIfNeeded();
            return true;
        }
        return false;
    }

    public boolean isEmpty() {
        return left == null && right == null;
    }

    public boolean onlyOneSideSet() {
        return left == null || right == null;
    }

    /**
     * Left wins unless it is SUPPORTED; the right side is only consulted when left is absent or
     * SUPPORTED. Example: left NOT_WHITELISTED and right SUPPORTED gives NOT_WHITELISTED, and an
     * empty entry gives SUPPORTED.
     */
    public com.galvemex.distancesupport.model.device.Device.Compatibility isCompatible() {
        com.galvemex.distancesupport.model.device.Device.Compatibility compatibility =
                com.galvemex.distancesupport.model.device.Device.Compatibility.SUPPORTED;
        if (left != null) {
            compatibility = left.isCompatible();
        }
        if (compatibility == com.galvemex.distancesupport.model.device.Device.Compatibility.SUPPORTED && right != null) {
            compatibility = right.isCompatible();
        }
        return compatibility;
    }

    /**
     * Group id 0 marks a mono device, which the presenter never merges with another and which
     * never gets a timer.
     */
    public boolean isMonoDevice() {
        return binauralGroupId == 0;
    }

    public synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public String toString() {
        return String.format("Device: left=%s, right=%s}", left, right);
    }

    /**
     * Only supported, binaural, non-empty entries need the delay; mono entries stay unaffected by
     * the timer.
     */
    private void initTimerTaskIfNeeded() {
        if (isCompatible() == com.galvemex.distancesupport.model.device.Device.Compatibility.SUPPORTED
                && !isMonoDevice() && !isEmpty()) {
            initTimerTask();
        }
    }

    /**
     * A fresh Timer is used per schedule; the field is simply repointed, and any older task
     * detects the change when it runs.
     */
    private synchronized void initTimerTask() {
        final Timer newTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Locking on the Device makes the staleness check and enabling atomic with
                // setToCorrectSide, tryToRemove and stopTimer.
                synchronized (Device.this) {
                    // The timer was stopped or replaced after this task was scheduled, so it ends
                    // its own thread without enabling the entry.
                    if (timer != newTimer) {
                        newTimer.cancel();
                        return;
                    }
                    isEnabled = true;
                    // Releases the one-shot timer thread and clears the field after enabling.
                    stopTimer();
                }
                // Called outside the lock and on the timer thread, so the presenter must not
                // assume it is on the UI thread.
                presenter.onTimerElapsed(Device.this);
            }
        };
        timer = newTimer;
        timer.schedule(timerTask, ENABLE_TIMEOUT);
    }

}
