/*
 * Maps PermissionsSnapshotUseCase to LogPermissionsSnapshotUseCase. With no scope here, each
 * injection may get a new instance unless that class declares its own scope.
 */
package app.ixsaria.android.di

import app.ixsaria.data.usecases.LogPermissionsSnapshotUseCase
import app.ixsaria.domain.usecases.logging.PermissionsSnapshotUseCase
import dagger.Binds
import dagger.Module

@Suppress("UnnecessaryAbstractClass")
@Module
abstract class PermissionsSnapshotUseCaseModule {
    @Binds
    abstract fun bindPermissionsSnapshotUseCase(
        logPermissionsSnapshotUseCase: LogPermissionsSnapshotUseCase
    ): PermissionsSnapshotUseCase
}
