package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.usecases.account.user.UpdateUserDetailsUseCase
import app.ixsaria.domain.usecases.user.GetCountryDisplayNameUseCase
import app.ixsaria.domain.usecases.user.GetUserDetailsUseCase

import javax.inject.Inject

/**
 * Aggregate holding all use cases necessary to modify a user.
 *
 * @property getUserDetailsUseCase returns the details of the user
 * @property updateUserDetailsUseCase updates the user details
 * @property getCountryDisplayNameUseCase returns the display name of a country
 */
class ModifyUserAggregateUseCase @Inject constructor(
    val getUserDetailsUseCase: GetUserDetailsUseCase,
    val updateUserDetailsUseCase: UpdateUserDetailsUseCase,
    val getCountryDisplayNameUseCase: GetCountryDisplayNameUseCase
)
