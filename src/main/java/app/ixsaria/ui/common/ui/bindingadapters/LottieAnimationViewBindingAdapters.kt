package app.ixsaria.ui.common.ui.bindingadapters

import androidx.databinding.BindingAdapter
import app.ixsaria.domain.models.health.FitnessMetric
import com.airbnb.lottie.LottieAnimationView

/**
 * The animation runs while the metric has a value above zero and rests otherwise.
 */
@BindingAdapter("fitnessMetric")
fun setFitnessMetric(animationView: LottieAnimationView, metric: FitnessMetric?) {
    if ((metric?.value ?: 0) > 0) {
        if (!animationView.isAnimating) animationView.playAnimation()
    } else {
        animationView.pauseAnimation()
    }
}
