/*
 * Builds the support tab as a Compose screen whose clicks go to SupportViewModel, which answers
 * through LiveData events. This fragment turns those events into browser launches, navigation
 * actions, a Bluetooth permission request, an app restart or a password dialog for the debug menu.
 * ComposeContent collects the view model's state flows, and the bottom sheet kind the view model
 * picks decides which sheet, if any, is drawn over the screen. The permission requester is built
 * in onCreate before the observers attached in onViewCreated can ask for it. Subclasses supply the
 * FDA information sheet and the cross-border transfer navigation.
 */
package app.ixsaria.android.ui.support

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.LinearLayout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels

import app.ixsaria.android.R
import app.ixsaria.android.activities.AppRestartingActivity
import app.ixsaria.android.compose.common.views.bottomsheet.DynamicBottomSheet
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.support.AboutTheAppScreen
import app.ixsaria.android.compose.ui.support.SupportScreen
import app.ixsaria.android.permissions.PermissionGrantStatusCallback
import app.ixsaria.android.permissions.PermissionRequester
import app.ixsaria.android.permissions.requireBluetoothPermissions
import app.ixsaria.android.ui.BaseComposeFragment
import app.ixsaria.android.ui.StaticSupportLinkContext
import app.ixsaria.android.ui.bindingadapters.setCustomPasswordToggleEnabled
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.StaticSupportLinkType
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.openUrlInExternalBrowser
import app.ixsaria.ui.common.extensions.showMaterialDialog
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.ota.setupOtaUpdateAvailabilityCheckContext

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.security.MessageDigest
import javax.inject.Inject

/**
 * Subclasses only need to provide the two abstract members at the bottom; screen state, event
 * handling and dialogs all live here.
 */
abstract class BaseSupportFragment : BaseComposeFragment(), StaticSupportLinkContext {

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    /**
     * Assigned in onCreate and read by handlePermissions, so any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var permissionRequester: PermissionRequester

    /**
     * Each value maps to exactly one link in performOpenUrlInExternalBrowser, resolved either
     * through getStaticSupportLink or straight from a string resource.
     */
    enum class BrowserEvent {
        FAQ, CUSTOMER_SUPPORT, TESTING_POOL, HOW_TO_VIDEOS, USER_GUIDE, USER_APP_FEEDBACK, REFERENCES
    }

    /**
     * Selects the sheet ComposeContent draws; when the view model's state is null, no sheet is
     * shown.
     */
    enum class BottomSheetType {
        FDA_INFORMATION, ABOUT_THE_APP
    }

    /**
     * Each value maps to one destination in performNavigation; CROSS_BORDER_TRANSFER is handed to
     * the subclass instead of a generated direction.
     */
    enum class NavigationEvent {
        LATEST_UPDATE, IMPORTANT_NOTIFICATION, DATA_PRIVACY, PRIVACY_NOTICE, TERMS_AND_CONDITIONS, LOG_FILES, LICENSES, DEBUG_MENU, CROSS_BORDER_TRANSFER
    }

    /**
     * viewModels() scopes both models to this fragment, so they survive configuration changes and
     * are shared by the composables and the LiveData observers.
     */
    protected val viewModel: SupportViewModel by viewModels()
    protected val aboutTheAppViewModel: AboutTheAppViewModel by viewModels()

    /**
     * Opens remote support only when the status is ALL_GRANTED; any other status leaves the user
     * on this screen with no feedback from this callback.
     */
    private val permissionGrantStatusChanged =
        PermissionGrantStatusCallback {
            if (it == PermissionRequester.PermissionGrantStatus.ALL_GRANTED) {
                navigate(SupportFragmentDirections.actionOpenRemoteSupportHomeFragment())
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created ahead of super.onCreate so the requester exists before any base-class setup runs
        // and before an observer can call handlePermissions.
        permissionRequester =
            PermissionRequester
                .Builder()
                .requireBluetoothPermissions()
                .build(this, permissionGrantStatusChanged)

        super.onCreate(savedInstanceState)

        // Registers this fragment once per creation as the context for the OTA update availability
        // check.
        setupOtaUpdateAvailabilityCheckContext(this)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ComposeContent() {
        AppTheme(this, AppThemeSurfaceType.SMOKED, "surfaceVariant") {
            val importantSectionItem = viewModel.importantSectionItem

            // Until each flow emits, these initial values hide the update dot, the debug menu
            // entry and remote support, and leave the user name null.
            val showLatestUpdateDot = viewModel.showLatestUpdateDotFlow.collectAsState(initial = false).value
            val isDebugMenuVisible = viewModel.isDebugMenuVisibleFlow.collectAsState(initial = false).value

            val supportUserName = viewModel.supportUserNameFlow.collectAsState(initial = null).value

            val hasHisPaired = viewModel.hasHisPaired.collectAsState(initial = false).value

            // Read on every recomposition, so a sheet disappears only after the view model's state
            // changes, for example through onBottomSheetDismissed.
            val bottomSheetState = viewModel.getBottomSheetState()

            // One lambda serves both sheets and the About screen's close button, so every
            // dismissal path ends in the same view-model call.
            val onBottomSheetDismiss = { viewModel.onBottomSheetDismissed() }

            // Clicks and long clicks are not handled here; the view model decides and replies
            // through the LiveData events observed in onViewCreated.
            SupportScreen(
                importantSectionItem = importantSectionItem,
                userName = supportUserName,
                showLatestUpdateDot = showLatestUpdateDot,
                showDebugMenu = isDebugMenuVisible,
                remoteSupportAvailable = hasHisPaired,
                onSupportItemClicked = { viewModel.legalItemClicked(it) },
                onSupportItemLongClicked = { viewModel.legalItemLongClicked(it) },
            )

            when (bottomSheetState) {
                BottomSheetType.FDA_INFORMATION -> {
                    // Links tapped inside the subclass sheet open in the browser directly and
                    // bypass the BrowserEvent mapping.
                    FdaInformationBottomSheetView(
                        onBottomSheetDismiss = onBottomSheetDismiss,
                        onUrlClick = {
                            openUrlInExternalBrowser(it)
                        },
                    )
                }

                BottomSheetType.ABOUT_THE_APP -> {
                    DynamicBottomSheet(
                        onDismiss = onBottomSheetDismiss,
                        content = {
                            AboutTheAppScreen(
                                releaseDate = aboutTheAppViewModel.localizedReleaseDate(requireContext()),
                                appVersionAndBuildNumber = aboutTheAppViewModel.appVersionAndBuildNumberFlow.collectAsState(
                                    "7.4.2",
                                ).value,
                                closeClicked = onBottomSheetDismiss,
                            )
                        },
                    )
                }

                // Null means no sheet is requested, so nothing is drawn over the support screen.
                null -> {
                    // no-op
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Restarts through the application context, so the call does not hold on to this
        // fragment's activity.
        viewModel.triggerRestart.observe(viewLifecycleOwner) {
            AppRestartingActivity.triggerRestart(requireContext().applicationContext)
        }

        // The view model only signals that a request is needed; the outcome comes back through
        // permissionGrantStatusChanged.
        viewModel.handlePermissionsRequestLE.observe(viewLifecycleOwner) {
            handlePermissions()
        }

        viewModel.openBrowserRequestLE.observe(viewLifecycleOwner) {
            performOpenUrlInExternalBrowser(it)
        }

        viewModel.navigateRequestLE.observe(viewLifecycleOwner) {
            performNavigation(it)
        }

        // Builds and shows a new dialog for each event; the entered password is checked by the
        // view model, not here.
        viewModel.askPasswordDialogLE.observe(viewLifecycleOwner) {
            showAskPasswordForDebugMenuDialog()
        }
    }

    /**
     * The when is exhaustive over BrowserEvent, so a new value will not compile until it gets a
     * branch. TESTING_POOL, HOW_TO_VIDEOS and USER_APP_FEEDBACK pass string resource IDs, while
     * the others go through getStaticSupportLink.
     */
    private fun performOpenUrlInExternalBrowser(event: BrowserEvent) {
        when (event) {
            BrowserEvent.FAQ ->
                openUrlInExternalBrowser(
                    getStaticSupportLink(StaticSupportLinkType.TAB_SUPPORT_SECTIONS_FAQ_LINK),
                )

            BrowserEvent.CUSTOMER_SUPPORT ->
                openUrlInExternalBrowser(
                    getStaticSupportLink(StaticSupportLinkType.TAB_SUPPORT_SECTIONS_HELP_CUSTOMER_SUPPORT_LINK,
                    ),
                )

            BrowserEvent.TESTING_POOL ->
                openUrlInExternalBrowser(
                    app.ixsaria.android.common.R.string.tab_support_sections_testingpool_link,
                )

            BrowserEvent.HOW_TO_VIDEOS ->
                openUrlInExternalBrowser(
                    app.ixsaria.android.common.R.string.tab_support_sections_appfeatures_link,
                )

            BrowserEvent.USER_GUIDE ->
                openUrlInExternalBrowser(
                    getStaticSupportLink(StaticSupportLinkType.TAB_SUPPORT_SECTIONS_USERGUIDE_LINK,
                    ),
                )

            BrowserEvent.USER_APP_FEEDBACK ->
                openUrlInExternalBrowser(
                    app.ixsaria.android.common.R.string.tab_support_sections_appfeedback_link,
                )

            BrowserEvent.REFERENCES ->
                openUrlInExternalBrowser(
                    getStaticSupportLink(StaticSupportLinkType.TAB_SUPPORT_SECTIONS_REMOTESUPPORTREFERENCES_LINK,
                    ),
                )
        }
    }

    /**
     * Exhaustive over NavigationEvent like the browser mapping; every branch except
     * CROSS_BORDER_TRANSFER uses a generated SupportFragmentDirections action.
     */
    private fun performNavigation(event: NavigationEvent) {
        when (event) {
            NavigationEvent.LATEST_UPDATE ->
                navigate(
                    SupportFragmentDirections.actionSupportFragmentToLatestUpdateFragment(),
                )

            NavigationEvent.IMPORTANT_NOTIFICATION ->
                navigate(
                    SupportFragmentDirections
                        .actionSupportFragmentToOsVersionRequirementsFragment(),
                )

            NavigationEvent.DATA_PRIVACY ->
                navigate(
                    SupportFragmentDirections.actionOpenDataPrivacyFragment(),
                )

            NavigationEvent.PRIVACY_NOTICE ->
                navigate(
                    SupportFragmentDirections.actionOpenPrivacyNoticeBottomSheet(),
                )

            NavigationEvent.TERMS_AND_CONDITIONS ->
                navigate(
                    SupportFragmentDirections
                        .actionOpenTermsAndConditionsBottomSheet(),
                )

            NavigationEvent.LOG_FILES ->
                navigate(
                    SupportFragmentDirections.actionSupportFragmentToSupportSendLogFileFragment(),
                )

            NavigationEvent.LICENSES ->
                navigate(
                    SupportFragmentDirections.actionOpenLicensesBottomSheet(),
                )

            NavigationEvent.DEBUG_MENU ->
                navigate(
                    SupportFragmentDirections.actionDebugMenuFragment(),
                )

            NavigationEvent.CROSS_BORDER_TRANSFER -> {
                navigateToCrossBorderTransfer()
            }
        }
    }

    /**
     * A fresh field and layout are built for every dialog, and onAccept reads the field it
     * captures, so the text typed in this dialog is the text checked.
     */
    private fun showAskPasswordForDebugMenuDialog() {
        val inputEditTextField = createPwdInputEditTextField()
        val textInputLayout = createPwdTextInputLayout(inputEditTextField)

        // On accept the text is encoded as UTF-8 and hashed, and the 32-byte digest becomes a
        // 64-character hex string. If the fragment has detached by then, context is null and the
        // view model gets null as the expected value.
        showMaterialDialog(
            titleResId = R.string.debugmenu_title,
            messageResId = R.string.debugmenu_dialog_message,
            acceptButtonNameResId = R.string.debugmenu_dialog_confirm,
            onAccept = { _, _ ->
                val enteredPwd = inputEditTextField.text.toString()
                // The resource holds the password's SHA-256 digest, never the password itself.
                val enteredPwdDigest =
                    MessageDigest.getInstance("SHA-256").digest(enteredPwd.toByteArray()).toHexString()
                viewModel.checkDebugMenuPwd(enteredPwdDigest, context?.getString(R.string.debugmenu_pwd))
            },
            declineButtonNameResId = R.string.debugmenu_dialog_cancel,
            view = textInputLayout,
            requestFocusOnCustomView = true,
        )
    }

    /**
     * Wraps the field in a TextInputLayout that fills the width, wraps its height and shows the
     * custom password visibility toggle.
     */
    private fun createPwdTextInputLayout(inputEditTextField: TextInputEditText): TextInputLayout {
        val textInputLayout =
            TextInputLayout(requireContext()).apply {
                layoutParams =
                    LinearLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    )

                this.setCustomPasswordToggleEnabled(passwordToggleEnabled = true)
            }

        textInputLayout.addView(inputEditTextField)

        return textInputLayout
    }

    /**
     * The input type masks the typed characters, and the transparent background tint hides the
     * field's default underline.
     */
    private fun createPwdInputEditTextField(): TextInputEditText {
        val inputEditTextField =
            TextInputEditText(requireContext()).apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            }

        val inputEditTextFieldParams =
            LinearLayout
                .LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                ).apply {
                    // The field has not been laid out yet, so its top and bottom are 0 here: the
                    // vertical margins come out 0 and only the horizontal margins use this
                    // dimension.
                    val contentSpacingSmallLarge =
                        inputEditTextField.context.resources
                            .getDimensionPixelSize(app.ixsaria.android.ui.R.dimen.content_spacing_small_large)
                    setMargins(
                        contentSpacingSmallLarge,
                        inputEditTextField.top,
                        contentSpacingSmallLarge,
                        inputEditTextField.bottom,
                    )
                }

        inputEditTextField.layoutParams = inputEditTextFieldParams

        return inputEditTextField
    }

    /**
     * Any result is delivered asynchronously to permissionGrantStatusChanged rather than returned
     * here.
     */
    private fun handlePermissions() {
        permissionRequester.request()
    }

    /**
     * Drawn when the state is FDA_INFORMATION. The sheet goes away when the view model's state
     * changes, which this class triggers through onBottomSheetDismiss, and links should be passed
     * to onUrlClick.
     */
    @Composable
    abstract fun FdaInformationBottomSheetView(
        onBottomSheetDismiss: () -> Unit,
        onUrlClick: (url: String) -> Unit,
    )

    /**
     * Called only from performNavigation for CROSS_BORDER_TRANSFER, so each subclass chooses its
     * own destination.
     */
    abstract fun navigateToCrossBorderTransfer()
}
