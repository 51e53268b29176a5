/*
 * Immutable UI model of one hearing-aid program, built from a view preset by createFromPreset or
 * restored from a Parcel. Its type comes from the preset type, and its Roger fields hold localized
 * text. writeToParcel and the Parcel constructor go through the fields in the same fixed order.
 * Any field added or reordered must change both, or reads would shift into the wrong fields.
 */
package com.galvemex.distancesupport.ui.hearingaids;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.galvemex.distancesupport.remotecontrol.common.PresetExtensionKt;
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.Preset;
import com.galvemex.distancesupport.remotecontrol.viewmodels.dto.PresetType;
import com.galvemex.distancesupport.ui.R;

public class Program implements Parcelable {

    /**
     * Parcelable implementation: mandatory CREATOR for the Parcelable implementation
     */
    public static final Parcelable.Creator<Program> CREATOR = new Parcelable.Creator<Program>() {
        public Program createFromParcel(Parcel in) {
            return new Program(in);
        }

        public Program[] newArray(int size) {
            return new Program[size];
        }
    };

    /**
     * Three program kinds: FITTED maps from FITTED, APP_PRESET from FACTORY and MY_CUSTOM_SETTING
     * from CUSTOM.
     */
    enum Type {
        FITTED, APP_PRESET, MY_CUSTOM_SETTING;

        static Type fromPresetType(PresetType f) {
            switch (f) {
                case FITTED:
                    return Program.Type.FITTED;
                case FACTORY:
                    return Program.Type.APP_PRESET;
                case CUSTOM:
                    return Program.Type.MY_CUSTOM_SETTING;
            }
            // Reached for any preset type the switch does not list, so a new PresetType constant
            // fails here at runtime.
            throw new RuntimeException("Illegal preset type '" + f.name() + "'");
        }

        @StringRes
        int getDescriptionRes() {
            switch (this) {
                case FITTED:
                    return R.string.ha_program_type_fitted;
                case APP_PRESET:
                    return R.string.ha_program_type_app;
                case MY_CUSTOM_SETTING:
                    return R.string.ha_program_type_custom;
            }
            throw new RuntimeException("Illegal program type '" + this.name() + "'");
        }
    }

    @NonNull
    private final Integer id;
    @NonNull
    private final String displayName;
    @NonNull
    private final String originalName;
    @NonNull
    private final Type type;

    /**
     * Deletability is computed once at creation and does not follow later changes in the preset
     * kit.
     */
    private final boolean isDeletable;
    private final boolean hasRogerSection;
    private final String rogerStatusLeft;
    private final String rogerStatusRight;
    private final String rogerOption;

    public static Program createFromPreset(Preset preset, boolean isDeletable, Context context) {
        Type type = Type.fromPresetType(preset.getType());
        // A Roger section exists exactly when the preset has a licence type. rogerOption is then
        // that type's localized description, and null otherwise.
        boolean hasRogerSection = preset.getRogerLicenseType() != null;
        String rogerOption = hasRogerSection
                ? PresetExtensionKt.description(preset.getRogerLicenseType(), context)
                : null;
        return new Program(
                preset.getId(),
                preset.getDisplayName(),
                preset.getOriginalName(),
                type,
                isDeletable,
                hasRogerSection,
                preset.getRogerLicenseStatusLeft(),
                preset.getRogerLicenseStatusRight(),
                rogerOption);
    }

    public Program(
            @NonNull Integer id,
            @NonNull String displayName,
            @NonNull String originalName,
            @NonNull Type type,
            boolean isDeletable,
            boolean hasRogerSection,
            String rogerStatusLeft,
            String rogerStatusRight,
            String rogerOption) {
        this.id = id;
        this.displayName = displayName;
        this.originalName = originalName;
        this.type = type;
        this.isDeletable = isDeletable;
        this.hasRogerSection = hasRogerSection;
        this.rogerStatusLeft = rogerStatusLeft;
        this.rogerStatusRight = rogerStatusRight;
        this.rogerOption = rogerOption;
    }

    /**
     * Parcelable implementation: re-creates a Program from the parcelable
     *
     * @param compressedProgram, the parcelable to read Program state from
     */
    public Program(Parcel compressedProgram) {
        // Read with readInt and auto-boxed, matching the unboxed writeInt in writeToParcel.
        this.id = compressedProgram.readInt();
        this.displayName = compressedProgram.readString();
        this.originalName = compressedProgram.readString();

        // The type travels by constant name; an unknown name makes valueOf throw
        // IllegalArgumentException.
        this.type = Program.Type.valueOf(compressedProgram.readString());

        // Booleans travel as ints, with 1 for true and any other value read as false.
        this.isDeletable = compressedProgram.readInt() == 1;

        this.hasRogerSection = compressedProgram.readInt() == 1;
        this.rogerStatusLeft = compressedProgram.readString();
        this.rogerStatusRight = compressedProgram.readString();
        this.rogerOption = compressedProgram.readString();
    }

    /**
     * Parcelable implementation: copies Program state into the parcelable: must be aligned with
     * the implementation of Program(Parcel)
     *
     * @param uncompressedProgram, the output parcel to write into
     * @param flags,               a flag
     */
    @Override
    public void writeToParcel(Parcel uncompressedProgram, int flags) {

        uncompressedProgram.writeInt(this.id);
        uncompressedProgram.writeString(this.displayName);
        uncompressedProgram.writeString(this.originalName);

        uncompressedProgram.writeString(this.type.name());

        uncompressedProgram.writeInt(this.isDeletable ? 1 : 0);

        uncompressedProgram.writeInt(this.hasRogerSection ? 1 : 0);
        uncompressedProgram.writeString(this.rogerStatusLeft);
        uncompressedProgram.writeString(this.rogerStatusRight);
        uncompressedProgram.writeString(this.rogerOption);
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors are written, so the mask is 0.
        return 0;
    }

    //<editor-fold desc="Getters">

    @NonNull
    public Integer getId() {
        return id;
    }

    @NonNull
    public String getDisplayName() {
        return displayName;
    }

    @NonNull
    public String getOriginalName() {
        return originalName;
    }

    @NonNull
    public Type getType() {
        return type;
    }

    public boolean isDeletable() {
        return isDeletable;
    }

    public boolean hasRogerSection() {
        return hasRogerSection;
    }

    public String getRogerStatusLeft() {
        return rogerStatusLeft;
    }

    public String getRogerStatusRight() {
        return rogerStatusRight;
    }

    public String getRogerOption() {
        return rogerOption;
    }
    //</editor-fold>
}
