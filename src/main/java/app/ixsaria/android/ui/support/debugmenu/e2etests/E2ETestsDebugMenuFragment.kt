package app.ixsaria.android.ui.support.debugmenu.e2etests

/**
 * Tests look these values up by string, so renaming one means changing every place that matches
 * it.
 */
const val TEST_TAG_E2E_TESTS_DEBUG_MENU_SCREEN_VIEW = "e2e_tests_debug_menu_screen"
const val TEST_TAG_ADD_REDUCED_WIDGET_BUTTON = "debugmenu_widgets_add_reduced_btn"
const val TEST_TAG_ADD_FULL_WIDGET_BUTTON = "debugmenu_widgets_add_full_btn"
const val TEST_TAG_DELETE_CUSTOM_PROGRAMS_BUTTON = "debugmenu_programs_delete_custom_programs_btn"
const val TEST_TAG_RENAME_FITTED_PROGRAMS_TO_DEFAULT_BUTTON = "debugmenu_programs_rename_fitted_programs_to_default_btn"
