/*
 * Holds a quotation as parsed from JSON by Gson. Keys are given by the SerializedName annotations,
 * while year and photo are matched by their field names. The nested trust index holds two
 * integers, can be parsed by Jackson and can travel through a Parcel. getRawTrust and
 * getRefinedTrust read straight from that nested object.
 */
package fr.evviro.lacentrale.core.quotation;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Quotation implements Serializable {

    @SerializedName("cote_brute")
    private int rawQuotation;

    @SerializedName("year_mileage")
    private int yearMileage;

    /**
     * Boxed, so a missing key leaves it null, while the int fields stay 0 when their key is
     * absent.
     */
    @SerializedName("price_new")
    private Integer priceNew;

    @SerializedName("cote_perso")
    private int refinedQuotation;

    private int year;

    private String photo;

    @SerializedName("indice")
    private QuotationTrustIndice indice;

    public int getRawQuotation() {
        return rawQuotation;
    }

    public void setRawQuotation(int rawQuotation) {
        this.rawQuotation = rawQuotation;
    }

    public int getYearMileage() {
        return yearMileage;
    }

    public void setYearMileage(int yearMileage) {
        this.yearMileage = yearMileage;
    }

    public Integer getPriceNew() {
        return priceNew;
    }

    /**
     * Takes a primitive, so this setter cannot put null back once a price is set.
     */
    public void setPriceNew(int priceNew) {
        this.priceNew = priceNew;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getRefinedQuotation() {
        return refinedQuotation;
    }

    public void setRefinedQuotation(int refinedQuotation) {
        this.refinedQuotation = refinedQuotation;
    }

    public QuotationTrustIndice getIndice() {
        return indice;
    }

    public void setTrustIndice(QuotationTrustIndice indice) {
        this.indice = indice;
    }

    /**
     * Requires indice to be set; returns its brute value.
     */
    public int getRawTrust() {
        return indice.getBrute();
    }

    /**
     * Requires indice to be set; returns its perso value.
     */
    public int getRefinedTrust() {
        return indice.getPerso();
    }

    /**
     * Jackson skips unknown JSON keys for this type. The Parcel layout is brute then perso, and
     * the Parcel constructor reads them in that same order.
     */
    @JsonIgnoreProperties(ignoreUnknown=true)
    static class QuotationTrustIndice implements Parcelable {

        @JsonProperty("brute")
        private int brute;

        @JsonProperty("perso")
        private int perso;

        public QuotationTrustIndice() {
            // Default constructor for Jackson to be able to parse
            // the JSON data
        }

        public int getBrute() {
            return brute;
        }

        public void setBrute(int brute) {
            this.brute = brute;
        }

        public int getPerso() {
            return perso;
        }

        public void setPerso(int perso) {
            this.perso = perso;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.brute);
            parcel.writeInt(this.perso);
        }

        protected QuotationTrustIndice(Parcel in) {
            this.brute = in.readInt();
            this.perso = in.readInt();
        }

        public static final Creator<QuotationTrustIndice> CREATOR = new Creator<QuotationTrustIndice>() {
            @Override
            public QuotationTrustIndice createFromParcel(Parcel in) {
                return new QuotationTrustIndice(in);
            }

            @Override
            public QuotationTrustIndice[] newArray(int size) {
                return new QuotationTrustIndice[size];
            }
        };
    }
}
