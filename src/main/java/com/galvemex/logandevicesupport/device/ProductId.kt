/*
 * Pairs an article id with a version and converts the pair to and from a semicolon-joined string.
 */
package com.galvemex.logandevicesupport.device

/**
 * Represents a product ID that comprises an id and a version string.
 */
data class ProductId(val id: String, val version: String) {
    /**
     * This only round-trips through fromString when neither part contains a semicolon.
     */
    override fun toString(): String {
        return "$id;$version"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductId) return false

        if (id != other.id) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }

    companion object {
        fun fromString(productId: String): ProductId {
            val components = productId.split(";")
            // The split always gives at least one element, so the first check always passes. For
            // example, "A12;3;x" gives id A12 and version 3, and the extra part is dropped.
            val articleNumber = if (components.size > 0) components[0] else ""
            val version = if (components.size > 1) components[1] else ""
            return ProductId(articleNumber, version)
        }
    }
}
