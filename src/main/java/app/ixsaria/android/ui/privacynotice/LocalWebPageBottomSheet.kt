/*
 * Shows a bundled HTML page inside a bottom sheet dialog. The view model supplies the page's raw
 * resource id and accessibility title, both read from the navigation argument. onViewCreated first
 * hands the view model to the layout binding, then sets the content description, then configures
 * and loads the WebView, and finally starts observing close clicks. Links that the web client
 * passes out are opened in an external browser. A close event from the view model navigates back.
 */
package app.ixsaria.android.ui.privacynotice

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ixsaria.android.R
import app.ixsaria.android.databinding.LocalWebPageBottomSheetBinding
import app.ixsaria.android.extensions.getWebViewResourceUri
import app.ixsaria.android.utils.LocalResourceWebViewClient
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.extensions.openUrlInExternalBrowser
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.setupBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LocalWebPageBottomSheet :
    Hilt_LocalWebPageBottomSheet(R.layout.local_web_page_bottom_sheet) {

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager
    private val viewBinding: LocalWebPageBottomSheetBinding by rootBinding()
    /**
     * viewModels() scopes the view model to this fragment, so its SavedStateHandle is seeded from
     * this fragment's arguments.
     */
    private val viewModel: LocalWebPageViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the data-binding layout access to the view model.
        viewBinding.viewModel = viewModel
        // Uses the accessibility title string from the chosen resource as the container's content
        // description.
        viewBinding.containerLayout.contentDescription = getString(viewModel.localResourceName)
        setupWebView()
        setupObservers()
    }

    private fun setupWebView() {
        val webView = viewBinding.webview
        // JavaScript is turned on for the page loaded from the app's own resources.
        webView.settings.javaScriptEnabled = true
        val requireContext = webView.context
        // The client is set before loadUrl below, so it already handles the first load.
        webView.webViewClient = LocalResourceWebViewClient(
            context = requireContext,
            externalLinkHandler = { redirectUrl ->
                openUrlInExternalBrowser(redirectUrl)
            })
        // Turns the raw resource id into a URI with the "html" extension that the WebView can
        // load.
        val uri = requireContext.getWebViewResourceUri(viewModel.localResourceId, "html")
        webView.loadUrl(uri.toString())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setupBottomSheet() }

    private fun setupObservers() {
        with(viewModel) {
            // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed,
            // even if the fragment lives on.
            closeClickedLE.observe(viewLifecycleOwner) {
                navigateBack()
            }
        }
    }
}
