/*
 * Collects email, first name, last name and country of residence for registration. Every edit of
 * the three fields and every spinner selection re-runs checkAndSetContinueButtonState. That check
 * enables Continue only when all of these hold: the trimmed email matches the validation regex
 * resource, both trimmed names are non-empty, and a real country has been picked. Continue sends
 * the trimmed values and the chosen country code to the host activity's Callback. The login link
 * pops the back stack instead.
 */
package com.galvemex.distancesupport.ui.loginregister.register;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvemex.common.ui.hintawarespinner.HintAwareArrayAdapter;
import com.galvemex.distancesupport.ui.R;

import java.util.ArrayList;
import java.util.List;

public class EmailNameFragment extends Fragment {

    public interface Callback {
        void onEmailContinue(String email, String firstName, String lastName, String countryCode);
    }

    private Callback callback;

    private EditText emailTextView;
    private EditText firstNameTextView;
    private EditText lastNameTextView;
    private Button continueButton;

    /**
     * Parallel to countryNameIDs: entry i here is the code for the name at entry i there. A new
     * country must be added to both arrays at the same index.
     */
    private String[] countryCodes = {
            "us",
            "de",
            "fr",
            "gb",
            "au",
            "ca",
            "ch",
            "ie",
            "it",
            "es"
    };

    private Integer[] countryNameIDs = {
            R.string.my_profile_register_country_of_residence_selector_us,
            R.string.my_profile_register_country_of_residence_selector_de,
            R.string.my_profile_register_country_of_residence_selector_fr,
            R.string.my_profile_register_country_of_residence_selector_gb,
            R.string.my_profile_register_country_of_residence_selector_au,
            R.string.my_profile_register_country_of_residence_selector_ca,
            R.string.my_profile_register_country_of_residence_selector_ch,
            R.string.my_profile_register_country_of_residence_selector_ie,
            R.string.my_profile_register_country_of_residence_selector_it,
            R.string.my_profile_register_country_of_residence_selector_es
    };

    /**
     * Stays null until the user picks a real country, and this null keeps Continue disabled.
     * selectedCountryCodePos starts at 0, the placeholder position.
     */
    private String selectedCountryCode;
    private int selectedCountryCodePos;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // Create the view
        View view = layoutInflater.inflate(R.layout.fragment_register_email_name, viewGroup, false);

        // emailTextView
        emailTextView = (EditText) view.findViewById(R.id.emailTextView);
        emailTextView.addTextChangedListener(textViewOnTextChanged());

        // firstNameTextView
        firstNameTextView = (EditText) view.findViewById(R.id.firstNameTextView);
        firstNameTextView.addTextChangedListener(textViewOnTextChanged());

        // lastNameTextView
        lastNameTextView = (EditText) view.findViewById(R.id.lastNameTextView);
        lastNameTextView.addTextChangedListener(textViewOnTextChanged());

        // countriesSpinner
        final Spinner spinner = (Spinner) view.findViewById(R.id.countriesSpinner);
        String placeholder = getString(R.string.my_profile_register_country_of_residence_placeholder);

        // The adapter gets the names list plus the placeholder, so spinner positions are shifted
        // by one against the arrays.
        HintAwareArrayAdapter hintAwareSpinnerAdapter = new HintAwareArrayAdapter(getContext(), android.R.layout.simple_spinner_item, getCountryNames(), placeholder);
        hintAwareSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(hintAwareSpinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Position 0 is the placeholder hint
                if (position != 0) {
                    // The one-position shift is undone here. For example, position 3 maps to
                    // countryCodes[2], which is "fr".
                    selectedCountryCode = countryCodes[position - 1];
                    selectedCountryCodePos = position;
                }

                // Re-applies the remembered position. Choosing the placeholder after a country
                // therefore snaps back to that country, and the placeholder stays selected only
                // before any real choice.
                spinner.setSelection(selectedCountryCodePos);

                checkAndSetContinueButtonState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Buttons
        continueButton = (Button) view.findViewById(R.id.continueButton);
        continueButton.setOnClickListener(this::onContinue);

        TextView loginButton = (TextView) view.findViewById(R.id.login);
        loginButton.setOnClickListener(this::onLogin);

        // Runs once at creation so the button reflects the empty form before the first edit or
        // selection.
        checkAndSetContinueButtonState();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (Callback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /*
        Private Methods
    */

    private List<String> getCountryNames() {

        // Names are added in countryNameIDs order, which keeps them aligned with countryCodes.
        final List<String> countryNames = new ArrayList<>();

        for (Integer countryNameID : countryNameIDs) {
            countryNames.add(getResources().getString(countryNameID));
        }

        return countryNames;
    }

    /**
     * Nothing is sent if the fragment is detached. The values are trimmed the same way as in the
     * enable check, so the host receives exactly what was validated.
     */
    private void onContinue(View view) {

        // Callback to main activity
        if (callback != null) {

            String email = emailTextView.getText().toString().trim();
            String firstName = firstNameTextView.getText().toString().trim();
            String lastName = lastNameTextView.getText().toString().trim();

            callback.onEmailContinue(email, firstName, lastName, selectedCountryCode);
        }
    }

    private void onLogin(View view) {
        // Pop register fragment
        getActivity().getSupportFragmentManager().popBackStack();
    }

    private void checkAndSetContinueButtonState() {

        String firstName = firstNameTextView.getText().toString().trim();
        String lastName = lastNameTextView.getText().toString().trim();

        String email = emailTextView.getText().toString().trim();
        // String.matches needs the whole trimmed email to match the regex, not just a part of it.
        boolean emailValid = email.matches(getString(R.string.regex_email_validation));

        boolean countryValid = selectedCountryCode != null;
        boolean enable = emailValid && !firstName.isEmpty() && !lastName.isEmpty() && countryValid;
        continueButton.setEnabled(enable);
    }

    /**
     * A fresh watcher is made for each field. Both onTextChanged and afterTextChanged re-run the
     * check, so it runs twice per edit. The check only reads the fields and sets the button state,
     * so repeating it changes nothing else.
     */
    private TextWatcher textViewOnTextChanged() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Nothing to do here
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                checkAndSetContinueButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkAndSetContinueButtonState();
            }
        };
    }
}
