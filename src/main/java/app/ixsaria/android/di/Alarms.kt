/*
 * Qualifier with two nested qualifiers that let injection sites tell apart bindings of one type,
 * one per reminder.
 */
package app.ixsaria.android.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Alarms {
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class OtaFirmwareUpdateIsAvailableReminder

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class CleaningReminder
}
