/*
 * Keeps one lazily created profile that screens fill through setters and read back through
 * getters. getInstance() makes the object on its first call and returns that same object
 * afterwards. Setters store the passed references as they are, so a later change to a passed list
 * or map shows through the profile. reset() clears the fields but keeps the object, so anyone
 * holding the old reference sees the cleared values.
 */
package models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The one profile of the app user, shared by the profile forms and the encoders. reset() empties
 * it on logout: null texts and lists, 0 counts, false flags.
 */
public class ProfileSingleton {

	/**
	 * Only getInstance() assigns this and nothing sets it back to null, so reset() has to clear
	 * the fields instead of replacing the object.
	 */
	private static ProfileSingleton mInstance;

	/**
	 * Time left for the current engagement, lowered once per tick by the video and poll screens.
	 */
	public int time;

	/**
	 * Held as text, not a number. Its capitalised name also lets setSalary assign it without
	 * this., since the parameter differs in case.
	 */
	private String Salary;


	private String education;
	private String job;

	private int people_home;

	private String country;
	private String city;
	private String postalcode;

	private String age;

	/**
	 * This count and the childrens flag are set separately, and nothing here derives one from the
	 * other, so callers must keep them in step.
	 */
	private int nchildens;
	private boolean childrens;

	private List<String> age_childrens;
	private String rol_home;
	/**
	 * A plain boolean: which value stands for which gender is settled by the callers, not here.
	 */
	private boolean gender;

	private ArrayList<BrandItem> brands;
	private String marital_status;

	// The caller's LinkedHashMap itself, so its question order is kept.
	private HashMap<String,Integer> questionsyn;
	private List<String> interest_fields;

	private List<String> hobbies;

	/**
	 * The first call creates the profile. Every later call, including one after reset(), returns
	 * that same object.
	 */
	public static ProfileSingleton getInstance() {
		if (mInstance == null) {
			mInstance = new ProfileSingleton();
		}
		return mInstance;
	}

	/**
	 * Clearing in place keeps references taken earlier from getInstance() valid: they now read
	 * null, 0 or false.
	 */
	public void reset() {
		// time is cleared here too, even though callers change it directly as a public field
		// rather than through a setter.
		time = 0;
		Salary = null;
		education = null;
		job = null;
		people_home = 0;
		country = null;
		city = null;
		postalcode = null;
		age = null;
		nchildens = 0;
		childrens = false;
		age_childrens = null;
		rol_home = null;
		gender = false;
		brands = null;
		marital_status = null;
		questionsyn = null;
		interest_fields = null;
		hobbies = null;
	}

	public String getSalary() {
		return Salary;
	}

	public void setSalary(String salary) {
		Salary = salary;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public int getPeople_home() {
		return people_home;
	}

	public void setPeople_home(int people_home) {
		this.people_home = people_home;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPostalcode() {
		return postalcode;
	}

	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public int getNchildens() {
		return nchildens;
	}

	public void setNchildens(int nchildens) {
		this.nchildens = nchildens;
	}

	public boolean isChildrens() {
		return childrens;
	}

	public void setChildrens(boolean childrens) {
		this.childrens = childrens;
	}

	public List<String> getAge_childrens() {
		return age_childrens;
	}

	public void setAge_childrens(List<String> age_childrens) {
		this.age_childrens = age_childrens;
	}

	public String getRol_home() {
		return rol_home;
	}

	public void setRol_home(String rol_home) {
		this.rol_home = rol_home;
	}

	public boolean isGender() {
		return gender;
	}

	public void setGender(boolean gender) {
		this.gender = gender;
	}

	/**
	 * Returns the stored list itself, which is null until setBrands is called and again after
	 * reset().
	 */
	public ArrayList<BrandItem> getBrands() {
		return brands;
	}

	public void setBrands(ArrayList<BrandItem> brands) {
		this.brands = brands;
	}

	public String getMarital_status() {
		return marital_status;
	}

	public void setMarital_status(String marital_status) {
		this.marital_status = marital_status;
	}

	/**
	 * Returns the stored map itself, so a change the caller makes to it changes the profile too.
	 */
	public HashMap<String,Integer> getQuestionsyn() {
		return questionsyn;
	}

	public void setQuestionsyn(HashMap<String,Integer> questionsyn) {
		this.questionsyn = questionsyn;
	}

	public List<String> getInterest_fields() {
		return interest_fields;
	}

	public void setInterest_fields(List<String> interest_fields) {
		this.interest_fields = interest_fields;
	}

	public List<String> getHobbies() {
		return hobbies;
	}

	public void setHobbies(List<String> hobbies) {
		this.hobbies = hobbies;
	}

}
