/*
 * Gives the About screen the app version and build number as a one-shot flow and a formatted
 * release date.
 */
package app.ixsaria.android.ui.support

import android.content.Context
import androidx.lifecycle.ViewModel
import app.ixsaria.android.R
import app.ixsaria.domain.common.Clock
import app.ixsaria.domain.usecases.support.GetAppVersionAndBuildNumberUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AboutTheAppViewModel @Inject constructor(
    private val getAppVersionAndBuildNumberUseCase: GetAppVersionAndBuildNumberUseCase
) : ViewModel() {

    /**
     * Cold flow, so the use case runs again on each collection and emits exactly one string.
     */
    val appVersionAndBuildNumberFlow: Flow<String> = flow {
        emit(getAppVersionAndBuildNumberUseCase())
    }

    /**
     * Passes the fixed yyyy-MM-dd pattern and the localized release-date string to
     * Clock.getCurrentDate, which decides how the two combine.
     */
    fun localizedReleaseDate(context: Context): String {
        return Clock.getCurrentDate(
            RELEASE_DATE_FORMAT_PATTERN,
            context.getString(R.string.about_app_release_date)
        )
    }

    companion object {
        const val RELEASE_DATE_FORMAT_PATTERN = "yyyy-MM-dd"
    }
}
