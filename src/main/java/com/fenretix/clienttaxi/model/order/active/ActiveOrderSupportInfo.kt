/*
 * Parcelable snapshot of an active order's ids, driver, car, position, rating, tariff and payment
 * details, written to and read from a Parcel by hand. writeToParcel and Creator.createFromParcel
 * must keep exactly the same field order. The nullable instrumentId is written as a 0/1 presence
 * int and is followed by its value only when present. isFavorite is stored as a 1/0 int. The
 * DriverTariff is written inline in the middle of the stream through its own writeToParcel and
 * read back through its CREATOR.
 */
package com.fenretix.clienttaxi.model.order.active

import android.os.Parcel
import android.os.Parcelable

class ActiveOrderSupportInfo(
        val offerId: Long,
        val orderId: Long,
        val driverId: Int,
        val status: String?,
        val lat: Double,
        val lng: Double,
        val phone: String,
        val firstName: String,
        val car: String,
        val license: String,
        val rate: Float,
        val url: String,
        val tariff: Float,
        val driverTariff: DriverTariff,
        val paymentMethod: String?,
        val instrumentId: Int?,
        val isFavorite: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(offerId)
        parcel.writeLong(orderId)
        parcel.writeInt(driverId)
        parcel.writeString(status)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        // The reader asserts phone, firstName, car, license and url with !!, so parcels not
        // produced by this writer can throw there.
        parcel.writeString(phone)
        parcel.writeString(firstName)
        parcel.writeString(car)
        parcel.writeString(license)
        parcel.writeFloat(rate)
        parcel.writeString(url)
        parcel.writeFloat(tariff)
        // The tariff is written inline with no class name, so the reader must call
        // DriverTariff.CREATOR at this exact position.
        driverTariff.writeToParcel(parcel, flags)
        parcel.writeString(paymentMethod)
        // Example: instrumentId 42 writes 1 and then 42; null writes only 0, and the reader then
        // returns null without reading a value.
        parcel.writeInt(if (instrumentId == null) 0 else 1)

        instrumentId?.let {
            parcel.writeInt(it)
        }

        parcel.writeInt(if (isFavorite) 1 else 0)
    }

    class Creator : Parcelable.Creator<ActiveOrderSupportInfo> {
        override fun createFromParcel(parcel: Parcel): ActiveOrderSupportInfo {
            // Kotlin evaluates constructor arguments from left to right, so the reads happen in
            // the same order as the writes above.
            return ActiveOrderSupportInfo(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readFloat(),
                DriverTariff.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) false else true
            )
        }

        override fun newArray(size: Int): Array<ActiveOrderSupportInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActiveOrderSupportInfo> = Creator()
    }

}
