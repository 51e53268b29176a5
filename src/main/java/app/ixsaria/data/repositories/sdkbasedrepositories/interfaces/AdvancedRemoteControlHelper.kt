package app.ixsaria.data.repositories.sdkbasedrepositories.interfaces

import com.galvemex.mobilesdk.services.remotecontrol.AdvancedRemoteControlService
import com.galvemex.mobilesdk.services.remotecontrol.Program

interface AdvancedRemoteControlHelper {
    val advancedService: AdvancedRemoteControlService

    /**
     * Always returns a non-null Program for the id.
     */
    fun getProgram(programId: Int): Program
}
