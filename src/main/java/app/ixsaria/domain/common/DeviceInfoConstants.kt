/*
 * Two compile-time Int group sizes, inlined wherever they are used.
 */
package app.ixsaria.domain.common

object DeviceInfoConstants {

    const val MONOURAL_GROUP_SIZE = 1
    const val BINAURAL_GROUP_SIZE = 2

}
