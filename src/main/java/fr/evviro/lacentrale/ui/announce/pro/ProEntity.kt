/*
 * Carries a pro seller between screens as a Parcelable. CREATOR rebuilds it through the Parcel
 * constructor, which reads the nested CompanyEntity first, then the four strings, then hasLoa as a
 * single byte. A null string read back becomes an empty string, so after a round trip only company
 * can be null.
 */
package fr.evviro.lacentrale.ui.announce.pro

import android.os.Parcel
import android.os.Parcelable

/**
 * The pro seller of an announce, kept with the announce detail. Missing values are empty strings;
 * company stays null for private sellers.
 */
class ProEntity : Parcelable {
    var company: CompanyEntity? = null
    var family: String = ""
    var openingDate: String = ""
    var reference: String = ""
    var publishName: String = ""
    var hasLoa: Boolean = false

    constructor()
    constructor(parcel: Parcel) : this() {
        company = parcel.readParcelable(CompanyEntity::class.java.classLoader)
        family = parcel.readString() ?: ""
        openingDate = parcel.readString() ?: ""
        reference = parcel.readString() ?: ""
        publishName = parcel.readString() ?: ""
        // Any non-zero byte reads as true; writeByte below only ever stores 1 or 0.
        hasLoa = parcel.readByte() != 0.toByte()
    }

    /**
     * Write order must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null company is written as a null parcelable, and readParcelable then gives null back.
        parcel.writeParcelable(company, flags)
        parcel.writeString(family)
        parcel.writeString(openingDate)
        parcel.writeString(reference)
        parcel.writeString(publishName)
        parcel.writeByte(if (hasLoa) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ProEntity(company=$company, family='$family', openingDate='$openingDate', reference='$reference', " +
                "publishName='$publishName', hasLoa=$hasLoa)"
    }

    companion object CREATOR : Parcelable.Creator<ProEntity> {
        override fun createFromParcel(parcel: Parcel): ProEntity {
            return ProEntity(parcel)
        }

        override fun newArray(size: Int): Array<ProEntity?> {
            return arrayOfNulls(size)
        }
    }
}
