/*
 * Field holder for an advertisement query: user id, time, interest field id and a social flag.
 */
package models;

public class AdvertisementQueryJSON {

    public int app_user_id;
    public int time;
    public int InterestField_id;
    public boolean is_social;
}
