/*
 * Wraps a list of PartnerJSON entries. The field is package-private, so code outside the package
 * reaches it only through the getter and the setter.
 */
package models;

import java.util.List;

public class PartnerListJSON {
    
    List<PartnerJSON> partnerList;

    /**
     * Leaves the list null.
     */
    public PartnerListJSON() {
    }

    public PartnerListJSON(List<PartnerJSON> partnerList) {
        super();
        this.partnerList = partnerList;
    }

    public List<PartnerJSON> getPartnerList() {
        return partnerList;
    }

    public void setPartnerList(List<PartnerJSON> partnerList) {
        this.partnerList = partnerList;
    }

}
