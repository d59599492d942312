/*
 * Wraps a list of DeclineBidJSON entries; the second constructor stores the list reference it is
 * given.
 */
package models;

import java.util.List;

public class SupDeclineBidJSON {
	
	public List<DeclineBidJSON> declineBidJSONs;

    /**
     * Leaves the list null.
     */
    public SupDeclineBidJSON() {
        super();
    }

    public SupDeclineBidJSON(List<DeclineBidJSON> declineBidJSONs) {
        super();
        this.declineBidJSONs = declineBidJSONs;
    }

}
