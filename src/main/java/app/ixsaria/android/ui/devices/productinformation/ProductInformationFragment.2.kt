package app.ixsaria.android.ui.devices.productinformation

/**
 * Tests find this screen by this tag, so the value must stay stable.
 */
public const val TEST_TAG_PRODUCT_INFORMATION_SCREEN: String = "product_information_screen"
