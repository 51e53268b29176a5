/*
 * Shows a country picker as a Compose screen inside a fragment. The country list comes from the
 * view model's countriesFlow, and the starting selection comes from the countryCode navigation
 * argument. The user's choice is kept in saveable local state until the save button passes it to
 * viewModel.saveClicked. Each emission of navigateBackLE, observed in onViewCreated, pops the
 * screen. Each row reports radio-button semantics, so accessibility services announce which row is
 * selected.
 */
package app.ixsaria.android.ui.profile.country

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.common.views.Divider
import app.ixsaria.android.compose.common.views.StickyButtonConfiguration
import app.ixsaria.android.compose.common.views.StickyButtons
import app.ixsaria.android.compose.common.views.Toolbar
import app.ixsaria.android.compose.extensions.body2Medium
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.domain.models.Country
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PersonalDetailsCountryFragment : Hilt_PersonalDetailsCountryFragment() {
    @Inject
    lateinit var backPressedManager: OnBackPressedManager

    private val viewModel: PersonalDetailsCountryViewModel by viewModels()
    private val args: PersonalDetailsCountryFragmentArgs by navArgs()

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            // The flow starts from an empty list, so the first frame shows no rows. CountryList's
            // scroll effect depends on this change from empty to filled.
            val countries by viewModel.countriesFlow.collectAsState(initial = emptyList())
            // args.countryCode only seeds the selection. Later picks live in the screen's own
            // state and are never written back to the arguments.
            PersonalDetailsCountryScreen(countries = countries, selectedCountryCode = args.countryCode)
        }
    }

    @Composable
    private fun PersonalDetailsCountryScreen(
        countries: List<Country>,
        selectedCountryCode: String?
    ) {
        // This local var shadows the parameter. rememberSaveable reads the argument only on first
        // composition, so a later value passed in does not reset the pick. The pick survives
        // configuration changes.
        var selectedCountryCode by rememberSaveable { mutableStateOf(selectedCountryCode) }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Toolbar(
                title = stringResource(R.string.personaldetails_firstsection_country_hint),
                onBackClick = { navigateBack() },
            )
            // weight(1f) gives the list all the height left between the toolbar and the sticky
            // buttons, so the save button stays on screen while the list scrolls.
            CountryList(
                Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                countries = countries,
                selectedCountryCode = selectedCountryCode,
                onClick = { clicked -> selectedCountryCode = clicked.code })

            StickyButtons(
                StickyButtonConfiguration.Primary(
                    ButtonConfiguration(
                        textResId = R.string.renameprogram_save_buttontitle,
                        isEnabled = selectedCountryCode != null,
                        onClick = { viewModel.saveClicked(selectedCountryCode) })
                )
            )
        }

    }

    @Composable
    private fun CountryList(
        modifier: Modifier,
        countries: List<Country>,
        selectedCountryCode: String?,
        onClick: (Country) -> Unit
    ) {
        val lazyListState = rememberLazyListState()
        // Scroll to the selected country once the list has been loaded
        LaunchedEffect(countries.isEmpty()) {
            val index = countries.indexOfFirst { it.code == selectedCountryCode }
            // The index is -1 when the code is null or not in the list. The list then stays at its
            // current position.
            if (index == -1) return@LaunchedEffect
            lazyListState.scrollToItem(index)
        }

        LazyColumn(
            modifier,
            state = lazyListState,
            verticalArrangement = Arrangement.Top,
            contentPadding = PaddingValues(vertical = FenixSpaces.spacing8dp)
        ) {
            items(countries) { country ->
                Row(
                    modifier = Modifier
                        .semantics {
                            this.role = Role.RadioButton
                            // This marks the single matching row as selected for screen readers.
                            // It mirrors the RadioButton state below.
                            this.selected = country.code == selectedCountryCode
                        }
                        .clickable { onClick(country) }
                        .fillMaxWidth()
                        .padding(horizontal = FenixSpaces.spacing16dp, vertical = FenixSpaces.spacing8dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = country.name,
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = FenixSpaces.spacing8dp),
                        style = MaterialTheme.typography.body2Medium
                    )
                    RadioButton(
                        selected = country.code == selectedCountryCode,
                        onClick = null
                    )
                }
                // The divider is emitted inside each item, so it follows every row, including the
                // last one.
                Divider()
            }
        }
    }

    @Preview(showBackground = true)
    @Composable
    private fun Preview() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            // The preview uses 17 made-up countries with "CH 4" preselected. That code matches
            // index 4, the fifth row, so both the selected state and the scroll effect run.
            PersonalDetailsCountryScreen(List(17) { Country("Schweiz $it", "CH $it") }, "CH 4")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed. It is
        // added again when the view is recreated.
        viewModel.navigateBackLE.observe(viewLifecycleOwner) { navigateBack() }
    }
}
