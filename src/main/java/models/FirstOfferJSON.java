/*
 * An accepted offer: offer, campaign and profile ids, two timestamps and a time value. The full
 * constructor copies each argument into the field of the same name.
 */
package models;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FirstOfferJSON {

    /**
     * One static formatter for timestamps with milliseconds and a numeric zone offset, shared by
     * every instance.
     */
    static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    
    public int offer_id;
    public int campaign_id;
    public int profile_id;
    public Date created_at;
    public Date engagement_start_time;
    public int time;

    public FirstOfferJSON() {
        super();
    }

    /**
     * Integer arguments are unboxed into int fields, so passing null for any id throws
     * NullPointerException.
     */
    public FirstOfferJSON(Integer offer_id, Integer campaign_id,
            Integer profile_id, Date created_at, Date engagement_start_time, int time) {
        super();
        this.offer_id = offer_id;
        this.campaign_id = campaign_id;
        this.profile_id = profile_id;
        this.created_at = created_at;
        this.engagement_start_time = engagement_start_time;
        this.time = time;
    }

}
