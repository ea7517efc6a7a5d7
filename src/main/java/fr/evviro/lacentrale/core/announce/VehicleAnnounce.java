/*
 * Announce record extending BusinessObject with twelve string fields, mostly descriptive text plus
 * mileage, price and price_ht. Those three setters pass their input through
 * StringUtils.formatBigNumber, so the stored values are the formatted strings. Parceling writes
 * the BusinessObject part first and then the twelve strings, and the Parcel constructor reads them
 * back in that same order.
 */
package fr.evviro.lacentrale.core.announce;

import android.os.Parcel;

import fr.evviro.common.core.BusinessObject;
import fr.evviro.common.utils.StringUtils;

public class VehicleAnnounce extends BusinessObject {
    /**
     * The fields are protected, so subclasses can read and set them directly and skip the
     * formatting setters.
     */
    protected String brand;
    protected String model;
    protected String version;
    protected String yearModel;
    protected String department;
    protected String reference;
    protected String mileage;
    protected String price;
    protected String price_ht;
    protected String distance;
    protected String zipcode;
    protected String modelCom;

    public VehicleAnnounce() {
        super();
    }

    /**
     * Returns the inherited id as decimal text, so id 42 gives "42"; getValue returns the same
     * string.
     */
    public String getStringId() {
        return Long.toString(getId());
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel()
    {
        return model;
    }

    public void setModel(String model)
    {
        this.model = model;
    }

    public String getModelCom() {
        return modelCom;
    }

    public void setModelCom(String modelCom) {
        this.modelCom = modelCom;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getYearModel()
    {
        return yearModel;
    }

    public void setYearModel(String yearModel)
    {
        this.yearModel = yearModel;
    }

    public String getDepartment()
    {
        return department;
    }

    public void setDepartment(String department)
    {
        this.department = department;
    }

    public String getReference()
    {
        return reference;
    }

    public void setReference(String reference)
    {
        this.reference = reference;
    }

    public String getMileage()
    {
        return mileage;
    }

    public void setMileage(String value)
    {
        // Formatting happens only in this setter; assigning the field directly or restoring from a
        // Parcel does not run formatBigNumber again.
        this.mileage = StringUtils.formatBigNumber(value);
    }

    public String getPrice()
    {
        return price;
    }

    public void setPrice(String value)
    {
        this.price = StringUtils.formatBigNumber(value);
    }

    public String getPrice_ht()
    {
        return price_ht;
    }

    public void setPrice_ht(String value)
    {
        this.price_ht = StringUtils.formatBigNumber(value);
    }


    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Replaces the BusinessObject value with the id as text, which matches getStringId.
     */
    @Override
    public String getValue() {
        return Long.toString(getId());
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields must be written first, because the Parcel constructor calls
        // super(in) before it reads the twelve strings below.
        super.writeToParcel(dest, flags);
        dest.writeString(this.brand);
        dest.writeString(this.model);
        dest.writeString(this.version);
        dest.writeString(this.yearModel);
        dest.writeString(this.department);
        dest.writeString(this.reference);
        dest.writeString(this.mileage);
        dest.writeString(this.price);
        dest.writeString(this.price_ht);
        dest.writeString(this.distance);
        dest.writeString(this.zipcode);
        dest.writeString(this.modelCom);
    }

    protected VehicleAnnounce(Parcel in) {
        // super(in) reads the BusinessObject fields first, and the reads that follow must keep the
        // write order from brand through modelCom.
        super(in);
        this.brand = in.readString();
        this.model = in.readString();
        this.version = in.readString();
        this.yearModel = in.readString();
        this.department = in.readString();
        this.reference = in.readString();
        this.mileage = in.readString();
        this.price = in.readString();
        this.price_ht = in.readString();
        this.distance = in.readString();
        this.zipcode = in.readString();
        this.modelCom = in.readString();
    }
}
