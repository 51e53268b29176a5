/*
 * Backs the support screen by exposing flows built from use cases at construction, a highlighted
 * card chosen once, and one-shot events that the UI observes. Clicks on support items arrive as a
 * Type and become a browser request, a navigation request, a permissions request or a bottom-sheet
 * state change, many of them after an analytics call. A long click on the licenses item fires a
 * password-dialog event. Given a matching password, checkDebugMenuPwd enables the debug menu on
 * the IO dispatcher and then fires the restart event.
 */
package app.ixsaria.android.ui.support

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.common.BuildVersionProvider
import app.ixsaria.android.compose.common.views.CardType
import app.ixsaria.android.ui.support.BaseSupportFragment.BottomSheetType
import app.ixsaria.android.ui.support.BaseSupportFragment.BrowserEvent
import app.ixsaria.android.ui.support.BaseSupportFragment.NavigationEvent
import app.ixsaria.android.ui.support.SupportItem.Type
import app.ixsaria.data.extensions.sendProfileDataPrivacyEvent
import app.ixsaria.data.extensions.sendSelectAppFeedbackEvent
import app.ixsaria.data.extensions.sendSelectAppFeaturesEvent
import app.ixsaria.data.extensions.sendSelectContactUsEvent
import app.ixsaria.data.extensions.sendSelectFaqsEvent
import app.ixsaria.data.extensions.sendSelectLatestUpdateEvent
import app.ixsaria.data.extensions.sendSelectUserGuideEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ScreenLogger
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase
import app.ixsaria.domain.usecases.support.debugmenu.SetDebugMenuEnabledUseCase
import app.ixsaria.domain.usecases.support.latestupdate.HasLatestUpdateUnseenChangesUseCase
import app.ixsaria.domain.usecases.user.GetUserDetailsUseCase
import app.ixsaria.ui.common.utils.ClickLiveEvent
import app.ixsaria.ui.common.utils.LiveEvent
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SupportViewModel @Inject constructor(
  getGetUserDetails: GetUserDetailsUseCase,
  hasPairedDevicesUseCase: HasPairedDevicesUseCase,
  hasLatestUpdateUnseenChangesUseCase: HasLatestUpdateUnseenChangesUseCase,
  isDebugMenuEnabledUseCase: IsDebugMenuEnabledUseCase,
  private val setDebugMenuEnabledUseCase: SetDebugMenuEnabledUseCase,
  private val eventLogger: EventLogger,
  private val screenLogger: ScreenLogger,
  private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

  /**
   * Fired only by checkDebugMenuPwd, after the debug menu has been enabled.
   */
  val triggerRestart = ClickLiveEvent()

  /**
   * Chosen once when the view model is built. If isPOrBelow is true, it is an IMPORTANT card with
   * the end_of_supporting_your_os strings and no illustration (null). Otherwise it is a DEFAULT
   * card with the latest-update strings and its illustration.
   */
  val importantSectionItem: ImportantSectionItem =
    if (BuildVersionProvider.isPOrBelow()) {
      ImportantSectionItem(
        CardType.IMPORTANT,
        app.ixsaria.android.common.R.string.end_of_supporting_your_os_card_title,
        app.ixsaria.android.common.R.string.end_of_supporting_your_os_card_description,
        null
      )
    } else {
      ImportantSectionItem(
        CardType.DEFAULT,
        app.ixsaria.android.common.R.string.tab_support_sections_help_latestupdate_title,
        app.ixsaria.android.common.R.string.tab_support_sections_help_latestupdate_description,
        app.ixsaria.android.R.drawable.ic_illustration_latest_update
      )
    }

  /**
   * Each use case is invoked once, at construction, and every collector shares the flow instance
   * it returns.
   */
  val showLatestUpdateDotFlow = hasLatestUpdateUnseenChangesUseCase()
  val isDebugMenuVisibleFlow = isDebugMenuEnabledUseCase()
  /**
   * A null user and a null first name both become an empty string, so collectors never receive
   * null.
   */
  val supportUserNameFlow = getGetUserDetails().map {
    it?.firstName.orEmpty()
  }
  val hasHisPaired = hasPairedDevicesUseCase()

  /**
   * Null means no sheet is shown. Because this is Compose state, a composable reading
   * getBottomSheetState recomposes when a sheet is opened or dismissed.
   */
  private val bottomSheetStateHolder = mutableStateOf<BottomSheetType?>(null)
  val navigateRequestLE =
    LiveEvent<NavigationEvent>()
  val openBrowserRequestLE = LiveEvent<BrowserEvent>()
  val handlePermissionsRequestLE = ClickLiveEvent()
  val askPasswordDialogLE = ClickLiveEvent()

  private fun setBottomSheetState(type: BottomSheetType?) {
    bottomSheetStateHolder.value = type
  }

  fun getBottomSheetState() = bottomSheetStateHolder.value

  /**
   * The comparison is exact and case-sensitive. Because userInputPwd is non-null, a null pwd never
   * matches and the call does nothing. For example, "abc" against "abc" launches the coroutine,
   * while "ABC" against "abc" does not.
   */
  fun checkDebugMenuPwd(userInputPwd: String, pwd: String?) {
    if (userInputPwd == pwd) {
      viewModelScope.launch {
        // Both steps run on ioDispatcher in this order, so the restart is signalled only after
        // setDebugMenuEnabledUseCase returns.
        withContext(ioDispatcher) {
          setDebugMenuEnabledUseCase()
          triggerRestart.postFireEvent()
        }
      }
    }
  }

  /**
   * Each branch produces exactly one UI effect. Where an analytics call is present, it always
   * comes before the effect. TESTING_POOL, IMPORTANT_NOTIFICATION, PRIVACY_NOTICE,
   * TERMS_AND_CONDITIONS, REFERENCES, LOG_FILES, LICENSES, DEBUG_MENU, CROSS_BORDER_TRANSFER,
   * FDA_NOTICE and REMOTE_SUPPORT send no analytics event.
   */
  fun legalItemClicked(supportItem: Type) {
    when (supportItem) {
      Type.REMOTE_SUPPORT -> { handlePermissionsRequestLE.fireEvent() }
      Type.FAQ -> {
        eventLogger.sendSelectFaqsEvent()
        openBrowser(BrowserEvent.FAQ)
      }

      Type.CUSTOMER_SUPPORT -> {
        eventLogger.sendSelectContactUsEvent()
        openBrowser(BrowserEvent.CUSTOMER_SUPPORT)
      }

      Type.TESTING_POOL -> {
        openBrowser(BrowserEvent.TESTING_POOL)
      }

      Type.HOW_TO_VIDEOS -> {
        eventLogger.sendSelectAppFeaturesEvent()
        openBrowser(BrowserEvent.HOW_TO_VIDEOS)
      }

      Type.USER_GUIDE -> {
        eventLogger.sendSelectUserGuideEvent()
        openBrowser(BrowserEvent.USER_GUIDE)
      }

      Type.USER_APP_FEEDBACK -> {
        eventLogger.sendSelectAppFeedbackEvent()
        openBrowser(BrowserEvent.USER_APP_FEEDBACK)
      }

      Type.LATEST_UPDATE -> {
        eventLogger.sendSelectLatestUpdateEvent()
        handleNavigationEvent(NavigationEvent.LATEST_UPDATE)
      }

      Type.IMPORTANT_NOTIFICATION -> {
        handleNavigationEvent(NavigationEvent.IMPORTANT_NOTIFICATION)
      }

      Type.ABOUT_THE_APP -> {
        // Logs a screen view instead of an analytics event, then shows the sheet through Compose
        // state rather than a one-shot event.
        screenLogger.logScreen(ABOUT_THE_APP_SCREEN_NAME, "AboutTheAppDialog")
        setBottomSheetState(BottomSheetType.ABOUT_THE_APP)
      }

      Type.DATA_PRIVACY -> {
        eventLogger.sendProfileDataPrivacyEvent()
        handleNavigationEvent(NavigationEvent.DATA_PRIVACY)
      }
      Type.PRIVACY_NOTICE -> {
        handleNavigationEvent(NavigationEvent.PRIVACY_NOTICE)
      }
      Type.TERMS_AND_CONDITIONS -> {
        handleNavigationEvent(NavigationEvent.TERMS_AND_CONDITIONS)
      }
      Type.REFERENCES -> {
        openBrowser(BrowserEvent.REFERENCES)
      }

      Type.LOG_FILES -> {
        handleNavigationEvent(NavigationEvent.LOG_FILES)
      }

      Type.LICENSES -> {
        handleNavigationEvent(NavigationEvent.LICENSES)
      }

      Type.DEBUG_MENU -> {
        handleNavigationEvent(NavigationEvent.DEBUG_MENU)
      }

      Type.CROSS_BORDER_TRANSFER -> {
        handleNavigationEvent(NavigationEvent.CROSS_BORDER_TRANSFER)
      }

      // ABOUT_THE_APP and FDA_NOTICE are the only items that open a bottom sheet, and
      // onBottomSheetDismissed clears it.
      Type.FDA_NOTICE -> {
        setBottomSheetState(BottomSheetType.FDA_INFORMATION)
      }
    }
  }

  /**
   * Browser and navigation requests are delivered by assigning the event value. The permission,
   * password and restart signals use fire methods instead.
   */
  private fun openBrowser(event: BrowserEvent) {
    openBrowserRequestLE.value = event
  }

  private fun handleNavigationEvent(event: NavigationEvent) {
    navigateRequestLE.value = event
  }

  /**
   * Only LICENSES reacts to a long click, by requesting the password dialog. Every other type is
   * ignored.
   */
  fun legalItemLongClicked(type: Type) {
    when (type) {
      Type.LICENSES -> {
        askPasswordDialogLE.fireEvent()
      }

      else -> {}
    }
  }

  /**
   * Returns the state to null, the value meaning no sheet is shown.
   */
  fun onBottomSheetDismissed() {
    setBottomSheetState(null)
  }

  companion object {
    val debugMenuEnablerLongClickDuration = 10.seconds

    /**
     * Holds the same text as the literal passed as the second logScreen argument in the
     * ABOUT_THE_APP branch.
     */
    const val ABOUT_THE_APP_SCREEN_NAME = "AboutTheAppDialog"
  }
}
