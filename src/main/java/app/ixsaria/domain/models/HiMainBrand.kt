/*
 * Main brand values. UNDEFINED comes first, so it has ordinal zero.
 */
package app.ixsaria.domain.models

enum class HiMainBrand {
    UNDEFINED, PHONAK, UNITRON, ADVANCED_BIONICS, HANSATON, VISTA, SENNHEISER
}
