/*
 * Pairs each of two picker columns, significant and fraction, with observable values and a
 * callback taking the newly chosen value.
 */
package app.ixsaria.health.pickerdialog

import androidx.lifecycle.LiveData

class NumberPickerUIDataKeeper(
	val significantValuesLD: LiveData<NumberPickerHealthValues>,
	val significantValueUpdate: (newValue: Int) -> Unit,
	val fractionValuesLD: LiveData<NumberPickerHealthValues>,
	val fractionValueUpdate: (newValue: Int) -> Unit,
)
