/*
 * Keeps one lazily created social profile whose fields are set one at a time and read back through
 * getters. getInstance() creates the object on first use. getmInstance() only looks at it, so code
 * that must not create a profile can test its result for null.
 */
package models;

/**
 * The user's social profile. getmInstance() is null until getInstance() first creates it; all
 * fields start null.
 */
public class UserProfileSingleton {

	/**
	 * Only getInstance() assigns this and it is never cleared, so once created the same profile
	 * lasts as long as the process.
	 */
	private static UserProfileSingleton mInstance;

	private String alias;
	private String name;
	private String surname;
	private String postalCode;
	private String city;
	private String country;
	private String state;
	private String bio;
	private String website;
	private String photo;
	private String phone;
	
	public static UserProfileSingleton getInstance() {
		if (mInstance == null) {
			mInstance = new UserProfileSingleton();
		}
		return mInstance;
	}

	/**
	 * Reads the field without creating anything. Before the first getInstance() call it gives
	 * null, where getInstance() would build the object.
	 */
	public static UserProfileSingleton getmInstance() {
		return mInstance;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getPhone() {
		return phone;
	}
	
}
