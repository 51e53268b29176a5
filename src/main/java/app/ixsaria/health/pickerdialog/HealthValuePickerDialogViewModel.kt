/*
 * Contract for a value picker dialog's model: a hide event plus factories for the number picker,
 * spinner and dialog data holders.
 */
package app.ixsaria.health.pickerdialog

import app.ixsaria.ui.common.utils.ClickLiveEvent

interface HealthValuePickerDialogViewModel {
	val hideNumberPickerLE: ClickLiveEvent
	fun createNumberPickerUIDataKeeper(): NumberPickerUIDataKeeper
	fun createSpinnerUIManager(): SpinnerUIDataKeeper
	fun createValuePickerDialogUIDataKeeper(): ValuePickerDialogUIDataKeeper
}
