package com.zentatix.lib.serverside.events;

import com.zentatix.lib.core.TCLogger;
import com.zentatix.lib.core.TCUtils;
import com.zentatix.lib.serverside.events.base.TCECommerceEvent;
import com.zentatix.lib.serverside.schemas.TCItem;

import java.util.List;

import org.json.JSONObject;

/**
 * Refund purchase event
 */
public class TCRefundEvent extends TCECommerceEvent {

    /**
     * Refunded order's ID
     */
    public String ID;

    /**
     * Refund revenue
     */
    public Float revenue;

    /**
     * Refund value
     */
    public Float value;

    /**
     * Refund shipping amount
     */
    public Float shippingAmount;

    /**
     * Refund tax amount
     */
    public Float taxAmount;

    /**
     * Refund coupon used
     */
    public String coupon;

    /**
     * Refund type
     */
    public String type;

    /**
     * Refund view url
     */
    public String url;

    /**
     * Default constructor
     */
    public TCRefundEvent() {
        super();
        this.name = "refund";
    }

    /**
     * Complete constructor
     * @param ID Refund ID
     * @param revenue Refund revenue
     * @param value Refund value
     * @param currency Refund currency
     * @param type Refund type
     * @param items Refund items
     */
    public TCRefundEvent(String ID, float revenue, float value, String currency, String type, List<TCItem> items) {
        // The float parameters are boxed, so revenue and value are never null after this
        // constructor; items must not be null.
        this();
        this.ID = ID;
        this.revenue = revenue;
        this.value = value;
        this.currency = currency;
        this.type = type;
        this.items.addAll(items);
    }

    /**
     * Basic constructor
     * @param id Refund ID
     * @param revenue Refund revenue
     * @param value Refund value
     * @param currency Refund currency
     * @param type Refund type
     */
    public TCRefundEvent(String id, float revenue, float value, String currency, String type) {
        // Leaves items as the base class set them; verifyEvent does not require any.
        this();
        this.ID = id;
        this.revenue = revenue;
        this.value = value;
        this.currency = currency;
        this.type = type;
    }

    /**
     * Check if the event include all the data
     * @return True if the event include all the data, false otherwise
     */
    @Override
    public boolean verifyEvent() {
        // Non-short-circuit & evaluates every check; all five must hold. Items, shipping, tax,
        // coupon and url stay optional.
        return TCUtils.testString(this.ID) &
                TCUtils.testString(this.currency) &
                TCUtils.testString(this.type) &
                this.revenue != null &
                this.value != null;
    }

    /**
     * Get event as JSON Object
     * @return Event as JSON Object
     */
    @Override
    public JSONObject getJsonObject() {
        JSONObject result = super.getJsonObject();
        // Keys are written in this order; if put throws, for example on a NaN revenue, the later
        // keys are skipped, the error is logged and the partial object is returned.
        try {
            if (this.testString(this.ID)) {
                // The JSON key is lowercase id even though the field is ID.
                result.put("id", this.ID);
            }
            if (this.revenue != null) {
                result.put("revenue", this.revenue);
            }
            if (this.value != null) {
                result.put("value", this.value);
            }
            if (this.shippingAmount != null) {
                result.put("shipping_amount", this.shippingAmount);
            }
            if (this.taxAmount != null) {
                result.put("tax_amount", this.taxAmount);
            }
            if (this.testString(this.currency)) {
                result.put("currency", this.currency);
            }
            if (this.testString(this.coupon)) {
                result.put("coupon", this.coupon);
            }
            if (this.testString(this.type)) {
                result.put("type", this.type);
            }
            if (this.testString(this.url)) {
                result.put("url", this.url);
            }
            // An empty list is left out rather than sent as an empty array.
            if (this.items.size() > 0) {
                result.put("items", this.getItemListAsJson(this.items));
            }
        } catch (Exception e) {
            TCLogger.getInstance().logMessage("TCRefundEvent: Error putting information in JSON Object: " + e.getMessage(), 6);
        }
        return result;
    }
}
