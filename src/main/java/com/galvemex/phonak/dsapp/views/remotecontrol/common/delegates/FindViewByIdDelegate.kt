package com.galvemex.phonak.dsapp.views.remotecontrol.common.delegates

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A view of the fragment's layout, looked up on first read (after onCreateView) in each view
 * hierarchy and kept. Without an id, the property's name in snake case is the id's name.
 */
class FindViewByIdDelegate<out V : View>(private var id: Int) : ReadOnlyProperty<Fragment, V> {

    private var view: V? = null
    private var viewRoot: View? = null

    constructor() : this(0)

    override fun getValue(thisRef: Fragment, property: KProperty<*>): V {
        val root = checkNotNull(thisRef.view) { "${property.name} may only be read after onCreateView(...) finished" }
        if (id == 0) {
            val name = property.name.replace(Regex("([A-Z])")) { "_" + it.value.lowercase() }
            id = root.resources.getIdentifier(name, "id", root.context.packageName)
        }
        return view?.takeIf { viewRoot === root } ?: checkNotNull(root.findViewById<V>(id)) { "The view of ${property.name} could not be found" }
            .also { view = it; viewRoot = root }
    }
}
