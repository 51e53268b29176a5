package app.ixsaria.android.di

import javax.inject.Qualifier

/**
 * Annotations for dependency injection to differentiate between various preference types.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Preferences {
    /**
     * Annotation for secure (encrypted) preferences.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Encrypted

    /**
     * Annotation for Galvemex SDK-specific preferences.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class GalvemexSdk
}
