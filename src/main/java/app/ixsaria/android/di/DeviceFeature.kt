/*
 * Declares qualifier annotations, nested under DeviceFeature, that let Hilt tell apart bindings of
 * one type belonging to different device features.
 */
package app.ixsaria.android.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DeviceFeature {
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class AutoOn

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class BluetoothConfiguration

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class TapControl
}
