/*
 * Shows one hearing-aid program passed in the launch intent, lets the user rename it and asks to
 * delete it. Renaming is checked against the display names of the presets in the shared remote
 * control's preset kit, with spaces ignored. A valid name is written to the preset with the same
 * id and replaces the held program. The preset kit is fetched once the remote model state is
 * ready, and again on every property change through a handler that onDestroy removes. Deletion is
 * not done here: confirming it returns the program to the caller under a custom result code.
 */
package com.galvemex.distancesupport.ui.hearingaids;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.distancesupport.remotecontrol.RemoteControlInitializer;
import com.galvemex.distancesupport.remotecontrol.common.PresetExtensionKt;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.mobilesdk.sharedui.dialog.MessageBox;
import com.galvemex.remotecontrol.interfacemodel.RemoteControl;
import com.galvemex.remotecontrol.interfacemodel.RemoteControlModelState;
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent;
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated;
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset;
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature;
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetName;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public class HearingAidProgramDetailActivity extends AppCompatActivity implements MessageBox.DialogListener {

    /**
     * Key for the program both in the launch intent and in the result intent sent back on
     * deletion; the list screen reads both with this same constant.
     */
    static final String PROGRAM_ARG_KEY = "program";
    /**
     * Custom result code that the caller compares against; this is the only setResult call here,
     * so any other exit leaves the platform's default result.
     */
    static final int RESULT_PROGRAM_DELETED = 10;

    private TextView originalName;
    private LinearLayout originalNameContainer;
    private EditText displayName;
    private ImageView editClearButton;
    private TextView programType;
    private LinearLayout rogerSection;
    private TextView rogerStatusLeft;
    private TextView rogerStatusRight;
    private TextView rogerOption;
    private Button deleteProgramButton;

    /**
     * Replaced after a successful rename, so later reads and the deletion result carry the new
     * display name.
     */
    private Program program;
    /**
     * Each dialog field is non-null only while that dialog is open; onPositiveButtonClicked checks
     * which one is set to tell them apart, because both dialogs report to this activity.
     */
    private AlertDialog deleteProgramDialog;
    private AlertDialog deletionFailureDialog;
    private RemoteControl remoteControl;
    /**
     * Null means no handler is registered; registerEvents checks this to avoid adding a second
     * handler, and onDestroy clears it.
     */
    private RecurringEvent<?>.EventHandlerToken remoteControlEventHandlerToken;
    /**
     * Stays null until the remote model is ready; while null, names are only checked for being
     * empty and renames are not sent.
     */
    private PresetKitFeature presetKit;

    /**
     * The program goes in as a parcelable extra; onCreate reads it back and updateUI uses it at
     * once, so callers should start this screen through this method.
     */
    public static Intent getStartActivityIntent(final Context context, final Program program) {
        Intent intent = new Intent(context, HearingAidProgramDetailActivity.class);
        intent.putExtra(PROGRAM_ARG_KEY, program);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hearing_aids_program_detail);

        // assign display name
        displayName = findViewById(R.id.display_name);
        // add editor action listener to detect if editing ended (search/done action or Enter key without Shift)
        displayName.setOnEditorActionListener((textView, actionId, event) -> {
            // Editing ends on the IME search or done action, or on an Enter key-down; the event is
            // null for IME actions, and holding Shift never ends editing.
            if ((actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    && (event == null || !event.isShiftPressed())) {

                // editing done
                String name = displayName.getText().toString();
                // An unchanged name clears the field instead of saving, and edit mode stays on.
                if (!name.equals(program.getDisplayName())) {
                    // Runs even when the name is rejected: saveName then puts the old name back,
                    // and editing is left either way.
                    saveName(name);
                    hideKeyboard();
                } else {
                    resetDisplayName();
                }
                // Returning true consumes the action so the default IME handling does not also
                // run; other keys return false and go through.
                return true;
            }
            return false;
        });
        displayName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only recolours while the field is enabled, so text set in code while not editing
                // is not checked.
                if (displayName.isEnabled()) {
                    isNewNameAcceptable(displayName.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // assign edit/clear button
        editClearButton = findViewById(R.id.btn_edit_clear);
        editClearButton.setOnClickListener(v -> {
            // With focus, the button acts as clear and the user stays in edit mode; without focus
            // it enters edit mode.
            if (displayName.hasFocus()) {
                // do not leave editing mode and reset the input
                resetDisplayName();
            } else {
                // switch editing on and give focus to the updated editText field
                displayName.setEnabled(true);
                // hideKeyboard turns focusability off, so it has to be turned back on before
                // requestFocus can succeed.
                displayName.setFocusable(true);
                displayName.setFocusableInTouchMode(true);
                displayName.requestFocus();
                InputMethodManager inputMethodService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodService != null) {
                    inputMethodService.showSoftInput(displayName, InputMethodManager.SHOW_IMPLICIT);
                }
                // Puts the cursor after the last character so typing appends to the current name.
                displayName.setSelection(displayName.getText().length());
                editClearButton.setImageResource(R.drawable.rc_arrow_close);
            }
        });
        // assign originalName
        originalName = findViewById(R.id.original_name);
        originalNameContainer = findViewById(R.id.original_name_container);
        // assign programType
        programType = findViewById(R.id.program_type);
        // assign roger section
        rogerSection = findViewById(R.id.roger_section);
        // assign rogerStatusLeft
        rogerStatusLeft = findViewById(R.id.roger_status_left);
        // assign rogerStatusRight
        rogerStatusRight = findViewById(R.id.roger_status_right);
        // assign rogerOption
        rogerOption = findViewById(R.id.roger_option);
        // assign deleteProgramButton
        deleteProgramButton = findViewById(R.id.delete_program_button);
        deleteProgramButton.setOnClickListener(v -> deleteProgram());

        // get the program passed for detail visualisation
        program = getIntent().getParcelableExtra(PROGRAM_ARG_KEY);

        // load the initial data
        initialiseRemoteControl();
        updateUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The remote control is shared, so the handler that registerEvents added goes with this screen.
        if (remoteControlEventHandlerToken != null) {
            remoteControlEventHandlerToken.remove();
            remoteControlEventHandlerToken = null;
        }
    }

    /**
     * Leaves edit mode: the field is disabled and made unfocusable, the button shows the edit icon
     * again and the soft keyboard is hidden.
     */
    private void hideKeyboard() {
        displayName.setEnabled(false);
        displayName.setFocusable(false);
        displayName.setFocusableInTouchMode(false);
        displayName.clearFocus();
        editClearButton.setImageResource(R.drawable.rc_edit);
        InputMethodManager inputMethodService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodService != null) {
            inputMethodService.hideSoftInputFromWindow(displayName.getWindowToken(), 0);
        }
    }

    /**
     * Clears the text rather than restoring the saved name; while the field is enabled the text
     * watcher then shows the empty name in the alert colour.
     */
    private void resetDisplayName() {
        displayName.setText("");
    }

    private void initialiseRemoteControl() {
        remoteControl = RemoteControlInitializer.remoteControlInstance;
        remoteControl.initialize(new SideRelated.Individual<>(null, null), null, false);
        // This may already register the handler; the token check makes the later registerEvents
        // call a no-op, and that call still registers it when the model is not yet ready.
        initializePresetKit();
        registerEvents();
    }

    private void initializePresetKit() {
        if (remoteControl == null)
            return;

        // Until the state is ready the preset kit is not read; the property-change handler
        // retries.
        if (isReadyForNonConnectedOperations(remoteControl.getModelState())) {
            // The preset kit is taken as a combined value; a null result leaves presetKit null.
            SideRelated.Combined<PresetKitFeature> combinedPresetKit = (SideRelated.Combined<PresetKitFeature>) remoteControl.getPresetKit();
            presetKit = combinedPresetKit == null ? null : combinedPresetKit.getValue();
            registerEvents();
        }
    }

    /**
     * The state is read as separate left and right values. Both sides must have a state, and at
     * least one must be READY or later in the enum order: left READY with right earlier gives
     * true, while a null right side gives false whatever the left is.
     */
    private boolean isReadyForNonConnectedOperations(SideRelated<? extends RemoteControlModelState> remoteControlModelState) {
        RemoteControlModelState leftState = ((SideRelated.Individual<? extends RemoteControlModelState>) remoteControlModelState).getLvalue();
        RemoteControlModelState rightState = ((SideRelated.Individual<? extends RemoteControlModelState>) remoteControlModelState).getRvalue();
        return (leftState != null && rightState != null) &&
                (leftState.compareTo(RemoteControlModelState.READY) >= 0 ||
                        rightState.compareTo(RemoteControlModelState.READY) >= 0);
    }

    private void registerEvents() {
        if (remoteControl != null && remoteControl.getPropertyChanged() != null && remoteControlEventHandlerToken == null) {
            // Every property change retries fetching the preset kit; the Unit return is what the
            // Kotlin handler type expects.
            remoteControlEventHandlerToken = remoteControl.getPropertyChanged().addRecurringHandler(changedProperties -> {
                initializePresetKit();
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Rejects an empty name and any name matching a preset's localised description once all spaces
     * are removed from both: "Music 1" is rejected when a preset is named "Music1". With no preset
     * kit, only the empty name is rejected.
     */
    private Boolean isNameAcceptable(String newName) {
        Boolean isNameAcceptable = true;
        List<Preset> presets = presetKit == null ? null : presetKit.getPresets();
        if (newName.equals("")) {
            isNameAcceptable = false;
        } else {
            if (presets != null) {
                for (Preset preset : presets) {
                    PresetName presetDisplayName = preset.getDisplayName();
                    if (presetDisplayName != null && PresetExtensionKt.description(presetDisplayName, this).replace(" ", "").equals(newName.replace(" ", ""))) {
                        isNameAcceptable = false;
                    }
                }
            }
        }
        return isNameAcceptable;
    }

    /**
     * Same verdict as isNameAcceptable, and the text colour is set to match: black when accepted,
     * alert colour when rejected.
     */
    private Boolean isNewNameAcceptable(String newName) {
        if (isNameAcceptable(newName)) {
            displayName.setTextColor(this.getResources().getColor(R.color.phBlackColor));
            return true;
        } else {
            displayName.setTextColor(this.getResources().getColor(R.color.phAlertColor));
            return false;
        }
    }

    /**
     * The name is checked again here because the editor action can fire without the watcher having
     * run. If no preset has the program's id, or the preset kit is null, nothing is sent and the
     * field keeps the typed text.
     */
    private void saveName(String newName) {
        if (isNewNameAcceptable(newName)) {
            if (presetKit != null) {
                Preset preset = null;

                List<Preset> presets = presetKit.getPresets();
                if (presets != null) {
                    for (Preset presetTemp : presets) {
                        if (Objects.equals(presetTemp.getId(), program.getId())) {
                            preset = presetTemp;
                            break;
                        }
                    }
                }

                if (newName != null && !newName.isEmpty()) {
                    if (preset != null) {
                        preset.rename(newName, null);
                        // Same fields as before except the display name, so the deletion result
                        // and later comparisons use the new name.
                        program = new Program(program.getId(), newName, program.getOriginalName(), program.getType(), program.isDeletable(), program.hasRogerSection(), program.getRogerStatusLeft(), program.getRogerStatusRight(), program.getRogerOption());
                    }
                } else {
                    displayName.setText(program.getDisplayName());
                }
            }
        } else {
            displayName.setText(program.getDisplayName());
        }
    }

    /**
     * Called once from onCreate; after a rename the field already shows the new text, so this is
     * not run again.
     */
    private void updateUI() {
        // update display name
        displayName.setText(program.getDisplayName());
        // update original name presence and text
        manageOriginalNameVisibility();
        // update program type
        programType.setText(program.getType().getDescriptionRes());
        // update roger section presence
        rogerSection.setVisibility(program.hasRogerSection() ? View.VISIBLE : View.GONE);
        // update roger status left
        rogerStatusLeft.setText(program.getRogerStatusLeft());
        // update roger status right
        rogerStatusRight.setText(program.getRogerStatusRight());
        // update roger option
        rogerOption.setText(program.getRogerOption());
        // update delete program button presence
        final boolean isMyCustomSetting = program.getType() == Program.Type.MY_CUSTOM_SETTING;
        // Only custom-setting programs show the delete button; whether the program can actually be
        // deleted is checked on click.
        deleteProgramButton.setVisibility(isMyCustomSetting ? View.VISIBLE : View.GONE);
    }

    private void manageOriginalNameVisibility() {
        // Custom settings hide the whole original-name row; for other types only the text is set
        // and the row keeps the visibility from the layout.
        if (program.getType() == Program.Type.MY_CUSTOM_SETTING) {
            originalNameContainer.setVisibility(View.GONE);
        } else {
            originalName.setText(program.getOriginalName());
        }
    }

    private void deleteProgram() {
        // A non-deletable program gets an explanatory dialog instead of the confirmation.
        if (program.isDeletable()) {
            showDeleteProgramDialog();
        } else {
            showDeletionFailureDialog();
        }
    }

    private void showDeleteProgramDialog() {
        // The activity is passed as the listener, so button clicks come back through
        // onPositiveButtonClicked and onNegativeButtonClicked.
        deleteProgramDialog = new MessageBox(this, R.layout.dialog_alert_2_button,
                R.drawable.icon_warning,
                R.string.ha_program_delete_title_text,
                R.string.ha_program_delete_subtitle_text,
                R.string.ha_program_delete_button_text,
                R.string.ha_program_delete_cancel_button_text,
                this)
                .createDialog();
        deleteProgramDialog.show();
    }

    private void showDeletionFailureDialog() {
        deletionFailureDialog = new MessageBox(this, R.layout.dialog_alert_1_button_green,
                R.drawable.icon_warning,
                R.string.ha_program_deletion_failure_title_text,
                R.string.ha_program_deletion_failure_subtitle_text,
                R.string.ha_program_deletion_failure_close_button_text,
                this)
                .createDialog();
        deletionFailureDialog.show();
    }

    @Override
    public void onPositiveButtonClicked() {
        if (deleteProgramDialog != null) {
            deleteProgramDialog.dismiss();
            deleteProgramDialog = null;
            // return the result to delete the program
            final Intent returningIntent = new Intent();
            // The program goes back so the caller knows which preset id to delete.
            returningIntent.putExtra(PROGRAM_ARG_KEY, program);
            setResult(RESULT_PROGRAM_DELETED, returningIntent);
            // Closes this screen so the caller's onActivityResult handles the deletion.
            finish();
        } else if (deletionFailureDialog != null) {
            deletionFailureDialog.dismiss();
            deletionFailureDialog = null;
        }
    }

    @Override
    public void onNegativeButtonClicked() {
        // The failure dialog has one button, so only the confirmation dialog is handled here.
        if (deleteProgramDialog != null) {
            deleteProgramDialog.dismiss();
            deleteProgramDialog = null;
        }
    }
}
