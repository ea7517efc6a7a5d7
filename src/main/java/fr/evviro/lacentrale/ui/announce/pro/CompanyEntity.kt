package fr.evviro.lacentrale.ui.announce.pro

import android.os.Parcel
import android.os.Parcelable

/**
 * The company of a pro seller, as shown on its showcase. Missing values are empty strings.
 */
class CompanyEntity : Parcelable {
    var creationDate: String = ""
    var name: String = ""
    var siren: String = ""
    var siret: String = ""

    constructor()
    constructor(parcel: Parcel) : this() {
        creationDate = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        siren = parcel.readString() ?: ""
        siret = parcel.readString() ?: ""
    }

    /**
     * Write order must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(creationDate)
        parcel.writeString(name)
        parcel.writeString(siren)
        parcel.writeString(siret)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CompanyEntity(creationDate='$creationDate', name='$name', siren='$siren', siret='$siret')"
    }

    companion object CREATOR : Parcelable.Creator<CompanyEntity> {
        override fun createFromParcel(parcel: Parcel): CompanyEntity {
            return CompanyEntity(parcel)
        }

        override fun newArray(size: Int): Array<CompanyEntity?> {
            return arrayOfNulls(size)
        }
    }
}
