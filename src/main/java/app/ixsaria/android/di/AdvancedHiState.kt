package app.ixsaria.android.di

import javax.inject.Qualifier

/**
 * Qualifier for advanced device hi states.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AdvancedHiState {
    /** Annotation for BasicRemoteControl. */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class BasicRemoteControl
}
