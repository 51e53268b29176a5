/*
 * Checks two things. The first is which screen HealthIntroViewModel chooses, with every dependency
 * built over a proxy repository that answers only the members it is given. The second is how
 * AgeDialogDelegate judges a picked date of birth. introDirection builds a fresh view model per
 * case and records what it emits on healthNavDirectionLE. It idles the main looper so that the
 * view model's flows reach the LiveData. The age test feeds dates through the picker callback and
 * reads each LiveData with current(), which subscribes before reading.
 */
package app.ixsaria.health

import android.os.Looper
import androidx.lifecycle.LiveData
import app.ixsaria.domain.models.CrosType
import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.HiDistributor
import app.ixsaria.domain.models.HiMainBrand
import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiType
import app.ixsaria.domain.models.PairedHiGroup
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.repositories.UserLoginState
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase
import app.ixsaria.domain.usecases.health.GetHealthSupportStateUseCase
import app.ixsaria.domain.usecases.health.GetSupportedFitnessMetricKindsUseCase
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase
import app.ixsaria.health.healthprofile.AgeDialogDelegate
import app.ixsaria.health.intro.HealthIntroViewModel
import app.ixsaria.health.intro.HealthIntroViewModel.HealthNavigationDirections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.Calendar

/** The health intro's choice of screen, and the health profile's date of birth rule. */
@RunWith(RobolectricTestRunner::class)
class HealthIntroAndProfileTest {

    /** A repository that answers the named members and nothing else. */
    private inline fun <reified T> answering(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name]
        } as T

    /**
     * One left hearing aid, used as the paired group so that HasPairedDevicesUseCase finds a
     * pairing. The other arguments are each enum's first constant, which no case here varies.
     */
    private val hi = Hi(
        "1234", "left", HiSide.LEFT, null, HiType.values().first(), HiPrivateLabel.values().first(), 1, "1.0",
        HiDistributor.values().first(), HiMainBrand.values().first(), CrosType.NO_CROS,
    )

    /**
     * Returns null when the view model emits no direction. A later emission overwrites an earlier
     * one, so the last one wins.
     */
    private fun introDirection(healthSupported: Boolean, loggedIn: Boolean): HealthNavigationDirections? {
        // One proxy backs both health use cases. It reports support as given and an empty list of
        // supported metric kinds.
        val metrics = answering<HiHealthMetricsRepository>(
            "isHealthFeaturesSupported" to MutableStateFlow(healthSupported),
            "getSupportedMetricKindsFlow" to MutableStateFlow(emptyList<Any>()),
        )
        // The pair is paired in every case, so only health support and login state decide the
        // direction.
        val viewModel = HealthIntroViewModel(
            IsUserLoggedInUseCase(answering<UserRepository>("getUserLoginStateFlow" to flowOf(if (loggedIn) UserLoginState.LOGGED_IN else UserLoginState.LOGGED_OUT))),
            HasPairedDevicesUseCase(answering<HiPairingRepository>("getCurrentlyPairedHiGroupFlow" to MutableStateFlow(PairedHiGroup(listOf(hi))))),
            GetSupportedFitnessMetricKindsUseCase(metrics),
            GetHealthSupportStateUseCase(metrics),
        )
        var direction: HealthNavigationDirections? = null
        // observeForever needs no lifecycle owner, so the event is delivered as soon as it is set.
        viewModel.healthNavDirectionLE.observeForever { direction = it }
        // Idled repeatedly so that work posted to the main looper in a later round also runs
        // before the direction is read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }
        return direction
    }

    @Test
    fun pairedHearingAidsLeadToTheHealthScreenOrToTheLegacyOne() {
        assertEquals(HealthNavigationDirections.HEALTH_SCREEN, introDirection(healthSupported = true, loggedIn = true))
        assertEquals(HealthNavigationDirections.LEGACY_HEALTH_SCREEN, introDirection(healthSupported = false, loggedIn = true))
        // Logged out, no direction is emitted even though health is supported.
        assertEquals(null, introDirection(healthSupported = true, loggedIn = false))
    }

    /**
     * A LiveData derived from another only computes while it has an active observer. An empty
     * observer is therefore added, and the looper is idled, before value is read.
     */
    private fun <T> LiveData<T>.current(): T? {
        observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    @Test
    fun aDateOfBirthUnderSeventeenYearsAgoIsRefusedWithAWarning() {
        val delegate = AgeDialogDelegate()
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        // The picker's third argument is an offset from MIN_AVAILABLE_YEAR_OF_BIRTH, not a
        // calendar year. For a year 85 after the minimum, the index is 85.
        val yearIndex = { year: Int -> year - AgeDialogDelegate.MIN_AVAILABLE_YEAR_OF_BIRTH }

        // Ten years old is under seventeen: the date is invalid and the warning is shown, because
        // shouldHideWarningLD is false.
        delegate.dateValuePickerButtonClickListener(1, Calendar.JANUARY, yearIndex(thisYear - 10))
        assertEquals(false, delegate.isDateOfBirthValidLD.current())
        assertEquals(false, delegate.shouldHideWarningLD.current())

        // Forty years old passes: the date is valid and the warning is hidden.
        delegate.dateValuePickerButtonClickListener(1, Calendar.JANUARY, yearIndex(thisYear - 40))
        assertEquals(true, delegate.isDateOfBirthValidLD.current())
        assertEquals(true, delegate.shouldHideWarningLD.current())

        // The date kept for the profile is the month picked and shown.
        delegate.dateValuePickerButtonClickListener(1, Calendar.MAY, yearIndex(thisYear - 40))
        // Reads the month back from the stored Date through a Calendar in the default time zone.
        assertEquals(Calendar.MAY, Calendar.getInstance().apply { time = delegate.selectedDateOfBirth }.get(Calendar.MONTH))
    }
}
