/*
 * Shows step count details by binding data built from StepsDetailsViewModel to a data-bound
 * layout, setting up the bar chart, and feeding tab and date picker choices back into the view
 * model. The view model's LiveData and one-shot events then drive navigation, chart and header
 * updates, tab rebuilding and the statistics grid's span layout. onViewCreated binds the layout
 * and registers observers before calling refreshAppSetting. Live values are observed between
 * onStart and onStop, and onStart also calls refreshIfNeeded. The upload state from
 * HealthLogsViewModel is shown through the snackbar manager.
 */
package app.ixsaria.health.steps

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.recyclerview.widget.GridLayoutManager

import app.ixsaria.data.extensions.sendStepCountTimePeriodDailySelectedEvent
import app.ixsaria.data.extensions.sendStepCountTimePeriodMonthlySelectedEvent
import app.ixsaria.data.extensions.sendStepCountTimePeriodWeeklySelectedEvent
import app.ixsaria.data.extensions.sendStepCountTimePeriodYearlySelectedEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.health.HealthLogsViewModel
import app.ixsaria.health.R
import app.ixsaria.health.charts.renderers.GoalsBarChartRenderer
import app.ixsaria.health.charts.settings.axis.BaseXAxisSettings
import app.ixsaria.health.charts.settings.axis.BaseYAxisSettings
import app.ixsaria.health.charts.settings.chart.BaseBarChartSettings
import app.ixsaria.health.databinding.HealthMetricDetailsFragmentBinding
import app.ixsaria.health.delegates.snackbarManagerContainer
import app.ixsaria.health.extensions.addHealthChartTab
import app.ixsaria.health.extensions.addOnTabSelectedListener
import app.ixsaria.health.extensions.healthTimePeriod
import app.ixsaria.health.models.CommonFitnessMetricDetailsSection
import app.ixsaria.health.models.HealthChartDataContainerUI
import app.ixsaria.health.models.HealthDetailsContainerUI
import app.ixsaria.health.snackbar.SnackbarManagerContainer
import app.ixsaria.health.view.averageheader.AverageHeaderView
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack

import com.github.mikephil.charting.charts.BarChart

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
@Suppress("NestedLambdaShadowedImplicitParameter")
class StepsDetailsFragment :
    Hilt_StepsDetailsFragment(R.layout.health_metric_details_fragment) {

    private val viewModel: StepsDetailsViewModel by viewModels()
    /**
     * Scoped to this fragment through viewModels(). Here it is read only for its upload state.
     */
    private val healthLogsViewModel: HealthLogsViewModel by viewModels()
    private val binding: HealthMetricDetailsFragmentBinding by rootBinding()

    @Inject
    lateinit var eventLogger: EventLogger

    override val screenTheme: Int
        get() = app.ixsaria.android.ui.R.style.App_Health_WithChart

    override fun backgroundColorAttribute(): Int =
        com.google.android.material.R.attr.colorSurface

    /**
     * Shows snackbars for health log uploads, driven by the last observer in setupObservers.
     */
    private val snackbarManager: SnackbarManagerContainer by snackbarManagerContainer()

    /**
     * Used in two ways: as the card count below which the lookup changes, and as the span a lone
     * card takes.
     */
    private val stepsDetailsStatisticsColumnCount = 2

    /**
     * The binding containers are assigned and the chart is set up before any observer is attached.
     * A chart value that arrives later therefore finds the custom renderer and axis settings
     * already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.healthDetailsContainerUI = viewModel.toHealthDetailsContainer()
        binding.sectionDetails = viewModel.toDetailsSection(view.context)
        binding.chartContainer = viewModel.toHealthChartDataContainer(view.context)
        // Uses the view lifecycle rather than the fragment's, since the fragment can outlive its
        // view.
        binding.healthChartContainerLayout.healthChartAverageHeader.lifecycleOwner = viewLifecycleOwner
        binding.healthChartContainerLayout.healthChartTimePeriodTl.apply {
            // A tab with no period still reaches the view model as null, but only a non-null
            // period is logged.
            addOnTabSelectedListener({ tab ->
                viewModel.timePeriodSelected(tab?.healthTimePeriod)
                tab?.healthTimePeriod?.let {
                    logStepCountTimePeriodSelectedEvent(it)
                }
            })
        }
        binding.healthChartContainerLayout.healthChartBarLayout.init()
        setupObservers(viewLifecycleOwner)
        viewModel.refreshAppSetting()
    }

    /**
     * Sends a separate analytics event for each period, so the day, week, month and year choices
     * can be told apart.
     */
    private fun logStepCountTimePeriodSelectedEvent(healthTimePeriod: HealthTimePeriod) {
        when (healthTimePeriod) {
            HealthTimePeriod.DAY -> eventLogger.sendStepCountTimePeriodDailySelectedEvent()
            HealthTimePeriod.WEEK -> eventLogger.sendStepCountTimePeriodWeeklySelectedEvent()
            HealthTimePeriod.MONTH -> eventLogger.sendStepCountTimePeriodMonthlySelectedEvent()
            HealthTimePeriod.YEAR -> eventLogger.sendStepCountTimePeriodYearlySelectedEvent()
        }
    }

    /**
     * Paired with onStop, so live values are observed only while the fragment is visible.
     */
    override fun onStart() {
        super.onStart()
        // Live observation starts before refreshIfNeeded decides whether a reload is due.
        viewModel.startObserveLiveValues()
        viewModel.refreshIfNeeded()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopObserveLiveValues()
    }

    private fun setupObservers(lifecycleOwner: LifecycleOwner) {
        with(viewModel) {
            // Back and info clicks come through the view model's toolbar manager as one-shot
            // events.
            toolbarManager.backClickedLE.observe(lifecycleOwner) {
                navigateBack()
            }
            toolbarManager.infoClickedLE.observe(viewLifecycleOwner) {
                navigate(
                    StepsDetailsFragmentDirections.actionOpenStepsDetailsInfoBottomSheet(
                        R.layout.step_info_layout,
                        R.id.steps_info_title_tv,
                        R.id.steps_information_close_ib
                    )
                )
            }

            // Recomputed on every new card list, so the grid follows the current number of cards.
            stepsStatisticsCardsLD.observe(viewLifecycleOwner) {
                setupSpanSizeLookup(it.size)
            }

            stepsStatisticsValueLD.observe(lifecycleOwner) {
                binding.healthChartContainerLayout.healthChartAverageHeader.updateValue(it)
            }

            // The picker's flow becomes LiveData bound to the view lifecycle. Null intervals are
            // ignored, and any other interval passes its start and end dates to the view model.
            binding.healthChartContainerLayout.healthChartTimeIntervalDp.selectedDateIntervalFlow
                .asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
                .observe(viewLifecycleOwner) { dateInterval ->
                    dateInterval?.let {
                        viewModel.dateIntervalSelected(it.intervalStartDate, it.intervalEndDate)
                    }
                }
            // All tabs are removed and rebuilt on each emission. A null list leaves the tab layout
            // empty.
            stepsTimePeriodsLD.observe(lifecycleOwner) { healthTimePeriodList ->
                binding.healthChartContainerLayout.healthChartTimePeriodTl.removeAllTabs()
                healthTimePeriodList?.forEach {
                    binding.healthChartContainerLayout.healthChartTimePeriodTl.apply {
                        addHealthChartTab(it)
                    }
                }
            }

            setupGoalLE.observe(lifecycleOwner) {
                navigate(StepsDetailsFragmentDirections.actionStepsDetailsFragmentToStepsSetupGoalsFragment())
            }

            // The manager draws onto this fragment's chart. A null manager leaves the chart
            // unchanged.
            barChartManagerLD.observe(lifecycleOwner) {
                it?.handleBarChart(binding.healthChartContainerLayout.healthChartBarLayout)
            }

            clearChartDataLE.observe(lifecycleOwner) {
                // Passing null clears any highlighted bar, and true makes the chart notify its
                // selection listener as well.
                binding.healthChartContainerLayout.healthChartBarLayout.highlightValue(null, true)
            }

            healthLogsViewModel.healthLogsUploadingStateLD.observe(lifecycleOwner) { state ->
                snackbarManager.showSnackbarForHealthLogsUploading(state)
            }
        }
    }

    /**
     * With fewer than 2 cards, a single card spans both columns. For example, itemCount 1 gives
     * span 2, a full-width row, while itemCount 2 or more uses the default of one span per card.
     * Nothing changes if the layout manager is not a GridLayoutManager.
     */
    private fun setupSpanSizeLookup(itemCount: Int) = with(binding.healthDetailsStatisticLayout) {
        (healthMetricDetailsSectionCardsRcv.layoutManager as? GridLayoutManager)?.apply {
            spanSizeLookup = if (itemCount < stepsDetailsStatisticsColumnCount) {
                getSingleSpanSizeLookup()
            } else {
                GridLayoutManager.DefaultSpanSizeLookup()
            }
        }
    }

    /**
     * Gives every position the full column count, so each item takes a whole row.
     */
    private fun getSingleSpanSizeLookup(): GridLayoutManager.SpanSizeLookup =
        object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = stepsDetailsStatisticsColumnCount
        }

    /**
     * Built with the view's context, so the title LiveData turns resource ids into strings only
     * when it emits. The card and measurement LiveData are passed through unchanged.
     */
    private fun StepsDetailsViewModel.toDetailsSection(context: Context) =
        CommonFitnessMetricDetailsSection(
            detailsSectionTitleStringIdLD.map { context.getString(it) },
            context.getString(app.ixsaria.android.common.R.string.healthsteps_activity_title),
            stepsStatisticsCardsLD,
            stepsActivityTimeCardsLD,
            stepsMeasurementItemsLD,
            showUpdatePromptLD,
            context.getString(app.ixsaria.android.common.R.string.healthsteps_warning_updateFirmwareToSupportLiveSteps)
        )

    /**
     * Every getter except the unit reads the view model again on each access. The unit is a fixed,
     * already resolved LiveData.
     */
    private fun StepsDetailsViewModel.toHealthChartDataContainer(context: Context) =
        object : HealthChartDataContainerUI {
            override val measurementUnitStringLD =
                MutableLiveData(context.getString(app.ixsaria.android.common.R.string.healthgraph_unit_steps))
            override val titleStringLD get() = detailsSectionTitleStringIdLD.map { context.getString(it) }
            override val legendItemListLD get() = chartLegendLD
            override val healthTimePeriodLD get() = timePeriodLD
            override val chartValueType get() = AverageHeaderView.ChartValuePattern.STEPS

            // The qualified this reads the view model's property. An unqualified name would refer
            // back to this object's own getter.
            override val firstDayOfWeek get() = this@toHealthChartDataContainer.firstDayOfWeek
        }

    /**
     * The base chart settings are applied first, then the default renderer is replaced with the
     * goals renderer. Only the x axis and the right y axis get settings here.
     */
    private fun BarChart.init() {
        BaseBarChartSettings().applyTo(this)

        renderer = GoalsBarChartRenderer.Builder(this)
            .build()

        BaseXAxisSettings().applyTo(xAxis, context)
        BaseYAxisSettings().applyTo(axisRight, context)
    }

    /**
     * Adapts the view model to the container interface the layout binds to. Where names match, the
     * qualified this reaches the view model instead of the object's own members.
     */
    private fun StepsDetailsViewModel.toHealthDetailsContainer() = object : HealthDetailsContainerUI {
        override val refreshStateLD get() = this@toHealthDetailsContainer.refreshStateLD

        override val syncTimeLD get() = this@toHealthDetailsContainer.syncTimeLD

        override val toolbarManager get() = this@toHealthDetailsContainer.toolbarManager

        override val setupGoalsLE get() = setupGoalLE

        override val hasGoalSetup get() = hasGoalsSetLD

        override val isGoalEnabled get() = healthTrackingEnabled

        // The qualified call goes to the view model. An unqualified onRefresh() here would call
        // this method itself and never end.
        override fun onRefresh() {
            this@toHealthDetailsContainer.onRefresh()
        }
    }
}
