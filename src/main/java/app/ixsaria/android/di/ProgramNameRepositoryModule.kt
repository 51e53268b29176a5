/*
 * Provides HiProgramNameRepository as a ProgramNameRepository holding the application Context.
 * That context outlives any Activity, so this singleton cannot keep a screen's context alive.
 */
package app.ixsaria.android.di

import android.content.Context
import app.ixsaria.data.repositories.ProgramNameRepository
import app.ixsaria.domain.repositories.HiProgramNameRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object ProgramNameRepositoryModule {
    @Provides
    @Singleton
    fun provideProgramNameRepository(
        @ApplicationContext context: Context
    ): HiProgramNameRepository = ProgramNameRepository(context)
}
