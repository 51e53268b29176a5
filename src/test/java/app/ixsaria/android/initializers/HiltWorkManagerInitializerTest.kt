package app.ixsaria.android.initializers

import android.app.Application
import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.ixsaria.android.App
import app.ixsaria.data.background.workers.FileToFolderMigrationWorker
import com.galvemex.standin.hearingaid.ShadowStandInBluetoothDevice
import com.galvemex.standin.hearingaid.StandInRadio
import com.galvemex.standin.health.ShadowDBUtils
import com.galvemex.standin.keystore.StandInAndroidKeyStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The WorkManager that App's initializer sets up creates the app's Hilt workers with their injected dependencies, and runs them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = App::class, shadows = [ShadowStandInBluetoothDevice::class, ShadowDBUtils::class])
class HiltWorkManagerInitializerTest {

    @Test
    fun hiltWorkerIsCreatedAndRuns() {
        StandInAndroidKeyStore.install()
        StandInRadio.install()
        val app: Application = RuntimeEnvironment.getApplication()
        // the app's process, where WorkManager runs work (a device names it after the package)
        app.applicationInfo.processName = app.packageName
        // a data-logging payload that an older version left in the files folder
        File(app.filesDir, "log1.2.3.json").writeText("{}")

        val request = OneTimeWorkRequest.from(FileToFolderMigrationWorker::class.java)
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        // the worker is started on the main thread
        fun state() = workManager.getWorkInfoById(request.id).get()?.state
        repeat(1000) { if (state()?.isFinished != true) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

        assertEquals(WorkInfo.State.SUCCEEDED, state())
        assertFalse(File(app.filesDir, "log1.2.3.json").exists())
        assertTrue(File(app.filesDir, "datalogging_payloads/log1.2.3.json").exists())
    }
}
