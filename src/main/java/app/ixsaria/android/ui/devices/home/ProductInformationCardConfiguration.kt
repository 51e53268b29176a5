package app.ixsaria.android.ui.devices.home

/** Configuration for the displaying the product information card. */
data class ProductInformationCardConfiguration(val leftHiName: String? = null,
                                               val rightHiName: String? = null,
                                               val isEnabled: Boolean = false,
                                               val isFwdUpdateAvailable: Boolean = false)
