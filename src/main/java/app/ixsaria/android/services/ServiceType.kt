/*
 * Describes the foreground service types and the permissions each one needs on the running Android
 * version. hasRequirements checks them in order: nonzero type, then the mandatory permission, then
 * at least one of the alternatives.
 */
package app.ixsaria.android.services

import android.Manifest
import android.content.Context
import android.content.pm.ServiceInfo
import app.ixsaria.android.common.BuildVersionProvider
import app.ixsaria.android.extensions.isPermissionGranted

sealed interface ServiceType {

    val serviceType: Int
    val requiredPermission: String? // mandatory permission required to start the service
    val atLeastOnePermissions: List<String> // at least one of these permissions is required to start the service

    /**
     * Below Android Q it returns true without checking anything. From Q on, a type of 0 fails. A
     * missing mandatory permission fails. An empty atLeastOnePermissions list also fails, because
     * any() on an empty list is false.
     */
    fun hasRequirements(context: Context): Boolean {
        val publicResult = if (BuildVersionProvider.isQOrAbove()) {
            serviceType != DEFAULT_FOREGROUND_TYPE_VALUE
        } else {
            // no foreground service type checks below Android Q
            return true
        }
        val requiredPermission = if (publicResult.not()) {
            false
        } else {
            // A null requiredPermission counts as satisfied.
            requiredPermission?.let(context::isPermissionGranted) ?: true
        }
        val availablePermission = if (requiredPermission.not()) {
            false
        } else {
            atLeastOnePermissions.any { context.isPermissionGranted(it) }
        }
        return availablePermission
    }

    companion object {
        /**
         * A type value of 0 marks a type with no foreground flag, which hasRequirements rejects on
         * Q and above.
         */
        const val DEFAULT_FOREGROUND_TYPE_VALUE = 0
    }

    object ConnectedDevice : ServiceType {
        /**
         * Below Q this reports the default value, 0.
         */
        override val serviceType: Int
            get() = if (BuildVersionProvider.isQOrAbove()) ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE else DEFAULT_FOREGROUND_TYPE_VALUE
        override val requiredPermission: String?
            get() = if (BuildVersionProvider.isUOrAbove()) {
                Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE
            } else {
                null
            }

        override val atLeastOnePermissions: List<String>
            get() = if (BuildVersionProvider.isSOrAbove()) {
                listOf(
                    Manifest.permission.CHANGE_NETWORK_STATE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN,
                )
            } else {
                listOf(Manifest.permission.CHANGE_NETWORK_STATE)
            }
    }

    object Location : ServiceType {
        override val serviceType: Int
            get() = if (BuildVersionProvider.isQOrAbove()) ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION else DEFAULT_FOREGROUND_TYPE_VALUE
        override val requiredPermission: String?
            get() = if (BuildVersionProvider.isUOrAbove()) {
                Manifest.permission.FOREGROUND_SERVICE_LOCATION
            } else {
                null
            }

        override val atLeastOnePermissions: List<String>
            get() = listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
    }
}
