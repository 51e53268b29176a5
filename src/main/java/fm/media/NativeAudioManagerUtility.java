/*
 * Routes call audio on Android through the older AudioManager switches (the speakerphone, wired
 * headset and Bluetooth SCO flags) rather than by choosing a specific device. The constructor
 * registers a broadcast receiver for headset, Bluetooth and phone-state changes and builds an
 * ordered list of device kinds from cameraId. startSession saves the audio mode and current flags,
 * enters communication mode and applies the first available kind from that list, and each later
 * broadcast reapplies it after a short delay. endSession restores the saved flags and mode and
 * unregisters the receiver, and printDevices logs the device list only when it differs from the
 * last one logged.
 */
package fm.media;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;

/**
 * manager, delegate and devicePreference are inherited from NativeAudioManagerUtilityBase; every
 * routing decision here uses the kind codes 1 to 4 from getDeviceType rather than AudioDeviceInfo
 * type constants.
 */
public class NativeAudioManagerUtility extends NativeAudioManagerUtilityBase implements INativeAudioManagerUtility {
  private final Context context;
  /**
   * Read in startSession and written back in endSession, so endSession only restores the earlier
   * state if startSession ran first.
   */
  private boolean speakerphoneWasOn;
  private boolean wiredHeadsetWasOn;

  public NativeAudioManagerUtility(Context context, int cameraId, NativeAudioManagerUtilityEvent delegate) {
    if (context == null) {
      throw new RuntimeException("Context cannot be null.");
    }
    this.context = context;

    if (delegate == null) {
      throw new RuntimeException("NativeAudioManagerUtilityEvent cannot be null.");
    }
    this.delegate = delegate;

    // On each matching broadcast the delegate is notified at once, while enforceDevicePreferences
    // is posted to the main looper to run 400 ms later rather than inside onReceive.
    this.bluetoothReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        delegate.onReceive();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
          enforceDevicePreferences();
        }, 400);
      }
    };

    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(AudioManager.ACTION_HEADSET_PLUG);
    intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
    intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
    intentFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
    // Stays registered until endSession, so broadcasts can reapply preferences before startSession
    // has been called.
    context.registerReceiver(bluetoothReceiver, intentFilter);

    // Set up base audio manager.
    this.manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    // Only cameraId 1 and 2 assign a preference order.
    this.generateDevicePreferences(cameraId);
  }

  // Device kinds: 4 = Bluetooth, 3 = wired headphones, 2 = built-in earpiece, 1 = built-in speaker, -1 = none.
  private int getDeviceType(int type) {
    // Maps an AudioDeviceInfo type to a kind code; e.g. TYPE_BLUETOOTH_A2DP gives 4,
    // TYPE_USB_HEADSET gives 3, and a type none of the four predicates accept, such as TYPE_HDMI,
    // gives -1, which never matches a preference entry or the current kind.
    if (isBluetooth(type)) return 4;
    else if (isBuiltinEarpiece(type)) return 2;
    else if (isWiredHeadphones(type)) return 3;
    else if (isBuiltInSpeaker(type)) return 1;
    return -1;
  }

  @Override
  public CompletableFuture<AudioDeviceInfo> setAudioCommunicationDeviceType(int deviceType) {
    // Uses the same flag patterns as enforceDevicePreferences and completes the future with null
    // right after, without waiting for routing to change; an unrecognised kind changes no flag but
    // still completes with null.
    final CompletableFuture<AudioDeviceInfo> f = new CompletableFuture();

    // For Bluetooth the speaker and wired flags are cleared before SCO is turned on and started.
    if (deviceType == 4) {
      manager.setSpeakerphoneOn(false);
      manager.setWiredHeadsetOn(false);
      manager.setBluetoothScoOn(true);
      manager.startBluetoothSco();
    }
    else if (deviceType == 3) {
      manager.stopBluetoothSco();
      manager.setBluetoothScoOn(false);
      manager.setSpeakerphoneOn(false);
      manager.setWiredHeadsetOn(true);
    }
    else if (deviceType == 1) {
      manager.stopBluetoothSco();
      manager.setBluetoothScoOn(false);
      manager.setSpeakerphoneOn(true);
      manager.setWiredHeadsetOn(false);
    }
    else if (deviceType == 2) {
      // The earpiece has no flag of its own: it is what remains with SCO, speakerphone and wired
      // headset all off, matching the fallback in getCurrentCommunicationDeviceType.
      manager.stopBluetoothSco();
      manager.setBluetoothScoOn(false);
      manager.setSpeakerphoneOn(false);
      manager.setWiredHeadsetOn(false);
    }

    printDevices(true);

    f.complete(null);
    return f;
  }

  @Override
  public AudioDeviceInfo[] enumerateDevices() {
    // Starting with empty arrays means a SecurityException leaves both empty, so the method
    // returns an empty array instead of throwing.
    AudioDeviceInfo[] inputs = new AudioDeviceInfo[0];
    AudioDeviceInfo[] outputs = new AudioDeviceInfo[0];
    ArrayList<AudioDeviceInfo> availableDevices = new ArrayList<>();
    try {
      inputs = manager.getDevices(AudioManager.GET_DEVICES_INPUTS);
      outputs = manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
    } catch (SecurityException e) {
      delegate.onErrorMessageLogged("Could not enumerate devices: no permission.");
    }

    Collections.addAll(availableDevices, inputs);

    // Adds each output whose id is not already among the inputs, so a device with both roles
    // appears once; e.g. input ids {1,2} and output ids {2,3} give 1, 2, 3.
    outerLoop:
    for (AudioDeviceInfo output : outputs) {
      for (AudioDeviceInfo input : inputs) {
        if (input.getId() == output.getId()) {
          continue outerLoop;
        }
      }

      availableDevices.add(output);
    }

    return availableDevices.toArray(new AudioDeviceInfo[0]);
  }

  private void printDevices(boolean isDeviceChange) {
    // Each device whose kind equals the current kind is prefixed with "* ", so several devices of
    // the same kind can all be marked.
    int currentDeviceType = getCurrentCommunicationDeviceType();
    AudioDeviceInfo[] availableDevices = enumerateDevices();
    StringBuilder device_list_as_string = new StringBuilder();
    for (AudioDeviceInfo dev : availableDevices) {
      if (getDeviceKind(dev.getType()).equals("Other")) continue;

      if (getDeviceType(dev.getType()) == currentDeviceType) {
        device_list_as_string.append("* ");
      }

      device_list_as_string.append(serializeDevice(dev));
      device_list_as_string.append(System.getProperty("line.separator"));
    }

    // Logs only when the text differs from the last logged text, so unchanged devices and routing
    // stay silent; null means nothing has been logged yet.
    if (previousDeviceStr == null || !previousDeviceStr.contentEquals(device_list_as_string)) {
      if (delegate != null) {
        if (isDeviceChange) {
          delegate.onInfoMessageLogged("Updating active audio device... Currently connected devices: " + System.getProperty("line.separator") + device_list_as_string);
        }
        else{
          delegate.onInfoMessageLogged("Currently connected devices: " + System.getProperty("line.separator") + device_list_as_string);
        }
      }

      previousDeviceStr = device_list_as_string.toString();
    }
  }

  private boolean isWiredHeadsetOn() {
    // A wired or USB device counts as on whenever it is present in the enumerated list, whether or
    // not audio is routed to it.
    AudioDeviceInfo[] devices = this.enumerateDevices();
    
    for (AudioDeviceInfo device : devices) {
      if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || 
          device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET || 
          device.getType() == AudioDeviceInfo.TYPE_USB_HEADSET || 
          device.getType() == AudioDeviceInfo.TYPE_USB_DEVICE || 
          device.getType() == AudioDeviceInfo.TYPE_USB_ACCESSORY) {
        return true;
      }
    }
    
    // Fallback to deprecated method if device enumeration doesn't find wired headsets
    return this.manager.isWiredHeadsetOn();
  }
  
  private int getCurrentCommunicationDeviceType() {
    // Infers the active kind in priority order: SCO, then a present wired device, then
    // speakerphone, and the earpiece when none of these hold, so it never returns -1.
    if (manager.isBluetoothScoOn()) {
      return 4;
    }
    else if (this.isWiredHeadsetOn()) {
      return 3;
    }
    else if (manager.isSpeakerphoneOn()) {
      return 1;
    }

    return 2;
  }

  @Override
  public CompletableFuture<AudioDeviceInfo> setAudioCommunicationDevice(int deviceId) {
    // This is a legacy SDK method.
    delegate.onErrorMessageLogged("AudioManagerUtility.setAudioCommunicationDevice(id) is not available in SDK 30 and earlier. On legacy SDK, please use AudioManagerUtility.setAudioCommunicationDeviceType(deviceType).");

    final CompletableFuture<AudioDeviceInfo> f = new CompletableFuture<>();
    // Always fails, since this class only routes by kind; callers must use
    // setAudioCommunicationDeviceType.
    f.completeExceptionally(new Exception("AudioManagerUtility.setAudioCommunicationDevice(id) is not available in SDK 30 and earlier. On legacy SDK, please use AudioManagerUtility.setAudioCommunicationDeviceType(deviceType)."));
    return f;
  }

  /**
   * Last device list text logged by printDevices, used to suppress repeats.
   */
  private String previousDeviceStr;
  private BroadcastReceiver bluetoothReceiver;

  @Override
  public void endSession() {
    // SCO is stopped and the flags captured in startSession are restored before the saved mode.
    manager.stopBluetoothSco();
    manager.setBluetoothScoOn(false);
    manager.setSpeakerphoneOn(speakerphoneWasOn);
    manager.setWiredHeadsetOn(wiredHeadsetWasOn);

    manager.setMode(savedAudioManagerMode);

    // Nulling the field after unregistering keeps a second endSession from unregistering again,
    // which would throw IllegalArgumentException.
    if(bluetoothReceiver != null) {
      context.unregisterReceiver(bluetoothReceiver);
      bluetoothReceiver = null;
    }
  }

  @Override
  public void startSession() {
    // The mode is saved before it is changed so endSession can put it back.
    savedAudioManagerMode = manager.getMode();
    manager.setMode(AudioManager.MODE_IN_COMMUNICATION);

    printDevices(false);

    // Remember these in order to properly unconfigure later.
    speakerphoneWasOn = manager.isSpeakerphoneOn();
    // Captured before enforceDevicePreferences changes the flags, so they reflect the state before
    // this session.
    wiredHeadsetWasOn = manager.isWiredHeadsetOn();

    // Configure the best device.
    enforceDevicePreferences();
  }

  private void generateDevicePreferences(int cameraId) {
    // Create goal device list.
    // We always prefer anything bluetooth, then wired headset/usb headset.
    // Mode 2 then prefers the earpiece over the speakerphone, mode 1 the speakerphone over the earpiece.
    if (cameraId == 2) {
      // With cameraId 2 the order is Bluetooth, wired, earpiece, speaker; cameraId 1 swaps the
      // last two.
      this.devicePreference = new int[]{
        4,
        3,
        2,
        1
      };
    }
    else if (cameraId == 1) {
      this.devicePreference = new int[]{
        4,
        3,
        1,
        2
      };
    }
  }

  private void enforceDevicePreferences() {
    // Applies the first kind in preference order that has a matching device, then returns; e.g.
    // with order 4,3,2,1 and only speaker, earpiece and a wired headset present, kind 4 finds
    // nothing and kind 3 stops SCO and turns the wired headset flag on.
    AudioDeviceInfo[] availableDevices = enumerateDevices();

    // Iterate through prioritized devices.
    for (int prefDeviceType : devicePreference) {
      // Try to find a device of said type.
      AudioDeviceInfo device = null;
      for (AudioDeviceInfo candidate : availableDevices) {
        if (getDeviceType(candidate.getType()) == prefDeviceType) {
          device = candidate;
          break;
        }
      }

      if (device != null) {
        // We found the best device.
        if (prefDeviceType == 4) {
          manager.setSpeakerphoneOn(false);
          manager.setWiredHeadsetOn(false);

          manager.setBluetoothScoOn(true);
          manager.startBluetoothSco();
          printDevices(true);
          return;
        }
        else if (prefDeviceType == 3) {
          manager.stopBluetoothSco();
          manager.setBluetoothScoOn(false);

          manager.setSpeakerphoneOn(false);
          manager.setWiredHeadsetOn(true);
          printDevices(true);
          return;
        }
        else if (prefDeviceType == 1) {
          manager.stopBluetoothSco();
          manager.setBluetoothScoOn(false);

          manager.setSpeakerphoneOn(true);
          manager.setWiredHeadsetOn(false);
          printDevices(true);
          return;
        }
        else if (prefDeviceType == 2) {
          manager.stopBluetoothSco();
          manager.setBluetoothScoOn(false);
          manager.setSpeakerphoneOn(false);
          manager.setWiredHeadsetOn(false);
          printDevices(true);
          return;
        }
      }
    }

    // System presumably picked something on its own here.
    printDevices(true);
  }

  @Override
  protected boolean isBluetooth(int deviceCode){
    // Only SCO and A2DP count as Bluetooth here; BLE types fall through to -1 in getDeviceType.
    return deviceCode == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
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
    // USB headsets, devices and accessories share kind 3 with wired headsets.
    return deviceCode == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
           deviceCode == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
           deviceCode == AudioDeviceInfo.TYPE_USB_HEADSET ||
           deviceCode == AudioDeviceInfo.TYPE_USB_DEVICE ||
           deviceCode == AudioDeviceInfo.TYPE_USB_ACCESSORY;
  }
}
