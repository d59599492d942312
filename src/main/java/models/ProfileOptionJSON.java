/*
 * A profile option with a name, an id and its element list, alongside five private flags that
 * start false.
 */
package models;

import java.util.List;

public class ProfileOptionJSON {

	public String name;
	public int profile_option_id;
	public List<ProfileOptionElementJSON> profile_option_element;
	private boolean hiddenForUser = false;
	private boolean hiddenForAdvertiser =false;
	private boolean hiddenForOffer = false;
	private boolean isUniqueForProfile = false;
	private boolean isUniqueForTarget = false;
	
}
