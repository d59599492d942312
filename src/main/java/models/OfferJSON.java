/*
 * Pairs the list of declined bids with the single accepted bid of an offer.
 */
package models;

import java.util.List;

public class OfferJSON {
    
    public  List<DeclineBidJSON>    declineBidJSONs;
    public  FirstOfferJSON          acceptedBid;

}
