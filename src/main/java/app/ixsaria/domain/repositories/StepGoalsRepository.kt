package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.repositories.health.HealthGoalRepository

/**
 * Handles reading and writing goal preferences on the server.
 *
 * Goals are local, but are synchronized (downloaded from the server) after every sync procedure.
 */
interface StepGoalsRepository: HealthGoalRepository<StepGoal>
