/*
 * Holds one past order with its route, prices, payment details, rating and driver, and converts it
 * to and from an Android Parcel. writeToParcel and createFromParcel walk the fields in the same
 * order, and that order is the format, so the two must change together. The origin, destination
 * and voteMark fields are written after an int presence flag. LocationPoint and
 * UserOrderHistoryDriver write their own fields inline into the same stream. The status travels as
 * its enum name and createdAt as a Serializable.
 */
package com.renbelor.domain.model.history

import android.os.Parcel
import android.os.Parcelable
import com.renbelor.domain.model.location.LocationPoint
import com.renbelor.domain.model.order.OrderStatus
import org.joda.time.DateTime

class UserOrderHistory(
        val id: Long,
        val origin: LocationPoint?,
        val destination: LocationPoint?,
        val totalPrice: Float,
        val status: OrderStatus,
        val priceStand: Float,
        val paymentMethod: String,
        val lastDigits: String?,
        val voteMark: Float?,
        val carMark: String,
        val createdAt: DateTime,
        var createdAtFormatted: String? = null,
        val driver: UserOrderHistoryDriver
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // Nullable values are preceded by a presence flag: 0 for null, 1 otherwise
        if (origin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            origin.writeToParcel(parcel, flags)
        }
        if (destination == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            destination.writeToParcel(parcel, flags)
        }
        parcel.writeFloat(totalPrice)
        // Status is sent by its constant name; on read, valueOf throws if that name no longer
        // matches a constant.
        parcel.writeString(status.name)
        parcel.writeFloat(priceStand)
        parcel.writeString(paymentMethod)
        // writeString accepts null, so the nullable lastDigits needs no presence flag, unlike the
        // Float voteMark.
        parcel.writeString(lastDigits)
        if (voteMark == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(voteMark)
        }
        parcel.writeString(carMark)
        // createFromParcel casts whatever readSerializable returns back to DateTime.
        parcel.writeSerializable(createdAt)
        parcel.writeString(createdAtFormatted)
        // The driver goes last with no flag, since it is never null, and its fields end the
        // record.
        driver.writeToParcel(parcel, flags)
    }

    /**
     * Zero reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserOrderHistory> {
        override fun createFromParcel(parcel: Parcel): UserOrderHistory {
            // Arguments are evaluated left to right in write order. For example, an int 0 first
            // yields a null origin, and the next int read is then the destination flag. A missing
            // required string fails at the !! assertion.
            return UserOrderHistory(
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else LocationPoint.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else LocationPoint.createFromParcel(parcel),
                    parcel.readFloat(), OrderStatus.valueOf(parcel.readString()!!),
                    parcel.readFloat(),
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    parcel.readString()!!,
                    parcel.readSerializable() as DateTime,
                    parcel.readString(),
                    UserOrderHistoryDriver.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserOrderHistory?> {
            return arrayOfNulls(size)
        }
    }
}
