package com.zentatix.lib.serverside.events;

import com.zentatix.lib.core.TCLogger;
import com.zentatix.lib.core.TCUtils;
import com.zentatix.lib.serverside.events.base.TCECommerceEvent;
import com.zentatix.lib.serverside.schemas.TCItem;

import java.util.List;

import org.json.JSONObject;

/**
 * Add to cart event
 */
public class TCAddToCartEvent extends TCECommerceEvent {

    /**
     * Total cart's value
     */
    public Float value;

    /**
     * Default constructor
     */
    public TCAddToCartEvent() {
        super();
        // Set after super() so this name is the one the event carries.
        this.name = "add_to_cart";
    }

    /**
     * TCItems constructor
     * @param items Cart's items list
     */
    public TCAddToCartEvent(List<TCItem> items) {
        this();
        // A null list makes addAll throw a NullPointerException.
        this.items.addAll(items);
    }

    /**
     * Complete constructor
     * @param value Cart's value
     * @param currency Cart's currency code
     * @param items Cart's items
     */
    public TCAddToCartEvent(float value, String currency, List<TCItem> items) {
        this();
        this.value = value;
        this.currency = currency;
        this.items.addAll(items);
    }

    /**
     *  Check if the event include all the data
     * @return True if the event include all the data, false otherwise
     */
    @Override
    public boolean verifyEvent() {
        // Items are always required; a currency is required only once a value is set, so an event
        // without a value passes without a currency.
        boolean isOk = this.items.size() > 0;
        if (this.value != null && !TCUtils.testString(this.currency)) {
            isOk = false;
        }
        return isOk;
    }

    /**
     * Get event as JSON Object
     * @return Event as JSON Object
     */
    @Override
    public JSONObject getJsonObject() {
        JSONObject result = super.getJsonObject();
        // A NaN or infinite value makes put throw; the error is logged, later keys are skipped and
        // the partly filled object is still returned.
        try {
            if (this.value != null) {
                result.put("value", this.value);
            }
            if (this.testString(this.currency)) {
                result.put("currency", this.currency);
            }
            if (this.items.size() > 0) {
                result.put("items", this.getItemListAsJson(this.items));
            }
        } catch (Exception e) {
            TCLogger.getInstance().logMessage("TCAddToCartEvent: Error putting information in JSON Object: " + e.getMessage(), 6);
        }
        return result;
    }
}
