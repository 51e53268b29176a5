/*
 * Gets a HiProgram's name through GetProgramNameUseCase, and the class is open so other view
 * models can extend it.
 */
package app.ixsaria.android.ui.common

import androidx.lifecycle.ViewModel
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase

open class HiProgramNameViewModel(private val getProgramNameUseCase: GetProgramNameUseCase) : ViewModel() {
    fun getHiProgramName(hiProgram: HiProgram): String = getProgramNameUseCase(hiProgram)
}
