/*
 * Holds the listing-level fields of a vehicle announce (phone, thumbnail, photo count, visited
 * flag, category, deal badge) on top of VehicleAnnounce, and lets it travel through Android
 * Parcels. The Parcel constructor reads exactly what writeToParcel writes, after the superclass
 * has handled its own part, so the two must change together. Headline and sub-headline text for
 * listing rows are derived from the inherited brand, model, commercial model and version getters.
 */
package fr.evviro.lacentrale.core.announce;

import android.os.Parcel;
import android.os.Parcelable;

import fr.evviro.common.core.announce.CVehicleAnnounceSummary;
import fr.evviro.lacentrale.core.json.GoodDealBadge;

public class VehicleAnnounceSummary extends VehicleAnnounce implements CVehicleAnnounceSummary {
    private String phone;
    private String thumbnailUrl;
    protected int photoCount;
    protected boolean alreadyVisited;
    /**
     * Starts as an empty string rather than null, though setCategory or a parcel carrying a null
     * string can still make it null.
     */
    protected String category = "";
    private GoodDealBadge goodDealBadge;

    public VehicleAnnounceSummary() {

    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public String getListingHeadline() {
        // Prefers the commercial model name and falls back to the plain model when it is null or
        // empty; e.g. brand B, model M and an empty modelCom give "B M".
        if (getModelCom() == null || "".equals(getModelCom())) {
            return getBrand() + " " + getModel();
        } else {
            return getBrand() + " " + getModelCom();
        }
    }

    @Override
    public String getListingSubHeadline() {
        return getVersion();
    }

    @Override
    public int getPhotoCount() {
        return photoCount;
    }


    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public boolean isAlreadyVisited() {
        return alreadyVisited;
    }

    public void setAlreadyVisited(boolean alreadyVisited) {
        this.alreadyVisited = alreadyVisited;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public GoodDealBadge getGoodDealBadge() {
        return goodDealBadge;
    }

    public void setGoodDealBadge(GoodDealBadge goodDealBadge) {
        this.goodDealBadge = goodDealBadge;
    }

    public static Parcelable.Creator<VehicleAnnounceSummary> getCREATOR() {
        return CREATOR;
    }

    public static void setCREATOR(Parcelable.Creator<VehicleAnnounceSummary> creator) {
        CREATOR = creator;
    }

    protected VehicleAnnounceSummary(Parcel in) {
        // The parent reads its own fields first; this must mirror writeToParcel, which writes the
        // parent's fields before these.
        super(in);
        phone = in.readString();
        thumbnailUrl = in.readString();
        photoCount = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        alreadyVisited = in.readByte() != 0;
        category = in.readString();
        int badgeOrdinal = in.readInt();
        // -1 maps back to null; any other value indexes GoodDealBadge.values().
        goodDealBadge = badgeOrdinal == -1 ? null : GoodDealBadge.values()[badgeOrdinal];
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(phone);
        dest.writeString(thumbnailUrl);
        dest.writeInt(photoCount);
        dest.writeByte((byte) (alreadyVisited ? 1 : 0));
        dest.writeString(category);
        // The badge is stored by enum ordinal with -1 for no badge, so the GoodDealBadge constants
        // must keep the same order between the write and the read.
        dest.writeInt(goodDealBadge == null ? -1 : goodDealBadge.ordinal());
    }

    public static Parcelable.Creator<VehicleAnnounceSummary> CREATOR = new Parcelable.Creator<VehicleAnnounceSummary>() {
        public VehicleAnnounceSummary createFromParcel(Parcel in) {
            return new VehicleAnnounceSummary(in);
        }

        public VehicleAnnounceSummary[] newArray(int size) {
            return new VehicleAnnounceSummary[size];
        }
    };
}
