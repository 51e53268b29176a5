/*
 * Declares a marker annotation with no members, retained at runtime.
 */
package app.ixsaria.android.compose.common

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class MultiplePreview
