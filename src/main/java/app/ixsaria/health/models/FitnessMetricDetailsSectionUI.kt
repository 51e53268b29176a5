package app.ixsaria.health.models

import androidx.lifecycle.LiveData

import app.ixsaria.health.view.scale.MeasurementScaleView
import app.ixsaria.ui.common.ui.genericrecyclerview.GenericRecyclerItem

/**
 * Data for one fitness metric details section. LiveData members can change while the section is
 * shown; the plain members are fixed once the section is built.
 */
interface FitnessMetricDetailsSectionUI {

    /**
     * UI data which is needed to configure the title
     *
     * @return title of specific fitness metric details
     */
    val titleStringIdLD: LiveData<String>

    /**
     * UI data which is needed to configure statistics data
     *
     * @return title breakdown of statistics details
     */
    val titleBreakdownOfDetails: String

    /**
     * UI data which is needed to configure statistics data
     *
     * @return list of card items
     */
    val fitnessStatisticsCardsLD: LiveData<List<GenericRecyclerItem>>

    /**
     * UI data which is needed to configure fitness activities data
     *
     * @return list of card items
     */
    val fitnessActivityTimeCardsLD: LiveData<List<GenericRecyclerItem>>

    /**
     * UI data which is needed to configure fitness metric data
     *
     * @return fitness metric value&label pair
     */
    val measurementItemsLD: LiveData<List<MeasurementScaleView.Item>>

    /**
     * UI data which is needed to toggle the visibility or a fitness metric prompt
     *
     * @return status identifies if fitness prompt should be visible or not
     */
    val showFitnessMetricPromptLD: LiveData<Boolean>

    /**
     * UI data which is needed to configure the description of a fitness metric prompt
     *
     * @return fitness metric prompt description
     */
    val updatableFitnessMetricPrompt: String?

    val isSecondaryGroupVisible: Boolean
}
