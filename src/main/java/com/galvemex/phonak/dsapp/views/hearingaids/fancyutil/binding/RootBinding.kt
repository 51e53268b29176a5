package com.galvemex.phonak.dsapp.views.hearingaids.fancyutil.binding

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Hands each property delegated to rootBinding() its own BindingDelegate on the fragment.
 */
class RootBinding<F : Fragment, T : ViewDataBinding> : PropertyDelegateProvider<F, ReadOnlyProperty<Fragment, T>> {
    override operator fun provideDelegate(thisRef: F, property: KProperty<*>): ReadOnlyProperty<Fragment, T> =
        BindingDelegate(thisRef, property)
}
