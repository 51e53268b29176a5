/*
 * Resolves a HiType and a HiPrivateLabel into the HiInfoData for that type, or null when the type
 * is UNKNOWN. The whole lookup is one when-expression in getEntry. The matching branch passes the
 * caller's label, unchanged, to HiInfoData.toInfoData, along with a fixed shell color, an image
 * key and one or more label-to-name pairs, all written as literals. The object has no fields, so
 * the result depends only on the two arguments, and nothing must be set up or called first. Many
 * types share one image key and shell color and differ only in their name strings.
 */
package app.ixsaria.data.repositories.local.hiinfo

import app.ixsaria.data.models.HiInfoData
import app.ixsaria.data.models.HiInfoData.Companion.toInfoData
import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiType

/**
 * Hardcoded mapping from a [HiType] to its [HiInfoData] (shell color, image key and
 * product name per private label). Returns null for [HiType.UNKNOWN].
 */
object IxsaRiaWhitelist {

    /**
     * The when has no else branch and its value is returned, so Kotlin accepts it only if every
     * HiType value is matched. Adding a HiType constant therefore needs a branch here before the
     * code compiles. Each branch tests one distinct constant, so branch order does not change the
     * result, and listing a constant twice would leave the later branch unreachable. For example,
     * getEntry(HiType._068_1430, label) evaluates to toInfoData(label, ShellColor.P8, the shared
     * image key, two label-to-name pairs).
     */
    fun getEntry(hiType: HiType, privateLabel: HiPrivateLabel): HiInfoData? = when (hiType) {

        // This is the only branch that skips toInfoData, so callers of getEntry must handle a null
        // result for UNKNOWN whatever label they pass.
        HiType.UNKNOWN -> null

        // Types 1241, 1242 and 1243 share shell color P6 and one image key. 1241 passes three
        // label-to-name pairs, while 1242 and 1243 each pass four. The pairs are the only
        // per-label input toInfoData receives here, and how it treats a label absent from the
        // pairs is decided inside toInfoData.
        HiType._067_1241 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-b-direct",
            HiPrivateLabel.NO to "Audéo B50-Direct",
            HiPrivateLabel.LAPPERRE to "Pro R 54C",
            HiPrivateLabel.AMPLIFON to "ampli-connect R 3 BD PH")

        HiType._067_1242 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-b-direct",
            HiPrivateLabel.NO to "Audéo B70-Direct",
            HiPrivateLabel.LAPPERRE to "Pro R 74C",
            HiPrivateLabel.SELECTIC to "Luna R7-C",
            HiPrivateLabel.AMPLIFON to "ampli-connect R 4 BD PH")

        HiType._067_1243 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-b-direct",
            HiPrivateLabel.NO to "Audéo B90-Direct",
            HiPrivateLabel.LAPPERRE to "Pro R 94C",
            HiPrivateLabel.SELECTIC to "Luna R9-C",
            HiPrivateLabel.AMPLIFON to "ampli-connect R 5 BD PH")

        // From 1300 to 1311 the types form four runs of three, and the image keys repeat in the
        // same order within each run. The first members, 1300, 1303, 1306 and 1309, share one key
        // and pass a second pair next to NO. The second members share another key and the third
        // members a third, and each of these passes only the NO pair.
        HiType._067_1300 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-312",
            HiPrivateLabel.NO to "Audéo M90-312",
            HiPrivateLabel.AMPLIFON to "ampli-connect R 5 M PH")
        HiType._067_1301 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-312t",
            HiPrivateLabel.NO to "Audéo M90-312T")
        HiType._067_1302 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-13t",
            HiPrivateLabel.NO to "Audéo M90-13T")
        HiType._067_1303 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-312",
            HiPrivateLabel.NO to "Audéo M70-312",
            HiPrivateLabel.AMPLIFON to "ampli-connect R 4 M PH")
        HiType._067_1304 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-312t",
            HiPrivateLabel.NO to "Audéo M70-312T")
        HiType._067_1305 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-13t",
            HiPrivateLabel.NO to "Audéo M70-13T")
        HiType._067_1306 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-312",
            HiPrivateLabel.NO to "Audéo M50-312",
            HiPrivateLabel.AMPLIFON to "ampli-connect R 3 M PH")
        HiType._067_1307 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-312t",
            HiPrivateLabel.NO to "Audéo M50-312T")
        HiType._067_1308 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-13t",
            HiPrivateLabel.NO to "Audéo M50-13T")
        HiType._067_1309 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-312",
            HiPrivateLabel.NO to "Audéo M30-312",
            HiPrivateLabel.AMPLIFON to "ampli-mini R 2 M PH")
        HiType._067_1310 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-312t",
            HiPrivateLabel.NO to "Audéo M30-312T")
        HiType._067_1311 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-13t",
            HiPrivateLabel.NO to "Audéo M30-13T")
        // Types 1312 to 1319 alternate between two image keys. The even-numbered types share one
        // key and pass a second pair next to NO, while the odd-numbered types share the other key
        // and pass only the NO pair.
        HiType._067_1312 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-r",
            HiPrivateLabel.NO to "Audéo M90-R",
            HiPrivateLabel.AMPLIFON to "ampli-energy R 5 M R PH")
        HiType._067_1313 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-rt",
            HiPrivateLabel.NO to "Audéo M90-RT")
        HiType._067_1314 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-r",
            HiPrivateLabel.NO to "Audéo M70-R",
            HiPrivateLabel.AMPLIFON to "ampli-energy R 4 M R PH")
        HiType._067_1315 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-rt",
            HiPrivateLabel.NO to "Audéo M70-RT")
        HiType._067_1316 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-r",
            HiPrivateLabel.NO to "Audéo M50-R",
            HiPrivateLabel.AMPLIFON to "ampli-energy R 3 M R PH")
        HiType._067_1317 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-rt",
            HiPrivateLabel.NO to "Audéo M50-RT")
        HiType._067_1318 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-r",
            HiPrivateLabel.NO to "Audéo M30-R",
            HiPrivateLabel.AMPLIFON to "ampli-energy R 2 M R PH")
        HiType._067_1319 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-m-rt",
            HiPrivateLabel.NO to "Audéo M30-RT")
        // Types 1320, 1323, 1326 and 1329 share one image key and pass two pairs each. Interleaved
        // with them, 1322, 1325, 1328 and 1331 share a different key and pass only the NO pair.
        HiType._067_1320 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "bolero-m-m",
            HiPrivateLabel.NO to "Bolero M90-M",
            HiPrivateLabel.AMPLIFON to "ampli-connect B 5 M PH")
        HiType._067_1322 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-m-sp",
            HiPrivateLabel.NO to "Naída M90-SP")
        HiType._067_1323 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "bolero-m-m",
            HiPrivateLabel.NO to "Bolero M70-M",
            HiPrivateLabel.AMPLIFON to "ampli-connect B 4 M PH")
        HiType._067_1325 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-m-sp",
            HiPrivateLabel.NO to "Naída M70-SP")
        HiType._067_1326 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "bolero-m-m",
            HiPrivateLabel.NO to "Bolero M50-M",
            HiPrivateLabel.AMPLIFON to "ampli-connect B 3 M PH")
        HiType._067_1328 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-m-sp",
            HiPrivateLabel.NO to "Naída M50-SP")
        HiType._067_1329 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "bolero-m-m",
            HiPrivateLabel.NO to "Bolero M30-M",
            HiPrivateLabel.AMPLIFON to "ampli-easy B 2 M PH")
        HiType._067_1331 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-m-sp",
            HiPrivateLabel.NO to "Naída M30-SP")
        // The four types 1332 to 1335 share one image key and shell color and each pass two pairs,
        // so their entries differ only in the two name strings.
        HiType._067_1332 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "bolero-rechargable",
            HiPrivateLabel.NO to "Bolero M90-PR",
            HiPrivateLabel.AMPLIFON to "ampli-energy B 5 M R PH")
        HiType._067_1333 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "bolero-rechargable",
            HiPrivateLabel.NO to "Bolero M70-PR",
            HiPrivateLabel.AMPLIFON to "ampli-energy B 4 M R PH")
        HiType._067_1334 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "bolero-rechargable",
            HiPrivateLabel.NO to "Bolero M50-PR",
            HiPrivateLabel.AMPLIFON to "ampli-energy B 3 M R PH")
        HiType._067_1335 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "bolero-rechargable",
            HiPrivateLabel.NO to "Bolero M30-PR",
            HiPrivateLabel.AMPLIFON to "ampli-energy B 2 M R PH")
        // Types 1360 and 1361 each pass a single pair whose label is not NO, and each has its own
        // image key, so NO is not among the labels listed for them.
        HiType._067_1360 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "nathos-nova-m",
            HiPrivateLabel.NHS to "Nathos Nova M")
        HiType._067_1361 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "nathos-nova-pr",
            HiPrivateLabel.NHS to "Nathos Nova PR")
        // 1400 is the only branch for a constant starting with _067 that passes ShellColor.P8;
        // every other _067 branch passes P6.
        HiType._067_1400 -> toInfoData(privateLabel, HiInfoData.ShellColor.P8, "naida-link-m",
            HiPrivateLabel.NO to "Naída Link M")
        // Types 1434 to 1449 form four runs of four, with one image key per run. The runs
        // 1434–1437 and 1442–1445 pass a second pair next to NO, and the runs 1438–1441 and
        // 1446–1449 pass only the NO pair.
        HiType._067_1434 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-312",
            HiPrivateLabel.NO to "Audéo P90-312",
            HiPrivateLabel.AMPLIFON to "ampli-connect R 5 P PH")
        HiType._067_1435 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-312",
            HiPrivateLabel.NO to "Audéo P70-312",
            HiPrivateLabel.AMPLIFON to "ampli-connect R 4 P PH")
        HiType._067_1436 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-312",
            HiPrivateLabel.NO to "Audéo P50-312",
            HiPrivateLabel.AMPLIFON to "ampli-connect R 3 P PH")
        HiType._067_1437 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-312",
            HiPrivateLabel.NO to "Audéo P30-312",
            HiPrivateLabel.AMPLIFON to "ampli-mini R 2 P PH")
        HiType._067_1438 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-13t",
            HiPrivateLabel.NO to "Audéo P90-13T")
        HiType._067_1439 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-13t",
            HiPrivateLabel.NO to "Audéo P70-13T")
        HiType._067_1440 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-13t",
            HiPrivateLabel.NO to "Audéo P50-13T")
        HiType._067_1441 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-13t",
            HiPrivateLabel.NO to "Audéo P30-13T")
        HiType._067_1442 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-r",
            HiPrivateLabel.NO to "Audéo P90-R",
            HiPrivateLabel.AMPLIFON to "ampli-energy R 5 P R PH")
        HiType._067_1443 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-r",
            HiPrivateLabel.NO to "Audéo P70-R",
            HiPrivateLabel.AMPLIFON to "ampli-energy R 4 P R PH")
        HiType._067_1444 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-r",
            HiPrivateLabel.NO to "Audéo P50-R",
            HiPrivateLabel.AMPLIFON to "ampli-energy R 3 P R PH")
        HiType._067_1445 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-r",
            HiPrivateLabel.NO to "Audéo P30-R",
            HiPrivateLabel.AMPLIFON to "ampli-energy R 2 P R PH")
        HiType._067_1446 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-rt",
            HiPrivateLabel.NO to "Audéo P90-RT")
        HiType._067_1447 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-rt",
            HiPrivateLabel.NO to "Audéo P70-RT")
        HiType._067_1448 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-rt",
            HiPrivateLabel.NO to "Audéo P50-RT")
        HiType._067_1449 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-rt",
            HiPrivateLabel.NO to "Audéo P30-RT")
        // The runs 1450–1453, 1454–1457, 1473–1476 and 1518–1521 each share one image key and pass
        // only the NO pair, so within a run the entries differ only in their name string.
        HiType._067_1450 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-p-up",
            HiPrivateLabel.NO to "Naída P90-UP")
        HiType._067_1451 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-p-up",
            HiPrivateLabel.NO to "Naída P70-UP")
        HiType._067_1452 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-p-up",
            HiPrivateLabel.NO to "Naída P50-UP")
        HiType._067_1453 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-p-up",
            HiPrivateLabel.NO to "Naída P30-UP")
        HiType._067_1454 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-p-pr",
            HiPrivateLabel.NO to "Naída P90-PR")
        HiType._067_1455 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-p-pr",
            HiPrivateLabel.NO to "Naída P70-PR")
        HiType._067_1456 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-p-pr",
            HiPrivateLabel.NO to "Naída P50-PR")
        HiType._067_1457 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-p-pr",
            HiPrivateLabel.NO to "Naída P30-PR")
        HiType._067_1473 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-l-up",
            HiPrivateLabel.NO to "Naída L90-UP")
        HiType._067_1474 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-l-up",
            HiPrivateLabel.NO to "Naída L70-UP")
        HiType._067_1475 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-l-up",
            HiPrivateLabel.NO to "Naída L50-UP")
        HiType._067_1476 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-l-up",
            HiPrivateLabel.NO to "Naída L30-UP")
        HiType._067_1518 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-l-pr",
            HiPrivateLabel.NO to "Naída L90-PR")
        HiType._067_1519 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-l-pr",
            HiPrivateLabel.NO to "Naída L70-PR")
        HiType._067_1520 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-l-pr",
            HiPrivateLabel.NO to "Naída L50-PR")
        HiType._067_1521 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-l-pr",
            HiPrivateLabel.NO to "Naída L30-PR")
        // Types 1458, 1459 and 1512 each use an image key that no other branch passes, and each
        // passes only the NO pair.
        HiType._067_1458 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "cros-p-13",
            HiPrivateLabel.NO to "CROS P-13")
        HiType._067_1459 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "cros-p-r",
            HiPrivateLabel.NO to "CROS P-R")
        HiType._067_1512 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "cros-l-r",
            HiPrivateLabel.NO to "CROS L-R")
        // These branches are not grouped by key. 1460, 1461, 1468 and 1469 share one key; 1462,
        // 1463, 1470 and 1471 share a second; 1466 and 1467 share a third. All of them pass only
        // the NO pair.
        HiType._067_1460 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-rl",
            HiPrivateLabel.NO to "Audéo P90-RL")
        HiType._067_1461 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-rl",
            HiPrivateLabel.NO to "Audéo P70-RL")
        HiType._067_1462 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "slimdesign",
            HiPrivateLabel.NO to "Slim L90-R")
        HiType._067_1463 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "slimdesign",
            HiPrivateLabel.NO to "Slim L70-R")
        HiType._067_1466 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-fit",
            HiPrivateLabel.NO to "Audéo P90 Fit")
        HiType._067_1467 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-fit",
            HiPrivateLabel.NO to "Audéo P70 Fit")
        HiType._067_1468 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-rl",
            HiPrivateLabel.NO to "Audéo P50-RL")
        HiType._067_1469 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-p-rl",
            HiPrivateLabel.NO to "Audéo P30-RL")
        HiType._067_1470 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "slimdesign",
            HiPrivateLabel.NO to "Slim L50-R")
        HiType._067_1471 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "slimdesign",
            HiPrivateLabel.NO to "Slim L30-R")
        // Types 1500–1503, 1504–1507 and 1508–1511 form three runs of four, with one image key per
        // run, and each passes only the NO pair.
        HiType._067_1500 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-l-r",
            HiPrivateLabel.NO to "Audéo L90-R")
        HiType._067_1501 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-l-r",
            HiPrivateLabel.NO to "Audéo L70-R")
        HiType._067_1502 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-l-r",
            HiPrivateLabel.NO to "Audéo L50-R")
        HiType._067_1503 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-l-r",
            HiPrivateLabel.NO to "Audéo L30-R")
        HiType._067_1504 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-l-rt",
            HiPrivateLabel.NO to "Audéo L90-RT")
        HiType._067_1505 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-l-rt",
            HiPrivateLabel.NO to "Audéo L70-RT")
        HiType._067_1506 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-l-rt",
            HiPrivateLabel.NO to "Audéo L50-RT")
        HiType._067_1507 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-l-rt",
            HiPrivateLabel.NO to "Audéo L30-RT")
        HiType._067_1508 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-l-rl",
            HiPrivateLabel.NO to "Audéo L90-RL")
        HiType._067_1509 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-l-rl",
            HiPrivateLabel.NO to "Audéo L70-RL")
        HiType._067_1510 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-l-rl",
            HiPrivateLabel.NO to "Audéo L50-RL")
        HiType._067_1511 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-l-rl",
            HiPrivateLabel.NO to "Audéo L30-RL")
        // Every branch for a constant starting with _068 passes ShellColor.P8. The eight _068
        // types 1310–1313 and 1430–1433 also share one image key.
        HiType._068_1310 -> toInfoData(privateLabel, HiInfoData.ShellColor.P8, "virto-m",
            HiPrivateLabel.NO to "Virto M90-312")
        HiType._068_1311 -> toInfoData(privateLabel, HiInfoData.ShellColor.P8, "virto-m",
            HiPrivateLabel.NO to "Virto M70-312")
        HiType._068_1312 -> toInfoData(privateLabel, HiInfoData.ShellColor.P8, "virto-m",
            HiPrivateLabel.NO to "Virto M50-312")
        HiType._068_1313 -> toInfoData(privateLabel, HiInfoData.ShellColor.P8, "virto-m",
            HiPrivateLabel.NO to "Virto M30-312")
        // Unlike 1310–1313 above, the _068 types 1430 to 1433 pass a second pair next to NO, while
        // keeping the same key and shell color.
        HiType._068_1430 -> toInfoData(privateLabel, HiInfoData.ShellColor.P8, "virto-m",
            HiPrivateLabel.NO to "Virto P90-312",
            HiPrivateLabel.AMPLIFON to "Ampli-mini I 5 P 312")
        HiType._068_1431 -> toInfoData(privateLabel, HiInfoData.ShellColor.P8, "virto-m",
            HiPrivateLabel.NO to "Virto P70-312",
            HiPrivateLabel.AMPLIFON to "Ampli-mini I 4 P 312")
        HiType._068_1432 -> toInfoData(privateLabel, HiInfoData.ShellColor.P8, "virto-m",
            HiPrivateLabel.NO to "Virto P50-312",
            HiPrivateLabel.AMPLIFON to "Ampli-mini I 3 P 312")
        HiType._068_1433 -> toInfoData(privateLabel, HiInfoData.ShellColor.P8, "virto-m",
            HiPrivateLabel.NO to "Virto P30-312",
            HiPrivateLabel.AMPLIFON to "Ampli-mini I 2 P 312")
        // These six one-line branches each pass a single pair whose label is not NO. 264 reuses
        // the image key of the 1241–1243 branches, and 265 passes P8 like the other _068 branches.
        // 266 and 267 use a different label constant from the other four.
        HiType._067_1240 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-b-direct", HiPrivateLabel.COSTCO to "Brio 3 R-C")
        HiType._068_1314 -> toInfoData(privateLabel, HiInfoData.ShellColor.P8, "brio-4-i-312", HiPrivateLabel.COSTCO to "Brio 4 I-312")
        HiType._067_1337 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "ks9", HiPrivateLabel.COSTCO_KIRKLAND to "KS 9.0")
        HiType._067_1338 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "ks9t", HiPrivateLabel.COSTCO_KIRKLAND to "KS 9.0 T")
        HiType._067_1357 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "brio-4-b-312", HiPrivateLabel.COSTCO to "Brio 4 B-312")
        HiType._067_1359 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "brio-4-b-13", HiPrivateLabel.COSTCO to "Brio 4 B-13")
        // Types 1515 and 1516 share one image key and pass only the NO pair.
        HiType._067_1515 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-floyer-2", HiPrivateLabel.NO to "Audéo L90-R Fit")
        HiType._067_1516 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-floyer-2", HiPrivateLabel.NO to "Audéo L70-R Fit")
        // The run 1554–1557 is listed before 1550–1553; since each branch matches one constant,
        // this order has no effect on the result.
        HiType._067_1554 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-l-sp",
            HiPrivateLabel.NO to "Naída L90-SP")
        HiType._067_1555 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-l-sp",
            HiPrivateLabel.NO to "Naída L70-SP")
        HiType._067_1556 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-l-sp",
            HiPrivateLabel.NO to "Naída L50-SP")
        HiType._067_1557 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-l-sp",
            HiPrivateLabel.NO to "Naída L30-SP")
        // The four types 1550 to 1553 share one image key and pass only the NO pair.
        HiType._067_1550 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-l-312",
            HiPrivateLabel.NO to "Audéo L90-312")
        HiType._067_1551 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-l-312",
            HiPrivateLabel.NO to "Audéo L70-312")
        HiType._067_1552 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-l-312",
            HiPrivateLabel.NO to "Audéo L50-312")
        HiType._067_1553 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-l-312",
            HiPrivateLabel.NO to "Audéo L30-312")
        // Type 1570 has its own image key. 1572, 1574 and 1576 all pass the same image key,
        // although their name strings differ.
        HiType._067_1570 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "terra-ric-312",
            HiPrivateLabel.NO to "Terra+ RIC-312")
        HiType._067_1572 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "terra-bte-up",
            HiPrivateLabel.NO to "Terra+ BTE-UP")
        HiType._067_1574 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "terra-bte-up",
            HiPrivateLabel.NO to "Terra+ BTE-SP")
        HiType._067_1576 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "terra-bte-up",
            HiPrivateLabel.NO to "Terra+ BTE-M")

        // Types 1602 and 1603 share one key, and 1608 has a key of its own. 1604 to 1607 share
        // another key and, unlike the rest of this block, each pass a second pair next to NO.
        HiType._067_1602 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-i-pro", HiPrivateLabel.NO to "Audéo I90-Sphere")
        HiType._067_1603 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-i-pro", HiPrivateLabel.NO to "Audéo I70-Sphere")
        HiType._067_1604 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-i-r", HiPrivateLabel.NO to "Audéo I90-R", HiPrivateLabel.AMPLIFON to "ampli-energy R 5 I R PH")
        HiType._067_1605 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-i-r", HiPrivateLabel.NO to "Audéo I70-R", HiPrivateLabel.AMPLIFON to "ampli-energy R 4 I R PH")
        HiType._067_1606 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-i-r", HiPrivateLabel.NO to "Audéo I50-R", HiPrivateLabel.AMPLIFON to "ampli-energy R 3 I R PH")
        HiType._067_1607 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "audeo-i-r", HiPrivateLabel.NO to "Audéo I30-R", HiPrivateLabel.AMPLIFON to "ampli-energy R 2 I R PH")
        HiType._067_1608 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "cros-i-r", HiPrivateLabel.NO to "Cros I R")
        // The _068 types 1500 to 1503 share one image key and P8, and each passes only the NO
        // pair.
        HiType._068_1500 -> toInfoData(privateLabel, HiInfoData.ShellColor.P8, "virto-i-r", HiPrivateLabel.NO to "Virto I90-R")
        HiType._068_1501 -> toInfoData(privateLabel, HiInfoData.ShellColor.P8, "virto-i-r", HiPrivateLabel.NO to "Virto I70-R")
        HiType._068_1502 -> toInfoData(privateLabel, HiInfoData.ShellColor.P8, "virto-i-r", HiPrivateLabel.NO to "Virto I50-R")
        HiType._068_1503 -> toInfoData(privateLabel, HiInfoData.ShellColor.P8, "virto-i-r", HiPrivateLabel.NO to "Virto I30-R")
        // From 1522 to 1565 the branches form four runs of four (1522–1525, 1526–1529, 1558–1561
        // and 1562–1565), with one image key per run. Each passes only the NO pair.
        HiType._067_1522 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "sky-l-up",
            HiPrivateLabel.NO to "Sky L 90-UP")
        HiType._067_1523 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "sky-l-up",
            HiPrivateLabel.NO to "Sky L 70-UP")
        HiType._067_1524 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "sky-l-up",
            HiPrivateLabel.NO to "Sky L 50-UP")
        HiType._067_1525 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "sky-l-up",
            HiPrivateLabel.NO to "Sky L 30-UP")
        HiType._067_1526 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "sky-l-pr",
            HiPrivateLabel.NO to "Sky L90-PR")
        HiType._067_1527 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "sky-l-pr",
            HiPrivateLabel.NO to "Sky L70-PR")
        HiType._067_1528 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "sky-l-pr",
            HiPrivateLabel.NO to "Sky L50-PR")
        HiType._067_1529 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "sky-l-pr",
            HiPrivateLabel.NO to "Sky L30-PR")
        HiType._067_1558 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "sky-l-sp",
            HiPrivateLabel.NO to "Sky L90-SP")
        HiType._067_1559 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "sky-l-sp",
            HiPrivateLabel.NO to "Sky L70-SP")
        HiType._067_1560 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "sky-l-sp",
            HiPrivateLabel.NO to "Sky L50-SP")
        HiType._067_1561 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "sky-l-sp",
            HiPrivateLabel.NO to "Sky L30-SP")
        HiType._067_1562 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "sky-l-m",
            HiPrivateLabel.NO to "Sky L90-M")
        HiType._067_1563 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "sky-l-m",
            HiPrivateLabel.NO to "Sky L70-M")
        HiType._067_1564 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "sky-l-m",
            HiPrivateLabel.NO to "Sky L50-M")
        HiType._067_1565 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "sky-l-m",
            HiPrivateLabel.NO to "Sky L30-M")
        // Type 1566 has its own image key and passes only the NO pair.
        HiType._067_1566 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "terra-ric-r",
            HiPrivateLabel.NO to "Terra + RIC-R")
        // The last run, 1580 to 1583, shares one image key and passes only the NO pair. Any HiType
        // constant added later still needs its own branch for the when to compile.
        HiType._067_1580 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-l-m",
            HiPrivateLabel.NO to "Naída L 90 M")
        HiType._067_1581 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-l-m",
            HiPrivateLabel.NO to "Naída L 70 M")
        HiType._067_1582 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-l-m",
            HiPrivateLabel.NO to "Naída L 50 M")
        HiType._067_1583 -> toInfoData(privateLabel, HiInfoData.ShellColor.P6, "naida-l-m",
            HiPrivateLabel.NO to "Naída L 30 M")
    }
}
