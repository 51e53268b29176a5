/*
 * Property delegate that finds a child view of the host view on first read and caches it for later
 * reads. The id constructor uses the given id. The no-argument constructor derives a snake_case
 * resource name from the property name and resolves it through the host's resources. A failed
 * lookup or a missing view raises an exception that names the property and the id or name sought.
 */
package com.galvemex.mobilesdk.sharedui.utils.delegates

import android.view.View

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FindSubViewByIdDelegate<in HostView : View, TargetView : View>(private var id: Int) :
  ReadOnlyProperty<HostView, TargetView> {

  private var view: TargetView? = null
  /**
   * False only through the no-argument constructor. It selects lookup by name and the form of the
   * error text.
   */
  private var initWithId: Boolean = true

  constructor() : this(0) {
    initWithId = false
  }

  @Suppress("UNCHECKED_CAST")
  override fun getValue(thisRef: HostView, property: KProperty<*>): TargetView {
    if (id == 0 && !initWithId) {
      id = thisRef.resources?.getIdentifier(
        property.name.splitCamelCaseToSnakeCase(),
        "id",
        thisRef.context.packageName
      ) ?: throw IllegalStateException(resourcesWereNull)
    }

    // getIdentifier returns 0 when no resource matches, so an unknown name throws here, and the
    // lookup runs again on the next read.
    if (id == 0 || id == View.NO_ID) {
      throw IllegalArgumentException(
        identifierNotFound.format(
          thisRef.getQualifiedName(property),
          getHumanReadableResId(property)
        )
      )
    }

    if (view == null) {
      view = thisRef.findViewById(id)
    }

    return view ?: throw IllegalStateException(viewWasNull.format(getHumanReadableResId(property)))
  }

  private fun getHumanReadableResId(property: KProperty<*>) =
    if (initWithId) "id [$id]" else "name [R.id.${property.name.splitCamelCaseToSnakeCase()}]"

  companion object {
    private const val identifierNotFound = "IdRes not found for [%s] looked for %s"
    private const val viewWasNull = "The view with the id [%s] could not be found!"
    private const val resourcesWereNull =
      "A fragment on using properties delegated to FindViewByIdDelegate must have valid " +
        "resources!"

    private fun Any.getQualifiedName(property: KProperty<*>) =
      "${this::class.java.simpleName}.${property.name}"

    /**
     * Puts an underscore before each uppercase letter and lowercases it, so closeButton becomes
     * close_button.
     */
    private fun String.splitCamelCaseToSnakeCase(): String {
      return fold(StringBuilder()) { builder, it ->
        builder.apply {
          if (it.isUpperCase()) {
            append("_")
          }

          append(it.lowercaseChar())
        }
      }.toString()
    }
  }
}
