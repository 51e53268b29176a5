package app.ixsaria.android.di

import app.ixsaria.data.repositories.backend.UserAccountRepository
import app.ixsaria.domain.repositories.AccountRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Hilt module that provides the [AccountRepository] implementation.
 *
 * Binds the concrete [UserAccountRepository] implementation to the
 * [AccountRepository] interface as a Singleton.
 */
@Module
internal abstract class AccountRepositoryModule {

    /**
     * Binds [UserAccountRepository] implementation to [AccountRepository] interface.
     *
     * @param userAccountRepository The concrete implementation of
     * [AccountRepository] functionality
     * @return The repository as AccountRepository interface type
     */
    @Singleton
    @Binds
    abstract fun bindLoginRepository(userAccountRepository: UserAccountRepository): AccountRepository
}
