/*
 * Drives the calories detail screen by linking the layout, chart widgets and navigation to
 * CaloriesDetailsViewModel. User input travels from the time-period tabs and date-interval picker
 * into the view model through timePeriodSelected and dateIntervalSelected. Results come back
 * through LiveData observers tied to viewLifecycleOwner, which rebuild the tabs, update the
 * header, hand the bar chart to a manager and trigger navigation. Live value observation runs only
 * between onStart and onStop, and upload progress from HealthLogsViewModel is shown as snackbars.
 */
package app.ixsaria.health.calories

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map

import app.ixsaria.data.extensions.sendCaloriesTimePeriodDailySelectedEvent
import app.ixsaria.data.extensions.sendCaloriesTimePeriodMonthlySelectedEvent
import app.ixsaria.data.extensions.sendCaloriesTimePeriodWeeklySelectedEvent
import app.ixsaria.data.extensions.sendCaloriesTimePeriodYearlySelectedEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.health.HealthLogsViewModel
import app.ixsaria.health.R
import app.ixsaria.health.charts.renderers.GoalsBarChartRenderer
import app.ixsaria.health.charts.settings.axis.BaseXAxisSettings
import app.ixsaria.health.charts.settings.axis.BaseYAxisSettings
import app.ixsaria.health.charts.settings.chart.BaseBarChartSettings
import app.ixsaria.health.databinding.HealthChartDataContainerLayoutBinding
import app.ixsaria.health.databinding.HealthMetricDetailsFragmentBinding
import app.ixsaria.health.delegates.snackbarManagerContainer
import app.ixsaria.health.extensions.addHealthChartTab
import app.ixsaria.health.extensions.addOnTabSelectedListener
import app.ixsaria.health.extensions.healthTimePeriod
import app.ixsaria.health.graphlegend.LegendItemData
import app.ixsaria.health.models.HealthChartDataContainerUI
import app.ixsaria.health.models.HealthDetailsContainerUI
import app.ixsaria.health.models.MainFitnessMetricDetailsSection
import app.ixsaria.health.snackbar.SnackbarManagerContainer
import app.ixsaria.health.view.averageheader.AverageHeaderView
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.ui.common.ToolbarManager
import app.ixsaria.ui.common.utils.ClickLiveEvent

import com.github.mikephil.charting.charts.BarChart

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class CaloriesDetailsFragment : Hilt_CaloriesDetailsFragment(
    R.layout.health_metric_details_fragment
) {

    /**
     * Hilt injects this logger, and it is used only to record which time-period tab was picked.
     */
    @Inject
    lateinit var eventLogger: EventLogger

    /**
     * viewModels() scopes both view models to this fragment instance, not to the activity.
     */
    private val caloriesDetailsViewModel: CaloriesDetailsViewModel by viewModels()
    private val healthLogsViewModel: HealthLogsViewModel by viewModels()

    private val snackbarManager: SnackbarManagerContainer by snackbarManagerContainer()
    private val binding: HealthMetricDetailsFragmentBinding by rootBinding()
    /**
     * This is a getter rather than a stored value, so each access reads through the current root
     * binding.
     */
    private val chartDataBinding: HealthChartDataContainerLayoutBinding
        get() = binding.healthChartContainerLayout

    override val screenTheme: Int get() = app.ixsaria.android.ui.R.style.App_Health_WithChart

    override fun backgroundColorAttribute(): Int = com.google.android.material.R.attr.colorSurface

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context

        // The three UI adapters are assigned before any observer is registered, so the layout's
        // data binding has its sources from the start.
        binding.sectionDetails = toDetailsSection(caloriesDetailsViewModel, context)
        binding.healthDetailsContainerUI = toHealthDetailsContainer(caloriesDetailsViewModel)
        binding.chartContainer = toHealthChartDataContainer(caloriesDetailsViewModel, context)

        // The header needs a lifecycle owner to observe its LiveData, and the view lifecycle stops
        // that observation when the view is destroyed.
        chartDataBinding.healthChartAverageHeader.lifecycleOwner = viewLifecycleOwner

        // A null tab is still passed to timePeriodSelected as null, but the analytics event is
        // sent only when the tab carries a period.
        chartDataBinding.healthChartTimePeriodTl.addOnTabSelectedListener(
            selected = { tab ->
                caloriesDetailsViewModel.timePeriodSelected(tab?.healthTimePeriod)
                tab?.healthTimePeriod?.let { logSelectedEventForCalories(it) }
            }
        )
        // The chart is configured before the observers in observe() can pass it to a bar chart
        // manager.
        chartDataBinding.healthChartBarLayout.init()
        // The picker's flow is collected only while the view lifecycle is active, and null
        // intervals are ignored.
        chartDataBinding.healthChartTimeIntervalDp
            .selectedDateIntervalFlow
            .asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { dateInterval ->
                dateInterval?.let {
                    caloriesDetailsViewModel.dateIntervalSelected(
                        it.intervalStartDate,
                        it.intervalEndDate
                    )
                }
            }

        // This is registered after the tabs and chart are wired, so the first emissions of the tab
        // list and chart manager find the views ready.
        caloriesDetailsViewModel.observe(viewLifecycleOwner)

        healthLogsViewModel.healthLogsUploadingStateLD.observe(viewLifecycleOwner) {
            snackbarManager.showSnackbarForHealthLogsUploading(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Live observation is started before refreshIfNeeded, so any refreshed values arrive while
        // observation is running.
        caloriesDetailsViewModel.startObserveLiveValues()
        caloriesDetailsViewModel.refreshIfNeeded()
    }

    override fun onStop() {
        super.onStop()
        // This stops live observation whenever the screen is no longer visible, and it pairs with
        // the start in onStart.
        caloriesDetailsViewModel.stopObserveLiveValues()
    }

    /**
     * The when covers all four periods as an expression, so a new HealthTimePeriod value stops it
     * from compiling until it is handled here.
     */
    private fun logSelectedEventForCalories(healthTimePeriod: HealthTimePeriod) = when (healthTimePeriod) {
        HealthTimePeriod.DAY -> eventLogger.sendCaloriesTimePeriodDailySelectedEvent()
        HealthTimePeriod.WEEK -> eventLogger.sendCaloriesTimePeriodWeeklySelectedEvent()
        HealthTimePeriod.MONTH -> eventLogger.sendCaloriesTimePeriodMonthlySelectedEvent()
        HealthTimePeriod.YEAR -> eventLogger.sendCaloriesTimePeriodYearlySelectedEvent()
    }

    /**
     * Base chart settings are applied first and then the renderer is replaced with the goals
     * renderer; only the right Y axis is styled.
     */
    private fun BarChart.init() {
        BaseBarChartSettings().applyTo(this)
        renderer = GoalsBarChartRenderer.Builder(this).build()
        BaseXAxisSettings().applyTo(xAxis, context)
        BaseYAxisSettings().applyTo(axisRight, context)
    }

    private fun CaloriesDetailsViewModel.observe(lifecycleOwner: LifecycleOwner) {
        caloriesToolbarManager.backClickedLE.observe(lifecycleOwner) {
            navigateBack()
        }
        caloriesToolbarManager.infoClickedLE.observe(lifecycleOwner) {
            navigate(
                CaloriesDetailsFragmentDirections.actionOpenCaloriesDetailsInfoBottomSheet(
                    R.layout.calories_info_layout,
                    R.id.calories_info_title_tv,
                    R.id.calories_information_close_ib,
                )
            )
        }
        // The header shows the total field of each emitted value.
        caloriesLD.observe(lifecycleOwner) {
            chartDataBinding.healthChartAverageHeader.updateValue(it.total)
        }

        // Every emission clears and rebuilds the tabs, which prevents duplicate tabs; a null list
        // leaves the tab layout empty.
        caloriesTimePeriodsLD.observe(lifecycleOwner) { timePeriods ->
            chartDataBinding.healthChartTimePeriodTl.apply {
                removeAllTabs()
                timePeriods?.forEach { timePeriod ->
                    addHealthChartTab(timePeriod)
                }
            }
        }

        // A null manager is skipped, so the chart keeps whatever it last drew.
        barChartManagerLD.observe(lifecycleOwner) { barChartManager ->
            barChartManager?.handleBarChart(chartDataBinding.healthChartBarLayout)
        }

        clearChartDataLE.observe(lifecycleOwner) {
            // In MPAndroidChart, passing null clears the highlighted bar, and true asks the chart
            // to notify its value-selected listener.
            chartDataBinding.healthChartBarLayout.highlightValue(null, true)
        }
    }

    /**
     * The title is mapped from a string resource id using the captured context; the third argument
     * is fixed at false and the fourth at null.
     */
    private fun toDetailsSection(
        viewModel: CaloriesDetailsViewModel,
        context: Context,
    ): MainFitnessMetricDetailsSection {
        return MainFitnessMetricDetailsSection(
            viewModel.detailsSectionTitleStringIdLD.map { context.getString(it) },
            viewModel.caloriesCardsLD,
            MutableLiveData(false),
            null
        )
    }

    /**
     * Goals are switched off here: hasGoalSetup starts false, isGoalEnabled is false, and
     * setupGoalsLE is never fired from this fragment.
     */
    private fun toHealthDetailsContainer(
        viewModel: CaloriesDetailsViewModel
    ) = object : HealthDetailsContainerUI {
        // Pull-to-refresh is forwarded to the view model, and refreshStateLD reports its syncing
        // state back.
        override fun onRefresh() = viewModel.onRefresh()

        override val hasGoalSetup: MutableLiveData<Boolean> = MutableLiveData(false)

        override val isGoalEnabled: Boolean = false

        override val refreshStateLD: LiveData<Boolean>
            get() = viewModel.isHealthDataSynchronizingLD

        override val setupGoalsLE: ClickLiveEvent = ClickLiveEvent()

        override val syncTimeLD: LiveData<SyncTimeState>
            get() = viewModel.syncTimeStateLD

        override val toolbarManager: ToolbarManager
            get() = viewModel.caloriesToolbarManager
    }

    private fun toHealthChartDataContainer(
        viewModel: CaloriesDetailsViewModel,
        context: Context
    ) = object : HealthChartDataContainerUI {
        // Each read of this getter builds a new mapped LiveData from the same title source.
        override val titleStringLD: LiveData<String>
            get() = viewModel.detailsSectionTitleStringIdLD.map { context.getString(it) }
        // The unit label is fixed to the kcal string and is never updated.
        override val measurementUnitStringLD: MutableLiveData<String> =
            MutableLiveData(context.getString(app.ixsaria.android.common.R.string.healthgraph_unit_kcal))
        override val healthTimePeriodLD: LiveData<HealthTimePeriod>
            get() = viewModel.timePeriodLD
        override val legendItemListLD: LiveData<List<LegendItemData>>
            get() = viewModel.chartLegendLD
        // The header formats its value with the KCAL pattern, which matches the unit label.
        override val chartValueType: AverageHeaderView.ChartValuePattern =
            AverageHeaderView.ChartValuePattern.KCAL
        override val firstDayOfWeek: Int
            get() = viewModel.firstDayOfWeek
    }

}
