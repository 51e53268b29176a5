/*
 * Builds and holds one process-wide graph of model objects on top of the manager instances the
 * caller supplies. A single RSConfiguration is created with the companion and shared by Scan,
 * Presence, Conference and RemoteSupportService. The model properties stay null until set runs,
 * and reading any of them earlier returns null. Their setters are private, so only set assigns
 * them, while hiInfo can also be written from outside.
 */
package com.galvemex.remotesupport.model.factory

import com.galvemex.remotesupport.model.hiinfo.HiInfo
import com.galvemex.remotesupport.common.logging.Manager
import com.galvemex.remotesupport.common.logging.Model
import com.galvemex.remotesupport.common.logging.PrivacyLogger
import com.galvemex.remotesupport.manager.conference.ConferenceManager
import com.galvemex.remotesupport.manager.connection.ConnectionManager
import com.galvemex.remotesupport.manager.fitting.FittingManager
import com.galvemex.remotesupport.manager.monitoring.MonitoringManager
import com.galvemex.remotesupport.manager.pairing.PairingManager
import com.galvemex.remotesupport.manager.presence.PresenceManager
import com.galvemex.remotesupport.manager.scan.ScanManager
import com.galvemex.remotesupport.model.authentication.RSAuthentication
import com.galvemex.remotesupport.model.conference.Conference
import com.galvemex.remotesupport.model.configuration.RSConfiguration
import com.galvemex.remotesupport.model.connection.Connection
import com.galvemex.remotesupport.model.fitting.Fitting
import com.galvemex.remotesupport.model.fitting.FittingClient
import com.galvemex.remotesupport.model.fitting.FittingMediator
import com.galvemex.remotesupport.model.monitoring.Monitoring
import com.galvemex.remotesupport.model.pairing.Pairing
import com.galvemex.remotesupport.model.presence.Presence
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportService
import com.galvemex.remotesupport.model.room.Room
import com.galvemex.remotesupport.model.scan.Scan
import com.galvemex.remotesupport.model.session.Session

class Factory {
    companion object {
        /**
         * Created once when the companion initializes and never reassigned, so every call to set
         * hands this same configuration instance to the new objects.
         */
        @JvmStatic
        val configuration = RSConfiguration()

        /**
         * The construction order follows the constructor arguments: authentication before
         * presence, presence before room, and room before conference and the fitting client.
         * Connection and the fitting client come before the mediator, and the mediator and fitting
         * come before session. Each call replaces every model property with a new instance.
         */
        @JvmStatic
        fun set(conferenceManager: ConferenceManager, connectionManager: ConnectionManager,
            fittingManager: FittingManager, monitoringManager: MonitoringManager, pairingManager: PairingManager,
            presenceManager: PresenceManager, scanManager: ScanManager, modelPrivacyLogger: PrivacyLogger?,
            managerPrivacyLogger: PrivacyLogger?) {

            // A null logger leaves the current logging facility of Model.Log or Manager.Log
            // unchanged.
            modelPrivacyLogger?.let { Model.Log.setLoggingFacility(it) }
            managerPrivacyLogger?.let { Manager.Log.setLoggingFacility(it) }

            scan = Scan(scanManager, configuration)
            pairing = Pairing(pairingManager)
            authentication = RSAuthentication()
            presence = Presence(presenceManager, authentication, configuration)
            room = Room(presence)
            conference = Conference(conferenceManager, room, configuration)
            connection = Connection(connectionManager, pairing)
            monitoring = Monitoring(monitoringManager)
            fittingClient = FittingClient(fittingManager, room)
            fittingMediator = FittingMediator(connection, fittingClient)
            fitting = Fitting(fittingManager, fittingMediator, room)
            session = Session(fittingMediator, fitting)
            // Kotlin cannot smart-cast mutable companion properties, so the non-null assertions
            // are needed even though these values were assigned in the lines above.
            remoteSupportService = RemoteSupportService(authentication!!, room!!, conference!!, fitting!!, configuration)
        }

        /**
         * Private links in the fitting graph, read only inside set to pass into later
         * constructors.
         */
        private var fittingClient: FittingClient? = null

        private var fittingMediator: FittingMediator? = null

        /**
         * JvmStatic lets Java callers reach the property as a static member of Factory.
         */
        @JvmStatic
        var authentication: RSAuthentication? = null
            private set

        @JvmStatic
        var connection: Connection? = null
            private set

        @JvmStatic
        var conference: Conference? = null
            private set

        @JvmStatic
        var fitting: Fitting? = null
            private set

        @JvmStatic
        var monitoring: Monitoring? = null
            private set

        @JvmStatic
        var pairing: Pairing? = null
            private set

        @JvmStatic
        var presence: Presence? = null
            private set

        @JvmStatic
        var remoteSupportService: RemoteSupportService? = null
            private set
        @JvmStatic
        var room: Room? = null
            private set
        @JvmStatic
        var scan: Scan? = null
            private set
        /**
         * The supported hearing-aid types (HiInfo.json), set by the second app at its start.
         */
        @JvmStatic
        var hiInfo: HiInfo? = null
        @JvmStatic
        var session: Session? = null
            private set
    }
}
