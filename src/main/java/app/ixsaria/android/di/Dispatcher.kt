/*
 * Declares qualifiers, nested under Dispatcher, for picking which coroutine dispatcher binding is
 * injected: main, IO, single-thread or default.
 */
package app.ixsaria.android.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class Dispatcher{
    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class Main
    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class IO
    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class SingleThread
    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class Default
}
