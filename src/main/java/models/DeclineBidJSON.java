/*
 * One declined bid: offer and campaign ids plus the bid amount.
 */
package models;

public class DeclineBidJSON {
    
    public Integer offer_id;
    public Integer campaign_id;
    public float bid;

    /**
     * Leaves both ids null and the bid at 0.
     */
    public DeclineBidJSON() {
        super();
    }

    public DeclineBidJSON(Integer offer_id, Integer campaign_id, float bid) {
        super();
        this.offer_id = offer_id;
        this.campaign_id = campaign_id;
        this.bid = bid;
    }

}
