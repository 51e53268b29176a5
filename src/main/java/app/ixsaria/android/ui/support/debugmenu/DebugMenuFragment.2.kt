package app.ixsaria.android.ui.support.debugmenu

/**
 * UI tests find these elements by these strings, so renaming them breaks those lookups.
 */
const val TEST_TAG_DEBUG_MENU_SCREEN_VIEW: String = "debug_menu_screen"
const val TEST_TAG_E2E_TESTS_LISTITEM: String = "debugmenu_E2E_TESTS_LISTITEM"
