/*
 * Opens the separate DebugDatabase once per process, with destructive fallback, so a schema
 * version change without a migration recreates its tables.
 */
package app.ixsaria.android.di

import android.content.Context
import androidx.room.Room
import app.ixsaria.data.repositories.room.DebugDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DebugDatabaseModule {

    /**
     * Kept separate from the main ixsaRia file so debug data can be reset independently.
     */
    private const val DB_NAME = "ixsaRiaDebug"

    /**
     * Singleton-scoped, so every DAO in DaoModule that asks for DebugDatabase shares this one
     * instance.
     */
    @Provides
    @Singleton
    fun provideDebugDb(@ApplicationContext applicationContext: Context): DebugDatabase =
        Room
            .databaseBuilder(applicationContext, DebugDatabase::class.java, DB_NAME)
            .fallbackToDestructiveMigration()
            .build()
}
