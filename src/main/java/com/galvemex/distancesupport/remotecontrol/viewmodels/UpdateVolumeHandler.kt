/*
 * Applies an incoming volume, given per side or combined, to the view model's active preset
 * volume. An individual volume is first shown as a combined value derived from the current volume,
 * and the real per-side value is written only when a time trap task fires later. A combined volume
 * is applied at once. Each path logs through UpdateVolumeLogger, and the deferred path stores its
 * task on the view model.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels

import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.Volume
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated

@ExperimentalUnsignedTypes
internal class UpdateVolumeHandler : Function1<SideRelated<Volume>, Unit> {
    val viewModel: RemoteControlViewModel

    internal constructor(viewModel: RemoteControlViewModel): super() {
        this.viewModel = viewModel
    }

    override fun invoke(related: SideRelated<Volume>) {
        when (related) {
            is SideRelated.Individual<Volume> -> {
                // getChangedVolume compares the current active preset volume with the incoming
                // per-side volume; a non-null result is the value to show combined in the
                // meantime.
                val changedVolume = RemoteControlViewModel.Companion.getChangedVolume(this.viewModel.activePresetVolume, related)

                if (changedVolume != null) {
                    this.viewModel.loggerSetVolumePreparation(related)
                    UpdateVolumeLogger("virtual", "Combined", "Virtual-Combined")
                    // Apply a combined volume right away and the individual volume once the time trap expires
                    this.viewModel.activePresetVolume = SideRelated.Combined(changedVolume)
                    // The task is created with 2000, started through apply, and then stored, so
                    // activePresetVolumeTimeTrapTask refers to the task that will later overwrite
                    // activePresetVolume with the per-side value.
                    this.viewModel.activePresetVolumeTimeTrapTask = RemoteControlViewModel.Companion.TimeTrapTask(2000.toLong()).apply {
                        execute({
                            this@UpdateVolumeHandler.viewModel.activePresetVolume = related
                        }, TimeTrapUpdatedLogger)
                    }
                }
                else {
                    // With no changed volume there is no interim combined step and no task: the
                    // per-side volume is written directly, and loggerSetVolumePreparation is not
                    // called on this path.
                    UpdateVolumeLogger("failover-direct", "Combined", related::class.java.simpleName)
                    this.viewModel.activePresetVolume = related
                }
            }
            is SideRelated.Combined<Volume> -> {
                // Here `to` defaults to `from`, so the log reads "from Combined to Combined".
                UpdateVolumeLogger("virtual", "Combined")
                this.viewModel.loggerSetVolumePreparation(related)
                this.viewModel.activePresetVolume = related
            }
        }
    }
}
