/*
 * Parcelable holding four optional Float tariff values: inside, outside, minimal and distance.
 * Each value is written as an int flag, 0 for null or 1 for present, and the float follows only
 * when present. The Creator reads them back in the same order. ActiveOrderSupportInfo embeds this
 * class by calling writeToParcel and CREATOR directly.
 */
package com.fenretix.clienttaxi.model.order.active

import android.os.Parcel
import android.os.Parcelable

/**
 * Тариф водителя
 */
data class DriverTariff(
    val inside: Float?,
    val outside: Float?,
    val minimal: Float?,
    val distance: Float?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: inside null and outside 2.5 write 0, then 1 followed by 2.5, and then the
        // remaining two flags.
        if (inside == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(inside)
        }
        if (outside == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(outside)
        }
        if (minimal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(minimal)
        }
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(distance)
        }
    }

    class Creator : Parcelable.Creator<DriverTariff> {
        override fun createFromParcel(parcel: Parcel): DriverTariff {
            // Arguments are evaluated from left to right, so each flag read is followed right away
            // by its float read.
            return DriverTariff(
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<DriverTariff?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverTariff> = Creator()
    }
}
