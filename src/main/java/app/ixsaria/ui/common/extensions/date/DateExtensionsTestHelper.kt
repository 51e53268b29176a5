/*
 * Supplies the 24-hour flag and the two time-and-date string templates to the date formatters.
 */
package app.ixsaria.ui.common.extensions.date

interface DateExtensionsTestHelper {

    val provideIs24HoursFormat: Boolean
    val provideSyncStringTemplate: String
    val provideFittingStringTemplate: String
}
