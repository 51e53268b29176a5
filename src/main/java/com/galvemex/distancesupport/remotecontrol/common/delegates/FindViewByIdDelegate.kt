package com.galvemex.distancesupport.remotecontrol.common.delegates

import android.support.v4.app.Fragment
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A view by resourceId delegate which caches the resolved view.
 *
 * The view is looked up via [Fragment.getView]`.findViewById(id)`, so the property may only be read
 * after onCreateView finished.
 * Without an explicit id, the id is resolved from the property name converted from camelCase to snake_case.
 */
class FindViewByIdDelegate<in H : Fragment, V : View>(
        private var id: Int,
        private val initializer: (V) -> Unit = {}
) : ReadOnlyProperty<H, V> {

    // The id 0 marks it unresolved, and initWithId false makes the first read derive the id from
    // the property name.
    constructor(initializer: (V) -> Unit = {}) : this(0, initializer) {
        this.initWithId = false
    }

    private companion object {
        private const val propertyReadBeforeOCVFinished = "Properties delegated to FindViewByIdDelegate may only be read after onCreateView(...) finished!"
        private const val resourcesWereNull = "A fragment on using properties delegated to FindViewByIdDelegate must have valid resources!"
        private const val viewWasNull = "The view with the %s could not be found!"
        private const val identifierNotFound = "IdResource not found for [%s] looked for %s"

        private fun splitCamelCaseToSnakeCase(cc: String): String {
            val sb = StringBuilder()
            for (i in 0 until cc.length) {
                val c = cc[i]
                // A leading uppercase letter also gets an underscore, e.g. PickerView becomes
                // _picker_view.
                if (Character.isUpperCase(c)) {
                    sb.append("_")
                }
                sb.append(Character.toLowerCase(c))
            }
            return sb.toString()
        }
    }

    // Set by the lookup in each new fragment view hierarchy, so initializer runs once per
    // hierarchy.
    private var view: V? = null

    // The fragment root view the cached view was found in.
    private var root: View? = null

    private var initWithId: Boolean = true

    override fun getValue(thisRef: H, property: KProperty<*>): V {
        resolveResourceId(thisRef, property)

        // getIdentifier returns 0 when no resource matches, so 0 here means the name lookup failed
        // or 0 was passed explicitly.
        if (id == 0) {
            throw IllegalArgumentException(String.format(identifierNotFound, property.name, getHumanReadableResId(thisRef, property)))
        }

        // the fragment's view has to exist before the property can be read
        if (null == thisRef.view)
            throw IllegalStateException(propertyReadBeforeOCVFinished)

        // find the view if it is not existing
        if (this.view == null || this.root !== thisRef.view) {
            this.view = thisRef.view?.findViewById(id)
            if (this.view == null) {
                throw IllegalStateException(String.format(viewWasNull, getHumanReadableResId(thisRef, property)))
            }

            this.root = thisRef.view
            initializer(this.view!!)
        }

        return this.view!!
    }

    private fun resolveResourceId(thisRef: H, property: KProperty<*>) {
        // resolve the id if not already done
        if (id == 0 && !initWithId) {
            if (null == thisRef.view)
                throw IllegalStateException(propertyReadBeforeOCVFinished)

            if (thisRef.view?.resources == null)
                throw IllegalStateException(resourcesWereNull)

            // ease of use try to get the resource by using own propery name reversed from camelCase to snake_case
            // e.g. repetitionsPickerView -> repetitions_picker_view
            val propertyAsResName = splitCamelCaseToSnakeCase(property.name)
            // Storing the found id means the name lookup runs only on reads until one succeeds.
            id = thisRef.view!!.resources!!.getIdentifier(propertyAsResName, "id", thisRef.context?.packageName)
        }
    }

    // Explicit ids are shown by resource name, falling back to the number; derived ids by the
    // expected R.id name.
    private fun getHumanReadableResId(thisRef: H, property: KProperty<*>): String = if (initWithId) "id [${thisRef.context?.resources?.getResourceName(id) ?: id}]" else "name [R.id.${splitCamelCaseToSnakeCase(property.name)}]"
}
