package app.ixsaria.domain.common

fun interface LocaleFetcher {
    /**
     * Each call may return a different tag.
     */
    fun getLocaleTag(): String
}
