/*
 * A batch of PaidJSON entries with an element name and a flag telling whether more entries remain.
 * Each public field also has a getter and a setter.
 */
package models;

import java.util.ArrayList;

public class PaidContainerJSON {
    public String elementName;
    public boolean areThereMore;
    public ArrayList<PaidJSON> list;

    /**
     * The boolean getter uses the "is" prefix on the field name, giving isAreThereMore.
     */
    public boolean isAreThereMore() {
        return areThereMore;
    }
    public void setAreThereMore(boolean areThereMore) {
        this.areThereMore = areThereMore;
    }
    public String getElementName() {
        return elementName;
    }
    public void setElementName(String elementName) {
        this.elementName = elementName;
    }
    public ArrayList<PaidJSON> getList() {
        return list;
    }
    public void setList(ArrayList<PaidJSON> list) {
        this.list = list;
    }

}
