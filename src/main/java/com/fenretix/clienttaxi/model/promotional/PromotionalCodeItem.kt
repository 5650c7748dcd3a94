/*
 * Display-ready promo code with preformatted text fields and a mutable selection flag, reported as
 * PROMO_ELEMENT. It implements Parcelable so it can travel in a Bundle or Intent. writeToParcel
 * and CREATOR must write and read the fields in the same order.
 */
package com.fenretix.clienttaxi.model.promotional

import android.os.Parcel
import android.os.Parcelable
import com.renbelor.domain.model.promotional.UPCStatus

class PromotionalCodeItem(val id: Long,
                          val name: String,
                          val discount: String,
                          val validUntil: String?,
                          val validAfter: String?,
                          val usedAt: String?,
                          val status: UPCStatus,
                          var selected: Boolean = false) : Promotional, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override val viewType: Int
        get() = Promotional.PROMO_ELEMENT

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(discount)
        out.writeString(validUntil)
        out.writeString(validAfter)
        out.writeString(usedAt)
        // Status travels as its enum name and is restored with valueOf, so writer and reader must
        // agree on the constant names.
        out.writeString(status.name)
        // Selected is encoded as 1 or 0, and any non-zero int reads back as true.
        out.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionalCodeItem> = object : Parcelable.Creator<PromotionalCodeItem> {
            override fun createFromParcel(parcel: Parcel): PromotionalCodeItem = PromotionalCodeItem(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    UPCStatus.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0)

            override fun newArray(size: Int): Array<PromotionalCodeItem?> = arrayOfNulls(size)
        }
    }
}
