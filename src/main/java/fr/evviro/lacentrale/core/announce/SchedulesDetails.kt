/*
 * Carries one opening-hours entry: a list of day names plus morning and afternoon start and end
 * times as strings. It can be passed between Android components as a Parcelable. The parcel
 * constructor must read the fields in exactly the order writeToParcel writes them: days, then
 * morning start and end, then afternoon start and end.
 */
package fr.evviro.lacentrale.core.announce

import android.os.Parcel
import android.os.Parcelable

class SchedulesDetails : Parcelable {
    var days: List<String>? = ArrayList()
        internal set
    var morningStart: String? = null
        internal set
    var morningEnd: String? = null
        internal set
    var afternoonStart: String? = null
        internal set
    var afternoonEnd: String? = null
        internal set

    constructor()
    constructor(parcel: Parcel) : this() {
        // Reads into the list that days already holds instead of creating a new one.
        parcel.readStringList(days)
        morningStart = parcel.readString()
        morningEnd = parcel.readString()
        afternoonStart = parcel.readString()
        afternoonEnd = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(days)
        parcel.writeString(morningStart)
        parcel.writeString(morningEnd)
        parcel.writeString(afternoonStart)
        parcel.writeString(afternoonEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SchedulesDetails> {
        override fun createFromParcel(parcel: Parcel): SchedulesDetails {
            return SchedulesDetails(parcel)
        }

        override fun newArray(size: Int): Array<SchedulesDetails?> {
            return arrayOfNulls(size)
        }
    }
}
