/*
 * Applies HiManagerMode values through SetHiManagerModeUseCase on the I/O dispatcher. The assisted
 * factory supplies two optional modes: the initial one is applied once at construction, and the
 * leave one is applied when the ViewModel is cleared. Those two calls run in externalScope,
 * because viewModelScope is cancelled on clear. The four setters use viewModelScope, so a pending
 * change stops when the ViewModel goes.
 */
package app.ixsaria.ui.common.ui.common.connection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.domain.usecases.componentManager.SetHiManagerModeUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HiManagerModeViewModel @AssistedInject constructor(
  @Assisted(INIT_MODE)
  onInitialMode: HiManagerMode?,
  @Assisted(LEAVE_MODE)
  private val onLeaveMode: HiManagerMode?,
  private val setHiManagerModeUseCase: SetHiManagerModeUseCase,
  private val externalScope: CoroutineScope,
  private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

  init {
    onInitialMode?.let {
      externalScope.launch(ioDispatcher) {
        setHiManagerModeUseCase(onInitialMode)
      }
    }
  }

  override fun onCleared() {
    onLeaveMode?.let {
      externalScope.launch(ioDispatcher) {
        setHiManagerModeUseCase(onLeaveMode)
      }
    }
    super.onCleared()
  }

  fun setCommonMode() {
    viewModelScope.launch(ioDispatcher) {
      setHiManagerModeUseCase(HiManagerMode.Common)
    }
  }

  fun setDiscoveryMode() {
    viewModelScope.launch(ioDispatcher) {
      setHiManagerModeUseCase(HiManagerMode.Discovery)
    }
  }

  fun setAllDisabledMode() {
    viewModelScope.launch(ioDispatcher) {
      setHiManagerModeUseCase(HiManagerMode.AllDisabled)
    }
  }

  fun setRemoteSupportMode() {
    viewModelScope.launch(ioDispatcher) {
      setHiManagerModeUseCase(HiManagerMode.RemoteSupport)
    }
  }

  /**
   * Does nothing; the init block applies the initial mode at construction, not this call.
   */
  fun init() {}

  private companion object {
    const val INIT_MODE = "initialMode"
    const val LEAVE_MODE = "leaveMode"
  }

  @AssistedFactory
  interface Factory {

    /**
     * Both modes default to null, which means no mode change happens at that lifecycle point.
     */
    fun create(
      @Assisted(INIT_MODE) onInitialMode: HiManagerMode? = null,
      @Assisted(LEAVE_MODE) onLeaveMode: HiManagerMode? = null
    ): HiManagerModeViewModel
  }
}
