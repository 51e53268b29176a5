package app.ixsaria.android.di

import javax.inject.Qualifier

/**
 * Qualifier for distinguishing between different properties of the Advanced device.
 *
 * See the nested annotations for specific property types like [Volume], [Bass], [Treble], etc.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AdvancedProperty {
    /** Annotation for ambient balance. */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class AmbientBalance

    /** Annotation for bass property. */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Bass

    /** Annotation for cros balance. */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class CrosBalance

    /** Annotation for dynamic property. */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Dynamic

    /** Annotation for middle property. */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Middle

    /** Annotation for noise reduction. */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class NoiseReduction

    /** Annotation for speech focus. */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class SpeechFocus

    /** Annotation for tinnitus property. */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Tinnitus

    /** Annotation for treble property. */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Treble

    /** Annotation for volume. */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Volume
}
