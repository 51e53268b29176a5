package app.ixsaria.domain.common

interface LocaleFetcher {
    /**
     * Each read may return a different tag.
     */
    val localeTag: String
}
