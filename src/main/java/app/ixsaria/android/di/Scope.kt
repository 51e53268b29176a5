package app.ixsaria.android.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifiers for the scope in which a dependency lives.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Scope {

    /**
     * Instances scoped to the application.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Application
}
