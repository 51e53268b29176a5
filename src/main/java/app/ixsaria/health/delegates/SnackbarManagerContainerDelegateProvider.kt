package app.ixsaria.health.delegates

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Hands each fragment property a [SnackbarManagerContainerDelegate] of its own.
 */
class SnackbarManagerContainerDelegateProvider<F : Fragment> {

    operator fun provideDelegate(thisRef: F, property: KProperty<*>) = SnackbarManagerContainerDelegate(thisRef, property)
}
