/*
 * Builds the recent features to show the user from string resources, pairing each title with its
 * description.
 */
package app.ixsaria.data.repositories

import android.content.Context
import app.ixsaria.android.common.R
import app.ixsaria.domain.repositories.LatestUpdatesRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Provides latest app features that can be presented to user.
 *
 */
class AppLatestUpdatesRepository
@Inject
constructor(@ApplicationContext private val context: Context) : LatestUpdatesRepository {
    override fun getLatestUpdatesTitleToDescriptionMap(): Map<String, String> {
        // mapOf keeps insertion order, so feature1 comes before feature2 when iterated. If both
        // titles resolved to the same text, the second pair would replace the first.
        return mapOf(
            context.resources.getString(R.string.latestupdate_feature1_title) to
                context.resources.getString(R.string.latestupdate_feature1_description),
            context.resources.getString(R.string.latestupdate_feature2_title) to
                context.resources.getString(R.string.latestupdate_feature2_description)
        )
    }
}
