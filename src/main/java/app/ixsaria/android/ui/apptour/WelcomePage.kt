/*
 * The first tour page, which carries only the layout direction. It is Parcelable by hand: isRtl is
 * written as 1 or 0, and any nonzero int is read back as true.
 */
package app.ixsaria.android.ui.apptour

import android.os.Parcel
import android.os.Parcelable

data class WelcomePage(
    override val isRtl: Boolean,
) : TourPage(isRtl) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(if (isRtl) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WelcomePage> {
            override fun createFromParcel(parcel: Parcel) = WelcomePage(
                isRtl = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<WelcomePage>(size)
        }
    }
}
