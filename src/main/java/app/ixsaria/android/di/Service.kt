/*
 * Declares Dagger qualifiers, one nested in Service per SDK service, so several bindings of one
 * type, such as ServiceStateHandler, can coexist and be told apart at injection sites.
 */
package app.ixsaria.android.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifiers for the SDK services that are provided as dependencies.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Service {
    /**
     * BINARY retention keeps each qualifier in compiled classes for Dagger's processing without
     * exposing it to runtime reflection.
     */
    @Qualifier @Retention(AnnotationRetention.BINARY) annotation class AdvancedRemoteControl
    @Qualifier @Retention(AnnotationRetention.BINARY) annotation class BasicRemoteControl
    @Qualifier @Retention(AnnotationRetention.BINARY) annotation class Configuration
    @Qualifier @Retention(AnnotationRetention.BINARY) annotation class Discover
    @Qualifier @Retention(AnnotationRetention.BINARY) annotation class Health
    @Qualifier @Retention(AnnotationRetention.BINARY) annotation class Monitoring
    @Qualifier @Retention(AnnotationRetention.BINARY) annotation class OverTheAir
    @Qualifier @Retention(AnnotationRetention.BINARY) annotation class RemoteSupport
}
