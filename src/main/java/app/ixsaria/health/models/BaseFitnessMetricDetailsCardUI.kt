/*
 * Card base whose display text is the supplied formatter applied to the subclass's value and a
 * context.
 */
package app.ixsaria.health.models

import android.content.Context

abstract class BaseFitnessMetricDetailsCardUI<T : Number?>(
    private val format: (T, Context) -> String
) : FitnessMetricDetailsCardUI {

    abstract val value: T

    override fun getDisplayableValue(context: Context): String = format(value, context)
}
