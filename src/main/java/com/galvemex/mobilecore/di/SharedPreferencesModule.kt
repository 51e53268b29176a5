/*
 * Provides encrypted preferences: a master key feeds EncryptedSharedPreferences, which
 * SafeSharedPreferences receives through dagger.Lazy, so the store is only created when get() is
 * called.
 */
package com.galvemex.mobilecore.di

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.galvemex.mobilecore.utils.SafeSharedPreferences
import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class SharedPreferencesModule {


    @Provides
    @Singleton
    fun provideCoroutineSafeSharedPreferences(sharedPreferences: Lazy<SharedPreferences>) =
        SafeSharedPreferences(sharedPreferences)

    /**
     * Singleton, so every consumer uses the same preferences file; keys are encrypted with
     * AES-256-SIV and values with AES-256-GCM.
     */
    @Provides
    @Singleton
    fun provideEncryptedSharedPreferences(
        context: Context,
        masterKey: MasterKey
    ): SharedPreferences =
        EncryptedSharedPreferences.create(
            context,
            "MOBILE_CORE_SECRET_SHARED_PREFS",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    /**
     * Unscoped, so a new MasterKey object is built for each request, always using the builder's
     * default keystore alias.
     */
    @Provides
    fun provideEncryptedMasterKey(context: Context): MasterKey =
        MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
}
