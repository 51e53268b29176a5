/*
 * Binds GradleBuildConfigProvider as the BuildConfigProvider implementation, visible only inside
 * this Kotlin module.
 */
package app.ixsaria.android.di

import app.ixsaria.data.providers.buildconfig.BuildConfigProvider
import app.ixsaria.data.providers.buildconfig.GradleBuildConfigProvider
import dagger.Binds
import dagger.Module

@Module
internal abstract class BuildConfigProviderModule {
    @Binds internal abstract fun bindBuildConfigProvider(
        provider: GradleBuildConfigProvider
    ): BuildConfigProvider
}
