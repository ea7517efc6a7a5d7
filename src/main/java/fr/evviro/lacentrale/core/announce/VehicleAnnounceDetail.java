/*
 * Holds the full detail of one vehicle classified ad on top of what VehicleAnnounce carries, and
 * moves it between Android components as a Parcelable. Most members are plain getters and setters.
 * Both lists are copied on the way out, and the image list is also copied on the way in, so
 * callers do not share those internal lists. writeToParcel and the Parcel constructor form a pair:
 * the superclass part is written and read first, then every field here in one fixed order, so any
 * added field must go at the same position in both. Enum fields travel as ordinals with -1 for
 * null, and the nested Energy and GearBox enums map numeric ids to string resources.
 */
package fr.evviro.lacentrale.core.announce;

import android.os.Parcel;
import android.os.Parcelable;

import fr.evviro.common.core.announce.VehicleOptionCategory;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.json.GoodDealBadge;
import fr.evviro.lacentrale.core.json.MileageBadge;
import fr.evviro.lacentrale.ui.announce.pro.ProEntity;
import fr.evviro.lacentrale.ui.announce.saphir.model.PriceEvolEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends VehicleAnnounce, whose brand, model, version and yearModel fields are read directly by
 * getHeadline, getSubheadline and getYear; CREATOR rebuilds instances through the protected Parcel
 * constructor.
 */
public class VehicleAnnounceDetail extends VehicleAnnounce {

    /**
     * Filled only through addOptionCategory, read only as a copy through getOptionCategories, and
     * parcelled as a typed list with VehicleOptionCategory.CREATOR.
     */
    private ArrayList<VehicleOptionCategory> optionCategories = new ArrayList<VehicleOptionCategory>();

    /**
     * The field itself is never reassigned; setImagesUrl clears and refills it, and the Parcel
     * constructor passes it to readStringList, which needs a non-null list.
     */
    private ArrayList<String> imagesUrl = new ArrayList<String>();

    private String category;

    private String categoryLabel;

    private boolean pro;

    private String power;

    private String circulationDate;

    private boolean firstHand;

    private String outsideColor;

    private String insideColor;

    private String name;

    private String mail;

    private String phone1;

    private String phone2;

    private int nbDoors;

    private int nbBeds;
    /**
     * length, width and height are boxed so an unknown value can stay null; they travel with
     * writeValue and readValue, which keep null where writeDouble could not.
     */
    private Double length;
    private Double width;
    private Double height;
    private int cubic;
    private String geoloc;
    private int co2;
    private String co2Classe;
    private int volCoffre;
    private int volCoffreMinCateg;
    private int volCoffreMaxCateg;
    private int volCoffreMinType;
    private int volCoffreMaxType;
    private double conso;
    private int consoMin;
    private int consoMax;
    private String pdin;
    private int warranty;

    private boolean hasCote;
    private String idVersion;
    private String autovizaUrl;
    private String repairs;
    private String url;
    private String summaryThumbnailUrl;

    /**
     * Nullable; parcelled by its ordinal, not its id, with -1 standing for null.
     */
    private Energy energy;

    /**
     * Nullable; written to the Parcel twice, once as an ordinal and once as a Serializable, and
     * the reader keeps the second.
     */
    private GearBox gearbox;

    private String showcaseUrl;
    private String showcaseLogo;
    private ShowcaseStats showcaseStats;
    private boolean hasTechnicalSheet;
    /**
     * Unlike length and width, these are primitives, so an unset coordinate reads as 0.0 and
     * round-trips through the Parcel as 0.0.
     */
    private double latitude;
    private double longitude;
    private boolean fourWheelDrive;
    /**
     * Both badges are enums parcelled by ordinal with -1 for null, so decoding depends on
     * GoodDealBadge and MileageBadge keeping the same constant order on the writing and reading
     * sides.
     */
    private GoodDealBadge goodDealBadge;
    private MileageBadge mileageBadge;
    private int averageMileage;
    private int critAir;
    private String pollutionNorm;
    private int seats;
    private int owners;
    private boolean conversionBonusEligibility;
    private boolean vehicleInspectionRequired;
    /**
     * Parcelled with writeValue, so a null value comes back as null.
     */
    private Photo360 photo360;
    private String ownerCorrelationId;

    public String getOwnerCorrelationId() {
        return ownerCorrelationId;
    }

    public void setOwnerCorrelationId(String ownerCorrelationId) {
        this.ownerCorrelationId = ownerCorrelationId;
    }

    public Photo360 getPhoto360() {
        return photo360;
    }

    public void setPhoto360(Photo360 photo360) {
        this.photo360 = photo360;
    }

    /**
     * Android finds this field by its name CREATOR to rebuild instances; createFromParcel
     * delegates to the protected Parcel constructor and newArray only allocates an array of nulls.
     */
    public static Parcelable.Creator<VehicleAnnounceDetail> CREATOR = new Parcelable.Creator<VehicleAnnounceDetail>() {

        @Override
        public VehicleAnnounceDetail[] newArray(int size) {
            return new VehicleAnnounceDetail[size];
        }

        @Override
        public VehicleAnnounceDetail createFromParcel(Parcel in) {
            return new VehicleAnnounceDetail(in);
        }
    };

    /**
     * This and the next three objects go through writeParcelable and readParcelable, so each may
     * be null and comes back as null.
     */
    private ShowCaseDetail showCaseDetail;

    private PriceEvolEntity priceEvolEntity;

    private ProEntity proEntity;

    private String classifiedProRef;

    private ProRating proRating;

    public ProRating getProRating() {
        return proRating;
    }

    public void setProRating(ProRating proRating) {
        this.proRating = proRating;
    }

    public String getClassifiedProRef() {
        return classifiedProRef;
    }

    public void setClassifiedProRef(String classifiedProRef) {
        this.classifiedProRef = classifiedProRef;
    }

    public ProEntity getProEntity() {
        return proEntity;
    }

    public void setProEntity(ProEntity proEntity) {
        this.proEntity = proEntity;
    }

    public PriceEvolEntity getPriceEvolEntity() {
        return priceEvolEntity;
    }

    public void setPriceEvolEntity(PriceEvolEntity priceEvolEntity) {
        this.priceEvolEntity = priceEvolEntity;
    }

    public String getSummaryThumbnailUrl() {
        return summaryThumbnailUrl;
    }

    public void setSummaryThumbnailUrl(String summaryThumbnailUrl) {
        this.summaryThumbnailUrl = summaryThumbnailUrl;
    }

    public ShowCaseDetail getShowCaseDetail() {
        return showCaseDetail;
    }

    public void setShowCaseDetail(ShowCaseDetail showCaseDetail) {
        this.showCaseDetail = showCaseDetail;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Returns the superclass yearModel string as is; this class keeps no separate year field.
     */
    public String getYear() {
        return yearModel;
    }

    /**
     * Returns a fresh copy on each call, so edits by the caller do not reach this object and later
     * changes here do not reach the caller.
     */
    public List<String> getImagesUrl() {
        return new ArrayList<String>(imagesUrl);
    }

    public boolean isPro() {
        return pro;
    }

    public void setPro(boolean pro) {
        this.pro = pro;
    }

    public int getWarranty() {
        return warranty;
    }

    public void setWarranty(int warranty) {
        this.warranty = warranty;
    }

    /**
     * Joins the superclass brand and model with one space, e.g. brand X and model Y give "X Y"; a
     * null part is rendered by string concatenation as the text null.
     */
    public String getHeadline() {
        return brand + " " + model;
    }

    public String getSubheadline() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Clears first, then copies every element, so the stored list stays independent of the
     * argument; a null argument makes addAll throw NullPointerException after the list has already
     * been emptied.
     */
    public void setImagesUrl(List<String> imagesUrl) {
        this.imagesUrl.clear();
        this.imagesUrl.addAll(imagesUrl);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getGeoloc() {
        return geoloc;
    }

    public void setGeoloc(String geoloc) {
        this.geoloc = geoloc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    /**
     * Returns a copy, so adding to the result does not change this object; addOptionCategory is
     * the only way to add.
     */
    public ArrayList<VehicleOptionCategory> getOptionCategories() {
        return new ArrayList<VehicleOptionCategory>(optionCategories);
    }

    /**
     * Appends to the internal list; nothing checks for duplicates or null.
     */
    public void addOptionCategory(VehicleOptionCategory optionCategory) {
        optionCategories.add(optionCategory);
    }

    /**
     * Leaves every field at its Java default: both lists empty, object fields null, numbers 0 and
     * booleans false.
     */
    public VehicleAnnounceDetail() {
        super();
    }

    public String getCirculationDate() {
        return circulationDate;
    }

    public void setCirculationDate(String circulationDate) {
        this.circulationDate = circulationDate;
    }

    public boolean isFirstHand() {
        return firstHand;
    }

    public void setFirstHand(boolean firstHand) {
        this.firstHand = firstHand;
    }

    public String getOutsideColor() {
        return outsideColor;
    }

    public void setOutsideColor(String outsideColor) {
        this.outsideColor = outsideColor;
    }

    public String getInsideColor() {
        return insideColor;
    }

    public void setInsideColor(String insideColor) {
        this.insideColor = insideColor;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public int getNbDoors() {
        return nbDoors;
    }

    public void setNbDoors(int nbDoors) {
        this.nbDoors = nbDoors;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public int getNbBeds() {
        return nbBeds;
    }

    public void setNbBeds(int nbBeds) {
        this.nbBeds = nbBeds;
    }

    public Double getLength() {
        return length;
    }

    public void setLength(Double length) {
        this.length = length;
    }

    public Double getWidth() {
        return width;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public int getCubic() {
        return cubic;
    }

    public void setCubic(int cubic) {
        this.cubic = cubic;
    }

    public int getCo2() {
        return co2;
    }

    public void setCo2(int co2) {
        this.co2 = co2;
    }

    public String getCo2Classe() {
        return co2Classe;
    }

    public void setCo2Classe(String co2Classe) {
        this.co2Classe = co2Classe;
    }

    public int getVolCoffre() {
        return volCoffre;
    }

    public void setVolCoffre(int volCoffre) {
        this.volCoffre = volCoffre;
    }

    public int getVolCoffreMinCateg() {
        return volCoffreMinCateg;
    }

    public void setVolCoffreMinCateg(int volCoffreMinCateg) {
        this.volCoffreMinCateg = volCoffreMinCateg;
    }

    public int getVolCoffreMaxCateg() {
        return volCoffreMaxCateg;
    }

    public void setVolCoffreMaxCateg(int volCoffreMaxCateg) {
        this.volCoffreMaxCateg = volCoffreMaxCateg;
    }

    public int getVolCoffreMinType() {
        return volCoffreMinType;
    }

    public void setVolCoffreMinType(int volCoffreMinType) {
        this.volCoffreMinType = volCoffreMinType;
    }

    public int getVolCoffreMaxType() {
        return volCoffreMaxType;
    }

    public void setVolCoffreMaxType(int volCoffreMaxType) {
        this.volCoffreMaxType = volCoffreMaxType;
    }

    public double getConso() {
        return conso;
    }

    public void setConso(double conso) {
        this.conso = conso;
    }

    public int getConsoMin() {
        return consoMin;
    }

    public void setConsoMin(int consoMin) {
        this.consoMin = consoMin;
    }

    public int getConsoMax() {
        return consoMax;
    }

    public void setConsoMax(int consoMax) {
        this.consoMax = consoMax;
    }

    public String getPdin() {
        return pdin;
    }

    public void setPdin(String pdin) {
        this.pdin = pdin;
    }

    public boolean isHaveCote() {
        return hasCote;
    }

    public void setHaveCote(boolean hasCote) {
        this.hasCote = hasCote;
    }

    public String getIdVersion() {
        return idVersion;
    }

    public void setIdVersion(String idVersion) {
        this.idVersion = idVersion;
    }

    public String getUrlAutoviza() {
        return autovizaUrl;
    }

    public void setUrlAutoviza(String urlAutoviza) {
        this.autovizaUrl = urlAutoviza;
    }

    public String getRepairs() {
        return repairs;
    }

    public void setRepairs(String repairs) {
        this.repairs = repairs;
    }

    public Energy getEnergy() {
        return energy;
    }

    public void setEnergy(Energy energy) {
        this.energy = energy;
    }

    public GearBox getGearbox() {
        return gearbox;
    }

    public void setGearbox(GearBox gearbox) {
        this.gearbox = gearbox;
    }

    public ShowcaseStats getShowcaseStats() {
        return showcaseStats;
    }

    public void setShowcaseStats(ShowcaseStats showcaseStats) {
        this.showcaseStats = showcaseStats;
    }

    public String getShowcaseLogo() {
        return showcaseLogo;
    }

    public void setShowcaseLogo(String showcaseLogo) {
        this.showcaseLogo = showcaseLogo;
    }

    public String getShowcaseUrl() {
        return showcaseUrl;
    }

    public void setShowcaseUrl(String showcaseUrl) {
        this.showcaseUrl = showcaseUrl;
    }

    public boolean hasTechnicalSheet() {
        return hasTechnicalSheet;
    }

    public void setHasTechnicalSheet(boolean hasTechnicalSheet) {
        this.hasTechnicalSheet = hasTechnicalSheet;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isFourWheelDrive() {
        return fourWheelDrive;
    }

    public void setFourWheelDrive(boolean fourWheelDrive) {
        this.fourWheelDrive = fourWheelDrive;
    }

    public GoodDealBadge getGoodDealBadge() {
        return goodDealBadge;
    }

    public void setGoodDealBadge(GoodDealBadge goodDealBadge) {
        this.goodDealBadge = goodDealBadge;
    }

    public MileageBadge getMileageBadge() {
        return mileageBadge;
    }

    public void setMileageBadge(MileageBadge mileageBadge) {
        this.mileageBadge = mileageBadge;
    }

    public int getAverageMileage() {
        return averageMileage;
    }

    public void setAverageMileage(int averageMileage) {
        this.averageMileage = averageMileage;
    }

    public int getCritAir() {
        return critAir;
    }

    public void setCritAir(int critAir) {
        this.critAir = critAir;
    }

    public String getPollutionNorm() {
        return pollutionNorm;
    }

    public void setPollutionNorm(String pollutionNorm) {
        this.pollutionNorm = pollutionNorm;
    }

    public int getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public int getOwners() {
        return owners;
    }

    public void setOwners(int owners) {
        this.owners = owners;
    }

    public boolean isConversionBonusEligibility() {
        return conversionBonusEligibility;
    }

    public void setConversionBonusEligibility(boolean conversionBonusEligibility) {
        this.conversionBonusEligibility = conversionBonusEligibility;
    }

    public boolean isVehicleInspectionRequired() {
        return vehicleInspectionRequired;
    }

    public void setVehicleInspectionRequired(boolean vehicleInspectionRequired) {
        this.vehicleInspectionRequired = vehicleInspectionRequired;
    }

    /**
     * A Parcel carries no field names, so this order must match the constructor read for read;
     * inserting, removing or reordering a write without the matching read shifts every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(category);
        dest.writeString(categoryLabel);
        // Booleans go as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(pro ? (byte) 1 : (byte) 0);
        dest.writeString(power);
        dest.writeString(circulationDate);
        dest.writeByte(firstHand ? (byte) 1 : (byte) 0);
        dest.writeString(outsideColor);
        dest.writeString(insideColor);
        dest.writeString(name);
        dest.writeString(mail);
        dest.writeString(phone1);
        dest.writeString(phone2);
        dest.writeInt(nbDoors);
        dest.writeInt(nbBeds);
        // writeValue prefixes a type tag, which lets a null Double come back as null.
        dest.writeValue(length);
        dest.writeValue(width);
        dest.writeValue(height);
        dest.writeInt(cubic);
        dest.writeString(geoloc);
        dest.writeInt(co2);
        dest.writeString(co2Classe);
        dest.writeInt(volCoffre);
        dest.writeInt(volCoffreMinCateg);
        dest.writeInt(volCoffreMaxCateg);
        dest.writeInt(volCoffreMinType);
        dest.writeInt(volCoffreMaxType);
        dest.writeDouble(conso);
        dest.writeInt(consoMin);
        dest.writeInt(consoMax);
        dest.writeString(pdin);
        dest.writeInt(warranty);
        dest.writeByte(hasCote ? (byte) 1 : (byte) 0);
        dest.writeString(idVersion);
        dest.writeString(autovizaUrl);
        dest.writeString(repairs);
        dest.writeString(url);
        dest.writeString(summaryThumbnailUrl);
        // Enums are stored by ordinal, not by getId: ESSENCE goes as 0 though its id is 1, and
        // null goes as -1.
        dest.writeInt(energy == null ? -1 : energy.ordinal());
        dest.writeInt(gearbox == null ? -1 : gearbox.ordinal());
        // gearbox is written a second time as a Serializable right after its ordinal; the reader
        // must consume both, in this order.
        dest.writeSerializable(gearbox);
        // Both lists are written as a count followed by their elements; the constructor fills the
        // lists created by the field initialisers.
        dest.writeStringList(imagesUrl);
        dest.writeTypedList(optionCategories);
        dest.writeString(showcaseUrl);
        dest.writeString(showcaseLogo);
        // writeParcelable records the class name before the data, so null is allowed and the
        // reader needs a class loader that can find the concrete class.
        dest.writeParcelable(showcaseStats, flags);
        dest.writeByte(hasTechnicalSheet ? (byte) 1 : (byte) 0);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeParcelable(showCaseDetail, flags);
        dest.writeParcelable(priceEvolEntity, flags);
        dest.writeParcelable(proEntity, flags);
        dest.writeString(classifiedProRef);
        dest.writeParcelable(proRating, flags);
        dest.writeByte(fourWheelDrive ? (byte) 1 : (byte) 0);
        // Same ordinal scheme as energy, with -1 for a null badge.
        dest.writeInt(goodDealBadge == null ? -1 : goodDealBadge.ordinal());
        dest.writeInt(mileageBadge == null ? -1 : mileageBadge.ordinal());
        dest.writeInt(critAir);
        dest.writeString(pollutionNorm);
        dest.writeInt(seats);
        dest.writeInt(owners);
        dest.writeByte(conversionBonusEligibility ? (byte) 1 : (byte) 0);
        dest.writeByte(vehicleInspectionRequired ? (byte) 1 : (byte) 0);
        // averageMileage comes near the end, after vehicleInspectionRequired, not beside
        // mileageBadge; the constructor follows the same order.
        dest.writeInt(averageMileage);
        // writeValue tags the value, so a null photo360 round-trips as null.
        dest.writeValue(photo360);
        dest.writeString(ownerCorrelationId);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, starting with super(in) for the
     * superclass part. The list field initialisers run after super(in) and before these reads, so
     * readStringList and readTypedList receive non-null lists to fill.
     */
    protected VehicleAnnounceDetail(Parcel in) {
        super(in);
        category = in.readString();
        categoryLabel = in.readString();
        pro = in.readByte() != 0;
        power = in.readString();
        circulationDate = in.readString();
        firstHand = in.readByte() != 0;
        outsideColor = in.readString();
        insideColor = in.readString();
        name = in.readString();
        mail = in.readString();
        phone1 = in.readString();
        phone2 = in.readString();
        nbDoors = in.readInt();
        nbBeds = in.readInt();
        // The cast is needed because readValue returns Object; the result is null when null was
        // written.
        length = (Double) in.readValue(Double.class.getClassLoader());
        width = (Double) in.readValue(Double.class.getClassLoader());
        height = (Double) in.readValue(Double.class.getClassLoader());
        cubic = in.readInt();
        geoloc = in.readString();
        co2 = in.readInt();
        co2Classe = in.readString();
        volCoffre = in.readInt();
        volCoffreMinCateg = in.readInt();
        volCoffreMaxCateg = in.readInt();
        volCoffreMinType = in.readInt();
        volCoffreMaxType = in.readInt();
        conso = in.readDouble();
        consoMin = in.readInt();
        consoMax = in.readInt();
        pdin = in.readString();
        warranty = in.readInt();
        hasCote = in.readByte() != 0;
        idVersion = in.readString();
        autovizaUrl = in.readString();
        repairs = in.readString();
        url = in.readString();
        summaryThumbnailUrl = in.readString();
        int tmpEnergy = in.readInt();
        // -1 means null; any other number indexes values(), so it must be a valid ordinal of the
        // current Energy declaration or the lookup throws ArrayIndexOutOfBoundsException.
        energy = tmpEnergy == -1 ? null : Energy.values()[tmpEnergy];
        int tmpGearbox = in.readInt();
        gearbox = tmpGearbox == -1 ? null : GearBox.values()[tmpGearbox];
        // Reads the serialized copy that follows the ordinal and replaces the value just decoded;
        // the ordinal read above must still happen to keep the stream aligned.
        gearbox = (GearBox) in.readSerializable();
        in.readStringList(imagesUrl);
        in.readTypedList(optionCategories, VehicleOptionCategory.CREATOR);
        showcaseUrl = in.readString();
        showcaseLogo = in.readString();
        // Each nested object is read with its own class's loader, matching the class name
        // writeParcelable recorded.
        showcaseStats = in.readParcelable(ShowcaseStats.class.getClassLoader());
        hasTechnicalSheet = in.readByte() != 0;
        latitude = in.readDouble();
        longitude = in.readDouble();
        showCaseDetail = in.readParcelable(ShowCaseDetail.class.getClassLoader());
        priceEvolEntity = in.readParcelable(PriceEvolEntity.class.getClassLoader());
        proEntity = in.readParcelable(ProEntity.class.getClassLoader());
        classifiedProRef = in.readString();
        proRating = in.readParcelable(ProRating.class.getClassLoader());
        fourWheelDrive = in.readByte() != 0;
        int tmpGoodDealBadge = in.readInt();
        // Same decoding as energy: -1 gives null, any other number is an ordinal into values().
        goodDealBadge = tmpGoodDealBadge == -1 ? null : GoodDealBadge.values()[tmpGoodDealBadge];
        int tmpMileageBadge = in.readInt();
        mileageBadge = tmpMileageBadge == -1 ? null : MileageBadge.values()[tmpMileageBadge];
        critAir = in.readInt();
        pollutionNorm = in.readString();
        seats = in.readInt();
        owners = in.readInt();
        conversionBonusEligibility = in.readByte() != 0;
        vehicleInspectionRequired = in.readByte() != 0;
        averageMileage = in.readInt();
        // Read with readValue to match the writeValue call, so null comes back as null.
        photo360 = (Photo360) in.readValue(Photo360.class.getClassLoader());
        // Last read, matching the last write; anything appended to writeToParcel must be read
        // after this line.
        ownerCorrelationId = in.readString();
    }

    /**
     * Pairs each energy type with a numeric id and a string resource used as its label. The id and
     * the ordinal differ: the ordinal starts at 0 and is what the Parcel carries, while getById
     * works on the id, which starts at 1.
     */
    public enum Energy {
        ESSENCE(1, R.string.energy_essence),
        DIESEL(2, R.string.energy_diesel),
        BICARBURATION_GPL(3, R.string.energy_bicarburation_essence),
        ELECTRIQUE(4, R.string.energy_electric),
        BIOCARBURANT(5, R.string.energy_biocarburant),
        HYDROGENE(6, R.string.energy_hydrogene),
        AIR_COMPRIME(7, R.string.energy_air_comprime),
        HYBRID_ESSENCE(8, R.string.energy_hybrid_essence),
        HYBRID_DIESEL(9, R.string.energy_hybrid_diesel),
        BICARBURATION_ETHANOL(10, R.string.energy_bicarburation_ethanol),
        BICARBURATION_GNV(11, R.string.energy_bicarburation_gnv);


        /**
         * mLabel holds a string resource id; the constructor takes id first and label second.
         */
        private final int mLabel;
        private final int mId;

        Energy(int id, int label) {
            mLabel = label;
            mId = id;
        }

        public int getLabel() {
            return mLabel;
        }

        public int getId() {
            return mId;
        }

        /**
         * Looks up a constant by its numeric id, not by its ordinal, with a linear scan. An
         * unknown id returns null, so callers must handle it. For example, getById(2) gives
         * DIESEL and getById(12) gives null.
         */
        public static Energy getById(int id) {
            for (Energy energy : values()) {
                if (energy.getId() == id) {
                    return energy;
                }
            }
            return null;
        }
    }

    /**
     * Same scheme as Energy with two constants: AUTOMATIQUE has ordinal 0 and id 1, MECANIQUE
     * ordinal 1 and id 2.
     */
    public enum GearBox {
        AUTOMATIQUE(1, R.string.gearbox_automatique),
        MECANIQUE(2, R.string.gearbox_mecanique);

        private final int mLabel;
        private final int mId;

        GearBox(int id, int label) {
            mLabel = label;
            mId = id;
        }

        public int getLabel() {
            return mLabel;
        }

        public int getId() {
            return mId;
        }

        /**
         * Linear scan on the id, not the ordinal; getById(2) gives MECANIQUE and any id other than
         * 1 or 2 gives null.
         */
        public static GearBox getById(int id) {
            for (GearBox gearbox : values()) {
                if (gearbox.getId() == id) {
                    return gearbox;
                }
            }
            return null;
        }
    }


}
