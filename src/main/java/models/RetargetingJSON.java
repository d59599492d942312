/*
 * Holds one message record in public fields read through getters. Only status has a setter, so a
 * screen can mark a message as read by changing it in place.
 */
package models;

/**
 * A message sent to the user after an engagement; status is NOT_VIEWED or VIEWED.
 */
public class RetargetingJSON {

    public int retargeting_id;
    public String status;
    public String name;
    public String callback;
    public String filename;
    public String brand;
    public String description;
    public String url;

    public int getRetargeting_id() {
        return retargeting_id;
    }
    public String getStatus() {
        return status;
    }
    /**
     * MessageAdapter bolds a row only for the exact text NOT_VIEWED. Any other value, null
     * included, draws the row in normal weight.
     */
    public void setStatus(String status) {
        this.status = status;
    }
    public String getName() {
        return name;
    }
    public String getCallback() {
        return callback;
    }
    public String getFilename() {
        return filename;
    }
    public String getBrand() {
        return brand;
    }
    public String getDescription() {
        return description;
    }
    public String getUrl() {
        return url;
    }
}
