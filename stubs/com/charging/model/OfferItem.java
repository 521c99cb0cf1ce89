// Stand-in for the offer SDK's offer record (com.charging.model.OfferItem): the fields the
// app's offer lists read. Offers are parsed from the data MobiOfferService is pointed at.
package com.charging.model;

public class OfferItem {
    public int offerId;
    public String uid;
    public String packageName;
    public String title;
    public String description;
    public String iconUrl;
    public String url;
    public int type;
}
