/*
 * Read-only property delegate that finds a child view of the host view and caches it. The id is
 * either passed in or resolved from the property name. getValue resolves the id on first use when
 * none was given and checks it. It then calls findViewById and afterwards returns the cached view.
 */
package com.galvemex.phonak.dsapp.commonui.utils.delegates

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FindSubViewByIdDelegate<in HostView : View, out TargetView : View>(private var id: Int) :
    ReadOnlyProperty<HostView, TargetView>
{
    // Without an explicit id, the view id is looked up on first access from the property name
    // converted from camelCase to snake_case, e.g. fancyImageView -> R.id.fancy_image_view.
    // The found view is cached for later accesses.
    private var view: TargetView? = null
    /**
     * Set to false only by the no-arg constructor; it selects name lookup and how error messages
     * describe the id.
     */
    private var initWithId = true

    constructor() : this(0)
    {
        initWithId = false
    }

    override fun getValue(
        thisRef: @UnsafeVariance HostView,
        property: KProperty<*>,
    ): @UnsafeVariance TargetView
    {
        // Name lookup runs while id is 0. getIdentifier returns 0 for an unknown name, so the
        // require below fails and a later access retries the lookup.
        if (id == 0 && initWithId.not())
        {
            id = thisRef.resources?.getIdentifier(
                property.name.splitCamelCaseToSnakeCase(), "id", thisRef.context.packageName
            ) ?: throw IllegalStateException(
                resourcesWereNull
            )
        }

        // This also rejects an explicit id of 0 or NO_ID.
        require(id != 0 && id != View.NO_ID)
        {
            identifierNotFound.format(
                thisRef.getQualifiedName(property), getHumanReadableResId(property)
            )
        }

        // A null result is stored as null, so the next access searches again.
        val res = view ?: thisRef.findViewById<TargetView>(id).also { view = it }
        checkNotNull(res) { viewWasNull.format(getHumanReadableResId(property)) }

        return res
    }

    /**
     * Error text shows the numeric id when one was given, and otherwise the snake_case R.id name.
     */
    private fun getHumanReadableResId(property: KProperty<*>) =
        (if (initWithId) "id [$id" else "name [R.id." + property.name.splitCamelCaseToSnakeCase()) + "]"

    companion object
    {
        private const val resourcesWereNull =
            "A fragment on using properties delegated to FindViewByIdDelegate must have valid resources!"
        private const val viewWasNull = "The view with the id [%s] could not be found!"
        private const val identifierNotFound = "IdRes not found for [%s] looked for %s"

        private fun Any.getQualifiedName(property: KProperty<*>) =
            this.javaClass.simpleName + "." + property.name

        private fun String.splitCamelCaseToSnakeCase(): String
        {
            val builder = StringBuilder()
            // A leading capital also gets an underscore: Title becomes _title.
            forEach { c -> if (c.isUpperCase()) builder.append("_"); builder.append(c.lowercaseChar()) }
            return builder.toString()
        }
    }
}
