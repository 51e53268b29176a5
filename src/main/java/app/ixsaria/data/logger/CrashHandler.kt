/*
 * Records uncaught exceptions in a text file in the app's internal files directory. It then hands
 * the crash on to whatever default handler existed when this object was built. Each crash is
 * appended between banner lines, so the file grows across crashes, and getCrashLogFile lets other
 * code locate it.
 */
package app.ixsaria.data.logger

import android.content.Context
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter

class CrashHandler(private val context: Context) : Thread.UncaughtExceptionHandler {
    /**
     * Captured at construction, so building this object before installing it as the default makes
     * it chain to the previous handler rather than to itself.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Any failure while writing the file is swallowed, so the previous handler still runs.
        runCatching { saveCrashLogToFile(throwable) }
        defaultHandler?.uncaughtException(thread, throwable)
    }

    @Suppress("MayBeConstant")
    companion object {
        private const val CRASH_FILE_NAME = "crash_log.txt"
        private const val CRASH_START = "CRASH - START"
        private const val CRASH_END = "CRASH - END"

        fun getCrashLogFile(context: Context): File {
            return File(context.filesDir, CRASH_FILE_NAME)
        }
    }

    private fun saveCrashLogToFile(throwable: Throwable) {
        val crashLogFile = getCrashLogFile(context)
        // Opens the file in append mode, which keeps earlier crash records.
        FileWriter(crashLogFile, /* append = */ true).use { writer ->
            PrintWriter(writer).use { printWriter ->
                writer.write(errorHighlightMessage(CRASH_START))
                throwable.printStackTrace(printWriter)
                writer.write(errorHighlightMessage(CRASH_END))
            }
        }
    }

    /**
     * The banner is a line of 100 x's, then the title with 40 x's on each side, then another line
     * of 100 x's.
     */
    private fun errorHighlightMessage(titleMessage: String): String {
        val line = "x".repeat(100)
        val padding = "x".repeat(40)
        return "$line\n$padding $titleMessage $padding\n$line\n"
    }
}
