/*
 * Provides the single app-wide UserAgentRepository as an InternalUserAgentRepository built with
 * the application Context, so the singleton does not hold onto an activity.
 */
package app.ixsaria.android.di

import android.content.Context
import app.ixsaria.data.repositories.InternalUserAgentRepository
import app.ixsaria.domain.repositories.UserAgentRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object InternalUserAgentModule {

    @Provides
    @Singleton
    fun provideInternalUserAgentRepository(
        @ApplicationContext context: Context
    ): UserAgentRepository = InternalUserAgentRepository(context)
}
