/*
 * Stand-in for the AT Internet analytics tracker (com.atinternet:Tracker, not served by Maven
 * Central / Google's Maven): only the members the app calls. Hits are built as the app asks and
 * dropped: nothing leaves the device.
 */
package com.atinternet.tracker;

/** An advertising campaign shown (impression) or clicked (touch). */
public class Publisher {
  final String campaignId;
  private String creation;
  private String variant;
  private String format;
  private String generalPlacement;
  private String detailedPlacement;
  private String advertiserId;
  private String url;

  Publisher(String campaignId) {
    this.campaignId = campaignId;
  }

  public Publisher setCreation(String creation) {
    this.creation = creation;
    return this;
  }

  public Publisher setVariant(String variant) {
    this.variant = variant;
    return this;
  }

  public Publisher setFormat(String format) {
    this.format = format;
    return this;
  }

  public Publisher setGeneralPlacement(String generalPlacement) {
    this.generalPlacement = generalPlacement;
    return this;
  }

  public Publisher setDetailedPlacement(String detailedPlacement) {
    this.detailedPlacement = detailedPlacement;
    return this;
  }

  public Publisher setAdvertiserId(String advertiserId) {
    this.advertiserId = advertiserId;
    return this;
  }

  public Publisher setUrl(String url) {
    this.url = url;
    return this;
  }

  public void sendImpression() {
  }

  public void sendTouch() {
  }
}
