/*
 * Shows heart rate details: a live heart rate card with a heartbeat animation, an average header,
 * and a bar chart whose range is picked from tabs and a date-interval picker. onViewCreated binds
 * the view model into the layout, wires the tab listener, sets up the chart and then subscribes to
 * the view model's LiveData. Data flows from the view model into the views, while the user's picks
 * flow back through timePeriodSelected and dateIntervalSelected. The tabs come from the view model
 * and are rebuilt on each emission. Upload state from a second view model is shown as snackbars.
 */
package app.ixsaria.health.heartrate

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.data.extensions.sendHeartRateTimePeriodDailySelectedEvent
import app.ixsaria.data.extensions.sendHeartRateTimePeriodMonthlySelectedEvent
import app.ixsaria.data.extensions.sendHeartRateTimePeriodWeeklySelectedEvent
import app.ixsaria.data.extensions.sendHeartRateTimePeriodYearlySelectedEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.health.HealthLogsViewModel
import app.ixsaria.health.R
import app.ixsaria.health.charts.renderers.HeartRateChartRenderer
import app.ixsaria.health.charts.settings.axis.BaseXAxisSettings
import app.ixsaria.health.charts.settings.axis.BaseYAxisSettings
import app.ixsaria.health.charts.settings.chart.BaseBarChartSettings
import app.ixsaria.health.databinding.HeartRateDetailsFragmentBinding
import app.ixsaria.health.delegates.snackbarManagerContainer
import app.ixsaria.health.extensions.addHealthChartTab
import app.ixsaria.health.extensions.addOnTabSelectedListener
import app.ixsaria.health.extensions.healthTimePeriod
import app.ixsaria.health.graphlegend.LegendItemData
import app.ixsaria.health.models.HealthChartDataContainerUI
import app.ixsaria.health.view.averageheader.AverageHeaderView
import app.ixsaria.ui.common.delegates.rootBinding
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import com.github.mikephil.charting.charts.BarChart
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * [Fragment]
 * The fragment that displays Heart Rate details info.
 */
@AndroidEntryPoint
internal class HeartRateDetailsFragment :
    Hilt_HeartRateDetailsFragment(
        R.layout.heart_rate_details_fragment
    ) {

    /**
     * Hilt injects this before onViewCreated runs. It is used only to log which time period the
     * user picked.
     */
    @Inject lateinit var eventLogger: EventLogger

    /**
     * Both view models come from viewModels() with the fragment as owner, so each lives as long as
     * this fragment.
     */
    private val viewModel by viewModels<HeartRateDetailsViewModel>()
    private val healthLogsViewModel by viewModels<HealthLogsViewModel>()
    private val binding by rootBinding<HeartRateDetailsFragmentBinding>()
    private val snackbarManager by snackbarManagerContainer()

    override val screenTheme: Int
        get() = app.ixsaria.android.ui.R.style.App_Health_WithChart

    override fun backgroundColorAttribute(): Int {
        return com.google.android.material.R.attr.colorSurface
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.heartRateDetailViewModel = viewModel
        binding.chartContainer = view.context.toHealthChartDataContainer(viewModel)
        // Gives the header the view's lifecycle rather than the fragment's, so anything it ties to
        // this owner ends when the view is destroyed.
        binding.heartRateDetailsChartContainerLayout.healthChartAverageHeader
            .lifecycleOwner = viewLifecycleOwner
        // The listener goes to the first (tab selected) callback; the others keep their defaults
        binding.heartRateDetailsChartContainerLayout.healthChartTimePeriodTl.addOnTabSelectedListener({ tab ->
            viewModel.timePeriodSelected(tab?.healthTimePeriod)
            // A null tab sends null to the view model and logs nothing.
            tab?.healthTimePeriod?.logHeartRateTimePeriodSelectedEvent()
        })
        // The chart is set up before the observers below can hand it a bar chart manager.
        binding.heartRateDetailsChartContainerLayout.healthChartBarLayout.init()
        setupObservers(viewLifecycleOwner, view.context)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background or from the info sheet. The
        // view model decides whether a reload is needed.
        viewModel.refreshIfNeeded()
    }

    /**
     * Maps each of the four periods to its own analytics event. For example, picking the WEEK tab
     * sends the weekly event.
     */
    private fun HealthTimePeriod.logHeartRateTimePeriodSelectedEvent() {
        when (this) {
            HealthTimePeriod.DAY -> eventLogger.sendHeartRateTimePeriodDailySelectedEvent()
            HealthTimePeriod.WEEK -> eventLogger.sendHeartRateTimePeriodWeeklySelectedEvent()
            HealthTimePeriod.MONTH -> eventLogger.sendHeartRateTimePeriodMonthlySelectedEvent()
            HealthTimePeriod.YEAR -> eventLogger.sendHeartRateTimePeriodYearlySelectedEvent()
        }
    }

    private fun setupObservers(lifecycleOwner: LifecycleOwner, context: Context) {
        viewModel.observe(lifecycleOwner, context)
        healthLogsViewModel.healthLogsUploadingStateLD
            .observe(lifecycleOwner) { snackbarManager.showSnackbarForHealthLogsUploading(it) }
        // Turns the picker's flow into LiveData observed on the view lifecycle. Null intervals are
        // skipped, so only a complete start and end pair reaches the view model.
        binding.heartRateDetailsChartContainerLayout.healthChartTimeIntervalDp.selectedDateIntervalFlow
            .asLiveData(lifecycleOwner.lifecycleScope.coroutineContext)
            .observe(lifecycleOwner) { it?.let { interval -> viewModel.dateIntervalSelected(interval.intervalStartDate, interval.intervalEndDate) } }
    }

    private fun HeartRateDetailsViewModel.observe(lifecycleOwner: LifecycleOwner, context: Context) {
        liveHeartRateHolderLD.observe(lifecycleOwner) { heartRateHolderUI ->
            binding.heartRateDetailsLiveheartratecardValueTv.text = heartRateHolderUI.getHeartRateString(context)
            with(binding.heartRateDetailsHeartbeatAnimationView) {
                // Empty and General readings keep the heartbeat animating, and Error pauses it.
                // The isAnimating checks stop a running animation from being resumed again, or a
                // stopped one paused again.
                when (heartRateHolderUI) {
                    is LiveHeartRateHolder.Empty, is LiveHeartRateHolder.General -> {
                        if (isAnimating.not()) resumeAnimation()
                    }

                    is LiveHeartRateHolder.Error -> {
                        if (isAnimating) pauseAnimation()
                    }
                }
            }
        }
        toolbarManager.backClickedLE.observe(lifecycleOwner) {
            navigateBack()
        }
        toolbarManager.infoClickedLE.observe(lifecycleOwner) {
            navigate(HeartRateDetailsFragmentDirections.actionOpenHealthRateDetailsInfoBottomSheet())
        }
        restingHeartRateValueLD.observe(lifecycleOwner) {
            binding.heartRateDetailsChartContainerLayout.healthChartAverageHeader
                .updateValue(it)
        }
        heartRateTimePeriodsLD.observe(lifecycleOwner) {
            binding.heartRateDetailsChartContainerLayout.healthChartTimePeriodTl.apply {
                // Clearing first keeps repeated emissions from stacking duplicate tabs. A null
                // list leaves the strip empty.
                removeAllTabs()
                it?.forEach { addHealthChartTab(it) }
            }
        }
        // Passing null with callListener true clears any highlighted bar and also notifies the
        // chart's selection listener.
        clearChartDataLE.observe(lifecycleOwner) { binding.heartRateDetailsChartContainerLayout.healthChartBarLayout.highlightValue(null, true) }
        // A null manager leaves the chart as it is. Otherwise the manager draws its data into the
        // chart.
        barChartManagerLD.observe(lifecycleOwner) { barChartManager ->
            barChartManager?.handleBarChart(binding.heartRateDetailsChartContainerLayout.healthChartBarLayout)
        }
    }

    private fun Context.toHealthChartDataContainer(viewModel: HeartRateDetailsViewModel): HealthChartDataContainerUI {
        return object : HealthChartDataContainerUI {
            /**
             * Maps the view model's string resource id to text through this context.
             */
            override val titleStringLD: LiveData<String>
                get() = viewModel.detailsSectionTitleStringIdLD.map { stringId -> getString(stringId) }
            /**
             * The unit is fixed to bpm once, when the container is created, and never changes.
             */
            override val measurementUnitStringLD: MutableLiveData<String> =
                MutableLiveData(getString(CommonR.string.healthgraph_unit_bpm))
            override val legendItemListLD: LiveData<List<LegendItemData>>
                get() = viewModel.chartLegendLD
            override val healthTimePeriodLD: LiveData<HealthTimePeriod>
                get() = viewModel.timePeriodLD
            override val firstDayOfWeek: Int
                get() = viewModel.firstDayOfWeek
            override val chartValueType: AverageHeaderView.ChartValuePattern
                get() = AverageHeaderView.ChartValuePattern.BPM
        }
    }

    private fun BarChart.init() {
        // Base settings go first. The renderer is then replaced with the heart rate one, and only
        // the x axis and the right y axis get their own settings.
        BaseBarChartSettings().applyTo(this)
        renderer = HeartRateChartRenderer.Builder(this).build()
        BaseXAxisSettings().applyTo(xAxis, context)
        BaseYAxisSettings().applyTo(axisRight, context)
    }
}
