/*
 * Exposes thirteen composable previews of PairingScreen through one object, each internal field
 * copying the value from the companion object of its own holder class. Reading a field here first
 * initializes that holder's companion, which builds the lambda once. Field numbers and holder
 * numbers differ: lambda-2 through lambda-9 come from holders 6 through 13, and lambda-10 through
 * lambda-13 come from holders 2 through 5.
 */
package app.ixsaria.android.compose.ui.pairing.pairing.preview

import androidx.compose.runtime.Composable

@Suppress(
    "ktlint:standard:function-naming",
    "ktlint:standard:property-naming",
)
object `ComposableSingletons$PairingScreenPreviewsKt` {
    internal val `lambda-1`: @Composable () -> Unit = ComposableSingletonsPairingScreenPreviewsKt1.`lambda-1`
    internal val `lambda-2`: @Composable () -> Unit = ComposableSingletonsPairingScreenPreviewsKt6.`lambda-2`
    internal val `lambda-3`: @Composable () -> Unit = ComposableSingletonsPairingScreenPreviewsKt7.`lambda-3`
    internal val `lambda-4`: @Composable () -> Unit = ComposableSingletonsPairingScreenPreviewsKt8.`lambda-4`
    internal val `lambda-5`: @Composable () -> Unit = ComposableSingletonsPairingScreenPreviewsKt9.`lambda-5`
    internal val `lambda-6`: @Composable () -> Unit = ComposableSingletonsPairingScreenPreviewsKt10.`lambda-6`
    internal val `lambda-7`: @Composable () -> Unit = ComposableSingletonsPairingScreenPreviewsKt11.`lambda-7`
    internal val `lambda-8`: @Composable () -> Unit = ComposableSingletonsPairingScreenPreviewsKt12.`lambda-8`
    internal val `lambda-9`: @Composable () -> Unit = ComposableSingletonsPairingScreenPreviewsKt13.`lambda-9`
    internal val `lambda-10`: @Composable () -> Unit = ComposableSingletonsPairingScreenPreviewsKt2.`lambda-10`
    internal val `lambda-11`: @Composable () -> Unit = ComposableSingletonsPairingScreenPreviewsKt3.`lambda-11`
    internal val `lambda-12`: @Composable () -> Unit = ComposableSingletonsPairingScreenPreviewsKt4.`lambda-12`
    internal val `lambda-13`: @Composable () -> Unit = ComposableSingletonsPairingScreenPreviewsKt5.`lambda-13`
}
