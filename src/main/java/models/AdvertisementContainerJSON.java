package models;

import java.util.ArrayList;

/**
 * The bids of one header load, all under the same offer_id.
 */
public class AdvertisementContainerJSON {

    public int offer_id;
    public ArrayList<Advertisement> bids;

    public int getOffer_id() {
        return offer_id;
    }
    public ArrayList<Advertisement> getBids() {
        return bids;
    }
}
