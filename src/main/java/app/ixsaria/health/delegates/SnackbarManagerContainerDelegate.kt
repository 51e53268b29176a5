/*
 * Property delegate that builds a SnackbarManagerContainer for the fragment and, when the base
 * delegate clears the property, hides the container's snackbar before handing clearing to the
 * superclass.
 */
package app.ixsaria.health.delegates

import androidx.fragment.app.Fragment
import app.ixsaria.health.snackbar.SnackbarManagerContainer
import app.ixsaria.ui.common.delegates.FragmentPropertyDelegate
import kotlin.reflect.KProperty

class SnackbarManagerContainerDelegate(
    fragment: Fragment,
    property: KProperty<*>
) : FragmentPropertyDelegate<SnackbarManagerContainer>(fragment, property) {

    override fun getFragmentProperty(fragment: Fragment): SnackbarManagerContainer {
        return SnackbarManagerContainer(fragment)
    }

    override fun clearFragmentProperty() {
        fragmentProperty?.hideSnackbar()
        super.clearFragmentProperty()
    }
}
