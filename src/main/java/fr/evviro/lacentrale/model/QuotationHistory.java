/*
 * Stores vehicle quotation rows in history_quotation: descriptive text fields, numeric identifiers
 * and figures, an image URL and a timestamp. The accessors are plain field reads and writes. The
 * only logic is the static add, which skips non-positive quotations and otherwise writes the row,
 * first creating it by id when absent, or re-stamping the date when it already exists.
 */
package fr.evviro.lacentrale.model;

import java.util.Date;
import java.util.List;

import ollie.Model;
import ollie.annotation.Column;
import ollie.annotation.Table;
import ollie.query.Insert;
import ollie.query.Select;

@Table("history_quotation")
public class QuotationHistory extends Model {

    @Column("category")
    public String category;
    @Column("vehicle")
    public String vehicle;
    @Column("brand")
    public String brand;
    @Column("model")
    public String model;
    @Column("detail")
    public String detail;
    @Column("gearBox")
    public String gearBox;
    @Column("energy")
    public String energy;
    @Column("cylindree")
    public Integer cylindree;
    @Column("idEnergy")
    public Integer idEnergy;

    @Column("power")
    public Integer power;
    @Column("doors")
    public Integer doors;
    @Column("year")
    public Integer year;

    @Column("idGearBox")
    public Integer idGearBox;
    @Column("rawQuotation")
    public Integer rawQuotation;
    @Column("averageMilage")
    public Integer averageMilage;
    @Column("imageUrl")
    public String imageUrl;
    @Column("date")
    public Date date;

    /**
     * Each new instance is dated at construction, so a row saved without a call to setDate carries
     * its creation time.
     */
    public QuotationHistory() {
        super();
        this.date = new Date();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getGearBox() {
        return gearBox;
    }

    public void setGearBox(String gearBox) {
        this.gearBox = gearBox;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public Integer getCylindree() {
        return cylindree;
    }

    public void setCylindree(Integer cylindree) {
        this.cylindree = cylindree;
    }

    public Integer getPower() {
        return power;
    }

    public void setPower(Integer power) {
        this.power = power;
    }

    public Integer getDoors() {
        return doors;
    }

    public void setDoors(Integer doors) {
        this.doors = doors;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getRawQuotation() {
        return rawQuotation;
    }

    public void setRawQuotation(Integer rawQuotation) {
        this.rawQuotation = rawQuotation;
    }

    public Integer getAverageMilage() {
        return averageMilage;
    }

    public void setAverageMilage(Integer averageMilage) {
        this.averageMilage = averageMilage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getIdEnergy() {
        return idEnergy;
    }

    public void setIdEnergy(Integer idEnergy) {
        this.idEnergy = idEnergy;
    }

    public Integer getIdGearBox() {
        return idGearBox;
    }

    public void setIdGearBox(Integer idGearBox) {
        this.idGearBox = idGearBox;
    }

    /**
     * Upsert keyed on the object's own id: both the lookup and the insert use the id already set
     * on the object. rawQuotation must be non-null, because the comparison unboxes it.
     */
    public static void add(QuotationHistory quotationHistory) {
        // A quotation of 0 or less, e.g. rawQuotation = 0, returns here, and nothing is read or
        // written.
        if(quotationHistory.getRawQuotation() <= 0){
            return;
        }
        List<QuotationHistory> list = Select.from(QuotationHistory.class).where("_id=?", quotationHistory.id).fetch();
        // No stored row has this id: a row holding only _id is inserted first, then save() writes
        // the object's columns.
        if (list.size() <= 0) {
            Insert.into(QuotationHistory.class).columns("_id").values(quotationHistory.id).execute();
            quotationHistory.save();
        } else {
            // Existing row: the fetched row's id is copied back and the date reset to now, so the
            // saved row reflects the latest quotation time.
            quotationHistory.id = list.get(0).id;
            quotationHistory.setDate(new Date());
            quotationHistory.save();
        }

    }
}
