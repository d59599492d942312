package models;

import java.util.HashMap;
import java.util.List;

/**
 * Fields are private and this class has no accessors or explicit constructor.
 */
public class Profile {
	private String Salary;

	private String nationality;
	private String native_language;
	private String account;


	private String education;
	private String job;

	private int people_home;

	private String country;

	private String age;

	private int nchildens;
	private boolean childrens;

	private String age_childrens;
	private String rol_home;
	private boolean gender;

	private List<String> languages;
	private String brands;
	private String marital_status;

	private HashMap<String,Boolean> questionsyn;
	private String interest_fields;

	private String hobbies;

}
