/*
 * Carries the title, card lists, measurement items and prompt data for one fitness metric details
 * section, all passed in through the constructor.
 */
package app.ixsaria.health.models

import androidx.lifecycle.LiveData

import app.ixsaria.health.view.scale.MeasurementScaleView
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem

/**
 * Holds the data used to show specific FitnessMetric details.
 */
class CommonFitnessMetricDetailsSection(
    override val titleStringIdLD: LiveData<String>,
    override val titleBreakdownOfDetails: String,
    override val fitnessStatisticsCardsLD: LiveData<List<GenericRecyclerItem>>,
    override val fitnessActivityTimeCardsLD: LiveData<List<GenericRecyclerItem>>,
    override val measurementItemsLD: LiveData<List<MeasurementScaleView.Item>>,
    override val showFitnessMetricPromptLD: LiveData<Boolean>,
    override val updatableFitnessMetricPrompt: String?
) : FitnessMetricDetailsSectionUI {

    /**
     * Fixed to true, so this section type always shows its secondary group.
     */
    override val isSecondaryGroupVisible: Boolean = true
}
