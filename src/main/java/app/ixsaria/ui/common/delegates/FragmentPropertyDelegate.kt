package app.ixsaria.ui.common.delegates

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment property made on first read and cleared when the fragment's view is destroyed, so it
 * never outlives the view it was made for.
 */
abstract class FragmentPropertyDelegate<T : Any>(
    fragment: Fragment,
    @Suppress("UNUSED_PARAMETER") property: KProperty<*>,
) : ReadOnlyProperty<Fragment, T> {

    protected var fragmentProperty: T? = null

    init {
        fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
            owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = clearFragmentProperty()
            })
        }
    }

    abstract fun getFragmentProperty(fragment: Fragment): T

    open fun clearFragmentProperty() {
        fragmentProperty = null
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        fragmentProperty ?: getFragmentProperty(thisRef).also { fragmentProperty = it }
}
