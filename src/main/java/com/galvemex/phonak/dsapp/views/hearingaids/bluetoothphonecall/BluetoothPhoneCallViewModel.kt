package com.galvemex.phonak.dsapp.views.hearingaids.bluetoothphonecall

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.LiveEvent
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.addSources
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.fireEvent
import com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.livedata.forceMutable
import com.galvemex.remotesupport.common.dto.HfpSupportWideBandSpeech
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.remotesupport.model.monitoring.Monitoring

/** Allows viewing and changing the wide band speech mode used for Bluetooth phone calls. */
class BluetoothPhoneCallViewModel : ViewModel() {
  companion object {
    private val TAG = BluetoothPhoneCallViewModel::class.java.simpleName
  }

  /** The different wide band speech modes we can set via Bluetooth Phone Call. */
  enum class Selection {
    UNKNOWN,
    FIXED_BANDWIDTH,
    ADAPTIVE_BANDWIDTH,
  }

  private val activeSelection: LiveData<Selection> = MutableLiveData(Selection.UNKNOWN)

  private val readSelection: LiveData<Boolean> = MutableLiveData<Boolean>(false)
  private val writingFixed: LiveData<Boolean> = MutableLiveData<Boolean>(false)
  private val writingAdaptive: LiveData<Boolean> = MutableLiveData<Boolean>(false)

  /** All buttons are enabled when we are not reading or writing data. */
  val buttonsEnabled: LiveData<Boolean> =
      MediatorLiveData<Boolean>().also {
        // Buttons stay disabled until the initial read has finished and while either write is
        // pending, which also blocks a second tap during a write.
        it.addSources(readSelection, writingAdaptive, writingFixed) {
            readSelection,
            writingAdaptive,
            writingFixed ->
          it.value = (readSelection == true && writingAdaptive != true && writingFixed != true)
        }
      }

  /**
   * Show a snackbar notification if a failure has occurred in writing a new setting to the device.
   */
  val showWriteFailedSnackbar: LiveEvent<Unit> = LiveEvent()

  /** Show the selection tick icon on the fixed bandwidth button when it is selected. */
  val showFixedTick: LiveData<Boolean> =
      MediatorLiveData<Boolean>().also {
        it.addSources(activeSelection, buttonsEnabled) { activeSelection, buttonsEnabled ->
          it.value = activeSelection == Selection.FIXED_BANDWIDTH && buttonsEnabled == true
        }
      }

  /** Show the selection tick icon on the adaptive bandwidth button when it is selected. */
  val showAdaptiveTick: LiveData<Boolean> =
      MediatorLiveData<Boolean>().also {
        it.addSources(activeSelection, buttonsEnabled) { activeSelection, buttonsEnabled ->
          it.value = activeSelection == Selection.ADAPTIVE_BANDWIDTH && buttonsEnabled == true
        }
      }

  /**
   * The fixed progress bar is shown while the setting is being read or while writing after
   * choosing that option.
   */
  val showFixedProgress: LiveData<Boolean> =
      MediatorLiveData<Boolean>().also {
        // Starts true because the read is pending from construction, before any source emits.
        it.value = true
        // Shown while reading, or while writing the fixed option; hidden only when idle or while
        // the adaptive option is being written.
        it.addSources(writingAdaptive, buttonsEnabled) { writingAdaptive, readyForAction ->
          it.value = !(writingAdaptive == true || readyForAction == true)
        }
      }
  /**
   * The adaptive bandwidth progress bar is shown while the setting is being read or while writing
   * after choosing that option.
   */
  val showAdaptiveProgress: LiveData<Boolean> =
      MediatorLiveData<Boolean>().also {
        it.value = true
        it.addSources(writingFixed, buttonsEnabled) { writingFixed, readyForAction ->
          it.value = !(writingFixed == true || readyForAction == true)
        }
      }

  init {
    // If no monitoring is available, readSelection stays false, so the buttons stay disabled and
    // both progress bars stay visible.
    Factory.monitoring?.readHfpSupportWideBandSpeech { deviceSpeeches ->
      // All left and right values should be the same. If they are not, it might be a bug or a
      // disruption of the connection to the hearing device. In any case, show buttons in the
      // unchecked state to (hopefully) prompt the user to complete an action.
      var currentValue = Selection.UNKNOWN
      for ((_, hfpSupportWideBandSpeechDto) in deviceSpeeches) {
        // Throws ClassCastException if the result holds any other type.
        val hfpSupportWideBandSpeechValue = hfpSupportWideBandSpeechDto as HfpSupportWideBandSpeech
        val nextValue =
            if (hfpSupportWideBandSpeechValue.isAdaptiveBandwidthEnabled) {
              Selection.ADAPTIVE_BANDWIDTH
            } else {
              Selection.FIXED_BANDWIDTH
            }
        // An error or a left/right mismatch stops the scan with UNKNOWN, so no tick shows. An
        // empty result also leaves UNKNOWN.
        if (hfpSupportWideBandSpeechValue.hasError() ||
            (currentValue != Selection.UNKNOWN && currentValue != nextValue)) {
          currentValue = Selection.UNKNOWN
          break
        }
        currentValue = nextValue
      }
      // postValue works from any thread. Both values arrive together, so the ticks update once the
      // read is marked done.
      readSelection.forceMutable.postValue(true)
      activeSelection.forceMutable.postValue(currentValue)
    }
  }

  /**
   * Stops pending callbacks from updating this ViewModel after it is cleared.
   */
  override fun onCleared() {
    // Cancel all remaining read and write requests
    Factory.monitoring
        ?.cancelRequestsOfType(
            Monitoring.RequestType.READ_HFP_SUPPORT_WIDE_BAND_SPEECH,
        )
    Factory.monitoring
        ?.cancelRequestsOfType(
            Monitoring.RequestType.WRITE_HFP_SUPPORT_WIDE_BAND_SPEECH,
        )
    super.onCleared()
  }

  /** Sets the fixed bandwidth speech mode. */
  fun setFixedBandwidthSpeech() {
    // Set before the write starts so the buttons disable at once.
    writingFixed.forceMutable.value = true
    writeHfpSupportWideBandSpeech(Selection.FIXED_BANDWIDTH)
  }

  /** Sets the adaptive bandwidth speech mode. */
  fun setAdaptiveBandwidthSpeech() {
    writingAdaptive.forceMutable.value = true
    writeHfpSupportWideBandSpeech(Selection.ADAPTIVE_BANDWIDTH)
  }

  /** Writes to the device the given [selection] of the speech mode. */
  private fun writeHfpSupportWideBandSpeech(selection: Selection) {
    val isAdaptiveBandwidthEnabled = selection == Selection.ADAPTIVE_BANDWIDTH
    Factory.monitoring?.writeHfpSupportWideBandSpeech(isAdaptiveBandwidthEnabled) { error ->
      if (error) {
        showWriteFailedSnackbar.fireEvent()
        Log.e(TAG, "Failed to write HfpSupportWideBandSpeech due to an error")
        // Clearing the selection hides both ticks, because the device state is now unknown.
        activeSelection.forceMutable.value = Selection.UNKNOWN
      } else {
        activeSelection.forceMutable.value = selection
      }
      // Both flags are cleared whichever write ran, which re-enables the buttons.
      writingAdaptive.forceMutable.value = false
      writingFixed.forceMutable.value = false
    }
  }
}
