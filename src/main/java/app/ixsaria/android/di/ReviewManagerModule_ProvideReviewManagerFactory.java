/*
 * Supplies a Play Core ReviewManager for Dagger from a Fragment via ReviewManagerModule, rejecting
 * a null result.
 */
package app.ixsaria.android.di;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ReviewManagerModule_ProvideReviewManagerFactory implements Factory<ReviewManager> {
  private final Provider<Fragment> fragmentProvider;

  public ReviewManagerModule_ProvideReviewManagerFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ReviewManager get() {
    // A Fragment must be resolvable from the provider when this runs, so the binding depends on a
    // Fragment being available in the graph.
    return provideReviewManager(fragmentProvider.get());
  }

  public static ReviewManagerModule_ProvideReviewManagerFactory create(
      Provider<Fragment> fragmentProvider) {
    return new ReviewManagerModule_ProvideReviewManagerFactory(fragmentProvider);
  }

  public static ReviewManager provideReviewManager(Fragment fragment) {
    // A null from the module raises a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(ReviewManagerModule.INSTANCE.provideReviewManager(fragment));
  }
}
