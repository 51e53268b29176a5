package app.ixsaria.ui.common.delegates

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import kotlin.reflect.KProperty

/**
 * Delegate that provides the data binding of the fragment's root view.
 */
internal class BindingDelegate<T : ViewDataBinding>(
    fragment: Fragment,
    property: KProperty<*>,
) : FragmentPropertyDelegate<T>(fragment, property) {
    /**
     * requireView throws outside the view's lifetime. T must match the layout's binding, or the
     * unchecked cast fails later at use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getFragmentProperty(fragment: Fragment): T =
        (
            DataBindingUtil
                .bind<ViewDataBinding>(fragment.requireView())
                ?.apply { lifecycleOwner = fragment.viewLifecycleOwner }
            // the binding is assumed to never be null
        )!! as T
}
