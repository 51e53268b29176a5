/*
 * Defines the manager's modes as singleton objects of a sealed class, each fixing whether
 * subscription is allowed and which components it requires. Only Default and Common allow
 * subscription; the others pin a fixed set, sometimes empty. The class is Serializable so a mode
 * can pass through Java serialization.
 */
package app.ixsaria.domain.componentmanager

import app.ixsaria.domain.componentmanager.HiComponent.ADVANCED_REMOTE_CONTROL
import app.ixsaria.domain.componentmanager.HiComponent.BASIC_REMOTE_CONTROL
import app.ixsaria.domain.componentmanager.HiComponent.CONFIGURATION
import app.ixsaria.domain.componentmanager.HiComponent.DISCOVERY
import app.ixsaria.domain.componentmanager.HiComponent.HEALTH
import app.ixsaria.domain.componentmanager.HiComponent.MONITORING
import app.ixsaria.domain.componentmanager.HiComponent.OVER_THE_AIR
import app.ixsaria.domain.componentmanager.HiComponent.PAIRING
import app.ixsaria.domain.componentmanager.HiComponent.REMOTE_SUPPORT
import java.io.Serializable

sealed class HiManagerMode(
    val isSubscriptionAllowed: Boolean,
    val mandatoryComponents: Array<HiComponent>
) : Serializable {

    /**
     * Default and AllDisabled both require nothing and differ only in whether subscription is
     * allowed.
     */
    data object Default : HiManagerMode(
        isSubscriptionAllowed = true,
        mandatoryComponents = emptyArray()
    )

    /**
     * OVER_THE_AIR is not listed, although BASIC_REMOTE_CONTROL names it as its prerequisite in
     * HiComponent.
     */
    data object Common : HiManagerMode(
        isSubscriptionAllowed = true,
        mandatoryComponents = arrayOf(
            BASIC_REMOTE_CONTROL,
            CONFIGURATION,
            MONITORING,
            HEALTH
        )
    )

    data object AdvancedRemoteControl : HiManagerMode(
        isSubscriptionAllowed = false,
        mandatoryComponents = arrayOf(
            BASIC_REMOTE_CONTROL,
            ADVANCED_REMOTE_CONTROL,
            MONITORING
        )
    )

    data object OtaUpdate : HiManagerMode(
        isSubscriptionAllowed = false,
        mandatoryComponents = arrayOf(OVER_THE_AIR)
    )

    data object AllDisabled : HiManagerMode(
        isSubscriptionAllowed = false,
        mandatoryComponents = arrayOf()
    )

    /**
     * DISCOVERY, PAIRING and REMOTE_SUPPORT are marked canSubscribeOn = false, and each appears as
     * the mandatory component of a mode of its own.
     */
    data object Discovery : HiManagerMode(
        isSubscriptionAllowed = false,
        mandatoryComponents = arrayOf(DISCOVERY)
    )

    data object Pairing : HiManagerMode(
        isSubscriptionAllowed = false,
        mandatoryComponents = arrayOf(PAIRING)
    )

    data object RemoteSupport : HiManagerMode(
        isSubscriptionAllowed = false,
        mandatoryComponents = arrayOf(REMOTE_SUPPORT)
    )
}
