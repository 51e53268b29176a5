/*
 * Reports whether Google Play services are usable on this device, treating only
 * ConnectionResult.SUCCESS as available.
 */
package app.ixsaria.android.extensions

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

fun Context.isGoogleServicesAvailable() =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
