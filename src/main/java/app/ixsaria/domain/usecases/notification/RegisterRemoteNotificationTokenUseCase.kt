/*
 * Registers the device's remote notification token with the backend, along with the device locale
 * tag, when remote support notifications are enabled. The Boolean parameter forces registration;
 * otherwise the current token is sent only when it differs from the one saved in preferences. A
 * successful registration saves the token to preferences, and that saved value drives the next
 * unforced comparison.
 */
package app.ixsaria.domain.usecases.notification

import app.ixsaria.domain.common.LocaleFetcher
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.notification.RemoteNotificationRegistrationToken
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.repositories.RemoteNotificationRegistrationRepository
import app.ixsaria.domain.repositories.RemoteNotificationTokenRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import app.ixsaria.domain.usecases.configuration.GetRemoteSupportNotificationEnabledUseCase
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class RegisterRemoteNotificationTokenUseCase
    @Inject
    constructor(
        private val remoteNotificationRegistrationRepository: RemoteNotificationRegistrationRepository,
        private val localeFetcher: LocaleFetcher,
        private val remoteNotificationTokenRepository: RemoteNotificationTokenRepository,
        private val logger: AppLogger,
        private val preferencesRepository: PreferencesRepository,
        private val getRemoteSupportNotificationEnabledUseCase: GetRemoteSupportNotificationEnabledUseCase,
    ) : SuspendedBaseUseCase<Boolean, Unit> {
        override suspend fun invoke(params: Boolean) {
            // Only the first emitted value of the enabled flag is read; when it is false, nothing
            // is fetched, sent or saved.
            val isEnabled = getRemoteSupportNotificationEnabledUseCase().first()

            if (isEnabled.not()) {
                logger.d(
                    FunctionalArea.REMOTE_NOTIFICATION,
                    "Remote support notifications are disabled, skipping token registration",
                )
                return
            }

            val newToken = remoteNotificationTokenRepository.getToken()
            val oldToken = preferencesRepository.remoteNotificationToken.getValue()

            // Branch order matters: a missing token stops everything, even when forced, and
            // forcing is checked before the comparison. For example, saved "abc" and current "abc"
            // skip registration with params false but register again with params true, while saved
            // "abc" and current "xyz" reach the else branch.
            when {
                newToken == null -> {
                    logger.d(
                        FunctionalArea.REMOTE_NOTIFICATION,
                        "No token to register",
                    )
                }
                params -> {
                    logger.d(
                        FunctionalArea.REMOTE_NOTIFICATION,
                        "Token registration forced",
                    )
                    registerToken(newToken)
                }
                oldToken == newToken.token -> {
                    logger.d(
                        FunctionalArea.REMOTE_NOTIFICATION,
                        "Token is already registered",
                    )
                }
                else -> {
                    logger.d(
                        FunctionalArea.REMOTE_NOTIFICATION,
                        "Registering token because it has changed",
                    )
                    registerToken(newToken)
                }
            }
        }

        private suspend fun registerToken(newToken: RemoteNotificationRegistrationToken) {
            // Only the token is compared, so a locale change on its own reaches the backend only
            // through a forced or token-changing registration.
            val language = localeFetcher.getLocaleTag()
            remoteNotificationRegistrationRepository.registerToken(
                newToken,
                language,
            ).onSuccess {
                // Saving only on success means a failed attempt leaves the old value in place, so
                // the next unforced call sees a mismatch and tries again.
                preferencesRepository.remoteNotificationToken.setValue(newToken.token)
            }.onFailure {
                logger.d(
                    FunctionalArea.REMOTE_NOTIFICATION,
                    "Will not save token locally",
                )
            }
        }
    }
