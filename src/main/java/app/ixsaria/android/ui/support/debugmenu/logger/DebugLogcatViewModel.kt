package app.ixsaria.android.ui.support.debugmenu.logger

import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.usecases.logging.DeleteTemporaryLogFileUseCase
import app.ixsaria.domain.usecases.support.logcat.GetSavedLogFilesUseCase
import app.ixsaria.domain.usecases.support.logcat.GetUnifiedLogFileUseCase
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Timer
import javax.inject.Inject
import kotlin.concurrent.timer
import kotlin.io.copyTo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 *  A view model that provides the necessary business logic to show the debug logcat screen.
 */
class DebugLogcatViewModel @Inject constructor(
    private val getSavedLogFilesUseCase: GetSavedLogFilesUseCase,
    private val getUnifiedLogFileUseCase: GetUnifiedLogFileUseCase,
    private val deleteTemporaryLogFileUseCase: DeleteTemporaryLogFileUseCase,
    ioDispatcher: CoroutineDispatcher
) :
    ViewModel() {

    companion object {
        const val TIMER_FOR_REFRESH = 3000L
        /**
         * A Double, so dividing a Long byte count gives fractional megabytes instead of
         * whole-number division.
         */
        const val MEGA_BYTE = 1024.0 * 1024
        const val NUMBER_OF_DECIMALS = 2

        const val DELAY_EMIT = 500L
    }

    private val _logFilesFlow = MutableStateFlow<List<FileInformation>>(emptyList())

    /**
     * Log files to be updated every [TIMER_FOR_REFRESH]
     */
    val logFilesFlow: Flow<List<FileInformation>> = _logFilesFlow

    val shareRequestResponseFlow = MutableSharedFlow<ShareRequestStatus>()

    /**
     * Returns a live data that when a value is emitted from the [shareRequestResponseFlow]
     * it switches to main thread and notifies the view
     */
    val shareRequestResponseLD = shareRequestResponseFlow.asLiveData(viewModelScope.coroutineContext)

    private val refreshTimer: Timer

    init {
        viewModelScope.launch(ioDispatcher) {
            deleteTemporaryLogFileUseCase()
        }

        // The first tick fires at once, then every TIMER_FOR_REFRESH ms. Each tick replaces the
        // whole list, and the state flow skips a list equal to the current one, so an unchanged
        // folder does not notify collectors again.
        refreshTimer = timer(period = TIMER_FOR_REFRESH) {
            viewModelScope.launch(ioDispatcher) {
                _logFilesFlow.emit(getSavedLogFilesUseCase().map {
                    FileInformation(
                        fileName = it.name,
                        fileSize = it.length() / MEGA_BYTE
                    )
                })
            }
        }
    }

    override fun onCleared() {
        refreshTimer.cancel()
        super.onCleared()
    }

    /**
     * Obtains the unified log file and emits the [shareRequestResponseFlow] responses.
     */
    fun shareRequested() {
        viewModelScope.launch {
            // Emitted before the lookup so the view can show progress while the unified file is
            // obtained.
            shareRequestResponseFlow.emit(ShareRequestStatus.Started)

            val status = getUnifiedLogFileUseCase().getOrNull()
                ?.let { ShareRequestStatus.Success(it) }
                ?: ShareRequestStatus.Failure

            shareRequestResponseFlow.emit(status)
            delay(DELAY_EMIT)
            // The LiveData keeps its last value. Falling back to None after DELAY_EMIT means a
            // view that observes again does not get the old Success or Failure a second time.
            shareRequestResponseFlow.emit(ShareRequestStatus.None)
        }
    }

    /**
     * Store the share unified file to the public downloads
     */
    fun storeRequested() {
        viewModelScope.launch {
            shareRequestResponseFlow.emit(ShareRequestStatus.Started)

            val status = getUnifiedLogFileUseCase().getOrNull()
                ?.let { ShareRequestStatus.Success(it) }
                ?: ShareRequestStatus.Failure

            if (status !is ShareRequestStatus.Success) {
                shareRequestResponseFlow.emit(status)
                return@launch
            }

            try {
                val newFile = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    status.file.name
                )

                // Checked first so an existing file gets its own status, rather than the exception
                // copyTo throws when the target exists.
                if (newFile.exists()) {
                    shareRequestResponseFlow.emit(ShareRequestStatus.AlreadyExistsInDownloads)
                    return@launch
                }

                // The return inside the block means the Failure below is reached only when
                // creating or copying the file throws.
                status.file.copyTo(newFile).also {
                    shareRequestResponseFlow.emit(ShareRequestStatus.SavedToDownloads)
                    return@launch
                }
            } catch (e: Exception) {
                // Ignore exception, an error response will be sent down below
            }

            shareRequestResponseFlow.emit(ShareRequestStatus.Failure)
        }
    }

    /**
     * Represents the current states of sharing the unified file
     */
    sealed interface ShareRequestStatus {
        /**
         * [shareRequested] calling ended successfully
         */
        data class Success(val file: File) : ShareRequestStatus

        /**
         * [shareRequested] calling ended without success
         */
        data object Failure : ShareRequestStatus

        /**
         * [shareRequested] has started
         */
        data object Started : ShareRequestStatus

        /**
         * [storeRequested] stored successfully
         */
        data object SavedToDownloads : ShareRequestStatus

        /**
         * [storeRequested] failed as the destination already exists
         */
        data object AlreadyExistsInDownloads : ShareRequestStatus

        /**
         * Not yet started, or ended
         */
        data object None : ShareRequestStatus
    }

    data class FileInformation(
        val fileName: String,
        private val fileSize: Double
    ) {
        /**
         * The size is rounded half-even to two decimals, so 1572864 bytes gives 1.5 and then
         * "1.50", and an exact 2.125 gives "2.12".
         */
        val fileSizeFormatted = BigDecimal(fileSize).setScale(
            NUMBER_OF_DECIMALS, RoundingMode.HALF_EVEN
        ).toPlainString()
    }
}
