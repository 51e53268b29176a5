/*
 * A tour page with a raw animation and a description string, made Parcelable by hand.
 * writeToParcel writes animationRes, textRes and isRtl as 1 or 0, and CREATOR reads them back in
 * that same order, so the two must change together.
 */
package app.ixsaria.android.ui.apptour

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.RawRes
import androidx.annotation.StringRes

data class RegularPage(
    @RawRes val animationRes: Int,
    @StringRes val textRes: Int,
    override val isRtl: Boolean
) : TourPage(isRtl) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(animationRes)
        writeInt(textRes)
        writeInt(if (isRtl) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegularPage> {
            override fun createFromParcel(parcel: Parcel) = RegularPage(
                animationRes = parcel.readInt(),
                textRes = parcel.readInt(),
                isRtl = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<RegularPage>(size)
        }
    }
}
