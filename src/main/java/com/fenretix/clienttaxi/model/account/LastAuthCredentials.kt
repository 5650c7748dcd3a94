/*
 * Stores a username with a Long timestamp and implements Parcelable by hand. writeToParcel writes
 * the string and then the long, and Creator reads them back in that same order, so the two sides
 * must change together.
 */
package com.fenretix.clienttaxi.model.account

import android.os.Parcel
import android.os.Parcelable

data class LastAuthCredentials(val username: String, val timestamp: Long): Parcelable {

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(username)
        out.writeLong(timestamp)
    }

    companion object {

        fun empty(): LastAuthCredentials {
            return LastAuthCredentials("", 0L)
        }

        @JvmField val CREATOR: Parcelable.Creator<LastAuthCredentials> = Creator()
    }

    class Creator : Parcelable.Creator<LastAuthCredentials> {

        override fun createFromParcel(parcel: Parcel): LastAuthCredentials {
            // A null string read from the parcel becomes "", the same value empty() uses.
            return LastAuthCredentials(parcel.readString() ?: "", parcel.readLong())
        }

        override fun newArray(size: Int): Array<LastAuthCredentials?> {
            return arrayOfNulls(size)
        }
    }
}
