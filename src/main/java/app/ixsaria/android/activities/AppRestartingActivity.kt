/*
 * Restarts the app in two steps: triggerRestart, run in the requesting process, sends this
 * activity an intent that carries the app's launch intent and the caller's pid. onCreate then
 * kills that pid, starts the carried intent in a cleared new task, and exits its own process.
 * isAppRestarting reports whether the current process's name ends with ":restart".
 */
package app.ixsaria.android.activities

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import app.ixsaria.android.common.BuildVersionProvider
import dagger.hilt.android.AndroidEntryPoint

/**
 * This [Activity] is used when the application has to restart itself. It kills the main
 * application process and then starts the launch intent again.
 */
@AndroidEntryPoint
class AppRestartingActivity : Hilt_AppRestartingActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The pid comes from the extra written by triggerRestart; -1 is used when the extra is absent.
    val mainProcessPid = intent.getIntExtra(KEY_MAIN_PROCESS_PID, -1)
    Process.killProcess(mainProcessPid)

    // the nextIntent carries the FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK flags which are set
    // in triggerRestart()
    val nextIntent = intent.extras?.let {
      // On Android 13 and above the class-typed getParcelable overload is used, because the
      // untyped one is deprecated there.
      if (BuildVersionProvider.isTOrAbove()) {
        it.getParcelable(KEY_RESTART_INTENT, Intent::class.java)
      } else {
        it.getParcelable<Intent>(KEY_RESTART_INTENT)
      }
    }
    startActivity(nextIntent)

    finish()
    // Ends the process hosting this activity right after finishing.
    Runtime.getRuntime().exit(0)
  }

  companion object {

    private const val KEY_RESTART_INTENT = "restart_intent"
    private const val KEY_MAIN_PROCESS_PID = "main_process_pid"

    /**
     * Does nothing when the package has no launch intent.
     */
    fun triggerRestart(context: Context) {
      context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
        triggerRestart(context, it)
      }
    }

    /**
     * @param nextIntent to start after the restart
     */
    @Suppress("MemberVisibilityCanBePrivate")
    private fun triggerRestart(context: Context, nextIntent: Intent) {
      nextIntent.addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
      )
      val intent = Intent(context, AppRestartingActivity::class.java)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      intent.putExtra(KEY_RESTART_INTENT, nextIntent)
      // Records the requesting process so the restarting activity can kill it.
      intent.putExtra(KEY_MAIN_PROCESS_PID, Process.myPid())
      context.startActivity(intent)
    }

    /**
     * A null process list, no entry for this pid, or a name without the suffix all give false.
     */
    fun isAppRestarting(context: Context): Boolean {
      (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses?.let { appProcessInfos ->
        val myPid = Process.myPid()
        val restartProcessSuffix = ":restart"
        for (appProcessInfo in appProcessInfos) {
          if (appProcessInfo.pid == myPid) {
            val processName = appProcessInfo.processName
            if (processName.endsWith(restartProcessSuffix)) {
              return true
            }
          }
        }
      }
      return false
    }
  }
}
