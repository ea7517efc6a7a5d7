/*
 * Jackson builds this class through its implicit no-argument constructor and then the setters,
 * skipping any JSON field not declared here. Every field is a nullable String, so an absent key
 * leaves null and nothing is converted or checked; callers parse price, km or yearModel themselves
 * before comparing or doing arithmetic.
 */
package fr.evviro.lacentrale.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Mapping Json: the fields every announce carries, whatever the endpoint. All are kept as the raw
 * strings of the JSON; numbers are read as text too.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleAnnounceJson {

    private String id;
    private String brand;
    private String model;
    private String modelCom;
    private String version;
    private String yearModel;
    /**
     * Department of the announce, e.g. "69".
     */
    private String dpt;
    /**
     * Mileage in kilometres.
     */
    private String km;
    /**
     * Kept exactly as the JSON sends it, so any formatting in the value reaches the caller
     * unchanged.
     */
    private String price;
    /**
     * Price without taxes, for pros.
     */
    private String priceHt;
    /**
     * Stored apart from dpt; nothing here derives one from the other, so either can be null
     * without the other.
     */
    private String zipcode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModelCom() {
        return modelCom;
    }

    public void setModelCom(String modelCom) {
        this.modelCom = modelCom;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getYearModel() {
        return yearModel;
    }

    public void setYearModel(String yearModel) {
        this.yearModel = yearModel;
    }

    public String getDpt() {
        return dpt;
    }

    public void setDpt(String dpt) {
        this.dpt = dpt;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Null whenever the JSON has no priceHt key, which callers must allow for.
     */
    public String getPriceHt() {
        return priceHt;
    }

    public void setPriceHt(String priceHt) {
        this.priceHt = priceHt;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
