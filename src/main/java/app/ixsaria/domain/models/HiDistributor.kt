/*
 * Gives each distributor the string the backend uses for it. Match against backendName rather than
 * the enum name, since they differ: SPEC_SAVER, for example, is SpecSaver.
 */
package app.ixsaria.domain.models

enum class HiDistributor(val backendName: String) {
    NONE(backendName = "None"),
    PHONAK(backendName = "Phonak"),
    UNITRON(backendName = "Unitron"),
    KIND(backendName = "Kind"),
    LAPPERRE(backendName = "Lapperre"),
    NHS(backendName = "NHS"),
    QUEBEC(backendName = "Quebec"),
    SPEC_SAVER(backendName = "SpecSaver"),
    VIA(backendName = "Via"),
    LAPPERRE_BRAND(backendName = "LapperreBrand"),
    UNITRON_GENERIC_PL(backendName = "UnitronGenericPL"),
    COSTCO(backendName = "Costco"),
    ARGOSY_BRAND(backendName = "ArgosyBrand"),
    ISTOK(backendName = "Istok"),
    BALANCE(backendName = "Balance"),
    VA(backendName = "VA"),
    AUDIO_NOVA(backendName = "AudioNova"),
    ADVANCED_BIONICS(backendName = "AdvancedBionics"),
    AMPLIFON(backendName = "Amplifon"),
    UHCH(backendName = "UHCH"),
    /**
     * UNKNOWN and MIRACLE_EAR keep upper-case backend names, unlike the PascalCase entries above,
     * so case-sensitive lookups must match them exactly.
     */
    UNKNOWN(backendName = "UNKNOWN"),
    MIRACLE_EAR(backendName = "MIRACLE_EAR")
}
