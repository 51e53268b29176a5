/*
 * Maps each Gender value to a string resource id; the when is exhaustive, so adding a Gender value
 * fails compilation here.
 */
package app.ixsaria.health.extensions

import app.ixsaria.android.common.R
import app.ixsaria.domain.models.healthprofile.Gender

fun Gender.toResId(): Int =
    when (this) {
        Gender.MALE -> R.string.setup_calories_gender_button_male
        Gender.FEMALE -> R.string.setup_calories_gender_button_female
        Gender.UNDEFINED -> R.string.setup_calories_gender_button_nogender
    }
