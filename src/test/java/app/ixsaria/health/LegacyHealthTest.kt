/*
 * Builds LegacyHealthViewModel over a proxy monitoring repository that returns the same
 * wearing-time reading for the left and right aids. It then checks the average daily wearing time
 * and that the last fitting is shown as a FittingTime text. Dispatchers.Unconfined runs the view
 * model's coroutines inline, and idling the main looper delivers the LiveData values the observers
 * keep active.
 */
package app.ixsaria.health

import android.os.Looper
import app.ixsaria.domain.models.CrosType
import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.HiDistributor
import app.ixsaria.domain.models.HiMainBrand
import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiType
import app.ixsaria.domain.models.health.wearingtime.LegacyWearingTimeData
import app.ixsaria.domain.repositories.HiMonitoringRepository
import app.ixsaria.domain.usecases.health.GetHealthLegacyWearingTimeUseCase
import app.ixsaria.health.legacyhealth.LegacyHealthViewModel
import app.ixsaria.ui.common.ui.common.TextHolder
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.Date

/** The legacy health screen: average wearing time of the hearing aids and their last fitting. */
@RunWith(RobolectricTestRunner::class)
class LegacyHealthTest {

    /**
     * The side's name serves as both id and name, so the left and right aids are distinct map
     * keys.
     */
    private fun hi(side: HiSide) = Hi(
        side.name, side.name, side, null, HiType.values().first(), HiPrivateLabel.values().first(), 1, "1.0",
        HiDistributor.values().first(), HiMainBrand.values().first(), CrosType.NO_CROS,
    )

    @Test
    fun theScreenShowsTheAverageDailyWearingTimeSinceTheLastFittingAndThatFitting() {
        // Two days before now: 2 × 24 × 3600 × 1000 = 172,800,000 ms.
        val fitted = Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L)
        val readings = mapOf(
            hi(HiSide.LEFT) to LegacyWearingTimeData(fitted, 43200),
            hi(HiSide.RIGHT) to LegacyWearingTimeData(fitted, 43200),
        )
        // The hearing aids' monitoring data, read over the device link in the app.
        val monitoring = Proxy.newProxyInstance(
            HiMonitoringRepository::class.java.classLoader, arrayOf(HiMonitoringRepository::class.java),
        ) { _, method, _ -> if (method.name == "getWearingTime") readings else null } as HiMonitoringRepository

        // Unconfined runs the use case on the calling thread, so the values are ready once the
        // looper has idled.
        val viewModel = LegacyHealthViewModel(GetHealthLegacyWearingTimeUseCase(monitoring), Dispatchers.Unconfined)
        // Both LiveData get observers so they compute. Without them, value would stay null.
        viewModel.getFitnessMetricLD().observeForever {}
        viewModel.getLastFittingTimeLD().observeForever {}
        shadowOf(Looper.getMainLooper()).idle()

        // Two days since fitting, half a day since reset: 86400 * 43200 / (172800 + 86400) = 14400 s.
        val average = viewModel.getFitnessMetricLD().value!!.srcMetric.value!!
        // A one-second band covers the clock moving between building the fitting date and the view
        // model's own reading of now. With equal readings on both sides, the average equals each
        // aid's value.
        assertTrue("$average", average in 14399..14400)
        assertTrue(viewModel.getLastFittingTimeLD().value is TextHolder.FittingTime)
    }
}
