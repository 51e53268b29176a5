package app.ixsaria.data.repositories.sdkbasedrepositories.interfaces

import com.galvemex.mobilesdk.services.remotecontrol.AdvancedRemoteControlService
import com.galvemex.mobilesdk.services.remotecontrol.Program

interface AdvancedRemoteControlHelper {
    val advancedService: AdvancedRemoteControlService?

    /**
     * Null when no available program has the id.
     */
    fun getProgram(programId: Int): Program?
}
