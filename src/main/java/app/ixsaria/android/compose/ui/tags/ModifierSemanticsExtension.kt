package app.ixsaria.android.compose.ui.tags

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

/** Sets the `testTag` for UI automation and exposes it as the resource id. */
fun Modifier.setTestTagWithResourceId(
    tag: String,
    useResourceIdForTestTags: Boolean = true
): Modifier {
    // The resource-id flag is chained after the tag and defaults to true, so callers get both
    // unless they opt out.
    return this.semantics {
            this.testTag = tag
        }
        .setTestTagsAsResourceId(useResourceIdForTestTags)
}

/**
 * Exposes the test tag values as resource ids when [useResourceIdForTestTags] is true.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.setTestTagsAsResourceId(useResourceIdForTestTags: Boolean = true): Modifier {
    // Always written, so false is set explicitly rather than left absent.
    return this.semantics {
            testTagsAsResourceId = useResourceIdForTestTags
        }
}
