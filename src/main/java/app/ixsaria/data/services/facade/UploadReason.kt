/*
 * Pairs each of four upload reasons with a fixed string that is separate from the constant name.
 */
package app.ixsaria.data.services.facade

enum class UploadReason(val stringValue: String) {
    CRASH("crash"),
    CONNECTIVITY("connectivity"),
    CUSTOMER_SUPPORT("customerSupport"),
    OTHER("other"),
}
