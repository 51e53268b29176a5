/*
 * Marker annotation with no members, kept at runtime, that can be placed on functions, files or
 * classes.
 */
package app.ixsaria.domain

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FILE, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
public annotation class ExcludeFromCodeCoverageReport
