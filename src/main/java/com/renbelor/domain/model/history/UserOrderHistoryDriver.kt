/*
 * Carries the driver details for a history entry and writes its five fields to a Parcel in
 * declaration order, which createFromParcel reads back identically. UserOrderHistory embeds it
 * inline with no presence flag, at the end of its own record.
 */
package com.renbelor.domain.model.history

import android.os.Parcel
import android.os.Parcelable

data class UserOrderHistoryDriver(
        val name: String,
        val mark: String,
        val number: String,
        val rate: Float,
        val photoUrl: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(mark)
        parcel.writeString(number)
        parcel.writeFloat(rate)
        parcel.writeString(photoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserOrderHistoryDriver> {
        override fun createFromParcel(parcel: Parcel): UserOrderHistoryDriver {
            // Each !! asserts that the string read back is non-null, so a parcel that holds null
            // for any of these fields throws here.
            return UserOrderHistoryDriver(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserOrderHistoryDriver?> {
            return arrayOfNulls(size)
        }
    }
}
