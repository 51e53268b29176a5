/*
 * Exercises AppRestartingActivity's companion calls on a plain Application, so App's own startup
 * does not run. triggerRestart records a start of the restarting activity that carries this
 * process's pid and the relaunch intent. isAppRestarting turns true once a process named after the
 * activity's manifest process is listed as running.
 */
package app.ixsaria.android.activities

import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.os.Process
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's restart: the restarting activity is started in a process of its own (":restart", where App
 * starts nothing), with the app's launch intent to start once it has ended the app's process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRestartingActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun restartStartsTheRestartingActivityInItsOwnProcessWithTheLaunchIntent() {
        AppRestartingActivity.triggerRestart(app)

        // Robolectric records started activities instead of launching them, and
        // nextStartedActivity takes the first one recorded.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AppRestartingActivity::class.java.name, started.component?.className)
        assertEquals(Process.myPid(), started.getIntExtra("main_process_pid", -1))
        val next = started.getParcelableExtra("restart_intent", Intent::class.java)!!
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Only these two bits are masked out, so other flags on the intent do not fail the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            next.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))

        val process = app.packageManager.getActivityInfo(started.component!!, 0).processName
        assertEquals(app.packageName + ":restart", process)
        val activityManager = shadowOf(app.getSystemService(ActivityManager::class.java))
        assertFalse(AppRestartingActivity.isAppRestarting(app))
        // setProcesses fakes the running-process list that isAppRestarting reads; before this
        // call, the list holds no ":restart" process.
        activityManager.setProcesses(listOf(ActivityManager.RunningAppProcessInfo(process, Process.myPid(), null)))
        assertTrue(AppRestartingActivity.isAppRestarting(app))
    }
}
