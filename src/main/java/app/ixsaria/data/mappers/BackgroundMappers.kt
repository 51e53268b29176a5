/*
 * Maps a background task outcome onto a WorkManager result: SUCCESS gives success, RETRY gives
 * retry, and CANCEL gives failure, so a cancelled task is not scheduled again.
 */
package app.ixsaria.data.mappers

import androidx.work.ListenableWorker
import app.ixsaria.domain.background.BackgroundResponse

fun BackgroundResponse.toWorkerResult(): ListenableWorker.Result = when (this) {
    BackgroundResponse.SUCCESS -> ListenableWorker.Result.success()
    BackgroundResponse.RETRY -> ListenableWorker.Result.retry()
    BackgroundResponse.CANCEL -> ListenableWorker.Result.failure()
}
