/*
 * Statistics payload built through its nested builder. Callers chain setters on
 * StatDataQueryBuilder, then build copies every value into a new StatDataQuery. Its fields are
 * written under the JSON key names given by the Gson SerializedName annotations. Any value never
 * set stays null. Only the geolocation type and zip code can still be changed after building,
 * through the two setters.
 */
package fr.evviro.lacentrale.core.stats;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Entity for sending statistics data for a query.
 */
public class StatDataQuery implements Serializable {
    /**
     * The SerializedName annotations fix the JSON keys, so the Java fields can be renamed without
     * changing the serialized payload.
     */
    @SerializedName("event_page")
    String eventPage;

    @SerializedName("event_page_zone")
    String eventPageZone;

    /**
     * Filled from the builder's eventType value and written under the event_type key.
     */
    @SerializedName("event_type")
    String evenType;

    @SerializedName("classified_owner_correlation_id")
    String classifiedOwnerCorrelationId;

    @SerializedName("owner_correlation_id")
    String ownerCorrelationId;

    @SerializedName("classified_ref")
    String classifiedRef;

    @SerializedName("event_correlation_id")
    String eventCorrelationId;

    @SerializedName("customer_ref")
    String customerRef;

    @SerializedName("geoloc_type")
    String geolocType;

    @SerializedName("classified_rank")
    String classifiedRank;

    @SerializedName("listing_page")
    String listingPage;

    @SerializedName("listing_page_count")
    String listingPageCount;

    @SerializedName("showroom_ref")
    String showroomRef;

    @SerializedName("user_correlation_id")
    String userCorrelationId;

    @SerializedName("geoloc_zipcode")
    String geolocZipCode;

    @SerializedName("brand")
    String brand;

    /**
     * Private, so instances come only from StatDataQueryBuilder.build; each field receives the
     * builder's matching value, or null for any setter that was not called.
     */
    private StatDataQuery(final StatDataQueryBuilder builder) {
        eventPage = builder.eventPage;
        eventPageZone = builder.eventPageZone;
        evenType = builder.eventType;
        classifiedOwnerCorrelationId = builder.classifiedOwnerCorrelationId;
        ownerCorrelationId = builder.ownerCorrelationId;
        classifiedRef = builder.classifiedRef;
        eventCorrelationId = builder.eventCorrelationId;
        customerRef = builder.customerRef;
        geolocType = builder.geolocType;
        classifiedRank = builder.classifiedRank;
        listingPage = builder.listingPage;
        listingPageCount = builder.listingPageCount;
        showroomRef = builder.showroomRef;
        userCorrelationId = builder.userCorrelationId;
        geolocZipCode = builder.geolocZipCode;
        brand = builder.brand;
    }

    public String getGeolocZipCode() {
        return geolocZipCode;
    }

    /**
     * Together with setGeolocType, this is the only way to change a query after it has been built.
     */
    public void setGeolocZipCode(String geolocZipCode) {
        this.geolocZipCode = geolocZipCode;
    }

    public String getGeolocType() {
        return geolocType;
    }

    public void setGeolocType(String geolocType) {
        this.geolocType = geolocType;
    }

    /**
     * Prints all sixteen fields in a fixed order; unset fields appear as null inside the quotes.
     */
    @Override
    public String toString() {
        return "StatDataQuery{" +
               "eventPage='" + eventPage + '\'' +
               ", eventPageZone='" + eventPageZone + '\'' +
               ", evenType='" + evenType + '\'' +
               ", classifiedOwnerCorrelationId='" + classifiedOwnerCorrelationId + '\'' +
               ", ownerCorrelationId='" + ownerCorrelationId + '\'' +
               ", classifiedRef='" + classifiedRef + '\'' +
               ", eventCorrelationId='" + eventCorrelationId + '\'' +
               ", customerRef='" + customerRef + '\'' +
               ", geolocType='" + geolocType + '\'' +
               ", geolocZipCode='" + geolocZipCode + '\'' +
               ", brand='" + brand + '\'' +
               ", classifiedRank='" + classifiedRank + '\'' +
               ", listingPage='" + listingPage + '\'' +
               ", listingPageCount='" + listingPageCount + '\'' +
               ", showroomRef='" + showroomRef + '\'' +
               ", userCorrelationId='" + userCorrelationId + '\'' +
               '}';
    }

    /**
     * Mutable collector for the sixteen values; each setter stores its argument and returns this
     * same builder so calls can be chained, and calling a setter twice keeps only the last value.
     */
    public static class StatDataQueryBuilder {
        private String eventPage;
        private String eventPageZone;
        private String eventType;
        private String classifiedOwnerCorrelationId;
        private String ownerCorrelationId;
        private String classifiedRef;
        private String eventCorrelationId;
        private String customerRef;
        private String geolocType;
        private String geolocZipCode;
        private String classifiedRank;
        private String listingPage;
        private String listingPageCount;
        private String showroomRef;
        private String userCorrelationId;
        private String brand;

        /**
         * Starts with every value null.
         */
        public StatDataQueryBuilder() {

        }

        public StatDataQueryBuilder eventPage(final String eventPage) {
            this.eventPage = eventPage;
            return this;
        }

        public StatDataQueryBuilder eventPageZone(final String eventPageZone) {
            this.eventPageZone = eventPageZone;
            return this;
        }

        public StatDataQueryBuilder eventType(final String eventType) {
            this.eventType = eventType;
            return this;
        }

        public StatDataQueryBuilder classifiedOwnerCorrelationId(final String classifiedOwnerCorrelationId) {
            this.classifiedOwnerCorrelationId = classifiedOwnerCorrelationId;
            return this;
        }

        public StatDataQueryBuilder ownerCorrelationId(final String ownerCorrelationId) {
            this.ownerCorrelationId = ownerCorrelationId;
            return this;
        }

        public StatDataQueryBuilder classifiedRef(final String classifiedRef) {
            this.classifiedRef = classifiedRef;
            return this;
        }

        public StatDataQueryBuilder eventCorrelationId(final String eventCorrelationId) {
            this.eventCorrelationId = eventCorrelationId;
            return this;
        }

        public StatDataQueryBuilder customerRef(final String customerRef) {
            this.customerRef = customerRef;
            return this;
        }

        public StatDataQueryBuilder geolocType(final String geolocType) {
            this.geolocType = geolocType;
            return this;
        }

        public StatDataQueryBuilder classifiedRank(final String classifiedRank) {
            this.classifiedRank = classifiedRank;
            return this;
        }

        public StatDataQueryBuilder listingPage(final String listingPage) {
            this.listingPage = listingPage;
            return this;
        }

        public StatDataQueryBuilder listingPageCount(final String listingPageCount) {
            this.listingPageCount = listingPageCount;
            return this;
        }

        public StatDataQueryBuilder showroomRef(final String showroomRef) {
            this.showroomRef = showroomRef;
            return this;
        }

        public StatDataQueryBuilder userCorrelationId(final String userCorrelationId) {
            this.userCorrelationId = userCorrelationId;
            return this;
        }

        public StatDataQueryBuilder brand(final String brand) {
            this.brand = brand;
            return this;
        }

        public StatDataQueryBuilder geolocZipCode(final String geolocZipCode) {
            this.geolocZipCode = geolocZipCode;
            return this;
        }

        /**
         * Each call creates a new query from the current values, so one builder can produce
         * several queries, and later setter calls do not alter queries already built.
         */
        public StatDataQuery build() {
            return new StatDataQuery(this);
        }
    }
}
