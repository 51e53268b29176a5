/*
 * Groups the views it references in a ConstraintLayout so that accessibility services reach them
 * through this helper alone, hiding each member from accessibility before every layout pass.
 */
package app.ixsaria.ui.common.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout

class AccessibilityGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintHelper(context, attrs, defStyleAttr) {

    init {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    override fun updatePreLayout(container: ConstraintLayout) {
        super.updatePreLayout(container)
        // Resolves the reference id names declared in XML into mIds again before each layout.
        if (mReferenceIds != null) {
            setIds(mReferenceIds)
        }

        // Ids with no matching view in the container are skipped.
        mIds.forEach { viewId ->
            container.getViewById(viewId)?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }
}
