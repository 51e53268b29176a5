/*
 * Defines a composable header for lazy list content that shows the latest-update heading string in
 * the h1 typography style, padded on every side by the medium content spacing.
 */
package app.ixsaria.android.compose.ui.support

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.extensions.h1
import app.ixsaria.android.compose.resources.Dimens

/**
 * Declared as a LazyItemScope extension, so it can only be invoked with that scope as receiver,
 * such as inside an item block of a lazy list.
 */
internal val latestUpdateScreenHeader: @Composable (LazyItemScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.latestupdate_header),
        modifier = Modifier
            .padding(Dimens.contentSpacingMedium),
        style = MaterialTheme.typography.h1,
    )
}
