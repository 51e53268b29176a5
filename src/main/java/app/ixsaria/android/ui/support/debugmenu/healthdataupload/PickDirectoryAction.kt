/*
 * Binds a file name to the fragment's directory picker for copying that file.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload

private class PickDirectoryAction(
    private val fragment: DebugHealthDataPayloadsFragment,
    private val fileName: String,
) : () -> Unit {
    override fun invoke(): Unit = fragment.pickDirectoryToCopyFile(fileName)
}
