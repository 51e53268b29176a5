/*
 * Both values are computed getters, so every read builds a new ToolbarManager with its own click
 * events instead of sharing one instance.
 */
@file:JvmName("ToolbarManagerKt")

package app.ixsaria.ui.common.ui.common

val DEFAULT_WITH_INFO_TOOLBAR_MANAGER: ToolbarManager
    get() = ToolbarManager.Builder().build()

val DEFAULT_WITHOUT_INFO_TOOLBAR_MANAGER: ToolbarManager
    get() = ToolbarManager.Builder().withoutInfoButton().build()
