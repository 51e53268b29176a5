package app.ixsaria.ui.common.delegates

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Hands each fragment property a [BindingDelegate] of its own.
 */
class RootBinding<T : ViewDataBinding> {

    operator fun provideDelegate(thisRef: Fragment, property: KProperty<*>): ReadOnlyProperty<Fragment, T> =
        BindingDelegate(thisRef, property)
}
