package app.ixsaria.android.di

import javax.inject.Qualifier

/**
 * Qualifier for distinguishing between different program names in the system.
 *
 * @see Advanced Annotation for advanced device program name
 * @see Basic Annotation for basic device program name
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ActiveProgramName {
    /**
     * Annotation for Advanced device program name.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Advanced

    /**
     * Annotation for Basic program name.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Basic
}
