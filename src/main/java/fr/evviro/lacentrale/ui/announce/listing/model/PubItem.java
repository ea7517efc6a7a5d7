/*
 * Holds one native ad response in a public field that is set after construction.
 */
package fr.evviro.lacentrale.ui.announce.listing.model;

import com.appnexus.opensdk.NativeAdResponse;

public class PubItem {

    public NativeAdResponse adElement;

    public PubItem() {
    }
}
