/*
 * Holds a showroom's display data: its opening schedules, main picture URL, three availability
 * flags and a level, and can travel in a Parcel. It is built either from parsed
 * ProShowroomDataJson or rebuilt from a Parcel written by writeToParcel. In the JSON path, the
 * companion turns each DaysJson into a SchedulesDetails with formatted times. Missing JSON values
 * fall back to the same defaults as the primary constructor.
 */
package fr.evviro.lacentrale.core.announce

import android.os.Parcel
import android.os.Parcelable
import fr.evviro.lacentrale.core.json.DaysJson
import fr.evviro.lacentrale.core.json.ProShowroomDataJson

data class ShowCaseDetail constructor(val scheduleDetailsList: ArrayList<SchedulesDetails> = ArrayList(),
                                      val mainPictureUrl: String = "",
                                      val isServicesAvailable: Boolean = false,
                                      val isActuAvailable: Boolean = false,
                                      val isPromoAvailable: Boolean = false,
                                      val level: Int = -1) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ShowCaseDetail> {
        /**
         * A null DaysJson, or missing parts of it, gives null days and empty time strings instead
         * of failing.
         */
        private fun createScheduleDetails(daysJson: DaysJson?): SchedulesDetails {
            val schedule = SchedulesDetails()
            schedule.days = daysJson?.days
            schedule.morningStart = concatIfNotEmpty(daysJson?.schedule?.morning?.start?.hours ?: "", daysJson?.schedule?.morning?.start?.minutes
                    ?: "")
            schedule.morningEnd = concatIfNotEmpty(daysJson?.schedule?.morning?.end?.hours ?: "", daysJson?.schedule?.morning?.end?.minutes
                    ?: "")
            schedule.afternoonStart = concatIfNotEmpty(daysJson?.schedule?.afternoon?.start?.hours ?: "", daysJson?.schedule?.afternoon?.start?.minutes
                    ?: "")
            schedule.afternoonEnd = concatIfNotEmpty(daysJson?.schedule?.afternoon?.end?.hours ?: "", daysJson?.schedule?.afternoon?.end?.minutes
                    ?: "")

            return schedule
        }

        private fun concatIfNotEmpty(hours: String, minutes: String): String {
            // Joins the parts as hours, "h", minutes: hours "9" with minutes "30" give "9h30", and
            // hours "9" with no minutes give "9h". Empty hours yield "" whatever the minutes are.
            return if (hours.isNotEmpty()) "${hours}h$minutes" else ""
        }

        override fun createFromParcel(parcel: Parcel): ShowCaseDetail {
            return ShowCaseDetail(parcel)
        }

        override fun newArray(size: Int): Array<ShowCaseDetail?> {
            return arrayOfNulls(size)
        }
    }

    // Flags are read in the order writeToParcel writes them: services, promo, actu
    constructor(parcel: Parcel) : this(
            ArrayList<SchedulesDetails>().apply { parcel.readList(this, SchedulesDetails::class.java.classLoader) },
            parcel.readString(),
            isServicesAvailable = parcel.readByte() != 0.toByte(),
            isPromoAvailable = parcel.readByte() != 0.toByte(),
            isActuAvailable = parcel.readByte() != 0.toByte(),
            level = parcel.readInt())

    /**
     * A null input or null fields give an empty schedule list, an empty URL, false flags and level
     * -1. The arguments are positional, so services, news and promotions go to services, actu and
     * promo in that order.
     */
    constructor(proShowroomDataJson: ProShowroomDataJson?) : this(
            ArrayList<SchedulesDetails>().apply {
                proShowroomDataJson?.schedules?.forEach { add(createScheduleDetails(it)) }
            },
            proShowroomDataJson?.mainPictureUrl ?: "",
            proShowroomDataJson?.isHasServices ?: false,
            proShowroomDataJson?.isHasNews ?: false,
            proShowroomDataJson?.isHasPromotions ?: false,
            proShowroomDataJson?.level ?: -1)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each SchedulesDetails is written as a Parcelable value, which is why the parcel
        // constructor needs the SchedulesDetails class loader to read the list back.
        parcel.writeList(scheduleDetailsList)
        parcel.writeString(mainPictureUrl)
        // Booleans are written as the bytes 1 or 0, and the parcel constructor reads any nonzero
        // byte as true.
        parcel.writeByte(if (isServicesAvailable) 1 else 0)
        parcel.writeByte(if (isPromoAvailable) 1 else 0)
        parcel.writeByte(if (isActuAvailable) 1 else 0)
        parcel.writeInt(level)
    }

    override fun describeContents(): Int {
        return 0
    }
}
