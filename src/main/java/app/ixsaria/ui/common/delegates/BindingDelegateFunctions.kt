@file:JvmName("BindingDelegateKt")

package app.ixsaria.ui.common.delegates

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Return the root view's binding ensuring not null value, and set binding view lifecycle owner.
 */
inline fun <T : ViewDataBinding> Fragment.rootBinding(): RootBinding<T> = RootBinding()
