/*
 * Wires a StepGoalsDao into a new PersistedStepGoalsRepository on each get(), fetching the DAO
 * from its provider per call. create() and newInstance give two entry points: one takes a provider
 * and the other a ready DAO.
 */
package app.ixsaria.data.repositories;

import app.ixsaria.data.repositories.room.daos.StepGoalsDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PersistedStepGoalsRepository_Factory implements Factory<PersistedStepGoalsRepository> {
  private final Provider<StepGoalsDao> stepGoalsDaoProvider;

  public PersistedStepGoalsRepository_Factory(Provider<StepGoalsDao> stepGoalsDaoProvider) {
    this.stepGoalsDaoProvider = stepGoalsDaoProvider;
  }

  @Override
  public PersistedStepGoalsRepository get() {
    return newInstance(stepGoalsDaoProvider.get());
  }

  public static PersistedStepGoalsRepository_Factory create(
      Provider<StepGoalsDao> stepGoalsDaoProvider) {
    return new PersistedStepGoalsRepository_Factory(stepGoalsDaoProvider);
  }

  public static PersistedStepGoalsRepository newInstance(StepGoalsDao stepGoalsDao) {
    return new PersistedStepGoalsRepository(stepGoalsDao);
  }
}
