/*
 * Extends the base announce mapping with the detail fields of one vehicle listing: identity and
 * contact text, technical figures, location, photos, and nested objects for showroom, ratings,
 * price variation, options, account and badges. Each field is private and has a getter and a
 * setter that return or store the value as given, with no validation, conversion or copying. The
 * class-level Jackson setting ignores unknown properties, so input keys without a matching
 * property are skipped instead of failing the mapping. Absent values fall back to Java defaults:
 * null for objects and boxed numbers, 0 for ints and doubles, false for booleans.
 */
package fr.evviro.lacentrale.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import fr.evviro.common.core.json.OptionCategoryJson;
import fr.evviro.common.core.json.PhotoJson;
import fr.evviro.lacentrale.core.announce.Photo360;
import fr.evviro.lacentrale.ui.announce.pro.ProJson;
import fr.evviro.lacentrale.ui.announce.saphir.json.PriceVariationJson;

import java.util.List;

/**
 * Mapping Json
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleAnnounceDetailJson extends VehicleAnnounceJson {

    /**
     * Two separate reference strings are kept, this one and classifiedProRef below; nothing here
     * links or checks one against the other.
     */
    private String ref;
    private String categ;
    private String categoryLabel;
    /**
     * The field is named isPro, but its accessors are getPro and setPro, so bean conventions
     * derive the property name pro from them rather than isPro.
     */
    private boolean isPro;
    /**
     * Power is kept as text, so any unit or number inside it is not parsed or checked here.
     */
    private String power;
    /**
     * Energy and gearbox are bare integer codes with no mapping in this class; an absent value
     * leaves 0, which callers cannot tell apart from a code of 0.
     */
    private int energy;
    private int gearbox;
    /**
     * The first circulation date stays a string; no format is parsed or enforced, so date checks
     * belong to whoever reads it.
     */
    private String firstCirculationDate;
    private boolean firstHand;
    private String extColor;
    private String intColor;
    /**
     * Mail and both phone fields are raw strings with no format check; phone2 is independent of
     * phone1 and may be set while phone1 is null.
     */
    private String mail;
    private String phone1;
    private String phone2;
    private String classifiedProRef;
    private String name;
    /**
     * geoloc is a text form held apart from latitude and longitude; setting one does not update
     * the others, so they can disagree.
     */
    private String geoloc;
    /**
     * getPhotos hands back the stored list itself, so adding or removing through it changes this
     * object's photos.
     */
    private List<PhotoJson> photos;
    private int co2;
    /**
     * Primitive doubles: a missing coordinate reads as 0.0, which is a real position, so absence
     * cannot be detected from these two fields alone.
     */
    private double latitude;
    private double longitude;
    private String co2Class;
    private int trunkVolume;
    /**
     * The category and type trunk volume bounds are four independent ints; no check keeps min at
     * or below max, and absent bounds all read 0.
     */
    private int trunkVolumeCategMin;
    private int trunkVolumeCategMax;
    private int trunkVolumeTypeMin;
    private int trunkVolumeTypeMax;
    /**
     * Consumption keeps decimals while its min and max are whole numbers; for example 5.8 fits
     * here, but consumptionMin cannot hold a bound of 4.5 exactly.
     */
    private double consumption;
    private int consumptionMin;
    private int consumptionMax;
    private String pdin;
    private int cubic;
    private int warranty;
    /**
     * hasCote is read through getHasCote rather than isHasCote; bean conventions accept the get
     * prefix for a primitive boolean, so the property name stays hasCote.
     */
    private boolean hasCote;
    private String autovizaUrl;
    private String repairs;
    private String ownerCorrelationId;
    private boolean hasTechnicalSheet;
    /**
     * Nested objects from here on are stored as references and stay null when the input lacks
     * them; callers must null-check before reading through them, as in
     * getShowroom().getSchedules().
     */
    private ShowcaseStatsJson showcaseStats;
    private Photo360 photos360;
    private boolean fourWheelDrive;
    private ProShowroomDataJson showroom;
    private PriceVariationJson priceVariation;
    private OptionCategoryJson options;
    private ProRatingJson proRatings;
    private ProJson proAccount;
    /**
     * Dimensions are boxed Double, so a missing value is null, unlike doors, beds and seats, which
     * fall back to 0; unboxing a null dimension into a double throws NullPointerException.
     */
    private Double length;
    private Double width;
    private Double height;
    private int doors;
    private int beds;
    private GoodDealBadge goodDealBadge;
    private MileageBadge mileageBadge;
    private int averageMileage;
    /**
     * critAir is an integer and pollutionNorm a string, held independently; the class neither
     * derives one from the other nor checks that they agree.
     */
    private int critAir;
    private String pollutionNorm;
    private int seats;
    private int owners;
    /**
     * Primitive booleans: a missing flag reads false, the same as an explicit false in the input.
     */
    private boolean conversionBonusEligibility;
    private boolean vehicleInspectionRequired;

    public ProRatingJson getProRatings() {
        return proRatings;
    }

    public ProShowroomDataJson getShowroom() {
        return showroom;
    }

    public PriceVariationJson getPriceVariation() {
        return priceVariation;
    }

    public OptionCategoryJson getOptions() {
        return options;
    }

    public ProJson getProAccount() {
        return proAccount;
    }

    public String getClassifiedProRef() {
        return classifiedProRef;
    }

    public void setClassifiedProRef(String classifiedProRef) {
        this.classifiedProRef = classifiedProRef;
    }

    public void setOptions(OptionCategoryJson options) {
        this.options = options;
    }

    public String getCateg() {
        return categ;
    }

    public void setCateg(String categ) {
        this.categ = categ;
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public boolean getPro() {
        return isPro;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public int getGearbox() {
        return gearbox;
    }

    public void setGearbox(int gearbox) {
        this.gearbox = gearbox;
    }

    public String getFirstCirculationDate() {
        return firstCirculationDate;
    }

    public void setFirstCirculationDate(String firstCirculationDate) {
        this.firstCirculationDate = firstCirculationDate;
    }

    public boolean getFirstHand() {
        return firstHand;
    }

    public void setFirstHand(boolean firstHand) {
        this.firstHand = firstHand;
    }

    public String getExtColor() {
        return extColor;
    }

    public void setExtColor(String extColor) {
        this.extColor = extColor;
    }

    public String getIntColor() {
        return intColor;
    }

    public void setIntColor(String intColor) {
        this.intColor = intColor;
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

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public int getCubic() {
        return cubic;
    }

    public void setCubic(int cubic) {
        this.cubic = cubic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGeoloc() {
        return geoloc;
    }

    public void setGeoloc(String geoloc) {
        this.geoloc = geoloc;
    }

    public List<PhotoJson> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoJson> photos) {
        this.photos = photos;
    }

    public int getCo2() {
        return co2;
    }

    public void setCo2(int co2) {
        this.co2 = co2;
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

    public String getCo2Class() {
        return co2Class;
    }

    public void setCo2Class(String co2Class) {
        this.co2Class = co2Class;
    }

    public int getTrunkVolume() {
        return trunkVolume;
    }

    public void setTrunkVolume(int trunkVolume) {
        this.trunkVolume = trunkVolume;
    }

    public int getTrunkVolumeCategMin() {
        return trunkVolumeCategMin;
    }

    public void setTrunkVolumeCategMin(int trunkVolumeCategMin) {
        this.trunkVolumeCategMin = trunkVolumeCategMin;
    }

    public int getTrunkVolumeCategMax() {
        return trunkVolumeCategMax;
    }

    public void setTrunkVolumeCategMax(int trunkVolumeCategMax) {
        this.trunkVolumeCategMax = trunkVolumeCategMax;
    }

    public int getTrunkVolumeTypeMin() {
        return trunkVolumeTypeMin;
    }

    public void setTrunkVolumeTypeMin(int trunkVolumeTypeMin) {
        this.trunkVolumeTypeMin = trunkVolumeTypeMin;
    }

    public int getTrunkVolumeTypeMax() {
        return trunkVolumeTypeMax;
    }

    public void setTrunkVolumeTypeMax(int trunkVolumeTypeMax) {
        this.trunkVolumeTypeMax = trunkVolumeTypeMax;
    }

    public double getConsumption() {
        return consumption;
    }

    public void setConsumption(double consumption) {
        this.consumption = consumption;
    }

    public int getConsumptionMin() {
        return consumptionMin;
    }

    public void setConsumptionMin(int consumptionMin) {
        this.consumptionMin = consumptionMin;
    }

    public int getConsumptionMax() {
        return consumptionMax;
    }

    public void setConsumptionMax(int consumptionMax) {
        this.consumptionMax = consumptionMax;
    }

    public String getPdin() {
        return pdin;
    }

    public void setPdin(String pdin) {
        this.pdin = pdin;
    }

    public int getWarranty() {
        return warranty;
    }

    public void setWarranty(int warranty) {
        this.warranty = warranty;
    }

    public boolean getHasCote() {
        return hasCote;
    }

    public void setHasCote(boolean hasCote) {
        this.hasCote = hasCote;
    }

    public String getAutovizaUrl() {
        return autovizaUrl;
    }

    public void setAutovizaUrl(String autovizaUrl) {
        this.autovizaUrl = autovizaUrl;
    }

    public String getRepairs() {
        return repairs;
    }

    public void setRepairs(String repairs) {
        this.repairs = repairs;
    }

    public int getDoors() {
        return doors;
    }

    public void setDoors(int doors) {
        this.doors = doors;
    }

    public int getBeds() {
        return beds;
    }

    public void setBeds(int beds) {
        this.beds = beds;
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

    public ShowcaseStatsJson getShowcaseStats() {
        return showcaseStats;
    }

    public void setShowcaseStats(ShowcaseStatsJson showcaseStats) {
        this.showcaseStats = showcaseStats;
    }

    public boolean getHasTechnicalSheet() {
        return hasTechnicalSheet;
    }

    public void setHasTechnicalSheet(boolean hasTechnicalSheet) {
        this.hasTechnicalSheet = hasTechnicalSheet;
    }

    public String getOwnerCorrelationId() {
        return ownerCorrelationId;
    }

    public void setOwnerCorrelationId(String ownerCorrelationId) {
        this.ownerCorrelationId = ownerCorrelationId;
    }

    public Photo360 getPhotos360() {
        return photos360;
    }

    public void setPhotos360(Photo360 photos360) {
        this.photos360 = photos360;
    }

    public boolean isFourWheelDrive() {
        return fourWheelDrive;
    }

    public void setFourWheelDrive(boolean fourWheelDrive) {
        this.fourWheelDrive = fourWheelDrive;
    }

    /**
     * Setters for showroom, price variation, ratings and account sit here, apart from their
     * getters at the top; each replaces the reference without copying.
     */
    public void setShowroom(ProShowroomDataJson showroom) {
        this.showroom = showroom;
    }

    public void setPriceVariation(PriceVariationJson priceVariation) {
        this.priceVariation = priceVariation;
    }

    public void setProRatings(ProRatingJson proRatings) {
        this.proRatings = proRatings;
    }

    public void setProAccount(ProJson proAccount) {
        this.proAccount = proAccount;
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

    /**
     * averageMileage is a plain int with no tie to the mileage badge object; nothing keeps the two
     * consistent.
     */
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
}
