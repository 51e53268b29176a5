/*
 * Fragment extension returning a new SnackbarManagerContainerDelegateProvider typed to the
 * receiving fragment.
 */
package app.ixsaria.health.delegates

import androidx.fragment.app.Fragment

fun <F : Fragment> F.snackbarManagerContainer() = SnackbarManagerContainerDelegateProvider<F>()
