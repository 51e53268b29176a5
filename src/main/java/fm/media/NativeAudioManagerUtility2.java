/*
 * Manages call audio routing on Android with the communication-device API, choosing concrete
 * devices by AudioDeviceInfo type. The constructor builds a type preference order from cameraId
 * and registers a device added/removed callback plus a communication-device-changed listener;
 * additions and removals reapply the preference order, and the listener completes any pending
 * switch future. startSession saves the audio mode, enters communication mode and applies the
 * preferences; endSession removes both callbacks, clears the chosen device and restores the mode.
 * Explicit switches by kind or by id return futures that complete when the system reports the
 * change, and only the kind-based switch has a 30-second timeout.
 */
package fm.media;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioManager.OnCommunicationDeviceChangedListener;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// Requires: API 31.
public class NativeAudioManagerUtility2 extends NativeAudioManagerUtilityBase implements INativeAudioManagerUtility {
  /**
   * Single thread that runs the timeout tasks scheduled by setAudioCommunicationDeviceType.
   */
  private final ScheduledExecutorService executorService = Executors.newScheduledThreadPool(1);
  /**
   * Milliseconds before a pending kind-based switch is failed.
   */
  private final static int DEFAULT_TIMEOUT = 30_000;
  /**
   * Runs the communication-device-changed listener off the caller's thread; endSession shuts it
   * down.
   */
  private final ExecutorService listenerExecutor = Executors.newFixedThreadPool(1);

  /**
   * Future of the switch in progress; set before setCommunicationDevice is called, reset to null
   * when a request fails, and completed by the listener when the system reports a device.
   */
  private CompletableFuture<AudioDeviceInfo> deviceSwitchCompleted;
  /**
   * Id of the current device at the last printDevices log that was not suppressed; -1 before any.
   */
  private int lastDeviceChangeId = -1;
  /**
   * Audio mode saved by startSession and restored by endSession.
   */
  private int cachedManagerMode;

  public NativeAudioManagerUtility2(Context context, int cameraId,  NativeAudioManagerUtilityEvent delegate) {
    // The callback and listener are registered at construction, so device changes can reapply
    // preferences before startSession runs.
    this.delegate = delegate;

    this.generateDevicePreferences(cameraId);

    this.manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    this.manager.registerAudioDeviceCallback(audioDeviceCallback, null);
    this.manager.addOnCommunicationDeviceChangedListener(listenerExecutor, listener);
  }

  // Device kinds: 4 = Bluetooth, 3 = wired headphones, 2 = built-in earpiece, 1 = built-in speaker.
  private static String getErrorString(int deviceType) {
    // Turns a kind code into a readable name for the failure message; any other code reads
    // "Unknown".
    return "Could not set new communication device of type " + (deviceType == 3 ? "Wired Headset" : deviceType == 4 ? "Bluetooth Headset" : deviceType == 2 ? "Built-in Earpiece" : deviceType == 1 ? "Built-in Speaker" : "Unknown") + ".";
  }

  private void enforceDevicePreferences() {
    // Switches only when an available device ranks strictly above the current one, because the
    // walk stops as soon as it reaches the current device's type.
    AudioDeviceInfo currentDevice = manager.getCommunicationDevice();
    AudioDeviceInfo[] availableDevices = manager.getAvailableCommunicationDevices().toArray(new AudioDeviceInfo[0]);

    // Find the most preferred available device, unless the current device already is the most preferred one.
    AudioDeviceInfo device = null;
    if (availableDevices.length > 0) {
      search:
      for (int preferredType : this.devicePreference) {
        // E.g. with cameraId 2, a current earpiece and an available wired headset,
        // TYPE_WIRED_HEADSET is reached before TYPE_BUILTIN_EARPIECE and the headset is chosen;
        // with a current SCO device the walk stops at TYPE_BLUETOOTH_SCO and nothing changes,
        // while a current type missing from the list lets the whole list be searched.
        if (currentDevice != null && currentDevice.getType() == preferredType) {
          break;
        }
        for (AudioDeviceInfo candidate : availableDevices) {
          if (candidate.getType() == preferredType) {
            device = candidate;
            break search;
          }
        }
      }
    }

    // A false result from setCommunicationDevice is only logged, and nothing is logged when
    // neither a device nor a current device exists.
    if(device != null) {
      boolean didSet = manager.setCommunicationDevice(device);
      if (delegate != null) {
        if (didSet) {
          delegate.onInfoMessageLogged("Setting new audio communication device: " + serializeDevice(device) + ".");
        } else {
          delegate.onErrorMessageLogged("Could not set new audio communication device " + serializeDevice(device) + ".");
        }
      }
    } else if (currentDevice != null && delegate != null) {
      delegate.onInfoMessageLogged("System picked audio communication device: " + serializeDevice(currentDevice) + ".");
    }
  }

  private void generateDevicePreferences(int cameraId) {
    // Create goal device list.
    // We always prefer anything bluetooth, then wired headset/usb headset.
    // Mode 1 then prefers the speakerphone over the earpiece, mode 2 the earpiece over the speakerphone.
    if (cameraId == 1) {
      // Holds raw AudioDeviceInfo types compared directly with getType(), unlike the kind codes
      // taken by setAudioCommunicationDeviceType; BLE types rank above classic Bluetooth, and
      // cameraId 1 puts the speaker before the earpiece while 2 does the reverse.
      this.devicePreference = new int[]{
        AudioDeviceInfo.TYPE_BLE_HEADSET,
        AudioDeviceInfo.TYPE_BLE_SPEAKER,

        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO,

        AudioDeviceInfo.TYPE_WIRED_HEADSET,
        AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
        AudioDeviceInfo.TYPE_USB_HEADSET,
        AudioDeviceInfo.TYPE_USB_DEVICE,
        AudioDeviceInfo.TYPE_USB_ACCESSORY,

        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER,
        AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
      };
    } else if (cameraId == 2) {
      this.devicePreference = new int[] {
        AudioDeviceInfo.TYPE_BLE_HEADSET,
        AudioDeviceInfo.TYPE_BLE_SPEAKER,

        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO,

        AudioDeviceInfo.TYPE_WIRED_HEADSET,
        AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
        AudioDeviceInfo.TYPE_USB_HEADSET,
        AudioDeviceInfo.TYPE_USB_DEVICE,
        AudioDeviceInfo.TYPE_USB_ACCESSORY,

        AudioDeviceInfo.TYPE_BUILTIN_EARPIECE,
        AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
      };
    }
  }

  @Override
  public CompletableFuture<AudioDeviceInfo> setAudioCommunicationDeviceType(int deviceType) {
    // Read up front to detect a request for the device already in use.
    AudioDeviceInfo currentDevice = manager.getCommunicationDevice();
    final CompletableFuture<AudioDeviceInfo> f = new CompletableFuture<>();

    // Fail the future if it has not completed by the timeout, so it never stays pending.
    executorService.schedule(() -> {
      // Does nothing if the switch already completed or failed; otherwise it clears the
      // communication device and fails the future with TimeoutException.
      if (!f.isDone()) {
        manager.clearCommunicationDevice();

        String errorString = "Could not set audio communication device of type " + deviceType + ".";
        delegate.onErrorMessageLogged(errorString);

        f.completeExceptionally(new TimeoutException(errorString));
      }
    }, DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);

    boolean didSucceed = false;
    AudioDeviceInfo nextDevice = null;
    for(AudioDeviceInfo device : manager.getAvailableCommunicationDevices()) {
      var deviceTypeInfo = device.getType();

      // Takes the first available device of the requested kind, so with two Bluetooth devices the
      // order of getAvailableCommunicationDevices decides.
      if((isBluetooth(deviceTypeInfo) && deviceType == 4) ||
         (isBuiltinEarpiece(deviceTypeInfo) && deviceType == 2) ||
         (isWiredHeadphones(deviceTypeInfo) && deviceType == 3) ||
         (isBuiltInSpeaker(deviceTypeInfo) && deviceType == 1)) {

        nextDevice = device;
        // Stored before setCommunicationDevice is called so the listener, running on
        // listenerExecutor, can find the future when the change arrives.
        deviceSwitchCompleted = f;

        if (currentDevice != null && currentDevice.getId() == device.getId()) {
          // Succeed here already.
          didSucceed = true;
          // A request for the device already in use completes at once with that device, without
          // calling setCommunicationDevice.
          f.complete(device);
        } else {
          delegate.onInfoMessageLogged("Setting new communication device of type " + getDeviceKind(device.getType()) + ".");
          // True only means the request was accepted; f stays pending until the listener completes
          // it or the timeout fails it.
          didSucceed = manager.setCommunicationDevice(device);
        }

        break;
      }
    }

    // Reached when no device of the kind is available or setCommunicationDevice returned false;
    // the pending field is cleared so the listener no longer sees this future.
    if (!didSucceed) {
      deviceSwitchCompleted = null;

      if (nextDevice == null) {
        String errorString = getErrorString(deviceType);

        f.completeExceptionally(new Exception(errorString));
        delegate.onErrorMessageLogged(errorString);
      } else {
        // A device was found but rejected, so the communication device selection is cleared before
        // failing.
        manager.clearCommunicationDevice();

        String errorString = "Could not set new communication device " + serializeDevice(nextDevice) + ".";

        f.completeExceptionally(new Exception(errorString));
        delegate.onErrorMessageLogged(errorString);
      }
    }

    return f;
  }

  @Override
  public CompletableFuture<AudioDeviceInfo> setAudioCommunicationDevice(int deviceId) {
    // Same flow as the kind-based switch but matching on device id and with no timeout, so only
    // the listener can complete the future once the request is accepted.
    AudioDeviceInfo currentDevice = manager.getCommunicationDevice();
    final CompletableFuture<AudioDeviceInfo> f = new CompletableFuture<>();

    boolean didSucceed = false;
    for(AudioDeviceInfo device : manager.getAvailableCommunicationDevices()) {
      if (device.getId() == deviceId) {
        deviceSwitchCompleted = f;
        if (currentDevice != null && currentDevice.getId() == device.getId()) {
          didSucceed = true;
          f.complete(device);
        } else {
          delegate.onInfoMessageLogged("Setting new communication device with id " + deviceId + ".");
          didSucceed = manager.setCommunicationDevice(device);
        }
        break;
      }
    }

    if (!didSucceed) {
      deviceSwitchCompleted = null;
      // Used both when no device has the id and when setCommunicationDevice returns false; unlike
      // the kind-based path nothing is logged and the device is not cleared.
      f.completeExceptionally(new Exception("Could not set new communication device with ID " + deviceId + " because it is not available."));
    }

    return f;
  }

  private void printDevices(boolean isDeviceChange) {
    AudioDeviceInfo currentDevice = manager.getCommunicationDevice();
    // -1 stands for no current device.
    int currentDeviceId = currentDevice != null ? currentDevice.getId() : -1;
    AudioDeviceInfo[] availableDevices = manager.getAvailableCommunicationDevices().toArray(new AudioDeviceInfo[0]);

    StringBuilder device_list_as_string = new StringBuilder();
    boolean isDuplicate = false;
    for (AudioDeviceInfo dev : availableDevices) {
      if (dev.getId() == currentDeviceId) {
        device_list_as_string.append("* ");
        // The whole log is suppressed when the current id equals the one last logged; e.g. current
        // id 7 logs and stores 7, and the next call while 7 is still current logs nothing, while a
        // current device absent from the list never suppresses.
        if(lastDeviceChangeId == currentDeviceId){
          isDuplicate = true;
        }
        else {
          lastDeviceChangeId = currentDeviceId;
        }
      }

      device_list_as_string.append(serializeDevice(dev));
      device_list_as_string.append(System.getProperty("line.separator"));
    }

    if (delegate != null && !isDuplicate) {
      if (isDeviceChange) {
        delegate.onInfoMessageLogged("Audio communication device changed: " + System.getProperty("line.separator") + device_list_as_string);
      }
      else{
        delegate.onInfoMessageLogged("Currently connected devices: " + System.getProperty("line.separator") + device_list_as_string);
      }
    }
  }

  @Override
  public AudioDeviceInfo[] enumerateDevices() {
    // Lists only communication-capable devices, unlike the input-plus-output list of
    // NativeAudioManagerUtility.
    return manager.getAvailableCommunicationDevices().toArray(new AudioDeviceInfo[0]);
  }

  @Override
  public void endSession() {
    // Both callbacks are removed before clearing the device, so that change reaches neither the
    // delegate nor a pending switch future.
    manager.unregisterAudioDeviceCallback(audioDeviceCallback);
    manager.removeOnCommunicationDeviceChangedListener(listener);
    listenerExecutor.shutdown();

    manager.clearCommunicationDevice();

    manager.setMode(cachedManagerMode);
  }

  @Override
  public void startSession() {
    // Saved before the mode is changed, for endSession to restore.
    cachedManagerMode = manager.getMode();

    manager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    printDevices(false);

    // Runs after the initial log, so the first list shows the routing before any switch.
    enforceDevicePreferences();
  }

  @Override
  protected boolean isBluetooth(int deviceCode){
    // BLE headset and BLE speaker count as Bluetooth here, besides SCO and A2DP.
    return deviceCode == AudioDeviceInfo.TYPE_BLE_HEADSET ||
           deviceCode == AudioDeviceInfo.TYPE_BLE_SPEAKER ||
           deviceCode == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
           deviceCode == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP;
  }

  @Override
  protected boolean isBuiltInSpeaker(int deviceCode) {
    return deviceCode == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER;
  }

  @Override
  protected boolean isBuiltinEarpiece(int deviceCode) {
    return deviceCode == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE;
  }

  @Override
  protected boolean isWiredHeadphones(int deviceCode) {
    return deviceCode == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
           deviceCode == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
           deviceCode == AudioDeviceInfo.TYPE_USB_HEADSET ||
           deviceCode == AudioDeviceInfo.TYPE_USB_DEVICE ||
           deviceCode == AudioDeviceInfo.TYPE_USB_ACCESSORY;
  }

  /**
   * Fires for added and removed audio devices of any kind; after reporting each to the delegate it
   * reapplies the preference order, which switches to a newly available device only if it ranks
   * above the current one.
   */
  final AudioDeviceCallback audioDeviceCallback = new AudioDeviceCallback() {
    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
      delegate.onInfoMessageLogged("Audio communication device added: " + System.getProperty("line.separator"));
      for (AudioDeviceInfo device: addedDevices) {
        delegate.onInfoMessageLogged(serializeDevice(device));
        delegate.onDeviceAdded(device);
      }

      enforceDevicePreferences();
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
      delegate.onInfoMessageLogged("Audio communication device removed: " + System.getProperty("line.separator"));
      for (AudioDeviceInfo device: removedDevices) {
        delegate.onInfoMessageLogged(serializeDevice(device));
        delegate.onDeviceRemoved(device);
      }

      enforceDevicePreferences();
    }
  };

  private final AudioManager.OnCommunicationDeviceChangedListener listener = new OnCommunicationDeviceChangedListener() {
    @Override
    public void onCommunicationDeviceChanged(AudioDeviceInfo device) {
      // The pending future is read once so the check and the completion use the same object; it
      // completes with whatever device the system reports, even null, and completing an already
      // finished future has no effect.
      CompletableFuture<AudioDeviceInfo> pendingSwitch = deviceSwitchCompleted;
      if(pendingSwitch != null){
        pendingSwitch.complete(device);
      }

      // A null device means the communication device was cleared; this is only logged, without
      // printDevices.
      if (device == null) {
        if (delegate != null) {
          delegate.onInfoMessageLogged("Audio communication device removed.");
        }
      } else {
        delegate.onDeviceChanged(device);
        printDevices(true);
      }
    }
  };
}
