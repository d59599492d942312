package models;

/**
 * Private fields with no accessors in this class; all start null.
 */
public class UserProfileJSON {

	private String alias;
	private String name;
	private String surname;
	private String adress;
	private String city;
	private String country;
	private String state;
	private String bio;
	private String website;
	private String photo;
	private String phone;
	
	
}
