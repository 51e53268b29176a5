/*
 * Fitness metric section that passes its title, statistics cards and prompt straight from the
 * constructor and fixes the rest: the secondary group is hidden and its activity-time and
 * measurement lists start empty.
 */
package app.ixsaria.health.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ixsaria.health.view.scale.MeasurementScaleView
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem

class MainFitnessMetricDetailsSection(
    override val titleStringIdLD: LiveData<String>,
    override val fitnessStatisticsCardsLD: LiveData<List<GenericRecyclerItem>>,
    override val showFitnessMetricPromptLD: LiveData<Boolean>,
    override val updatableFitnessMetricPrompt: String?
) : FitnessMetricDetailsSectionUI {
    override val isSecondaryGroupVisible: Boolean = false
    override val fitnessActivityTimeCardsLD: MutableLiveData<List<GenericRecyclerItem>> =
        MutableLiveData(emptyList())
    override val measurementItemsLD: MutableLiveData<List<MeasurementScaleView.Item>> =
        MutableLiveData(emptyList())
    /**
     * Empty breakdown title, since this section supplies no breakdown of details.
     */
    override val titleBreakdownOfDetails: String = ""
}
