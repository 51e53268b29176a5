/*
 * Holds the app tour's five page models, exposes them as recycler items, and picks the bottom
 * button's label from the current pager position. The pager reports positions through
 * onPageChangedCallback into currentPageLD, which nextButtonTextLD maps to a string resource.
 * finishTour stores true through the use case on ioDispatcher, then fires tourCompletedLE;
 * resetTour stores false and signals nothing.
 */
package app.ixsaria.android.ui.apptour

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.ixsaria.android.R
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.utils.LayoutDirectionHelper
import app.ixsaria.domain.usecases.intro.SetAppTourPassedUseCase
import app.ixsaria.ui.common.utils.ClickLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppTourViewModel @Inject internal constructor(
    private val setAppTourPassedUseCase: SetAppTourPassedUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    layoutDirectionHelper: LayoutDirectionHelper,
) : ViewModel() {

    val tourCompletedLE = ClickLiveEvent()

    /**
     * isRightToLeft is read once per page when the view model is built, so every page gets the
     * value current at that moment.
     */
    val pageModels: List<TourPage> = listOf(
        WelcomePage(isRtl = layoutDirectionHelper.isRightToLeft),
        RegularPage(
            animationRes = R.raw.apptour02,
            textRes = CommonR.string.apptour_page2_description,
            isRtl = layoutDirectionHelper.isRightToLeft,
        ),
        RegularPage(
            animationRes = R.raw.apptour03,
            textRes = CommonR.string.apptour_page3_description,
            isRtl = layoutDirectionHelper.isRightToLeft,
        ),
        RegularPage(
            animationRes = R.raw.apptour04,
            textRes = CommonR.string.apptour_page4_description,
            isRtl = layoutDirectionHelper.isRightToLeft,
        ),
        RegularPage(
            animationRes = R.raw.apptour05,
            textRes = CommonR.string.apptour_page5_description,
            isRtl = layoutDirectionHelper.isRightToLeft,
        )
    )
    val pages = pageModels.map { it.toGenericRecyclerItem() }

    private val currentPageLD = MutableLiveData(0)

    /**
     * With five pages lastIndex is 4, so positions 0 to 3 give the skip title and position 4 gives
     * the close title.
     */
    val nextButtonTextLD = currentPageLD.map { page ->
        val finalPage = pages.lastIndex

        if (page == finalPage) {
            CommonR.string.apptour_button_close_title
        } else {
            CommonR.string.apptour_button_skip_title
        }
    }

    val onPageChangedCallback: (Int) -> Unit = { position -> currentPageLD.value = position }

    /**
     * The event fires only after the write on ioDispatcher returns, so observers never see it
     * before the flag is stored; if the write throws, no event fires.
     */
    fun finishTour() = viewModelScope.launch {
        withContext(ioDispatcher) {
            setAppTourPassedUseCase(true)
        }
        tourCompletedLE.fireEvent()
    }

    fun resetTour() = viewModelScope.launch(ioDispatcher) {
        setAppTourPassedUseCase(false)
    }
}
