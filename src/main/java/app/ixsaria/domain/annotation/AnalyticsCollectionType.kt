/*
 * javax.inject qualifiers for telling apart injected bindings of the same type. The outer
 * annotation and each nested one act as separate qualifiers, and all are kept in binary form only.
 */
package app.ixsaria.domain.annotation

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AnalyticsCollectionType {
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Monitoring

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Health

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Connectivity
}
