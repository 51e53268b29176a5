/*
 * Opens the app's main Room database once per process under a fixed file name, shared by all users
 * of AppDatabase.
 */
package app.ixsaria.android.di

import android.content.Context
import androidx.room.Room
import app.ixsaria.data.repositories.room.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    private const val DB_NAME = "ixsaRia"

    @Provides
    @Singleton
    fun provideDb(@ApplicationContext applicationContext: Context): AppDatabase =
        Room
            .databaseBuilder(applicationContext, AppDatabase::class.java, DB_NAME)
            .fallbackToDestructiveMigration()
            .build()
}
