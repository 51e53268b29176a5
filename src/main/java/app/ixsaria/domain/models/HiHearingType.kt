/*
 * Three hearing setups: monaural, binaural and bimodal, with no unknown or default entry.
 */
package app.ixsaria.domain.models

enum class HiHearingType {
    MONAURAL, BINAURAL, BIMODAL
}
