package app.ixsaria.data.di

import javax.inject.Qualifier

/**
 * Marks a [kotlinx.coroutines.sync.Mutex] resource so Hilt can inject it only where declared.
 * Use [RequestHandler] to guard front-facing request handlers and prevent concurrent access.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MutualExclusion {
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class RequestHandler
}
