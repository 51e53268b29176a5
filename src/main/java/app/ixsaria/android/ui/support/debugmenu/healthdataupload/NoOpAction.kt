/*
 * A shared no-argument action that does nothing when invoked.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
