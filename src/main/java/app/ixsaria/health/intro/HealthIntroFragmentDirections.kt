/*
 * Provides typed navigation actions out of the health intro screen, each wrapping a fixed action
 * id that carries no arguments.
 */
package app.ixsaria.health.intro

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.ixsaria.health.R

/**
 * The private constructor leaves the companion factories as the only way to use this class.
 */
class HealthIntroFragmentDirections private constructor() {

    companion object {

        fun actionHealthIntroFragmentToHealthFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_healthIntroFragment_to_healthFragment)

        fun actionHealthIntroFragmentToNavGraphHealthTour(): NavDirections =
            ActionOnlyNavDirections(R.id.action_healthIntroFragment_to_nav_graph_health_tour)

        fun actionHealthIntroFragmentToLegacyHealthFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_healthIntroFragment_to_legacyHealthFragment)

    }

}
