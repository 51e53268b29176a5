/*
 * Holds three singleton composable lambdas for the log file flow. One draws the introduction
 * screen and two draw the send screen, and every callback in all three is empty. The two send
 * screen lambdas share the reason CONNECTIVITY_ISSUE and show the hearing aid option. They differ
 * only in the comment text passed in.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ixsaria.android.compose.ui.support.SendLogFileIntroductionScreen
import app.ixsaria.android.compose.ui.support.SendLogFileScreen
import app.ixsaria.android.ui.support.logfile.SendLogFilesReason

object `ComposableSingletons$SendLogFilePreviewKt` {
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(387340330, false, @Composable {
        SendLogFileIntroductionScreen(onConfirmSend = { }, onClose = { })
    }) as (Composer, Int) -> Unit
    internal val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(-2091578698, false, @Composable {
        SendLogFileScreen(
            onConfirmSend = { },
            reason = SendLogFilesReason.CONNECTIVITY_ISSUE,
            onSelectSendLogFilesReason = { },
            userComment = "Some comment",
            onUpdateComment = { },
            showHearingAid = true,
            goToHearingAidScreen = { },
            onClose = { }
        )
    }) as (Composer, Int) -> Unit
    /**
     * "a".repeat(251) builds one unbroken 251-character string, so this draws the screen with a
     * long comment instead of the short one in lambda_2.
     */
    internal val lambda_3: (Composer, Int) -> Unit = composableLambdaInstance(-1343989920, false, @Composable {
        SendLogFileScreen(
            onConfirmSend = { },
            reason = SendLogFilesReason.CONNECTIVITY_ISSUE,
            onSelectSendLogFilesReason = { },
            userComment = "a".repeat(251),
            onUpdateComment = { },
            showHearingAid = true,
            goToHearingAidScreen = { },
            onClose = { }
        )
    }) as (Composer, Int) -> Unit
}
