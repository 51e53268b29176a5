/*
 * Shows at most one Material alert dialog at a time in response to dialog events merged from
 * subclass-supplied flows and the enabled-types change flow. A collector in collectScope waits for
 * the processDialog gate, checks that no dialog is showing and that the event's type is enabled,
 * then closes the gate and builds and shows the dialog. Dismissal clears dialogShowing and reopens
 * the gate after a short delay on delayScope. A fragment lifecycle observer dismisses the dialog
 * on stop and, for persistent configs, shows it again on start.
 */
package app.ixsaria.ui.common.ui.common.hierrorhandling

import android.app.Dialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ixsaria.ui.common.extensions.buildMaterialDialog
import app.ixsaria.ui.common.ui.common.Constants
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent.DialogType
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent.NoDialog
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent.ShowDialog
import app.ixsaria.ui.common.utils.ReEmittingFlow
import app.ixsaria.ui.common.utils.reEmittingFlow
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

abstract class DialogHandler(
    internal open val fragment: Fragment,
    private var defaultEnabledDialogTypes: List<DialogType>,
    private val collectScope: CoroutineScope,
    private val delayScope: CoroutineScope,
) {

    internal var dialogShowing: Dialog? = null

    val isDialogShowing: Boolean
        get() = dialogShowing != null

    /**
     * Each assignment, even of an equal list, calls tryReEmit on enabledDialogChangedFlow, which
     * is merged into the collector's input.
     */
    private var enabledDialogTypeList: List<DialogType> by Delegates.observable(defaultEnabledDialogTypes) { _, _, _ ->
        enabledDialogChangedFlow.tryReEmit()
    }
    internal val enabledDialogChangedFlow: ReEmittingFlow<DialogEvent> =
        reEmittingFlow(MutableStateFlow<DialogEvent>(NoDialog))

    /**
     * Gate for the collector: it is set false while a dialog is being shown and back to true only
     * after dismissal plus a debounce delay.
     */
    internal val processDialog = MutableStateFlow(true)

    protected abstract val flowsThatShouldTriggerDialog: List<Flow<DialogEvent>>

    /**
     * Resets both the stored default and the live list, so types added through enableDialogTypes
     * are dropped.
     */
    fun changeDefaultEnabledDialogs(defaultDialogTypes: List<DialogType>) {
        defaultEnabledDialogTypes = defaultDialogTypes
        enabledDialogTypeList = defaultDialogTypes
    }

    fun enableDialogTypes(vararg dialogTypes: DialogType) {
        // Duplicates are removed and order is kept; for example, enabled [A] plus
        // enableDialogTypes(A, B) gives [A, B].
        enabledDialogTypeList = (enabledDialogTypeList + dialogTypes).distinct()
    }

    /**
     * distinctUntilChanged drops an event equal to the one just before it, so the same ShowDialog
     * emitted twice in a row reaches the collector once; the returned Job lets callers cancel
     * observation.
     */
    fun observeIfDialogNeedsToBeShown(): Job = collectScope.launch {
        (flowsThatShouldTriggerDialog + enabledDialogChangedFlow).merge()
            .distinctUntilChanged()
            .collect { event ->
                if (event is ShowDialog) {
                    // Wait until dialog processing is enabled again
                    processDialog.first { it }

                    // An event whose type is disabled, or that arrives while a dialog is showing,
                    // is dropped rather than queued.
                    if (canShowDialog(event.dialogType)) {
                        processDialog.value = false
                        event.showDialogForEvent()
                    }
                }
            }
    }

    internal fun ShowDialog.showDialogForEvent() {
        val config = config
        config.onBeforeShow.invoke()

        var lifecycleObserver: DefaultLifecycleObserver? = null
        // lifecycleObserver is still null here and is assigned after show; the lambda reads the
        // variable only when a button is pressed, so it removes the observer registered later.
        val onDialogDismissedByUser: () -> Unit = {
            lifecycleObserver?.let { observer ->
                fragment.lifecycle.removeObserver(observer)
            }
        }

        // Without this dismiss listener, processDialog would stay false and no later dialog could
        // be shown.
        dialogShowing = this
            .buildDialog(onDialogDismissedByUser)
            .setOnDismissListener {
                dialogShowing = null
                enableDialogProcessing()
            }.create()
        dialogShowing?.show()

        lifecycleObserver = dialogShowing?.defaultLifecycleObserver(this)
            ?.also { observer -> fragment.lifecycle.addObserver(observer) }
    }

    internal fun canShowDialog(dialogType: DialogType): Boolean =
        !isDialogShowing && enabledDialogTypeList.contains(dialogType)

    private fun ShowDialog.buildDialog(onDialogDismissedByUser: () -> Unit): MaterialAlertDialogBuilder =
        fragment.buildMaterialDialog(
            titleResId = config.titleResId,
            messageResId = config.textResId,
            acceptButtonNameResId = config.confirmButtonTitleResId,
            onAccept = { _, _ ->
                onDialogDismissedByUser()
                config.confirmButtonOnClick()
            },
            declineButtonNameResId = config.dismissButtonTitleResId,
            onDecline = { _, _ ->
                onDialogDismissedByUser()
                config.dismissButtonOnClick()
            },
            isDialogCancelable = false,
        )

    private fun Dialog.defaultLifecycleObserver(
        event: ShowDialog,
    ): DefaultLifecycleObserver =
        object : DefaultLifecycleObserver {
            // Dismissing also runs the dismiss listener, which clears dialogShowing and schedules
            // reopening the gate. Non-persistent dialogs drop the observer here, so they are never
            // shown again.
            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                this@defaultLifecycleObserver.dismiss()
                if (!event.config.persistent) {
                    fragment.lifecycle.removeObserver(this)
                }
            }

            // Only persistent dialogs reach the show call: the same Dialog instance reappears if
            // its type is still enabled and no other dialog is showing.
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                if (canShowDialog(event.dialogType) && event.config.persistent) {
                    dialogShowing = this@defaultLifecycleObserver
                    this@defaultLifecycleObserver.show()
                }
            }
        }

    protected fun config(configuration: DialogConfigBuilder.() -> Unit): DialogConfigBuilder =
        DialogConfigBuilder().apply(configuration)

    private fun enableDialogProcessing() {
        delayScope.launch {
            delay(Constants.shortDebounceDelay)
            processDialog.value = true
        }
    }
}
