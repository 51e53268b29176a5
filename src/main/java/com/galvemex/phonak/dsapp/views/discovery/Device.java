/*
 * Groups the left and right ScannedDevice of one binaural group into a single list entry and
 * combines their compatibility into one verdict. When the entry is built, or when a removal leaves
 * one supported binaural side, a Timer starts. After ENABLE_TIMEOUT the Timer's task sets
 * isEnabled and calls the presenter's onTimerElapsed. Setting a side through setToCorrectSide
 * stops any pending timer. The timer task takes the instance lock, as do setToCorrectSide,
 * tryToRemove, initTimerTask and stopTimer, because the task runs on the Timer's own thread.
 */
package com.galvemex.phonak.dsapp.views.discovery;

import com.galvemex.remotesupport.model.scan.ScannedDevice;

import java.util.Timer;
import java.util.TimerTask;

public class Device {

    /**
     * Copied from whichever side was set last; zero marks a mono device for isMonoDevice.
     */
    private long binauralGroupId;
    private DiscoveryContract.Presenter presenter;
    private ScannedDevice left;
    private ScannedDevice right;
    /**
     * Only the Timer held here counts; a task whose Timer is no longer this field cancels itself
     * without enabling.
     */
    private Timer timer;
    /**
     * Volatile because the Timer thread writes it and other threads read it through isEnabled.
     */
    private volatile boolean isEnabled;
    /**
     * Delay in milliseconds handed to Timer.schedule.
     */
    private static final int ENABLE_TIMEOUT = 10000;

    public Device(ScannedDevice scannedDevice, DiscoveryContract.Presenter presenter) {
        this.presenter = presenter;
        setToCorrectSide(scannedDevice);
        initTimerTaskIfNeeded();
    }

    /**
     * Any position other than LEFT lands on the right side, and a later scan of the same side
     * replaces the earlier one. The pending enable is dropped first, and nothing here restarts it.
     */
    public synchronized void setToCorrectSide(ScannedDevice scannedDevice) {
        stopTimer();
        if (scannedDevice.getPosition() == com.galvemex.remotesupport.model.device.Device.Position.LEFT) {
            left = scannedDevice;
        } else {
            right = scannedDevice;
        }
        binauralGroupId = scannedDevice.getBinauralGroupId();
    }

    private boolean hasHiFirmwareVersionMismatch() {
        // Only a full pair can mismatch; a single side never does.
        return (left != null && right != null) && (!left.getVersion().equals(right.getVersion()));
    }

    public long getBinauralGroupId() {
        return binauralGroupId;
    }

    public ScannedDevice getLeftScannedDevice() {
        return left;
    }

    public ScannedDevice getRightScannedDevice() {
        return right;
    }

    /**
     * Matches by serial number on either side; false when both sides are null.
     */
    public boolean contains(ScannedDevice scannedDevice) {
        boolean result = false;
        if (left != null && left.getSerialNumber() == scannedDevice.getSerialNumber()) {
            result = true;
        } else if (right != null) {
            result = (right.getSerialNumber() == scannedDevice.getSerialNumber());
        }
        return result;
    }

    /**
     * Only the first matching side is cleared. The enabled flag resets and the timer restarts if
     * the remaining side still qualifies. The old Timer is not cancelled here: its task finds that
     * timer no longer points to it and cancels itself.
     */
    public synchronized boolean tryToRemove(ScannedDevice scannedDevice) {
        if ((left != null) && (left.getSerialNumber() == scannedDevice.getSerialNumber())) {
            left = null;
            isEnabled = false;
            initTimerTaskIfNeeded();
            return true;
        } else if ((right != null) && (right.getSerialNumber() == scannedDevice.getSerialNumber())) {
            right = null;
            isEnabled = false;
            initTimerTaskIfNeeded();
            return true;
        } else {
            return false;
        }
    }

    public boolean isEmpty() {
        return ((left == null) && (right == null));
    }

    /**
     * Also true when both sides are null.
     */
    public boolean onlyOneSideSet() {
        return (left == null || right == null);
    }

    /**
     * The left verdict comes first, then the right only while still SUPPORTED, then the firmware
     * check. Example: left NOT_WHITELISTED gives NOT_WHITELISTED whatever the right is. Both
     * SUPPORTED but with different versions gives FIRMWARE_MISMATCH. An empty entry stays
     * SUPPORTED.
     */
    public com.galvemex.remotesupport.model.device.Device.Compatibility isCompatible() {
        com.galvemex.remotesupport.model.device.Device.Compatibility isCompatible =
                com.galvemex.remotesupport.model.device.Device.Compatibility.SUPPORTED;
        if (left != null) {
            isCompatible = left.isCompatible();
        }
        if (isCompatible == com.galvemex.remotesupport.model.device.Device.Compatibility.SUPPORTED && right != null) {
            isCompatible = right.isCompatible();
        }
        if (isCompatible == com.galvemex.remotesupport.model.device.Device.Compatibility.SUPPORTED
                && hasHiFirmwareVersionMismatch()) {
            isCompatible = com.galvemex.remotesupport.model.device.Device.Compatibility.FIRMWARE_MISMATCH;
        }
        return isCompatible;
    }

    @Override
    public String toString() {
        return String.format("Device: left=%s, right=%s}", left, right);
    }

    public boolean isMonoDevice() {
        return binauralGroupId == 0;
    }

    public boolean isBimodal() {
        return isCompatible() == com.galvemex.remotesupport.model.device.Device.Compatibility.NOT_SUPPORTED_HEARING_TYPE;
    }

    /**
     * Mono, empty or incompatible entries never get a timer, so they never become enabled through
     * it.
     */
    private void initTimerTaskIfNeeded() {
        if ((isCompatible() == com.galvemex.remotesupport.model.device.Device.Compatibility.SUPPORTED)
                && !isMonoDevice() && !isEmpty()) {
            initTimerTask();
        }
    }

    /**
     * A fresh Timer each time, so a stale task can tell from identity that it was replaced.
     */
    private synchronized void initTimerTask() {
        final Timer newTimer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                synchronized (Device.this) {
                    // A replaced task shuts down its own Timer thread and leaves the flag
                    // untouched.
                    if (timer != newTimer) {
                        newTimer.cancel();
                        return;
                    }
                    isEnabled = true;
                    // Cancels this task's own Timer and clears the field, so a later stopTimer
                    // finds nothing.
                    stopTimer();
                }
                // Called outside the lock and on the Timer thread.
                presenter.onTimerElapsed(Device.this);
            }
        };
        timer = newTimer;
        timer.schedule(task, ENABLE_TIMEOUT);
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
}
