/*
 * Holds the fixed set of HiType values for which the finder is reported as supported, split into
 * four lists. The entries property joins the lists, and the contains extension checks a type
 * against that joined list.
 */
package app.ixsaria.data.repositories.local.hiinfo

import app.ixsaria.domain.models.HiType

/**
 * HiFinderWhitelist contains the list of HiTypes for which the hi finder is supported.
 */
internal object HiFinderWhitelist {
    private val dazzlerUpdate4Whitelist = listOf(
        HiType._067_1604, HiType._067_1605, HiType._067_1606, HiType._067_1607, HiType._067_1608, HiType._067_1602,
        HiType._067_1603
    )
    private val dazzlerUpdate5Whitelist = listOf(
        HiType._068_1500, HiType._068_1501, HiType._068_1502, HiType._068_1503
    )
    /**
     * Membership tests ignore the order of items within a list, so new types can be added anywhere
     * in it.
     */
    private val elektraUpdate1Whitelist = listOf(
        HiType._067_1462, HiType._067_1463, HiType._067_1470, HiType._067_1471, HiType._067_1500, HiType._067_1501,
        HiType._067_1502, HiType._067_1503, HiType._067_1504, HiType._067_1505, HiType._067_1506, HiType._067_1507,
        HiType._067_1508, HiType._067_1509, HiType._067_1510, HiType._067_1511, HiType._067_1512, HiType._067_1515,
        HiType._067_1516, HiType._067_1473, HiType._067_1474, HiType._067_1475, HiType._067_1476, HiType._067_1518,
        HiType._067_1519, HiType._067_1520, HiType._067_1521, HiType._067_1522, HiType._067_1523, HiType._067_1524,
        HiType._067_1525, HiType._067_1526, HiType._067_1527, HiType._067_1528, HiType._067_1529, HiType._067_1550,
        HiType._067_1551, HiType._067_1552, HiType._067_1553, HiType._067_1570, HiType._067_1554, HiType._067_1555,
        HiType._067_1556, HiType._067_1557, HiType._067_1572, HiType._067_1574, HiType._067_1576, HiType._067_1558,
        HiType._067_1559, HiType._067_1560, HiType._067_1561, HiType._067_1562, HiType._067_1563, HiType._067_1564,
        HiType._067_1565, HiType._067_1566
    )

    val firestarUpdate2Whitelist = listOf(
        HiType._067_1580, HiType._067_1581, HiType._067_1582, HiType._067_1583
    )

    /**
     * The getter builds a new list on every access by joining all four lists in declaration order.
     * A type counts as supported if it appears in any of them, and a type listed twice gives the
     * same result.
     */
    val entries: List<HiType>
        get() = dazzlerUpdate4Whitelist + dazzlerUpdate5Whitelist + elektraUpdate1Whitelist + firestarUpdate2Whitelist
}
