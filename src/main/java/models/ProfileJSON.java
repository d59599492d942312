/*
 * User profile with user id, chosen options, profile id and contact fields; address and phone
 * start with fixed defaults unless they are overwritten.
 */
package models;

import java.util.List;

public class ProfileJSON {

	public int app_user_id;
	public List<ProfileOptionJSON> profile_option;
	public int profile_id;
    public String address = "None";
    public String zip_code;
    public String phone = "666666666";
}
