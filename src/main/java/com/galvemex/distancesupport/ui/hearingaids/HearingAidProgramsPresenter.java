/*
 * Loads the hearing-aid presets from the shared remote control, turns them into view presets and
 * pushes them to the view as a list of programs. start takes the shared remote control,
 * initializes it, tries to read the preset kit and registers change handlers. The remote-control
 * handler re-runs initializePresetKit on each property change until the model state is ready, and
 * then picks up the kit. The presets field is shared by updatePresets, updateRogerInfo and
 * notifyView. start must run before resume or stop, because stop tears down the remote control
 * that start assigns.
 */
package com.galvemex.distancesupport.ui.hearingaids;

import android.content.Context;

import com.galvemex.distancesupport.remotecontrol.RemoteControlInitializer;
import com.galvemex.distancesupport.remotecontrol.common.PresetExtensionKt;
import com.galvemex.distancesupport.remotecontrol.common.StreamingSourceTypeExtensionKt;
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.Preset;
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.RogerLicenseType;
import com.galvemex.remotecontrol.interfacemodel.RemoteControl;
import com.galvemex.remotecontrol.interfacemodel.RemoteControlModelState;
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent;
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated;
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset;
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature;
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeatureTrackableProperty;
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetName;
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.StreamingSourceType;
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.PresetCustomizationFeature;
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerFeature;
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicense;
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public class HearingAidProgramsPresenter {
    /**
     * Receives every rebuilt program list from notifyView.
     */
    private HearingAidProgramsView view;

    private RemoteControl remoteControl;
    private PresetKitFeature presetKit;
    private SideRelated.Individual<RogerFeature> rogerFeature;
    private Context context;
    /**
     * Tokens are kept so unregisterEvents can remove the recurring handlers, and so registerEvents
     * adds each handler at most once.
     */
    private RecurringEvent<?>.EventHandlerToken remoteControlEventHandlerToken;
    private RecurringEvent<?>.EventHandlerToken presetKitEventHandlerToken;

    /**
     * View presets from the last updatePresets call, in preset kit order; null before the first
     * build and after stop.
     */
    private List<Preset> presets;

    HearingAidProgramsPresenter(Context context, HearingAidProgramsView view) {
        this.context = context;
        this.view = view;
    }

    public void start() {
        remoteControl = RemoteControlInitializer.remoteControlInstance;
        // The remote control is initialized before any reads, since initializePresetKit checks its
        // model state straight afterwards.
        remoteControl.initialize(new SideRelated.Individual<>(null, null), null, false);
        initializePresetKit();
        registerEvents();
    }

    public void resume() {
        // Rebuilds the list from the current kit and pushes it to the view; if no kit has been
        // read yet, the view gets an empty list.
        updatePresets();
    }

    void stop() {
        // References are dropped first, then handlers are removed, and only then is the remote
        // control torn down.
        presetKit = null;
        presets = null;
        rogerFeature = null;
        unregisterEvents();
        remoteControl.tearDown();
    }

    private void initializePresetKit() {
        // This can run from the remote-control handler, so it bails out when start has not set the
        // remote control.
        if (remoteControl == null) {
            return;
        }

        if (isReadyForNonConnectedOperations(remoteControl.getModelState())) {
            // The kit is read as one combined value for both sides, not per side.
            SideRelated.Combined<PresetKitFeature> combinedPresetKit = (SideRelated.Combined) remoteControl.getPresetKit();
            presetKit = (combinedPresetKit == null) ? null : combinedPresetKit.getValue();
            // The build's remote control offers no Roger feature: the licence statuses stay unknown.
            rogerFeature = null;
            // Called again so the preset kit handler is added once the kit first appears; the
            // token checks keep the other handlers from being added twice.
            registerEvents();
            updatePresets();
        }
    }

    /**
     * Needs a value for both sides, and at least one of them at READY or later in enum order.
     * Example: left READY and right at a state before READY gives true; a null left side gives
     * false.
     */
    private boolean isReadyForNonConnectedOperations(SideRelated<? extends RemoteControlModelState> state) {
        SideRelated.Individual<RemoteControlModelState> individualState = (SideRelated.Individual) state;
        RemoteControlModelState stateLeft = individualState.getLvalue();
        RemoteControlModelState stateRight = individualState.getRvalue();
        return (stateLeft != null && stateRight != null &&
                (stateLeft.compareTo(RemoteControlModelState.READY) >= 0 ||
                        stateRight.compareTo(RemoteControlModelState.READY) >= 0));
    }

    private void registerEvents() {
        if (remoteControl != null
                && remoteControl.getPropertyChanged() != null
                && remoteControlEventHandlerToken == null) {

            remoteControlEventHandlerToken = remoteControl.getPropertyChanged().addRecurringHandler(changedProperties -> {
                initializePresetKit();
                return Unit.INSTANCE;
            });
        }
        // Only runs once presetKit is non-null, so the first registerEvents from start usually
        // adds only the remote-control handler.
        if (presetKit != null && presetKit.getPropertyChanged() != null && presetKitEventHandlerToken == null) {
            // Add Event listeners to Preset Kit presets
            presetKitEventHandlerToken = presetKit.getPropertyChanged().addRecurringHandler(changedProperties -> {
                // Only changes to the preset list trigger a rebuild; other kit property changes
                // are ignored.
                if (changedProperties.contains(PresetKitFeatureTrackableProperty.Presets)) {
                    updatePresets();
                }
                return Unit.INSTANCE;
            });
        }

        if (rogerFeature != null && rogerFeature.getLvalue() != null) {
            // One-time handlers keep no token and are not removed by unregisterEvents.
            rogerFeature.getLvalue().getPropertyChanged().addOneTimeHandler(rogerFeatureTrackableProperties ->
            {
                updateRogerInfo();
                return Unit.INSTANCE;
            });
        }
        if (rogerFeature != null && rogerFeature.getRvalue() != null) {
            rogerFeature.getRvalue().getPropertyChanged().addOneTimeHandler(rogerFeatureTrackableProperties -> {
                updateRogerInfo();
                return Unit.INSTANCE;
            });
        }
    }

    private void unregisterEvents() {
        if (presetKitEventHandlerToken != null) {
            presetKitEventHandlerToken.remove();
            presetKitEventHandlerToken = null;
        }
        if (remoteControlEventHandlerToken != null) {
            remoteControlEventHandlerToken.remove();
            remoteControlEventHandlerToken = null;
        }
    }

    /**
     * Builds a new list on every call and replaces the field, so views and Roger statuses from the
     * previous build are discarded.
     */
    private void updatePresets() {
        List<Preset> tmpPresets = new ArrayList<>();
        if (presetKit != null && presetKit.getPresets() != null) {
            int listIndex = 0;
            for (com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset presetKitPreset : presetKit.getPresets()) {
                // Presets that are null, or that lack an id or original name, are skipped.
                // listIndex counts only kept entries: for [A, null, B], B gets index 1.
                if (presetKitPreset == null) {
                    continue;
                }
                Integer id = presetKitPreset.getId();
                PresetName originalName = presetKitPreset.getOriginalName();
                if (id == null || originalName == null) {
                    continue;
                }

                StreamingSourceType streamingSourceType = presetKitPreset.getStreamingSourceType();
                // The streaming source decides which Roger licence, if any, the preset relates to;
                // no source means no Roger section in the program.
                RogerLicenseType rogerLicenseType = (streamingSourceType == null) ? null
                        : StreamingSourceTypeExtensionKt.toRogerLicenseType(streamingSourceType);

                PresetName displayName = presetKitPreset.getDisplayName();
                if (displayName == null) {
                    // The display name falls back to the original name.
                    displayName = originalName;
                }

                // The Roger licence statuses start as null here; only updateRogerInfo fills them
                // in.
                Preset preset = new Preset(
                        id.intValue(),
                        listIndex++,
                        PresetExtensionKt.toPresetType(presetKitPreset),
                        PresetExtensionKt.description(displayName, context),
                        PresetExtensionKt.description(originalName, context),
                        null,
                        null,
                        rogerLicenseType,
                        null
                );

                tmpPresets.add(preset);
            }
        }
        presets = tmpPresets;
        notifyView();
    }

    /**
     * Expects rogerFeature to be non-null; a missing side, or a side with no licence of the
     * category, leaves the preset unchanged.
     */
    private void setRogerLicenseStatus(Preset preset, boolean isSideLeft, RogerLicenseCategory licenseCategory) {
        RogerFeature rogerFeatureSide = isSideLeft ? rogerFeature.getLvalue() : rogerFeature.getRvalue();
        if (rogerFeatureSide == null) {
            return;
        }

        RogerLicense rogerLicense = null;
        // Takes the first licence of the requested category.
        for (RogerLicense license : rogerFeatureSide.getLicenses()) {
            if (license.getCategory() == licenseCategory) {
                rogerLicense = license;
                break;
            }
        }
        if (rogerLicense == null) {
            return;
        }

        // The status is stored as localized text, not as the raw licence status.
        String rogerLicenseAccessibilityDescription = PresetExtensionKt.description(rogerLicense.getStatus(), context);
        if (isSideLeft) {
            preset.setRogerLicenseStatusLeft(rogerLicenseAccessibilityDescription);
        } else {
            preset.setRogerLicenseStatusRight(rogerLicenseAccessibilityDescription);
        }
    }

    private void updateRogerInfo() {
        // Builds the list first if none exists. updatePresets always assigns a list, so the second
        // check only guards the loop.
        if (presets == null) {
            updatePresets();
        }
        if (presets == null) {
            return;
        }

        for (Preset preset : presets) {
            // ROGER_ADULT_03 maps to the Adult category and ROGER_SCHOOL_02 to School, each looked
            // up on both sides. Other licence types keep null statuses.
            if (preset.getRogerLicenseType() == RogerLicenseType.ROGER_ADULT_03) {
                setRogerLicenseStatus(preset, true, RogerLicenseCategory.Adult);
                setRogerLicenseStatus(preset, false, RogerLicenseCategory.Adult);

            } else if (preset.getRogerLicenseType() == RogerLicenseType.ROGER_SCHOOL_02) {
                setRogerLicenseStatus(preset, true, RogerLicenseCategory.School);
                setRogerLicenseStatus(preset, false, RogerLicenseCategory.School);
            }
        }

        notifyView();
    }

    private void notifyView() {
        List<Program> viewPrograms = new ArrayList<>();
        // Relies on presets being non-null; every caller sets the list before calling this.
        for (Preset preset : this.presets) {
            // Deletability is looked up again in the kit for each preset, so each row costs a scan
            // of the kit's list.
            viewPrograms.add(Program.createFromPreset(preset, canDeletePreset(preset.getId()), context));
        }
        view.didUpdatePrograms(viewPrograms);
    }

    /**
     * True only if a non-null custom preset with this id has a customization feature that reports
     * it can be deleted. Fitted or factory presets, a missing kit or a missing list all give
     * false.
     */
    boolean canDeletePreset(int id) {
        if (presetKit == null) {
            return false;
        }
        List<com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset> presets = presetKit.getPresets();
        if (presets == null) {
            return false;
        }

        for (com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset preset : presets) {
            if (preset != null && preset.getId() == id) {
                if (preset instanceof CustomPreset) {
                    PresetCustomizationFeature customizationFeature = ((CustomPreset) preset).getPresetCustomization();
                    if (customizationFeature != null) {
                        return customizationFeature.getCanDelete();
                    }
                }
            }
        }

        return false;
    }

    void deletePreset(int id) {
        // Rejects ids that canDeletePreset refuses, so callers should check first or catch the
        // exception.
        if (!canDeletePreset(id)) {
            throw new IllegalArgumentException("Preset cannot be deleted");
        }
        if (presetKit == null) {
            return;
        }
        List<com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset> presets = presetKit.getPresets();
        if (presets == null) {
            return;
        }
        for (com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset preset : presets) {
            if (preset != null && preset.getId() == id) {
                if (preset instanceof CustomPreset) {
                    PresetCustomizationFeature customizationFeature = ((CustomPreset) preset).getPresetCustomization();
                    if (customizationFeature != null) {
                        // Starts the delete with an empty completion callback. The list is not
                        // rebuilt here; that happens when the kit reports a change to its presets.
                        customizationFeature.delete(() -> Unit.INSTANCE);
                    }
                }
            }
        }
    }
}
