package app.ixsaria.data.repositories.sdkbasedrepositories

/**
 * Delegates the breakdown map to the given mapper.
 */
class MetricBreakdownMapper(val mapper: (Map<*, *>) -> Any?) : ((Map<*, *>) -> Any?) {
    /**
     * Adds nothing; null and empty maps are handled entirely by mapper.
     */
    override fun invoke(metricBreakdown: Map<*, *>): Any? {
        return mapper(metricBreakdown)
    }
}
