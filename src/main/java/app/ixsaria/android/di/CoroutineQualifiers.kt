package app.ixsaria.android.di

import javax.inject.Qualifier

/** The main-thread dispatcher of [CoroutineModule]. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher

/** The IO dispatcher of [CoroutineModule]; a plain CoroutineDispatcher is the default one. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher

/** The single-thread SDK dispatcher of [CoroutineModule]. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class SDKDispatcher

/**
 * Marks the process-wide scope of [CoroutineScopeModule]. It is no qualifier: the app injects that
 * scope as a plain CoroutineScope, and it is the only one provided.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope
