/*
 * Creates a PersistedWearingTimeGoalsRepository around a WearingTimeGoalsDao. The factory stores
 * only the DAO provider, and each get() resolves the DAO and constructs a new repository.
 */
package app.ixsaria.data.repositories;

import app.ixsaria.data.repositories.room.daos.WearingTimeGoalsDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PersistedWearingTimeGoalsRepository_Factory implements Factory<PersistedWearingTimeGoalsRepository> {
  private final Provider<WearingTimeGoalsDao> wearingTimeGoalsDaoProvider;

  public PersistedWearingTimeGoalsRepository_Factory(
      Provider<WearingTimeGoalsDao> wearingTimeGoalsDaoProvider) {
    this.wearingTimeGoalsDaoProvider = wearingTimeGoalsDaoProvider;
  }

  @Override
  public PersistedWearingTimeGoalsRepository get() {
    // The DAO is obtained here and not in the constructor, so building the factory never touches
    // the provider. Any failure to provide the DAO surfaces only when a repository is requested.
    return newInstance(wearingTimeGoalsDaoProvider.get());
  }

  public static PersistedWearingTimeGoalsRepository_Factory create(
      Provider<WearingTimeGoalsDao> wearingTimeGoalsDaoProvider) {
    return new PersistedWearingTimeGoalsRepository_Factory(wearingTimeGoalsDaoProvider);
  }

  public static PersistedWearingTimeGoalsRepository newInstance(
      WearingTimeGoalsDao wearingTimeGoalsDao) {
    return new PersistedWearingTimeGoalsRepository(wearingTimeGoalsDao);
  }
}
