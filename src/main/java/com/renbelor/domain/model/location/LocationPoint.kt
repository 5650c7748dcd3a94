/*
 * Represents a map point with coordinates, optional address text and an exactness flag, and writes
 * its seven fields to a Parcel in declaration order. UserOrderHistory writes it inline after a
 * presence flag, so the write and read order here must stay in step.
 */
package com.renbelor.domain.model.location

import android.os.Parcel
import android.os.Parcelable

data class LocationPoint(
        val lat: Double,
        val lng: Double,
        val address: String?,
        val place: String?,
        val city: String?,
        val exact: Boolean,
        var porch: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(address)
        parcel.writeString(place)
        parcel.writeString(city)
        // The exact flag travels as an int, 1 or 0, and createFromParcel reads any nonzero value
        // as true.
        parcel.writeInt(if (exact) 1 else 0)
        // Porch is mutable, so a value set after construction is still carried through the round
        // trip.
        parcel.writeString(porch)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationPoint> {
        override fun createFromParcel(parcel: Parcel): LocationPoint {
            return LocationPoint(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LocationPoint?> {
            return arrayOfNulls(size)
        }
    }
}
