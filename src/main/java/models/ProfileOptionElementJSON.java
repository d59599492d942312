/*
 * One selectable element of a profile option: id, name, an approval flag and three visibility
 * flags.
 */
package models;

public class ProfileOptionElementJSON {


	public boolean hidden_for_user;
	public boolean hidden_for_offer;
	public boolean hidden_for_advertiser;
	public boolean approved;
	public String name;
	public int profile_option_element_id;

}
