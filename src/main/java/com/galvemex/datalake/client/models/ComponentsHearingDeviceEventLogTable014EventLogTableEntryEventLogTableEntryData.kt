/*
 * Decodes one event log entry made of a time since boot, an event type and an event code. No field
 * has a default or allows null, so every key must be present with a value. EventType maps the JSON
 * string names "0" to "501" onto enum entries.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData(
    @SerialName("TimeSinceBoot") val timeSinceBoot: Long,
    @SerialName("EventType") val eventType: EventType,
    @SerialName("EventCode") val eventCode: Long,
) {
    /**
     * Only the listed codes have entries: 0–10, 100–102, 200–211, 300, 400–409 and 500–501. Any
     * other name, such as "11" or "99", has no entry and fails decoding. value repeats the code as
     * an Int.
     */
    @Serializable
    enum class EventType(val value: Int) {
        @SerialName("0")
        _0(0),
        @SerialName("1")
        _1(1),
        @SerialName("2")
        _2(2),
        @SerialName("3")
        _3(3),
        @SerialName("4")
        _4(4),
        @SerialName("5")
        _5(5),
        @SerialName("6")
        _6(6),
        @SerialName("7")
        _7(7),
        @SerialName("8")
        _8(8),
        @SerialName("9")
        _9(9),
        @SerialName("10")
        _10(10),
        /**
         * 100 follows directly after 10, so 11 through 99 have no entry.
         */
        @SerialName("100")
        _100(100),
        @SerialName("101")
        _101(101),
        @SerialName("102")
        _102(102),
        @SerialName("200")
        _200(200),
        @SerialName("201")
        _201(201),
        @SerialName("202")
        _202(202),
        @SerialName("203")
        _203(203),
        @SerialName("204")
        _204(204),
        @SerialName("205")
        _205(205),
        @SerialName("206")
        _206(206),
        @SerialName("207")
        _207(207),
        @SerialName("208")
        _208(208),
        @SerialName("209")
        _209(209),
        @SerialName("210")
        _210(210),
        @SerialName("211")
        _211(211),
        /**
         * 300 stands alone: no other code between 212 and 399 has an entry.
         */
        @SerialName("300")
        _300(300),
        @SerialName("400")
        _400(400),
        @SerialName("401")
        _401(401),
        @SerialName("402")
        _402(402),
        @SerialName("403")
        _403(403),
        @SerialName("404")
        _404(404),
        @SerialName("405")
        _405(405),
        @SerialName("406")
        _406(406),
        @SerialName("407")
        _407(407),
        @SerialName("408")
        _408(408),
        @SerialName("409")
        _409(409),
        /**
         * The last run is only 500 and 501.
         */
        @SerialName("500")
        _500(500),
        @SerialName("501")
        _501(501),
    }
}
