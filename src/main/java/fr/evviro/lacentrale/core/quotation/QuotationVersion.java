/*
 * Holds one vehicle version's quotation data. Jackson fills it from JSON, and the nested
 * referential and specs objects are bound from their own keys. Android passes it between
 * components as a Parcelable. Accessors such as getBrand or getPower keep no state of their own:
 * they read and write the nested objects, so those objects must exist first, and the no-arg
 * constructor creates them. writeToParcel and the Parcel constructor share one field order,
 * superclass fields first, and each nested class repeats that pattern for its own fields.
 */
package fr.evviro.lacentrale.core.quotation;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import fr.evviro.common.core.BusinessObject;

import java.util.Date;

/**
 * With ignoreUnknown set, Jackson skips JSON keys that match no property instead of throwing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuotationVersion extends BusinessObject {

    /**
     * Holds the make, model and commercial model behind getBrand, getModel and getCommercialModel,
     * which dereference it without a null check.
     */
    @JsonProperty("referential")
    private QuotationVersionReferential referential;

    /**
     * Backs getGearBox, getEnergy, getCylindree, getPower and getDoors in the same way, so it must
     * be non-null whenever they run.
     */
    @JsonProperty("specs")
    private QuotationVersionSpec specs;

    @JsonProperty("years")
    private int[] years;

    private int year;

    @JsonProperty("cote_brute")
    private int rawQuotation;

    @JsonProperty("kilometrage_moyen")
    private int averageMilage;

    @JsonProperty("url_image")
    private String imageUrl;

    @JsonProperty("id_energie")
    private int idEnergy;

    @JsonProperty("id_boite_vitesse")
    private int idGearBox;

    /**
     * No JSON key is declared here; it is carried only through setters and the parcel, where it is
     * written last.
     */
    private QuotationCategory quotationCategory;

    /**
     * Calling both init methods gives every object built here, including one Jackson creates
     * before filling its fields, non-null referential and specs; without them the delegating
     * accessors would throw NullPointerException.
     */
    public QuotationVersion() {
        super();
        initReferential();
        initSpecs();
    }

    public int getIdEnergy() {
        return idEnergy;
    }

    public void setIdEnergy(int idEnergy) {
        this.idEnergy = idEnergy;
    }

    public int getIdGearBox() {
        return idGearBox;
    }

    public void setIdGearBox(int idGearBox) {
        this.idGearBox = idGearBox;
    }

    public QuotationCategory getQuotationCategory() {
        return quotationCategory;
    }

    public void setQuotationCategory(QuotationCategory quotationCategory) {
        this.quotationCategory = quotationCategory;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @JsonProperty("versionEndDate")
    private Date versionEndDate;

    @JsonProperty("versionStartDate")
    private Date versionStartDate;

    @JsonProperty("label")
    private String detail;

    public Date getVersionStartDate() {
        return versionStartDate;
    }

    public void setVersionStartDate(Date versionStartDate) {
        this.versionStartDate = versionStartDate;
    }

    public Date getVersionEndDate() {
        return versionEndDate;
    }

    public void setVersionEndDate(Date versionEndDate) {
        this.versionEndDate = versionEndDate;
    }

    public int[] getYears() {
        return years;
    }

    public void setYears(int[] years) {
        this.years = years;
    }

    public int getRawQuotation() {
        return rawQuotation;
    }

    public void setRawQuotation(int rawQuotation) {
        this.rawQuotation = rawQuotation;
    }

    public int getAverageMilage() {
        return averageMilage;
    }

    public void setAverageMilage(int averageMilage) {
        this.averageMilage = averageMilage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Brand maps to the referential's make; this class has no brand field of its own.
     */
    public String getBrand() {
        return this.referential.getMake();
    }

    public void setBrand(String brand) {
        this.referential.setMake(brand);
    }

    public String getModel() {
        return this.referential.getModel();
    }

    public void setModel(String model) {
        this.referential.setModel(model);
    }

    public String getCommercialModel() {
        return this.referential.getCommercialModel();
    }

    public void setCommercialModel(String commercialModel) {
        this.referential.setCommercialModel(commercialModel);
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getGearBox() {
        return this.specs.getGearbox();
    }

    public void setGearBox(String gearBox) {
        this.specs.setGearbox(gearBox);
    }

    public String getEnergy() {
        return this.specs.getEnergy();
    }

    public void setEnergy(String energy) {
        this.specs.setEnergy(energy);
    }

    /**
     * Returns the spec's nbOfCylinders, which Jackson fills from the "cubic" key.
     */
    public int getCylindree() {
        return this.specs.getNbOfCylinders();
    }

    public void setCylindree(int cylindree) {
        this.specs.setNbOfCylinders(cylindree);
    }

    /**
     * Power here is the spec's fiscalHorsePower value.
     */
    public int getPower() {
        return this.specs.getFiscalHorsePower();
    }

    public void setPower(int power) {
        this.specs.setFiscalHorsePower(power);
    }

    public int getDoors() {
        return this.specs.getNbOfDoors();
    }

    public void setDoors(int doors) {
        this.specs.setNbOfDoors(doors);
    }

    /**
     * Builds the value from getId() in decimal, so an id of 1234 gives "1234" and a negative id
     * keeps its minus sign.
     */
    @Override
    public String getValue() {
        return Long.toString(getId());
    }

    /**
     * A Parcel stores values by position, not by name, so each write here must match a read at the
     * same position in the Parcel constructor. Adding or moving a field means changing both places
     * the same way, or every later field is read from the wrong bytes. The super call comes first
     * to pair with super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.detail);
        dest.writeParcelable(this.referential, flags);
        // A null date is written as null and the constructor reads it back as null.
        dest.writeSerializable(this.versionStartDate);
        dest.writeSerializable(this.versionEndDate);
        dest.writeParcelable(this.specs, flags);
        // When years is null, writeIntArray writes a marker so that createIntArray returns null on
        // the reading side.
        dest.writeIntArray(this.years);
        dest.writeInt(this.year);
        dest.writeInt(this.rawQuotation);
        dest.writeInt(this.averageMilage);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.idEnergy);
        dest.writeInt(this.idGearBox);
        // When quotationCategory is null, writeParcelable writes a null marker and readParcelable
        // gives back null.
        dest.writeParcelable(this.quotationCategory, flags);
    }

    /**
     * Unlike the public constructor, this one skips the init methods, so referential and specs are
     * whatever the parcel held. If either was null when written, the delegating accessors throw
     * after unparceling.
     */
    protected QuotationVersion(Parcel in) {
        super(in);
        this.detail = in.readString();
        // The class loader is what the framework uses to find the nested class's CREATOR while
        // reading.
        this.referential = in.readParcelable(QuotationVersionReferential.class.getClassLoader());
        // A date that was written as null is read back as null.
        this.versionStartDate = (Date) in.readSerializable();
        this.versionEndDate = (Date) in.readSerializable();
        this.specs = in.readParcelable(QuotationVersionSpec.class.getClassLoader());
        this.years = in.createIntArray();
        this.year = in.readInt();
        this.rawQuotation = in.readInt();
        this.averageMilage = in.readInt();
        this.imageUrl = in.readString();
        this.idEnergy = in.readInt();
        this.idGearBox = in.readInt();
        this.quotationCategory = in.readParcelable(QuotationCategory.class.getClassLoader());
    }

    /**
     * Creates a referential only when none exists, so a repeated call never discards values
     * already set.
     */
    private void initReferential() {
        if (this.referential == null) {
            this.referential = new QuotationVersionReferential();
        }
    }

    private void initSpecs() {
        if (this.specs == null) {
            this.specs = new QuotationVersionSpec();
        }
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel; createFromParcel
     * hands the whole parcel to the protected constructor.
     */
    public static Creator<QuotationVersion> CREATOR = new Creator<QuotationVersion>() {
        @Override
        public QuotationVersion createFromParcel(Parcel source) {
            return new QuotationVersion(source);
        }

        @Override
        public QuotationVersion[] newArray(int size) {
            return new QuotationVersion[size];
        }
    };

    /**
     * Bound from the JSON object under "referential". Its parcel form is four strings in a fixed
     * order: category, make, model, commercialModel.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    static class QuotationVersionReferential implements Parcelable {

        @JsonProperty("id")
        private long id;

        @JsonProperty("category")
        private String category;

        @JsonProperty("make")
        private String make;

        @JsonProperty("model")
        private String model;

        @JsonProperty("commercialModel")
        private String commercialModel;

        public QuotationVersionReferential() {

        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getMake() {
            return make;
        }

        public void setMake(String make) {
            this.make = make;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getCommercialModel() {
            return commercialModel;
        }

        public void setCommercialModel(String commercialModel) {
            this.commercialModel = commercialModel;
        }

        /**
         * Must read in exactly the order writeToParcel writes, or make and model would swap with
         * their neighbours.
         */
        protected QuotationVersionReferential(Parcel in) {
            this.category = in.readString();
            this.make = in.readString();
            this.model = in.readString();
            this.commercialModel = in.readString();
        }

        /**
         * Zero tells Android that the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.category);
            dest.writeString(this.make);
            dest.writeString(this.model);
            dest.writeString(this.commercialModel);
        }

        public static final Creator<QuotationVersionReferential> CREATOR = new Creator<QuotationVersionReferential>() {
            public QuotationVersionReferential createFromParcel(Parcel in) {
                return new QuotationVersionReferential(in);
            }

            public QuotationVersionReferential[] newArray(int size) {
                return new QuotationVersionReferential[size];
            }
        };
    }

    /**
     * Bound from the "specs" JSON object. Its parcel form alternates int and String fields, and
     * the private constructor must read them in the same sequence.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    static class QuotationVersionSpec implements Parcelable {

        @JsonProperty("fiscalHorsePower")
        private int fiscalHorsePower;

        @JsonProperty("gearbox")
        private String gearbox;

        @JsonProperty("nbOfDoors")
        private int nbOfDoors;

        @JsonProperty("energy")
        private String energy;

        /**
         * The JSON key "cubic" fills this field, which the outer class exposes as getCylindree.
         */
        @JsonProperty("cubic")
        private int nbOfCylinders;

        public QuotationVersionSpec() {

        }

        /**
         * Only CREATOR calls this constructor. It reads fiscalHorsePower, gearbox, nbOfDoors,
         * energy, then nbOfCylinders, which mirrors writeToParcel; reordering either side misreads
         * ints as strings.
         */
        private QuotationVersionSpec(Parcel in) {
            this.fiscalHorsePower = in.readInt();
            this.gearbox = in.readString();
            this.nbOfDoors = in.readInt();
            this.energy = in.readString();
            this.nbOfCylinders = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.fiscalHorsePower);
            dest.writeString(this.gearbox);
            dest.writeInt(this.nbOfDoors);
            dest.writeString(this.energy);
            dest.writeInt(this.nbOfCylinders);
        }

        public static final Creator<QuotationVersionSpec> CREATOR = new Creator<QuotationVersionSpec>() {
            public QuotationVersionSpec createFromParcel(Parcel source) {
                return new QuotationVersionSpec(source);
            }

            public QuotationVersionSpec[] newArray(int size) {
                return new QuotationVersionSpec[size];
            }
        };

        public int getFiscalHorsePower() {
            return fiscalHorsePower;
        }

        public void setFiscalHorsePower(int fiscalHorsePower) {
            this.fiscalHorsePower = fiscalHorsePower;
        }

        public String getGearbox() {
            return gearbox;
        }

        public void setGearbox(String gearbox) {
            this.gearbox = gearbox;
        }

        public int getNbOfDoors() {
            return nbOfDoors;
        }

        public void setNbOfDoors(int nbOfDoors) {
            this.nbOfDoors = nbOfDoors;
        }

        public String getEnergy() {
            return energy;
        }

        public void setEnergy(String energy) {
            this.energy = energy;
        }

        public int getNbOfCylinders() {
            return nbOfCylinders;
        }

        public void setNbOfCylinders(int nbOfCylinders) {
            this.nbOfCylinders = nbOfCylinders;
        }
    }

}
