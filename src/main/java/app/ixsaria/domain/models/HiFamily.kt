/*
 * Holds family identifiers as compile-time string constants, so they can be used in when branches.
 * Values are lower-case and hyphen-joined, such as audeo-l-rt, while AUDEO_FIT, SLIMDESIGN and
 * BOLERO_RECHARGABLE use shorter forms.
 */
package app.ixsaria.domain.models

object HiFamily {
    const val AUDEO_L_RT = "audeo-l-rt"
    /**
     * The constant names here and in AUDEO_P_13t mix upper and lower case, but their values stay
     * lower-case.
     */
    const val AUDEO_M_13t = "audeo-m-13t"
    const val AUDEO_M_312t = "audeo-m-312t"
    const val AUDEO_P_13t = "audeo-p-13t"
    const val AUDEO_P_312 = "audeo-p-312"
    const val AUDEO_I_PRO = "audeo-i-pro"
    const val AUDEO_L_R = "audeo-l-r"
    const val AUDEO_L_RL = "audeo-l-rl"
    const val AUDEO_M_R = "audeo-m-r"
    const val AUDEO_M_RT = "audeo-m-rt"
    const val AUDEO_P_R = "audeo-p-r"
    const val AUDEO_P_RL = "audeo-p-rl"
    const val AUDEO_P_RT = "audeo-p-rt"
    const val AUDEO_FIT = "audeo-fit"
    const val AUDEO_B_DIRECT = "audeo-b-direct"
    const val AUDEO_I_R = "audeo-i-r"
    const val AUDEO_L_312 = "audeo-l-312"
    const val AUDEO_M_312 = "audeo-m-312"
    const val VIRTO_M = "virto-m"
    const val VIRTO_I_R = "virto-i-r"
    const val NAIDA_L_M = "naida-l-m"
    /**
     * Constants from here down are spelled NADIA_, while their values start naida- like NAIDA_L_M,
     * so look them up by value.
     */
    const val NADIA_L_PR = "naida-l-pr"
    const val NADIA_L_UP = "naida-l-up"
    const val NADIA_P_UP = "naida-p-up"
    const val NADIA_L_SP = "naida-l-sp"
    const val NADIA_M_SP = "naida-m-sp"
    const val NADIA_P_PR = "naida-p-pr"
    const val SKY_L_SP = "sky-l-sp"
    const val SKY_L_M = "sky-l-m"
    const val SKY_L_PR = "sky-l-pr"
    const val SKY_L_UP = "sky-l-up"
    const val BOLERO_M_M = "bolero-m-m"
    const val BOLERO_RECHARGABLE = "bolero-rechargable"
    const val SLIMDESIGN = "slimdesign"
    const val TERRA_BTE_UP = "terra-bte-up"
}
