/*
 * Kinds of operation: single or composite reads, writes and parses.
 */
package com.galvemex.logandevicesupport.utilities.threading.opeartions

enum class OperationType {
    READ,
    WRITE,
    PARSE,
    COMPOSITE_READ,
    COMPOSITE_WRITE,
    COMPOSITE_PARSE
}
