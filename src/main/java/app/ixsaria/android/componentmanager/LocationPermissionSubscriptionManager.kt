/*
 * On each resume, works out whether location can be used and stores the result through the use
 * case. The result is true only when ACCESS_FINE_LOCATION is granted and, on P and above, the
 * device location switch is on. The check and the write run in a coroutine on the application
 * scope, so they finish after onResume returns. With no pause handling, the stored value comes
 * from the last resume, and changes made while the owner stays resumed wait for the next resume.
 */
package app.ixsaria.android.componentmanager

import android.Manifest
import android.content.Context
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ixsaria.android.common.BuildVersionProvider
import app.ixsaria.android.extensions.isPermissionGranted
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.usecases.location.SetLocationPermissionAsGrantedUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LocationPermissionSubscriptionManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val applicationScope: CoroutineScope,
    private val setLocationPermissionAsGrantedUseCase: SetLocationPermissionAsGrantedUseCase,
    private val logger: AppLogger,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        applicationScope.launch {
            // The && short-circuits, so the location service is not queried when the permission is
            // missing.
            val isGranted = (context.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
                    isGlobalLocationPermissionEnabled())
            logger.d(
                FunctionalArea.HI_FINDER,
                "Set location permission as " + if (isGranted) "granted" else "disallowed",
            )
            // False is written too, so a permission revoked in settings is stored as not granted.
            setLocationPermissionAsGrantedUseCase.invoke(
                isGranted,
            )
        }
    }

    /**
     * Below P this returns true, so the permission alone decides. A null LocationManager gives
     * false through the == true comparison.
     */
    private fun isGlobalLocationPermissionEnabled() =
        when {
            BuildVersionProvider.isPOrAbove() -> {
                ContextCompat.getSystemService(
                    context,
                    LocationManager::class.java,
                )?.isLocationEnabled == true
            }
            else -> true
        }
}
