/*
 * Shows the wearing-time detail screen: a bar chart with period tabs and a date-interval picker, a
 * header with the current statistic, and a grid of activity cards. onViewCreated binds three
 * adapter objects built from WearingTimeDetailsViewModel to the layout, routes tab selection to
 * the view model and the event logger, then registers observers and configures the chart. Input
 * from the tabs and the date picker goes into the view model, and its LiveData values and one-off
 * events come back to redraw the chart, rebuild the tabs, resize the card grid and navigate.
 * onStart starts and onStop stops the view model's live-value observation, so those two calls must
 * stay paired.
 */
package app.ixsaria.health.wearingtime

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StyleRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.recyclerview.widget.GridLayoutManager
import app.ixsaria.data.extensions.sendWearingTimePeriodDailySelectedEvent
import app.ixsaria.data.extensions.sendWearingTimePeriodMonthlySelectedEvent
import app.ixsaria.data.extensions.sendWearingTimePeriodWeeklySelectedEvent
import app.ixsaria.data.extensions.sendWearingTimePeriodYearlySelectedEvent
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
import app.ixsaria.health.graphlegend.LegendItemData
import app.ixsaria.health.models.CommonFitnessMetricDetailsSection
import app.ixsaria.health.models.HealthChartDataContainerUI
import app.ixsaria.health.models.HealthDetailsContainerUI
import app.ixsaria.health.view.averageheader.AverageHeaderView
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WearingTimeDetailsFragment :
  Hilt_WearingTimeDetailsFragment(R.layout.health_metric_details_fragment) {

  @Inject
  lateinit var eventLogger: EventLogger

  /**
   * Both view models come from viewModels(), so they are scoped to this fragment rather than
   * shared with the activity.
   */
  private val viewModel: WearingTimeDetailsViewModel by viewModels()
  private val healthLogsViewModel: HealthLogsViewModel by viewModels()
  private val binding by rootBinding<HealthMetricDetailsFragmentBinding>()
  private val snackbarManager by snackbarManagerContainer()

  /**
   * A span count below one is not allowed by GridLayoutManager, so this is the floor for the card
   * grid: no cards gives 1 span, three cards give 3.
   */
  private val minimumSpanCount = 1

  /**
   * Built on the first info click and reused for every later click.
   */
  private val infoButtonBottomSheetNavDirection by lazy {
    WearingTimeDetailsFragmentDirections.actionOpenWearingTimeDetailsInfoBottomSheet(
      R.layout.wearing_time_info_layout, closeButtonResId = R.id.wearing_time_info_close_ib
    )
  }

  override val screenTheme: Int
    @StyleRes
    get() = app.ixsaria.android.ui.R.style.App_Health_WithChart

  override fun backgroundColorAttribute(): Int = com.google.android.material.R.attr.colorSurface

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.healthDetailsContainerUI = viewModel.toHealthDetailsContainer()
    // The view's context is captured so string resource ids emitted later can be turned into text
    // inside the mapped LiveData.
    binding.chartContainer = viewModel.toHealthChartDataContainer(view.context)
    binding.sectionDetails = viewModel.toDetailsSection(view.context)
    binding.healthChartContainerLayout.healthChartAverageHeader.lifecycleOwner = viewLifecycleOwner

    // The tab may be null; the view model then receives a null period, but no analytics event is
    // sent.
    binding.healthChartContainerLayout.healthChartTimePeriodTl.addOnTabSelectedListener({ tab: TabLayout.Tab? ->
      viewModel.timePeriodSelected(tab?.healthTimePeriod)

      tab?.healthTimePeriod?.let { logWearingTimePeriodSelectedEvent(it) }
    })

    // LiveData delivers values only once the view lifecycle reaches STARTED, so the chart below is
    // still initialised before any chart data is handed to it.
    setupObservers(viewLifecycleOwner)
    binding.healthChartContainerLayout.healthChartBarLayout.init()
  }

  /**
   * Sends one analytics event for each of the four periods.
   */
  private fun logWearingTimePeriodSelectedEvent(healthTimePeriod: HealthTimePeriod) {
    when (healthTimePeriod) {
      HealthTimePeriod.DAY -> eventLogger.sendWearingTimePeriodDailySelectedEvent()
      HealthTimePeriod.WEEK -> eventLogger.sendWearingTimePeriodWeeklySelectedEvent()
      HealthTimePeriod.MONTH -> eventLogger.sendWearingTimePeriodMonthlySelectedEvent()
      HealthTimePeriod.YEAR -> eventLogger.sendWearingTimePeriodYearlySelectedEvent()
    }
  }

  override fun onStart() {
    super.onStart()
    // Live observation starts before the refresh check, so values produced by a refresh are
    // already being observed.
    viewModel.startObservingLiveValues()
    viewModel.refreshIfNeeded()
  }

  override fun onStop() {
    super.onStop()
    viewModel.stopObservingLiveValues()
  }

  private fun setupObservers(owner: LifecycleOwner) {
    // The span count is set to the number of cards, so with the default span size of one every
    // card fits on a single row.
    viewModel.wearingTimeActivityCardsLD.observe(viewLifecycleOwner) {
      setupSpanSizeLookup(it.size)
    }

    viewModel.toolbarManager.backClickedLE.observe(owner) {
      navigateBack()
    }

    viewModel.toolbarManager.infoClickedLE.observe(owner) {
      navigate(infoButtonBottomSheetNavDirection)
    }

    viewModel.wearingTimeStatisticsValueLD.observe(owner) {
      binding.healthChartContainerLayout.healthChartAverageHeader.updateValue(it)
    }

    with(binding.healthChartContainerLayout.healthChartTimeIntervalDp) {
      // The picker's flow is collected in the view lifecycle's coroutine context; null intervals
      // are ignored and the view model gets no call.
      selectedDateIntervalFlow.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
        .observe(viewLifecycleOwner, { selectedDateInterval ->
          selectedDateInterval?.let {
            viewModel.dateIntervalSelected(it.intervalStartDate, it.intervalEndDate)
          }
        })
    }

    viewModel.setupGoalLE.observe(owner) {
      navigate(
        WearingTimeDetailsFragmentDirections
          .actionWearingTimeDetailsFragmentToWearingTimeGoalsFragment()
      )
    }

    // Tabs are rebuilt from scratch on every emission; a null list leaves the tab row empty.
    viewModel.wearingTimePeriodsLD.observe(owner) { periods ->
      binding.healthChartContainerLayout.healthChartTimePeriodTl.apply {
        removeAllTabs()
        periods?.forEach {
          addHealthChartTab(it)
        }
      }
    }

    viewModel.barChartManagerLD.observe(owner) { data ->
      data?.handleBarChart(binding.healthChartContainerLayout.healthChartBarLayout)
    }

    viewModel.clearChartDataLE.observe(owner) {
      // Passing null clears any highlighted bar, and true also notifies the chart's value-selected
      // listener.
      binding.healthChartContainerLayout.healthChartBarLayout.highlightValue(null, true)
    }

    healthLogsViewModel.healthLogsUploadingStateLD.observe(owner) { healthLogsUploadingState ->
      snackbarManager.showSnackbarForHealthLogsUploading(healthLogsUploadingState)
    }
  }

  /**
   * Only a GridLayoutManager is adjusted; any other layout manager, or none, is left untouched.
   */
  private fun setupSpanSizeLookup(itemsCount: Int) {
    val layoutManager =
      binding.healthDetailsStatisticLayout.healthMetricDetailsSectionCardsRcv.layoutManager
    (layoutManager as? GridLayoutManager)?.also {
      it.spanCount = itemsCount
        .coerceAtLeast(minimumSpanCount)
    }
  }

  /**
   * Wraps the view model as chart container UI. The title and unit getters run map on each access,
   * so each read returns a new derived LiveData.
   */
  private fun WearingTimeDetailsViewModel.toHealthChartDataContainer(context: Context) =
    object : HealthChartDataContainerUI {
      override val titleStringLD: LiveData<String>
        get() = detailsSectionTitleStringIdLD.map { context.getString(it) }

      override val measurementUnitStringLD: LiveData<String>
        get() = wearingTimeChartUnitLD.map { context.getString(it) }

      override val legendItemListLD: LiveData<List<LegendItemData>> get() = chartLegendLD

      override val healthTimePeriodLD: LiveData<HealthTimePeriod> get() = timePeriodLD
      // The qualified this reads the view model's firstDayOfWeek; an unqualified name would
      // resolve to this property and call itself.
      override val firstDayOfWeek: Int
        get() = this@toHealthChartDataContainer.firstDayOfWeek
      override val chartValueType: AverageHeaderView.ChartValuePattern
        get() = AverageHeaderView.ChartValuePattern.MINUTES
    }

  /**
   * Applies the base chart settings, swaps in the goals renderer, then styles the x axis and the
   * right y axis.
   */
  private fun BarChart.init() {
    BaseBarChartSettings().applyTo(this)
    val renderer = GoalsBarChartRenderer.Builder(this).build()
    setRenderer(renderer)

    BaseXAxisSettings().applyTo(xAxis, context)
    BaseYAxisSettings().applyTo(axisRight, context)
  }

  /**
   * Builds the details section from the view model's card and measurement LiveData. The metric
   * prompt is switched off with a constant false and no updatable prompt.
   */
  private fun WearingTimeDetailsViewModel.toDetailsSection(context: Context) =
    CommonFitnessMetricDetailsSection(
      titleStringIdLD = detailsSectionTitleStringIdLD.map { context.getString(it) },
      titleBreakdownOfDetails = context.getString(
        app.ixsaria.android.common.R.string.healthwearingtime_sound_environments
      ),
      fitnessActivityTimeCardsLD = wearingTimeActivityCardsLD,
      fitnessStatisticsCardsLD = wearingTimeStatisticsCardsLD,
      measurementItemsLD = wearingTimeMeasurementItemsLD,
      showFitnessMetricPromptLD = MutableLiveData(false),
      updatableFitnessMetricPrompt = null
    )

  /**
   * Adapts the view model to the details container UI. Qualified this is needed where the member
   * names match, otherwise each getter, and onRefresh, would call itself.
   */
  private fun WearingTimeDetailsViewModel.toHealthDetailsContainer() =
    object : HealthDetailsContainerUI {
      override val refreshStateLD get() = this@toHealthDetailsContainer.refreshStateLD
      override val syncTimeLD get() = this@toHealthDetailsContainer.syncTimeLD
      override val toolbarManager get() = this@toHealthDetailsContainer.toolbarManager
      override val setupGoalsLE get() = setupGoalLE
      override val hasGoalSetup: LiveData<Boolean> get() = hasGoalsSetLD
      override val isGoalEnabled: Boolean get() = healthTrackingEnabled

      override fun onRefresh() = this@toHealthDetailsContainer.onRefresh()
    }
}
