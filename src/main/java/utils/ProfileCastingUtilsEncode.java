/*
 * Builds a ProfileJSON from the answers held in ProfileSingleton, turning each stored answer text
 * into a numeric element id. init_tables fills lookup maps from the Context's resource strings,
 * plus a few literal range labels, with one id per option. convert then reads each answer from the
 * singleton, finds or derives its id, and appends one ProfileOptionJSON per question under a fixed
 * option id. init_tables must run on the same instance before convert, because the maps convert
 * reads are created only there. encode_interest stands apart: it rebuilds the interest map on
 * every call and returns a single id.
 */
package utils;

import android.content.Context;

import com.talmetec.paytime.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import models.BrandItem;
import models.ProfileJSON;
import models.ProfileOptionElementJSON;
import models.ProfileOptionJSON;
import models.ProfileSingleton;

/**
 * Every table is an instance field built against one Context, so two instances whose contexts
 * resolve strings differently hold different keys for the same ids. Nothing is static: each new
 * instance needs its own init_tables call before convert. No reference to a returned ProfileJSON
 * is kept, so each convert call starts from a new object.
 */
public class ProfileCastingUtilsEncode {

/**
 * Keyed by literal age range labels rather than resource strings, so the keys are the same
 * whatever strings the Context resolves.
 */
private HashMap<String, Integer> age;
/**
 * Maps education resource texts to ids 1 to 10. convert looks up the profile's education text here
 * for option 8.
 */
private HashMap<String,Integer> education;
private HashMap<String,Integer> marital_status;
/**
 * Maps family role resource texts to ids 1 to 5, keyed by the text the Context resolves.
 */
private HashMap<String,Integer> rol_home;
/**
 * init_tables sets this to 0. convert takes the household count from the profile singleton, not
 * from this field.
 */
private int people_home;
/**
 * init_tables only creates this map empty. convert encodes the have-children answer through
 * bool_table instead.
 */
private HashMap<Boolean, Integer> childrens;
/**
 * init_tables sets this to 0. convert reads the child count from the singleton and derives its id
 * by adding 1.
 */
private int nchildens;
/**
 * Maps child age band labels to ids 1 to 5. Like age, the keys are literal texts, not resources.
 */
private HashMap<String,Integer> age_childrens;
/**
 * Maps the 55 job resource texts to ids 1 to 55. convert's option 15 depends on an exact match
 * here.
 */
private HashMap<String,Integer> job;
/**
 * Maps the six salary band texts to ids 1 to 6. convert's option 16 looks up the profile's salary
 * text here.
 */
private HashMap<String,Integer>  Salary;
/**
 * Maps the ten personality question texts to 1 to 10. convert builds its own ordered list of the
 * same texts and does not read this map.
 */
private HashMap<String,Integer> questionsyn;

	/**
	 * Maps nationality resource texts to ids 1 to 96.
	 */
	private HashMap<String, Integer> nationality;
	private HashMap<String,Integer> native_language;
	/**
	 * Maps language resource texts to ids 1 to 41.
	 */
	private HashMap<String,Integer> languages;
	/**
	 * Maps true to 1 and false to 2. Both yes/no answers in convert go through it.
	 */
	private HashMap<Boolean, Integer> bool_table;
	/**
	 * Maps country resource texts to ids 1 to 71. convert uses it for option 6.
	 */
	private HashMap<String,Integer> country;
	/**
	 * Maps city resource texts to ids. convert sends a fixed city id and does no lookup here.
	 */
	private HashMap<String,Integer> city;
	/**
	 * init_tables fills this, and encode_interest replaces it with a freshly built map on each
	 * call.
	 */
	private HashMap<String, Integer> interest_fields_int;
	/**
	 * Maps hobby resource texts to ids 1 to 31. convert looks up each selected hobby here.
	 */
	private HashMap<String,Integer> hobbies_int;
	/**
	 * Maps brand resource texts to ids 1 to 570. convert matches brand titles against these keys.
	 */
	private HashMap<String,Integer> brands_int;
	
	
	private HashMap<String,Integer> general_questions;


/**
 * Supplies every resource string that the tables and the personality question list are built from.
 * Keys are therefore exactly the texts this Context resolves. It must be non-null before
 * init_tables, encode_interest or convert runs, because each of them calls getString on it.
 */
private Context context;


/**
 * Only stores the context; every table field is still null afterwards. convert called straight
 * after construction throws a NullPointerException at its first lookup, the gender one in
 * bool_table.
 */
public ProfileCastingUtilsEncode(Context context){
	this.context=context;
	
}

/**
 * Creates new maps on every call, discarding the earlier ones, then fills each with text-to-id
 * pairs. Where the keys come from resources, the id follows the resource's number. If two keys in
 * one map resolve to the same text, the later put overwrites the earlier one, so only the higher
 * id can be found. For example, if job_3 and job_9 resolved to identical text, a lookup of that
 * text would give 9. Calling it again re-reads every string from the context.
 */
public void init_tables(){
	nationality=new HashMap<String, Integer>();
	native_language=new HashMap<String,Integer>();
	languages=new HashMap<String,Integer>();
	bool_table=new HashMap<Boolean, Integer>();
	age=new HashMap<String,Integer>();
	country=new HashMap<String, Integer>();
	city=new HashMap<String, Integer>();
	education=new HashMap<String,Integer>();
	marital_status=new HashMap<String,Integer>();
	rol_home=new HashMap<String,Integer>();
	// The two plain int fields are reset to 0 together with the maps, so a repeated init_tables
	// clears them as well.
	people_home=0;
	childrens=new HashMap<Boolean, Integer>();
	nchildens=0;
	age_childrens=new HashMap<String,Integer>();
	job=new HashMap<String,Integer>();
	Salary=new HashMap<String,Integer>();
	questionsyn=new HashMap<String,Integer>();
	
	hobbies_int=new HashMap<String, Integer>();
	interest_fields_int=new HashMap<String, Integer>();
	brands_int=new HashMap<String, Integer>();

	
	// Education ids follow the resource suffix, so education1 is 1 and education10 is 10.
	education.put(context.getString(R.string.education1),1);
	education.put(context.getString(R.string.education2),2);
	education.put(context.getString(R.string.education3),3);
	education.put(context.getString(R.string.education4),4);
	education.put(context.getString(R.string.education5),5);
	education.put(context.getString(R.string.education6),6);
	education.put(context.getString(R.string.education7),7);
	education.put(context.getString(R.string.education8),8);
	education.put(context.getString(R.string.education9),9);
	education.put(context.getString(R.string.education10),10);

	// The stored profile age must equal one of these labels exactly. "6-14" gives 1, "25-34" gives
	// 3 and "+55" gives 6. A text such as "55+" matches no key, so convert's lookup returns null
	// and its intValue call throws a NullPointerException.
	age.put("6-14",1);
	age.put("15-24",2);
	age.put("25-34",3);
	age.put("35-44",4);
	age.put("45-55",5);
	age.put("+55",6);

	// Marital status resource texts 1 to 5 map to ids 1 to 5, keyed by whatever text the Context
	// resolves for each.
	marital_status.put(context.getString(R.string.marital_status_1),1);
	marital_status.put(context.getString(R.string.marital_status_2),2);
	marital_status.put(context.getString(R.string.marital_status_3),3);
	marital_status.put(context.getString(R.string.marital_status_4),4);
	marital_status.put(context.getString(R.string.marital_status_5),5);


	// Family role texts 1 to 5 map to ids 1 to 5 in the same way as marital status.
	rol_home.put(context.getString(R.string.family_rol_1),1);
	rol_home.put(context.getString(R.string.family_rol_2),2);
	rol_home.put(context.getString(R.string.family_rol_3),3);
	rol_home.put(context.getString(R.string.family_rol_4),4);
	rol_home.put(context.getString(R.string.family_rol_5),5);
	
	// Child age bands use literal labels like the age table. "<3" gives 1, "8-14" gives 3 and
	// "+18" gives 5, independent of the context's resources.
	age_childrens.put("<3",1);
	age_childrens.put("3-7",2);
	age_childrens.put("8-14",3);
	age_childrens.put("15-18", 4);
	age_childrens.put("+18", 5);
	
	// Job texts job_1 to job_55 map to ids 1 to 55. convert looks up the profile's job text here,
	// so the resolved text of job_12 is sent as element id 12 under option 15.
	job.put(context.getString(R.string.job_1),1);
	job.put(context.getString(R.string.job_2),2);
	job.put(context.getString(R.string.job_3),3);
	job.put(context.getString(R.string.job_4),4);
	job.put(context.getString(R.string.job_5),5);
	job.put(context.getString(R.string.job_6),6);
	job.put(context.getString(R.string.job_7),7);
	job.put(context.getString(R.string.job_8),8);
	job.put(context.getString(R.string.job_9),9);
	job.put(context.getString(R.string.job_10),10);
	job.put(context.getString(R.string.job_11),11);
	job.put(context.getString(R.string.job_12),12);
	job.put(context.getString(R.string.job_13),13);
	job.put(context.getString(R.string.job_14),14);
	job.put(context.getString(R.string.job_15),15);
	job.put(context.getString(R.string.job_16),16);
	job.put(context.getString(R.string.job_17),17);
	job.put(context.getString(R.string.job_18),18);
	job.put(context.getString(R.string.job_19),19);
	job.put(context.getString(R.string.job_20),20);
	job.put(context.getString(R.string.job_21),21);
	job.put(context.getString(R.string.job_22),22);
	job.put(context.getString(R.string.job_23),23);
	job.put(context.getString(R.string.job_24),24);
	job.put(context.getString(R.string.job_25),25);
	job.put(context.getString(R.string.job_26),26);
	job.put(context.getString(R.string.job_27),27);
	job.put(context.getString(R.string.job_28),28);
	job.put(context.getString(R.string.job_29),29);
	job.put(context.getString(R.string.job_30),30);
	job.put(context.getString(R.string.job_31),31);
	job.put(context.getString(R.string.job_32),32);
	job.put(context.getString(R.string.job_33),33);
	job.put(context.getString(R.string.job_34),34);
	job.put(context.getString(R.string.job_35),35);
	job.put(context.getString(R.string.job_36),36);
	job.put(context.getString(R.string.job_37),37);
	job.put(context.getString(R.string.job_38),38);
	job.put(context.getString(R.string.job_39),39);
	job.put(context.getString(R.string.job_40),40);
	job.put(context.getString(R.string.job_41),41);
	job.put(context.getString(R.string.job_42),42);
	job.put(context.getString(R.string.job_43),43);
	job.put(context.getString(R.string.job_44),44);
	job.put(context.getString(R.string.job_45),45);
	job.put(context.getString(R.string.job_46),46);
	job.put(context.getString(R.string.job_47),47);
	job.put(context.getString(R.string.job_48),48);
	job.put(context.getString(R.string.job_49),49);
	job.put(context.getString(R.string.job_50),50);
	job.put(context.getString(R.string.job_51),51);
	job.put(context.getString(R.string.job_52),52);
	job.put(context.getString(R.string.job_53),53);
	job.put(context.getString(R.string.job_54),54);
	job.put(context.getString(R.string.job_55),55);

	// The six salary texts map to 1 to 6. The profile's salary must equal one of these resolved
	// strings, or the null from get makes intValue throw in convert.
	Salary.put(context.getString(R.string.salary_1),1);
	Salary.put(context.getString(R.string.salary_2),2);
	Salary.put(context.getString(R.string.salary_3),3);
	Salary.put(context.getString(R.string.salary_4),4);
	Salary.put(context.getString(R.string.salary_5),5);
	Salary.put(context.getString(R.string.salary_6),6);
	
	// The ten personality question texts map to 1 to 10. The key is the full question text, so any
	// change to a question string changes its key.
	questionsyn.put(context.getString(R.string.personality_question_1),1);		
	questionsyn.put(context.getString(R.string.personality_question_2),2);		
	questionsyn.put(context.getString(R.string.personality_question_3),3);		
	questionsyn.put(context.getString(R.string.personality_question_4),4);		
	questionsyn.put(context.getString(R.string.personality_question_5),5);		
	questionsyn.put(context.getString(R.string.personality_question_6),6);		
	questionsyn.put(context.getString(R.string.personality_question_7),7);		
	questionsyn.put(context.getString(R.string.personality_question_8),8);		
	questionsyn.put(context.getString(R.string.personality_question_9),9);		
	questionsyn.put(context.getString(R.string.personality_question_10),10);		


	// Nationality texts nationalities_1 to nationalities_96 map to ids 1 to 96, keyed by resolved
	// text.
	nationality.put(context.getString(R.string.nationalities_1), 1);
	nationality.put(context.getString(R.string.nationalities_2), 2);
	nationality.put(context.getString(R.string.nationalities_3), 3);
	nationality.put(context.getString(R.string.nationalities_4), 4);
	nationality.put(context.getString(R.string.nationalities_5), 5);
	nationality.put(context.getString(R.string.nationalities_6), 6);
	nationality.put(context.getString(R.string.nationalities_7), 7);
	nationality.put(context.getString(R.string.nationalities_8), 8);
	nationality.put(context.getString(R.string.nationalities_9), 9);
	nationality.put(context.getString(R.string.nationalities_10), 10);
	nationality.put(context.getString(R.string.nationalities_11), 11);
	nationality.put(context.getString(R.string.nationalities_12), 12);
	nationality.put(context.getString(R.string.nationalities_13), 13);
	nationality.put(context.getString(R.string.nationalities_14), 14);
	nationality.put(context.getString(R.string.nationalities_15), 15);
	nationality.put(context.getString(R.string.nationalities_16), 16);
	nationality.put(context.getString(R.string.nationalities_17), 17);
	nationality.put(context.getString(R.string.nationalities_18), 18);
	nationality.put(context.getString(R.string.nationalities_19), 19);
	nationality.put(context.getString(R.string.nationalities_20), 20);
	nationality.put(context.getString(R.string.nationalities_21), 21);
	nationality.put(context.getString(R.string.nationalities_22), 22);
	nationality.put(context.getString(R.string.nationalities_23), 23);
	nationality.put(context.getString(R.string.nationalities_24), 24);
	nationality.put(context.getString(R.string.nationalities_25), 25);
	nationality.put(context.getString(R.string.nationalities_26), 26);
	nationality.put(context.getString(R.string.nationalities_27), 27);
	nationality.put(context.getString(R.string.nationalities_28), 28);
	nationality.put(context.getString(R.string.nationalities_29), 29);
	nationality.put(context.getString(R.string.nationalities_30), 30);
	nationality.put(context.getString(R.string.nationalities_31), 31);
	nationality.put(context.getString(R.string.nationalities_32), 32);
	nationality.put(context.getString(R.string.nationalities_33), 33);
	nationality.put(context.getString(R.string.nationalities_34), 34);
	nationality.put(context.getString(R.string.nationalities_35), 35);
	nationality.put(context.getString(R.string.nationalities_36), 36);
	nationality.put(context.getString(R.string.nationalities_37), 37);
	nationality.put(context.getString(R.string.nationalities_38), 38);
	nationality.put(context.getString(R.string.nationalities_39), 39);
	nationality.put(context.getString(R.string.nationalities_40), 40);
	nationality.put(context.getString(R.string.nationalities_41), 41);
	nationality.put(context.getString(R.string.nationalities_42), 42);
	nationality.put(context.getString(R.string.nationalities_43), 43);
	nationality.put(context.getString(R.string.nationalities_44), 44);
	nationality.put(context.getString(R.string.nationalities_45), 45);
	nationality.put(context.getString(R.string.nationalities_46), 46);
	nationality.put(context.getString(R.string.nationalities_47), 47);
	nationality.put(context.getString(R.string.nationalities_48), 48);
	nationality.put(context.getString(R.string.nationalities_49), 49);
	nationality.put(context.getString(R.string.nationalities_50), 50);
	nationality.put(context.getString(R.string.nationalities_51), 51);
	nationality.put(context.getString(R.string.nationalities_52), 52);
	nationality.put(context.getString(R.string.nationalities_53), 53);
	nationality.put(context.getString(R.string.nationalities_54), 54);
	nationality.put(context.getString(R.string.nationalities_55), 55);
	nationality.put(context.getString(R.string.nationalities_56), 56);
	nationality.put(context.getString(R.string.nationalities_57), 57);
	nationality.put(context.getString(R.string.nationalities_58), 58);
	nationality.put(context.getString(R.string.nationalities_59), 59);
	nationality.put(context.getString(R.string.nationalities_60), 60);
	nationality.put(context.getString(R.string.nationalities_61), 61);
	nationality.put(context.getString(R.string.nationalities_62), 62);
	nationality.put(context.getString(R.string.nationalities_63), 63);
	nationality.put(context.getString(R.string.nationalities_64), 64);
	nationality.put(context.getString(R.string.nationalities_65), 65);
	nationality.put(context.getString(R.string.nationalities_66), 66);
	nationality.put(context.getString(R.string.nationalities_67), 67);
	nationality.put(context.getString(R.string.nationalities_68), 68);
	nationality.put(context.getString(R.string.nationalities_69), 69);
	nationality.put(context.getString(R.string.nationalities_70), 70);
	nationality.put(context.getString(R.string.nationalities_71), 71);
	nationality.put(context.getString(R.string.nationalities_72), 72);
	nationality.put(context.getString(R.string.nationalities_73), 73); 
	nationality.put(context.getString(R.string.nationalities_74), 74);
	nationality.put(context.getString(R.string.nationalities_75), 75);
	nationality.put(context.getString(R.string.nationalities_76), 76);
	nationality.put(context.getString(R.string.nationalities_77), 77);
	nationality.put(context.getString(R.string.nationalities_78), 78);
	nationality.put(context.getString(R.string.nationalities_79), 79);
	nationality.put(context.getString(R.string.nationalities_80), 80);
	nationality.put(context.getString(R.string.nationalities_81), 81);
	nationality.put(context.getString(R.string.nationalities_82), 82);
	nationality.put(context.getString(R.string.nationalities_83), 83);
	nationality.put(context.getString(R.string.nationalities_84), 84);
	nationality.put(context.getString(R.string.nationalities_85), 85);
	nationality.put(context.getString(R.string.nationalities_86), 86);
	nationality.put(context.getString(R.string.nationalities_87), 87);
	nationality.put(context.getString(R.string.nationalities_88), 88);
	nationality.put(context.getString(R.string.nationalities_89), 89);
	nationality.put(context.getString(R.string.nationalities_90), 90);
	nationality.put(context.getString(R.string.nationalities_91), 91);
	nationality.put(context.getString(R.string.nationalities_92), 92);
	nationality.put(context.getString(R.string.nationalities_93), 93);
	nationality.put(context.getString(R.string.nationalities_94), 94);
	nationality.put(context.getString(R.string.nationalities_95),95);
	nationality.put(context.getString(R.string.nationalities_96), 96);
	
	
	// Country texts countries_1 to countries_71 map to 1 to 71. convert looks up the profile's
	// country here, so the text of countries_3 becomes element id 3 under option 6.
	country.put(context.getString(R.string.countries_1), 1);
	country.put(context.getString(R.string.countries_2), 2);
	country.put(context.getString(R.string.countries_3), 3);
	country.put(context.getString(R.string.countries_4), 4);
	country.put(context.getString(R.string.countries_5), 5);
	country.put(context.getString(R.string.countries_6), 6);
	country.put(context.getString(R.string.countries_7), 7);
	country.put(context.getString(R.string.countries_8), 8);
	country.put(context.getString(R.string.countries_9), 9);
	country.put(context.getString(R.string.countries_10), 10);
	country.put(context.getString(R.string.countries_11), 11);
	country.put(context.getString(R.string.countries_12), 12);
	country.put(context.getString(R.string.countries_13), 13);
	country.put(context.getString(R.string.countries_14), 14);
	country.put(context.getString(R.string.countries_15), 15);
	country.put(context.getString(R.string.countries_16), 16);
	country.put(context.getString(R.string.countries_17), 17);
	country.put(context.getString(R.string.countries_18), 18);
	country.put(context.getString(R.string.countries_19), 19);
	country.put(context.getString(R.string.countries_20), 20);
	country.put(context.getString(R.string.countries_21), 21);
	country.put(context.getString(R.string.countries_22), 22);
	country.put(context.getString(R.string.countries_23), 23);
	country.put(context.getString(R.string.countries_24), 24);
	country.put(context.getString(R.string.countries_25), 25);
	country.put(context.getString(R.string.countries_26), 26);
	country.put(context.getString(R.string.countries_27), 27);
	country.put(context.getString(R.string.countries_28), 28);
	country.put(context.getString(R.string.countries_29), 29);
	country.put(context.getString(R.string.countries_30), 30);
	country.put(context.getString(R.string.countries_31), 31);
	country.put(context.getString(R.string.countries_32), 32);
	country.put(context.getString(R.string.countries_33), 33);
	country.put(context.getString(R.string.countries_34), 34);
	country.put(context.getString(R.string.countries_35), 35);
	country.put(context.getString(R.string.countries_36), 36);
	country.put(context.getString(R.string.countries_37), 37);
	country.put(context.getString(R.string.countries_38), 38);
	country.put(context.getString(R.string.countries_39), 39);
	country.put(context.getString(R.string.countries_40), 40);
	country.put(context.getString(R.string.countries_41), 41);
	country.put(context.getString(R.string.countries_42), 42);
	country.put(context.getString(R.string.countries_43), 43);
	country.put(context.getString(R.string.countries_44), 44);
	country.put(context.getString(R.string.countries_45), 45);
	country.put(context.getString(R.string.countries_46), 46);
	country.put(context.getString(R.string.countries_47), 47);
	country.put(context.getString(R.string.countries_48), 48);
	country.put(context.getString(R.string.countries_49), 49); 
	country.put(context.getString(R.string.countries_50), 50);
	country.put(context.getString(R.string.countries_51), 51);
	country.put(context.getString(R.string.countries_52), 52);
	country.put(context.getString(R.string.countries_53), 53);
	country.put(context.getString(R.string.countries_54), 54);
	country.put(context.getString(R.string.countries_55), 55);
	country.put(context.getString(R.string.countries_56), 56);
	country.put(context.getString(R.string.countries_57), 57);
	country.put(context.getString(R.string.countries_58), 58);
	country.put(context.getString(R.string.countries_59), 59);
	country.put(context.getString(R.string.countries_60), 60);
	country.put(context.getString(R.string.countries_61), 61);
	country.put(context.getString(R.string.countries_62), 62);
	country.put(context.getString(R.string.countries_63), 63);
	country.put(context.getString(R.string.countries_64), 64); 
	country.put(context.getString(R.string.countries_65), 65);
	country.put(context.getString(R.string.countries_66), 66);
	country.put(context.getString(R.string.countries_67), 67);
	country.put(context.getString(R.string.countries_68), 68);
	country.put(context.getString(R.string.countries_69), 69);
	country.put(context.getString(R.string.countries_70), 70);
	country.put(context.getString(R.string.countries_71), 71);
	
	
	// Language texts languages_1 to languages_41 map to ids 1 to 41, keyed by resolved text.
	languages.put(context.getString(R.string.languages_1), 1);
	languages.put(context.getString(R.string.languages_2), 2);
	languages.put(context.getString(R.string.languages_3), 3);
	languages.put(context.getString(R.string.languages_4),  4);
	languages.put(context.getString(R.string.languages_5),   5);
	languages.put(context.getString(R.string.languages_6), 6);
	languages.put(context.getString(R.string.languages_7), 7); 
	languages.put(context.getString(R.string.languages_8),  8);
	languages.put(context.getString(R.string.languages_9),  9);
	languages.put(context.getString(R.string.languages_10), 10);
	languages.put(context.getString(R.string.languages_11),  11);
	languages.put(context.getString(R.string.languages_12),   12);
	languages.put(context.getString(R.string.languages_13),   13);
	languages.put(context.getString(R.string.languages_14), 14);
	languages.put(context.getString(R.string.languages_15), 15);
	languages.put(context.getString(R.string.languages_16), 16);
	languages.put(context.getString(R.string.languages_17), 17); 
	languages.put(context.getString(R.string.languages_18),  18);
	languages.put(context.getString(R.string.languages_19),  19);
	languages.put(context.getString(R.string.languages_20), 20);
	languages.put(context.getString(R.string.languages_21),  21);
	languages.put(context.getString(R.string.languages_22),   22);
	languages.put(context.getString(R.string.languages_23),   23);
	languages.put(context.getString(R.string.languages_24), 24);
	languages.put(context.getString(R.string.languages_25), 25);
	languages.put(context.getString(R.string.languages_26), 26);
	languages.put(context.getString(R.string.languages_27), 27); 
	languages.put(context.getString(R.string.languages_28),  28);
	languages.put(context.getString(R.string.languages_29),  29);
	languages.put(context.getString(R.string.languages_30), 30);
	languages.put(context.getString(R.string.languages_31),  31);
	languages.put(context.getString(R.string.languages_32),   32);
	languages.put(context.getString(R.string.languages_33),   33);
	languages.put(context.getString(R.string.languages_34), 34);
	languages.put(context.getString(R.string.languages_35), 35);
	languages.put(context.getString(R.string.languages_36), 36);
	languages.put(context.getString(R.string.languages_37), 37); 
	languages.put(context.getString(R.string.languages_38),  38);
	languages.put(context.getString(R.string.languages_39),  39);
	languages.put(context.getString(R.string.languages_40), 40);
	languages.put(context.getString(R.string.languages_41),  41);



	
	// The only_spain text is put before the numbered cities and gets 53, one past the last
	// numbered city, so ids here run from 1 to 53. This is the same id convert sends for every
	// city. If a cities_N string resolved to the same text, its later put would replace the 53
	// with N.
	city.put(context.getString(R.string.only_spain), 53);

	// Numbered city texts cities_1 to cities_52 map to ids 1 to 52.
	city.put(context.getString(R.string.cities_1),1);		
	city.put(context.getString(R.string.cities_2),2);		
	city.put(context.getString(R.string.cities_3),3);		
	city.put(context.getString(R.string.cities_4),4);		
	city.put(context.getString(R.string.cities_5),5);		
	city.put(context.getString(R.string.cities_6),6);		
	city.put(context.getString(R.string.cities_7),7);		
	city.put(context.getString(R.string.cities_8),8);		 
	city.put(context.getString(R.string.cities_9),9);		
	city.put(context.getString(R.string.cities_10),10);
	city.put(context.getString(R.string.cities_11),11);		
	city.put(context.getString(R.string.cities_12),12);		
	city.put(context.getString(R.string.cities_13),13);		
	city.put(context.getString(R.string.cities_14),14);		
	city.put(context.getString(R.string.cities_15),15);		
	city.put(context.getString(R.string.cities_16),16);		
	city.put(context.getString(R.string.cities_17),17);		 
	city.put(context.getString(R.string.cities_18),18);	
	city.put(context.getString(R.string.cities_19),19);
	city.put(context.getString(R.string.cities_20),20);		
	city.put(context.getString(R.string.cities_21),21);		
	city.put(context.getString(R.string.cities_22),22);		
	city.put(context.getString(R.string.cities_23),23);		
	city.put(context.getString(R.string.cities_24),24);		
	city.put(context.getString(R.string.cities_25),25);		
	city.put(context.getString(R.string.cities_26),26);		 
	city.put(context.getString(R.string.cities_27),27);		
	city.put(context.getString(R.string.cities_28),28);
	city.put(context.getString(R.string.cities_29),29);		
	city.put(context.getString(R.string.cities_30),30);		
	city.put(context.getString(R.string.cities_31),31);		
	city.put(context.getString(R.string.cities_32),32);		
	city.put(context.getString(R.string.cities_33),33);		
	city.put(context.getString(R.string.cities_34),34);		
	city.put(context.getString(R.string.cities_35),35);		 
	city.put(context.getString(R.string.cities_36),36);		
	city.put(context.getString(R.string.cities_37),37);
	city.put(context.getString(R.string.cities_38),38);		
	city.put(context.getString(R.string.cities_39),39);		
	city.put(context.getString(R.string.cities_40),40);		
	city.put(context.getString(R.string.cities_41),41);		
	city.put(context.getString(R.string.cities_42),42);		
	city.put(context.getString(R.string.cities_43),43);		
	city.put(context.getString(R.string.cities_44),44);		 
	city.put(context.getString(R.string.cities_45),45);		
	city.put(context.getString(R.string.cities_46),46);
	city.put(context.getString(R.string.cities_47),47);		
	city.put(context.getString(R.string.cities_48),48);		
	city.put(context.getString(R.string.cities_49),49);		
	city.put(context.getString(R.string.cities_50),50);		
	city.put(context.getString(R.string.cities_51),51);		
	city.put(context.getString(R.string.cities_52),52);		

	
	
	// Both boolean values are keys. Once init_tables has run, the gender and have-children lookups
	// in convert therefore always find an id: 1 for true and 2 for false.
	bool_table.put(true, 1);
	bool_table.put(false, 2);
	
	// Interest texts interest_1 to interest_45 map to 1 to 45. encode_interest later replaces this
	// map with a new one holding the same pairs built from the context.
	interest_fields_int.put(context.getString(R.string.interest_1), 1);
	interest_fields_int.put(context.getString(R.string.interest_2), 2);
	interest_fields_int.put(context.getString(R.string.interest_3), 3);
	interest_fields_int.put(context.getString(R.string.interest_4), 4);
	interest_fields_int.put(context.getString(R.string.interest_5), 5);
	interest_fields_int.put(context.getString(R.string.interest_6), 6);
	interest_fields_int.put(context.getString(R.string.interest_7), 7);
	interest_fields_int.put(context.getString(R.string.interest_8), 8);
	interest_fields_int.put(context.getString(R.string.interest_9), 9);
	interest_fields_int.put(context.getString(R.string.interest_10), 10);
	interest_fields_int.put(context.getString(R.string.interest_11), 11);
	interest_fields_int.put(context.getString(R.string.interest_12), 12);
	interest_fields_int.put(context.getString(R.string.interest_13), 13);
	interest_fields_int.put(context.getString(R.string.interest_14), 14);
	interest_fields_int.put(context.getString(R.string.interest_15), 15);
	interest_fields_int.put(context.getString(R.string.interest_16), 16);
	interest_fields_int.put(context.getString(R.string.interest_17), 17);
	interest_fields_int.put(context.getString(R.string.interest_18), 18);
	interest_fields_int.put(context.getString(R.string.interest_19), 19);
	interest_fields_int.put(context.getString(R.string.interest_20), 20);
	interest_fields_int.put(context.getString(R.string.interest_21), 21);
	interest_fields_int.put(context.getString(R.string.interest_22), 22);
	interest_fields_int.put(context.getString(R.string.interest_23), 23);
	interest_fields_int.put(context.getString(R.string.interest_24), 24);
	interest_fields_int.put(context.getString(R.string.interest_25), 25);
	interest_fields_int.put(context.getString(R.string.interest_26), 26);
	interest_fields_int.put(context.getString(R.string.interest_27), 27);
	interest_fields_int.put(context.getString(R.string.interest_28), 28);
	interest_fields_int.put(context.getString(R.string.interest_29), 29);
	interest_fields_int.put(context.getString(R.string.interest_30), 30);
	interest_fields_int.put(context.getString(R.string.interest_31), 31);
	interest_fields_int.put(context.getString(R.string.interest_32), 32);
	interest_fields_int.put(context.getString(R.string.interest_33), 33);
	interest_fields_int.put(context.getString(R.string.interest_34), 34);
	interest_fields_int.put(context.getString(R.string.interest_35), 35);
	interest_fields_int.put(context.getString(R.string.interest_36), 36);
	interest_fields_int.put(context.getString(R.string.interest_37), 37);
	interest_fields_int.put(context.getString(R.string.interest_38), 38);
	interest_fields_int.put(context.getString(R.string.interest_39), 39);
	interest_fields_int.put(context.getString(R.string.interest_40), 40);
	interest_fields_int.put(context.getString(R.string.interest_41), 41);
	interest_fields_int.put(context.getString(R.string.interest_42), 42);
	interest_fields_int.put(context.getString(R.string.interest_43), 43);
	interest_fields_int.put(context.getString(R.string.interest_44), 44);
	interest_fields_int.put(context.getString(R.string.interest_45), 45);
	
	// Hobby texts hobbies_1 to hobbies_31 map to 1 to 31. convert checks containsKey before
	// reading, and sends -1 for any selected hobby that is not a key.
	hobbies_int.put(context.getString(R.string.hobbies_1), 1);
	hobbies_int.put(context.getString(R.string.hobbies_2), 2);
	hobbies_int.put(context.getString(R.string.hobbies_3), 3);
	hobbies_int.put(context.getString(R.string.hobbies_4), 4);
	hobbies_int.put(context.getString(R.string.hobbies_5), 5);
	hobbies_int.put(context.getString(R.string.hobbies_6), 6);
	hobbies_int.put(context.getString(R.string.hobbies_7), 7);
	hobbies_int.put(context.getString(R.string.hobbies_8), 8);
	hobbies_int.put(context.getString(R.string.hobbies_9), 9);
	hobbies_int.put(context.getString(R.string.hobbies_10), 10);
	hobbies_int.put(context.getString(R.string.hobbies_11), 11);
	hobbies_int.put(context.getString(R.string.hobbies_12), 12);
	hobbies_int.put(context.getString(R.string.hobbies_13), 13);
	hobbies_int.put(context.getString(R.string.hobbies_14), 14);
	hobbies_int.put(context.getString(R.string.hobbies_15), 15);
	hobbies_int.put(context.getString(R.string.hobbies_16), 16);
	hobbies_int.put(context.getString(R.string.hobbies_17), 17);
	hobbies_int.put(context.getString(R.string.hobbies_18), 18);
	hobbies_int.put(context.getString(R.string.hobbies_19), 19);
	hobbies_int.put(context.getString(R.string.hobbies_20), 20);
	hobbies_int.put(context.getString(R.string.hobbies_21), 21);
	hobbies_int.put(context.getString(R.string.hobbies_22), 22);
	hobbies_int.put(context.getString(R.string.hobbies_23), 23);
	hobbies_int.put(context.getString(R.string.hobbies_24), 24);
	hobbies_int.put(context.getString(R.string.hobbies_25), 25);
	hobbies_int.put(context.getString(R.string.hobbies_26), 26);
	hobbies_int.put(context.getString(R.string.hobbies_27), 27);
	hobbies_int.put(context.getString(R.string.hobbies_28), 28);
	hobbies_int.put(context.getString(R.string.hobbies_29), 29);
	hobbies_int.put(context.getString(R.string.hobbies_30), 30);
	hobbies_int.put(context.getString(R.string.hobbies_31), 31);
	// Brand ids 1 to 570 follow the resource suffix. The keys are matched against BrandItem titles
	// in convert.
	brands_int.put(context.getString(R.string.brand_1), 1);
	brands_int.put(context.getString(R.string.brand_2), 2);
	brands_int.put(context.getString(R.string.brand_3), 3);
	brands_int.put(context.getString(R.string.brand_4), 4);
	brands_int.put(context.getString(R.string.brand_5), 5);
	brands_int.put(context.getString(R.string.brand_6), 6);
	brands_int.put(context.getString(R.string.brand_7), 7);
	brands_int.put(context.getString(R.string.brand_8), 8);
	brands_int.put(context.getString(R.string.brand_9), 9);
	brands_int.put(context.getString(R.string.brand_10), 10);
	brands_int.put(context.getString(R.string.brand_11), 11);
	brands_int.put(context.getString(R.string.brand_12), 12);
	brands_int.put(context.getString(R.string.brand_13), 13);
	brands_int.put(context.getString(R.string.brand_14), 14);
	brands_int.put(context.getString(R.string.brand_15), 15);
	brands_int.put(context.getString(R.string.brand_16), 16);
	brands_int.put(context.getString(R.string.brand_17), 17);
	brands_int.put(context.getString(R.string.brand_18), 18);
	brands_int.put(context.getString(R.string.brand_19), 19);
	brands_int.put(context.getString(R.string.brand_20), 20);
	brands_int.put(context.getString(R.string.brand_21), 21);
	brands_int.put(context.getString(R.string.brand_22), 22);
	brands_int.put(context.getString(R.string.brand_23), 23);
	brands_int.put(context.getString(R.string.brand_24), 24);
	brands_int.put(context.getString(R.string.brand_25), 25);
	brands_int.put(context.getString(R.string.brand_26), 26);
	brands_int.put(context.getString(R.string.brand_27), 27);
	brands_int.put(context.getString(R.string.brand_28), 28);
	brands_int.put(context.getString(R.string.brand_29), 29);
	brands_int.put(context.getString(R.string.brand_30), 30);
	brands_int.put(context.getString(R.string.brand_31), 31);
	brands_int.put(context.getString(R.string.brand_32), 32);
	brands_int.put(context.getString(R.string.brand_33), 33);
	brands_int.put(context.getString(R.string.brand_34), 34);
	brands_int.put(context.getString(R.string.brand_35), 35);
	brands_int.put(context.getString(R.string.brand_36), 36);
	brands_int.put(context.getString(R.string.brand_37), 37);
	brands_int.put(context.getString(R.string.brand_38), 38);
	brands_int.put(context.getString(R.string.brand_39), 39);
	brands_int.put(context.getString(R.string.brand_40), 40);
	brands_int.put(context.getString(R.string.brand_41), 41);
	brands_int.put(context.getString(R.string.brand_42), 42);
	brands_int.put(context.getString(R.string.brand_43), 43);
	brands_int.put(context.getString(R.string.brand_44), 44);
	brands_int.put(context.getString(R.string.brand_45), 45);
	brands_int.put(context.getString(R.string.brand_46), 46);
	brands_int.put(context.getString(R.string.brand_47), 47);
	brands_int.put(context.getString(R.string.brand_48), 48);
	brands_int.put(context.getString(R.string.brand_49), 49);
	brands_int.put(context.getString(R.string.brand_50), 50);
	brands_int.put(context.getString(R.string.brand_51), 51);
	brands_int.put(context.getString(R.string.brand_52), 52);
	brands_int.put(context.getString(R.string.brand_53), 53);
	brands_int.put(context.getString(R.string.brand_54), 54);
	brands_int.put(context.getString(R.string.brand_55), 55);
	brands_int.put(context.getString(R.string.brand_56), 56);
	brands_int.put(context.getString(R.string.brand_57), 57);
	brands_int.put(context.getString(R.string.brand_58), 58);
	brands_int.put(context.getString(R.string.brand_59), 59);
	brands_int.put(context.getString(R.string.brand_60), 60);
	brands_int.put(context.getString(R.string.brand_61), 61);
	brands_int.put(context.getString(R.string.brand_62), 62);
	brands_int.put(context.getString(R.string.brand_63), 63);
	brands_int.put(context.getString(R.string.brand_64), 64);
	brands_int.put(context.getString(R.string.brand_65), 65);
	brands_int.put(context.getString(R.string.brand_66), 66);
	brands_int.put(context.getString(R.string.brand_67), 67);
	brands_int.put(context.getString(R.string.brand_68), 68);
	brands_int.put(context.getString(R.string.brand_69), 69);
	brands_int.put(context.getString(R.string.brand_70), 70);
	brands_int.put(context.getString(R.string.brand_71), 71);
	brands_int.put(context.getString(R.string.brand_72), 72);
	brands_int.put(context.getString(R.string.brand_73), 73);
	brands_int.put(context.getString(R.string.brand_74), 74);
	brands_int.put(context.getString(R.string.brand_75), 75);
	brands_int.put(context.getString(R.string.brand_76), 76);
	brands_int.put(context.getString(R.string.brand_77), 77);
	brands_int.put(context.getString(R.string.brand_78), 78);
	brands_int.put(context.getString(R.string.brand_79), 79);
	brands_int.put(context.getString(R.string.brand_80), 80);
	brands_int.put(context.getString(R.string.brand_81), 81);
	brands_int.put(context.getString(R.string.brand_82), 82);
	brands_int.put(context.getString(R.string.brand_83), 83);
	brands_int.put(context.getString(R.string.brand_84), 84);
	brands_int.put(context.getString(R.string.brand_85), 85);
	brands_int.put(context.getString(R.string.brand_86), 86);
	brands_int.put(context.getString(R.string.brand_87), 87);
	brands_int.put(context.getString(R.string.brand_88), 88);
	brands_int.put(context.getString(R.string.brand_89), 89);
	brands_int.put(context.getString(R.string.brand_90), 90);
	brands_int.put(context.getString(R.string.brand_91), 91);
	brands_int.put(context.getString(R.string.brand_92), 92);
	brands_int.put(context.getString(R.string.brand_93), 93);
	brands_int.put(context.getString(R.string.brand_94), 94);
	brands_int.put(context.getString(R.string.brand_95), 95);
	brands_int.put(context.getString(R.string.brand_96), 96);
	brands_int.put(context.getString(R.string.brand_97), 97);
	brands_int.put(context.getString(R.string.brand_98), 98);
	brands_int.put(context.getString(R.string.brand_99), 99);
	brands_int.put(context.getString(R.string.brand_100), 100);
	brands_int.put(context.getString(R.string.brand_101), 101);
	brands_int.put(context.getString(R.string.brand_102), 102);
	brands_int.put(context.getString(R.string.brand_103), 103);
	brands_int.put(context.getString(R.string.brand_104), 104);
	brands_int.put(context.getString(R.string.brand_105), 105);
	brands_int.put(context.getString(R.string.brand_106), 106);
	brands_int.put(context.getString(R.string.brand_107), 107);
	brands_int.put(context.getString(R.string.brand_108), 108);
	brands_int.put(context.getString(R.string.brand_109), 109);
	brands_int.put(context.getString(R.string.brand_110), 110);
	brands_int.put(context.getString(R.string.brand_111), 111);
	brands_int.put(context.getString(R.string.brand_112), 112);
	brands_int.put(context.getString(R.string.brand_113), 113);
	brands_int.put(context.getString(R.string.brand_114), 114);
	brands_int.put(context.getString(R.string.brand_115), 115);
	brands_int.put(context.getString(R.string.brand_116), 116);
	brands_int.put(context.getString(R.string.brand_117), 117);
	brands_int.put(context.getString(R.string.brand_118), 118);
	brands_int.put(context.getString(R.string.brand_119), 119);
	brands_int.put(context.getString(R.string.brand_120), 120);
	brands_int.put(context.getString(R.string.brand_121), 121);
	brands_int.put(context.getString(R.string.brand_122), 122);
	brands_int.put(context.getString(R.string.brand_123), 123);
	brands_int.put(context.getString(R.string.brand_124), 124);
	brands_int.put(context.getString(R.string.brand_125), 125);
	brands_int.put(context.getString(R.string.brand_126), 126);
	brands_int.put(context.getString(R.string.brand_127), 127);
	brands_int.put(context.getString(R.string.brand_128), 128);
	brands_int.put(context.getString(R.string.brand_129), 129);
	brands_int.put(context.getString(R.string.brand_130), 130);
	brands_int.put(context.getString(R.string.brand_131), 131);
	brands_int.put(context.getString(R.string.brand_132), 132);
	brands_int.put(context.getString(R.string.brand_133), 133);
	brands_int.put(context.getString(R.string.brand_134), 134);
	brands_int.put(context.getString(R.string.brand_135), 135);
	brands_int.put(context.getString(R.string.brand_136), 136);
	brands_int.put(context.getString(R.string.brand_137), 137);
	brands_int.put(context.getString(R.string.brand_138), 138);
	brands_int.put(context.getString(R.string.brand_139), 139);
	brands_int.put(context.getString(R.string.brand_140), 140);
	brands_int.put(context.getString(R.string.brand_141), 141);
	brands_int.put(context.getString(R.string.brand_142), 142);
	brands_int.put(context.getString(R.string.brand_143), 143);
	brands_int.put(context.getString(R.string.brand_144), 144);
	brands_int.put(context.getString(R.string.brand_145), 145);
	brands_int.put(context.getString(R.string.brand_146), 146);
	brands_int.put(context.getString(R.string.brand_147), 147);
	brands_int.put(context.getString(R.string.brand_148), 148);
	brands_int.put(context.getString(R.string.brand_149), 149);
	brands_int.put(context.getString(R.string.brand_150), 150);
	brands_int.put(context.getString(R.string.brand_151), 151);
	brands_int.put(context.getString(R.string.brand_152), 152);
	brands_int.put(context.getString(R.string.brand_153), 153);
	brands_int.put(context.getString(R.string.brand_154), 154);
	brands_int.put(context.getString(R.string.brand_155), 155);
	brands_int.put(context.getString(R.string.brand_156), 156);
	brands_int.put(context.getString(R.string.brand_157), 157);
	brands_int.put(context.getString(R.string.brand_158), 158);
	brands_int.put(context.getString(R.string.brand_159), 159);
	brands_int.put(context.getString(R.string.brand_160), 160);
	brands_int.put(context.getString(R.string.brand_161), 161);
	brands_int.put(context.getString(R.string.brand_162), 162);
	brands_int.put(context.getString(R.string.brand_163), 163);
	brands_int.put(context.getString(R.string.brand_164), 164);
	brands_int.put(context.getString(R.string.brand_165), 165);
	brands_int.put(context.getString(R.string.brand_166), 166);
	brands_int.put(context.getString(R.string.brand_167), 167);
	brands_int.put(context.getString(R.string.brand_168), 168);
	brands_int.put(context.getString(R.string.brand_169), 169);
	brands_int.put(context.getString(R.string.brand_170), 170);
	brands_int.put(context.getString(R.string.brand_171), 171);
	brands_int.put(context.getString(R.string.brand_172), 172);
	brands_int.put(context.getString(R.string.brand_173), 173);
	brands_int.put(context.getString(R.string.brand_174), 174);
	brands_int.put(context.getString(R.string.brand_175), 175);
	brands_int.put(context.getString(R.string.brand_176), 176);
	brands_int.put(context.getString(R.string.brand_177), 177);
	brands_int.put(context.getString(R.string.brand_178), 178);
	brands_int.put(context.getString(R.string.brand_179), 179);
	brands_int.put(context.getString(R.string.brand_180), 180);
	brands_int.put(context.getString(R.string.brand_181), 181);
	brands_int.put(context.getString(R.string.brand_182), 182);
	brands_int.put(context.getString(R.string.brand_183), 183);
	brands_int.put(context.getString(R.string.brand_184), 184);
	brands_int.put(context.getString(R.string.brand_185), 185);
	brands_int.put(context.getString(R.string.brand_186), 186);
	brands_int.put(context.getString(R.string.brand_187), 187);
	brands_int.put(context.getString(R.string.brand_188), 188);
	brands_int.put(context.getString(R.string.brand_189), 189);
	brands_int.put(context.getString(R.string.brand_190), 190);
	brands_int.put(context.getString(R.string.brand_191), 191);
	brands_int.put(context.getString(R.string.brand_192), 192);
	brands_int.put(context.getString(R.string.brand_193), 193);
	brands_int.put(context.getString(R.string.brand_194), 194);
	brands_int.put(context.getString(R.string.brand_195), 195);
	brands_int.put(context.getString(R.string.brand_196), 196);
	brands_int.put(context.getString(R.string.brand_197), 197);
	brands_int.put(context.getString(R.string.brand_198), 198);
	brands_int.put(context.getString(R.string.brand_199), 199);
	brands_int.put(context.getString(R.string.brand_200), 200);
	brands_int.put(context.getString(R.string.brand_201), 201);
	brands_int.put(context.getString(R.string.brand_202), 202);
	brands_int.put(context.getString(R.string.brand_203), 203);
	brands_int.put(context.getString(R.string.brand_204), 204);
	brands_int.put(context.getString(R.string.brand_205), 205);
	brands_int.put(context.getString(R.string.brand_206), 206);
	brands_int.put(context.getString(R.string.brand_207), 207);
	brands_int.put(context.getString(R.string.brand_208), 208);
	brands_int.put(context.getString(R.string.brand_209), 209);
	brands_int.put(context.getString(R.string.brand_210), 210);
	brands_int.put(context.getString(R.string.brand_211), 211);
	brands_int.put(context.getString(R.string.brand_212), 212);
	brands_int.put(context.getString(R.string.brand_213), 213);
	brands_int.put(context.getString(R.string.brand_214), 214);
	brands_int.put(context.getString(R.string.brand_215), 215);
	brands_int.put(context.getString(R.string.brand_216), 216);
	brands_int.put(context.getString(R.string.brand_217), 217);
	brands_int.put(context.getString(R.string.brand_218), 218);
	brands_int.put(context.getString(R.string.brand_219), 219);
	brands_int.put(context.getString(R.string.brand_220), 220);
	brands_int.put(context.getString(R.string.brand_221), 221);
	brands_int.put(context.getString(R.string.brand_222), 222);
	brands_int.put(context.getString(R.string.brand_223), 223);
	brands_int.put(context.getString(R.string.brand_224), 224);
	brands_int.put(context.getString(R.string.brand_225), 225);
	brands_int.put(context.getString(R.string.brand_226), 226);
	brands_int.put(context.getString(R.string.brand_227), 227);
	brands_int.put(context.getString(R.string.brand_228), 228);
	brands_int.put(context.getString(R.string.brand_229), 229);
	brands_int.put(context.getString(R.string.brand_230), 230);
	brands_int.put(context.getString(R.string.brand_231), 231);
	brands_int.put(context.getString(R.string.brand_232), 232);
	brands_int.put(context.getString(R.string.brand_233), 233);
	brands_int.put(context.getString(R.string.brand_234), 234);
	brands_int.put(context.getString(R.string.brand_235), 235);
	brands_int.put(context.getString(R.string.brand_236), 236);
	brands_int.put(context.getString(R.string.brand_237), 237);
	brands_int.put(context.getString(R.string.brand_238), 238);
	brands_int.put(context.getString(R.string.brand_239), 239);
	brands_int.put(context.getString(R.string.brand_240), 240);
	brands_int.put(context.getString(R.string.brand_241), 241);
	brands_int.put(context.getString(R.string.brand_242), 242);
	brands_int.put(context.getString(R.string.brand_243), 243);
	brands_int.put(context.getString(R.string.brand_244), 244);
	brands_int.put(context.getString(R.string.brand_245), 245);
	brands_int.put(context.getString(R.string.brand_246), 246);
	brands_int.put(context.getString(R.string.brand_247), 247);
	brands_int.put(context.getString(R.string.brand_248), 248);
	brands_int.put(context.getString(R.string.brand_249), 249);
	brands_int.put(context.getString(R.string.brand_250), 250);
	brands_int.put(context.getString(R.string.brand_251), 251);
	brands_int.put(context.getString(R.string.brand_252), 252);
	brands_int.put(context.getString(R.string.brand_253), 253);
	brands_int.put(context.getString(R.string.brand_254), 254);
	brands_int.put(context.getString(R.string.brand_255), 255);
	brands_int.put(context.getString(R.string.brand_256), 256);
	brands_int.put(context.getString(R.string.brand_257), 257);
	brands_int.put(context.getString(R.string.brand_258), 258);
	brands_int.put(context.getString(R.string.brand_259), 259);
	brands_int.put(context.getString(R.string.brand_260), 260);
	brands_int.put(context.getString(R.string.brand_261), 261);
	brands_int.put(context.getString(R.string.brand_262), 262);
	brands_int.put(context.getString(R.string.brand_263), 263);
	brands_int.put(context.getString(R.string.brand_264), 264);
	brands_int.put(context.getString(R.string.brand_265), 265);
	brands_int.put(context.getString(R.string.brand_266), 266);
	brands_int.put(context.getString(R.string.brand_267), 267);
	brands_int.put(context.getString(R.string.brand_268), 268);
	brands_int.put(context.getString(R.string.brand_269), 269);
	brands_int.put(context.getString(R.string.brand_270), 270);
	brands_int.put(context.getString(R.string.brand_271), 271);
	brands_int.put(context.getString(R.string.brand_272), 272);
	brands_int.put(context.getString(R.string.brand_273), 273);
	brands_int.put(context.getString(R.string.brand_274), 274);
	brands_int.put(context.getString(R.string.brand_275), 275);
	brands_int.put(context.getString(R.string.brand_276), 276);
	brands_int.put(context.getString(R.string.brand_277), 277);
	brands_int.put(context.getString(R.string.brand_278), 278);
	brands_int.put(context.getString(R.string.brand_279), 279);
	brands_int.put(context.getString(R.string.brand_280), 280);
	brands_int.put(context.getString(R.string.brand_281), 281);
	brands_int.put(context.getString(R.string.brand_282), 282);
	brands_int.put(context.getString(R.string.brand_283), 283);
	brands_int.put(context.getString(R.string.brand_284), 284);
	brands_int.put(context.getString(R.string.brand_285), 285);
	brands_int.put(context.getString(R.string.brand_286), 286);
	brands_int.put(context.getString(R.string.brand_287), 287);
	brands_int.put(context.getString(R.string.brand_288), 288);
	brands_int.put(context.getString(R.string.brand_289), 289);
	brands_int.put(context.getString(R.string.brand_290), 290);
	brands_int.put(context.getString(R.string.brand_291), 291);
	brands_int.put(context.getString(R.string.brand_292), 292);
	brands_int.put(context.getString(R.string.brand_293), 293);
	brands_int.put(context.getString(R.string.brand_294), 294);
	brands_int.put(context.getString(R.string.brand_295), 295);
	brands_int.put(context.getString(R.string.brand_296), 296);
	brands_int.put(context.getString(R.string.brand_297), 297);
	brands_int.put(context.getString(R.string.brand_298), 298);
	brands_int.put(context.getString(R.string.brand_299), 299);
	brands_int.put(context.getString(R.string.brand_300), 300);
	brands_int.put(context.getString(R.string.brand_301), 301);
	brands_int.put(context.getString(R.string.brand_302), 302);
	brands_int.put(context.getString(R.string.brand_303), 303);
	brands_int.put(context.getString(R.string.brand_304), 304);
	brands_int.put(context.getString(R.string.brand_305), 305);
	brands_int.put(context.getString(R.string.brand_306), 306);
	brands_int.put(context.getString(R.string.brand_307), 307);
	brands_int.put(context.getString(R.string.brand_308), 308);
	brands_int.put(context.getString(R.string.brand_309), 309);
	brands_int.put(context.getString(R.string.brand_310), 310);
	brands_int.put(context.getString(R.string.brand_311), 311);
	brands_int.put(context.getString(R.string.brand_312), 312);
	brands_int.put(context.getString(R.string.brand_313), 313);
	brands_int.put(context.getString(R.string.brand_314), 314);
	brands_int.put(context.getString(R.string.brand_315), 315);
	brands_int.put(context.getString(R.string.brand_316), 316);
	brands_int.put(context.getString(R.string.brand_317), 317);
	brands_int.put(context.getString(R.string.brand_318), 318);
	brands_int.put(context.getString(R.string.brand_319), 319);
	brands_int.put(context.getString(R.string.brand_320), 320);
	brands_int.put(context.getString(R.string.brand_321), 321);
	brands_int.put(context.getString(R.string.brand_322), 322);
	brands_int.put(context.getString(R.string.brand_323), 323);
	brands_int.put(context.getString(R.string.brand_324), 324);
	brands_int.put(context.getString(R.string.brand_325), 325);
	brands_int.put(context.getString(R.string.brand_326), 326);
	brands_int.put(context.getString(R.string.brand_327), 327);
	brands_int.put(context.getString(R.string.brand_328), 328);
	brands_int.put(context.getString(R.string.brand_329), 329);
	brands_int.put(context.getString(R.string.brand_330), 330);
	brands_int.put(context.getString(R.string.brand_331), 331);
	brands_int.put(context.getString(R.string.brand_332), 332);
	brands_int.put(context.getString(R.string.brand_333), 333);
	brands_int.put(context.getString(R.string.brand_334), 334);
	brands_int.put(context.getString(R.string.brand_335), 335);
	brands_int.put(context.getString(R.string.brand_336), 336);
	brands_int.put(context.getString(R.string.brand_337), 337);
	brands_int.put(context.getString(R.string.brand_338), 338);
	brands_int.put(context.getString(R.string.brand_339), 339);
	brands_int.put(context.getString(R.string.brand_340), 340);
	brands_int.put(context.getString(R.string.brand_341), 341);
	brands_int.put(context.getString(R.string.brand_342), 342);
	brands_int.put(context.getString(R.string.brand_343), 343);
	brands_int.put(context.getString(R.string.brand_344), 344);
	brands_int.put(context.getString(R.string.brand_345), 345);
	brands_int.put(context.getString(R.string.brand_346), 346);
	brands_int.put(context.getString(R.string.brand_347), 347);
	brands_int.put(context.getString(R.string.brand_348), 348);
	brands_int.put(context.getString(R.string.brand_349), 349);
	brands_int.put(context.getString(R.string.brand_350), 350);
	brands_int.put(context.getString(R.string.brand_351), 351);
	brands_int.put(context.getString(R.string.brand_352), 352);
	brands_int.put(context.getString(R.string.brand_353), 353);
	brands_int.put(context.getString(R.string.brand_354), 354);
	brands_int.put(context.getString(R.string.brand_355), 355);
	brands_int.put(context.getString(R.string.brand_356), 356);
	brands_int.put(context.getString(R.string.brand_357), 357);
	brands_int.put(context.getString(R.string.brand_358), 358);
	brands_int.put(context.getString(R.string.brand_359), 359);
	brands_int.put(context.getString(R.string.brand_360), 360);
	brands_int.put(context.getString(R.string.brand_361), 361);
	brands_int.put(context.getString(R.string.brand_362), 362);
	brands_int.put(context.getString(R.string.brand_363), 363);
	brands_int.put(context.getString(R.string.brand_364), 364);
	brands_int.put(context.getString(R.string.brand_365), 365);
	brands_int.put(context.getString(R.string.brand_366), 366);
	brands_int.put(context.getString(R.string.brand_367), 367);
	brands_int.put(context.getString(R.string.brand_368), 368);
	brands_int.put(context.getString(R.string.brand_369), 369);
	brands_int.put(context.getString(R.string.brand_370), 370);
	brands_int.put(context.getString(R.string.brand_371), 371);
	brands_int.put(context.getString(R.string.brand_372), 372);
	brands_int.put(context.getString(R.string.brand_373), 373);
	brands_int.put(context.getString(R.string.brand_374), 374);
	brands_int.put(context.getString(R.string.brand_375), 375);
	brands_int.put(context.getString(R.string.brand_376), 376);
	brands_int.put(context.getString(R.string.brand_377), 377);
	brands_int.put(context.getString(R.string.brand_378), 378);
	brands_int.put(context.getString(R.string.brand_379), 379);
	brands_int.put(context.getString(R.string.brand_380), 380);
	brands_int.put(context.getString(R.string.brand_381), 381);
	brands_int.put(context.getString(R.string.brand_382), 382);
	brands_int.put(context.getString(R.string.brand_383), 383);
	brands_int.put(context.getString(R.string.brand_384), 384);
	brands_int.put(context.getString(R.string.brand_385), 385);
	brands_int.put(context.getString(R.string.brand_386), 386);
	brands_int.put(context.getString(R.string.brand_387), 387);
	brands_int.put(context.getString(R.string.brand_388), 388);
	brands_int.put(context.getString(R.string.brand_389), 389);
	brands_int.put(context.getString(R.string.brand_390), 390);
	brands_int.put(context.getString(R.string.brand_391), 391);
	brands_int.put(context.getString(R.string.brand_392), 392);
	brands_int.put(context.getString(R.string.brand_393), 393);
	brands_int.put(context.getString(R.string.brand_394), 394);
	brands_int.put(context.getString(R.string.brand_395), 395);
	brands_int.put(context.getString(R.string.brand_396), 396);
	brands_int.put(context.getString(R.string.brand_397), 397);
	brands_int.put(context.getString(R.string.brand_398), 398);
	brands_int.put(context.getString(R.string.brand_399), 399);
	brands_int.put(context.getString(R.string.brand_400), 400);
	brands_int.put(context.getString(R.string.brand_401), 401);
	brands_int.put(context.getString(R.string.brand_402), 402);
	brands_int.put(context.getString(R.string.brand_403), 403);
	brands_int.put(context.getString(R.string.brand_404), 404);
	brands_int.put(context.getString(R.string.brand_405), 405);
	brands_int.put(context.getString(R.string.brand_406), 406);
	brands_int.put(context.getString(R.string.brand_407), 407);
	brands_int.put(context.getString(R.string.brand_408), 408);
	brands_int.put(context.getString(R.string.brand_409), 409);
	brands_int.put(context.getString(R.string.brand_410), 410);
	brands_int.put(context.getString(R.string.brand_411), 411);
	brands_int.put(context.getString(R.string.brand_412), 412);
	brands_int.put(context.getString(R.string.brand_413), 413);
	brands_int.put(context.getString(R.string.brand_414), 414);
	brands_int.put(context.getString(R.string.brand_415), 415);
	brands_int.put(context.getString(R.string.brand_416), 416);
	brands_int.put(context.getString(R.string.brand_417), 417);
	brands_int.put(context.getString(R.string.brand_418), 418);
	brands_int.put(context.getString(R.string.brand_419), 419);
	brands_int.put(context.getString(R.string.brand_420), 420);
	brands_int.put(context.getString(R.string.brand_421), 421);
	brands_int.put(context.getString(R.string.brand_422), 422);
	brands_int.put(context.getString(R.string.brand_423), 423);
	brands_int.put(context.getString(R.string.brand_424), 424);
	brands_int.put(context.getString(R.string.brand_425), 425);
	brands_int.put(context.getString(R.string.brand_426), 426);
	brands_int.put(context.getString(R.string.brand_427), 427);
	brands_int.put(context.getString(R.string.brand_428), 428);
	brands_int.put(context.getString(R.string.brand_429), 429);
	brands_int.put(context.getString(R.string.brand_430), 430);
	brands_int.put(context.getString(R.string.brand_431), 431);
	brands_int.put(context.getString(R.string.brand_432), 432);
	brands_int.put(context.getString(R.string.brand_433), 433);
	brands_int.put(context.getString(R.string.brand_434), 434);
	brands_int.put(context.getString(R.string.brand_435), 435);
	brands_int.put(context.getString(R.string.brand_436), 436);
	brands_int.put(context.getString(R.string.brand_437), 437);
	brands_int.put(context.getString(R.string.brand_438), 438);
	brands_int.put(context.getString(R.string.brand_439), 439);
	brands_int.put(context.getString(R.string.brand_440), 440);
	brands_int.put(context.getString(R.string.brand_441), 441);
	brands_int.put(context.getString(R.string.brand_442), 442);
	brands_int.put(context.getString(R.string.brand_443), 443);
	brands_int.put(context.getString(R.string.brand_444), 444);
	brands_int.put(context.getString(R.string.brand_445), 445);
	brands_int.put(context.getString(R.string.brand_446), 446);
	brands_int.put(context.getString(R.string.brand_447), 447);
	brands_int.put(context.getString(R.string.brand_448), 448);
	brands_int.put(context.getString(R.string.brand_449), 449);
	brands_int.put(context.getString(R.string.brand_450), 450);
	brands_int.put(context.getString(R.string.brand_451), 451);
	brands_int.put(context.getString(R.string.brand_452), 452);
	brands_int.put(context.getString(R.string.brand_453), 453);
	brands_int.put(context.getString(R.string.brand_454), 454);
	brands_int.put(context.getString(R.string.brand_455), 455);
	brands_int.put(context.getString(R.string.brand_456), 456);
	brands_int.put(context.getString(R.string.brand_457), 457);
	brands_int.put(context.getString(R.string.brand_458), 458);
	brands_int.put(context.getString(R.string.brand_459), 459);
	brands_int.put(context.getString(R.string.brand_460), 460);
	brands_int.put(context.getString(R.string.brand_461), 461);
	brands_int.put(context.getString(R.string.brand_462), 462);
	brands_int.put(context.getString(R.string.brand_463), 463);
	brands_int.put(context.getString(R.string.brand_464), 464);
	brands_int.put(context.getString(R.string.brand_465), 465);
	brands_int.put(context.getString(R.string.brand_466), 466);
	brands_int.put(context.getString(R.string.brand_467), 467);
	brands_int.put(context.getString(R.string.brand_468), 468);
	brands_int.put(context.getString(R.string.brand_469), 469);
	brands_int.put(context.getString(R.string.brand_470), 470);
	brands_int.put(context.getString(R.string.brand_471), 471);
	brands_int.put(context.getString(R.string.brand_472), 472);
	brands_int.put(context.getString(R.string.brand_473), 473);
	brands_int.put(context.getString(R.string.brand_474), 474);
	brands_int.put(context.getString(R.string.brand_475), 475);
	brands_int.put(context.getString(R.string.brand_476), 476);
	brands_int.put(context.getString(R.string.brand_477), 477);
	brands_int.put(context.getString(R.string.brand_478), 478);
	brands_int.put(context.getString(R.string.brand_479), 479);
	brands_int.put(context.getString(R.string.brand_480), 480);
	brands_int.put(context.getString(R.string.brand_481), 481);
	brands_int.put(context.getString(R.string.brand_482), 482);
	brands_int.put(context.getString(R.string.brand_483), 483);
	brands_int.put(context.getString(R.string.brand_484), 484);
	brands_int.put(context.getString(R.string.brand_485), 485);
	brands_int.put(context.getString(R.string.brand_486), 486);
	brands_int.put(context.getString(R.string.brand_487), 487);
	brands_int.put(context.getString(R.string.brand_488), 488);
	brands_int.put(context.getString(R.string.brand_489), 489);
	brands_int.put(context.getString(R.string.brand_490), 490);
	brands_int.put(context.getString(R.string.brand_491), 491);
	brands_int.put(context.getString(R.string.brand_492), 492);
	brands_int.put(context.getString(R.string.brand_493), 493);
	brands_int.put(context.getString(R.string.brand_494), 494);
	brands_int.put(context.getString(R.string.brand_495), 495);
	brands_int.put(context.getString(R.string.brand_496), 496);
	brands_int.put(context.getString(R.string.brand_497), 497);
	brands_int.put(context.getString(R.string.brand_498), 498);
	brands_int.put(context.getString(R.string.brand_499), 499);
	brands_int.put(context.getString(R.string.brand_500), 500);
	brands_int.put(context.getString(R.string.brand_501), 501);
	brands_int.put(context.getString(R.string.brand_502), 502);
	brands_int.put(context.getString(R.string.brand_503), 503);
	brands_int.put(context.getString(R.string.brand_504), 504);
	brands_int.put(context.getString(R.string.brand_505), 505);
	brands_int.put(context.getString(R.string.brand_506), 506);
	brands_int.put(context.getString(R.string.brand_507), 507);
	brands_int.put(context.getString(R.string.brand_508), 508);
	brands_int.put(context.getString(R.string.brand_509), 509);
	brands_int.put(context.getString(R.string.brand_510), 510);
	brands_int.put(context.getString(R.string.brand_511), 511);
	brands_int.put(context.getString(R.string.brand_512), 512);
	brands_int.put(context.getString(R.string.brand_513), 513);
	brands_int.put(context.getString(R.string.brand_514), 514);
	brands_int.put(context.getString(R.string.brand_515), 515);
	brands_int.put(context.getString(R.string.brand_516), 516);
	brands_int.put(context.getString(R.string.brand_517), 517);
	brands_int.put(context.getString(R.string.brand_518), 518);
	brands_int.put(context.getString(R.string.brand_519), 519);
	brands_int.put(context.getString(R.string.brand_520), 520);
	brands_int.put(context.getString(R.string.brand_521), 521);
	brands_int.put(context.getString(R.string.brand_522), 522);
	brands_int.put(context.getString(R.string.brand_523), 523);
	brands_int.put(context.getString(R.string.brand_524), 524);
	brands_int.put(context.getString(R.string.brand_525), 525);
	brands_int.put(context.getString(R.string.brand_526), 526);
	brands_int.put(context.getString(R.string.brand_527), 527);
	brands_int.put(context.getString(R.string.brand_528), 528);
	brands_int.put(context.getString(R.string.brand_529), 529);
	brands_int.put(context.getString(R.string.brand_530), 530);
	brands_int.put(context.getString(R.string.brand_531), 531);
	brands_int.put(context.getString(R.string.brand_532), 532);
	brands_int.put(context.getString(R.string.brand_533), 533);
	brands_int.put(context.getString(R.string.brand_534), 534);
	brands_int.put(context.getString(R.string.brand_535), 535);
	brands_int.put(context.getString(R.string.brand_536), 536);
	brands_int.put(context.getString(R.string.brand_537), 537);
	brands_int.put(context.getString(R.string.brand_538), 538);
	brands_int.put(context.getString(R.string.brand_539), 539);
	brands_int.put(context.getString(R.string.brand_540), 540);
	brands_int.put(context.getString(R.string.brand_541), 541);
	brands_int.put(context.getString(R.string.brand_542), 542);
	brands_int.put(context.getString(R.string.brand_543), 543);
	brands_int.put(context.getString(R.string.brand_544), 544);
	brands_int.put(context.getString(R.string.brand_545), 545);
	brands_int.put(context.getString(R.string.brand_546), 546);
	brands_int.put(context.getString(R.string.brand_547), 547);
	brands_int.put(context.getString(R.string.brand_548), 548);
	brands_int.put(context.getString(R.string.brand_549), 549);
	brands_int.put(context.getString(R.string.brand_550), 550);
	brands_int.put(context.getString(R.string.brand_551), 551);
	brands_int.put(context.getString(R.string.brand_552), 552);
	brands_int.put(context.getString(R.string.brand_553), 553);
	brands_int.put(context.getString(R.string.brand_554), 554);
	brands_int.put(context.getString(R.string.brand_555), 555);
	brands_int.put(context.getString(R.string.brand_556), 556);
	brands_int.put(context.getString(R.string.brand_557), 557);
	brands_int.put(context.getString(R.string.brand_558), 558);
	brands_int.put(context.getString(R.string.brand_559), 559);
	brands_int.put(context.getString(R.string.brand_560), 560);
	brands_int.put(context.getString(R.string.brand_561), 561);
	brands_int.put(context.getString(R.string.brand_562), 562);
	brands_int.put(context.getString(R.string.brand_563), 563);
	brands_int.put(context.getString(R.string.brand_564), 564);
	brands_int.put(context.getString(R.string.brand_565), 565);
	brands_int.put(context.getString(R.string.brand_566), 566);
	brands_int.put(context.getString(R.string.brand_567), 567);
	brands_int.put(context.getString(R.string.brand_568), 568);
	brands_int.put(context.getString(R.string.brand_569), 569);
	brands_int.put(context.getString(R.string.brand_570), 570);
	
	

}

/**
 * Returns the id of one interest text by rebuilding the interest map from the context and reading
 * that text's entry. Because the map is rebuilt here, this works even if init_tables never ran,
 * and it replaces the map init_tables left in the field. For example, the resolved text of
 * interest_7 returns 7. The Integer is unboxed for the int return, so a text that is not a key,
 * including null, throws a NullPointerException.
 */
public int encode_interest(String interest){
	
	// A new map is assigned before filling, so a text that the context no longer resolves does not
	// remain as a key from an earlier call.
	interest_fields_int=new HashMap<String, Integer>();
	interest_fields_int.put(context.getString(R.string.interest_1), 1);
	interest_fields_int.put(context.getString(R.string.interest_2), 2);
	interest_fields_int.put(context.getString(R.string.interest_3), 3);
	interest_fields_int.put(context.getString(R.string.interest_4), 4);
	interest_fields_int.put(context.getString(R.string.interest_5), 5);
	interest_fields_int.put(context.getString(R.string.interest_6), 6);
	interest_fields_int.put(context.getString(R.string.interest_7), 7);
	interest_fields_int.put(context.getString(R.string.interest_8), 8);
	interest_fields_int.put(context.getString(R.string.interest_9), 9);
	interest_fields_int.put(context.getString(R.string.interest_10), 10);
	interest_fields_int.put(context.getString(R.string.interest_11), 11);
	interest_fields_int.put(context.getString(R.string.interest_12), 12);
	interest_fields_int.put(context.getString(R.string.interest_13), 13);
	interest_fields_int.put(context.getString(R.string.interest_14), 14);
	interest_fields_int.put(context.getString(R.string.interest_15), 15);
	interest_fields_int.put(context.getString(R.string.interest_16), 16);
	interest_fields_int.put(context.getString(R.string.interest_17), 17);
	interest_fields_int.put(context.getString(R.string.interest_18), 18);
	interest_fields_int.put(context.getString(R.string.interest_19), 19);
	interest_fields_int.put(context.getString(R.string.interest_20), 20);
	interest_fields_int.put(context.getString(R.string.interest_21), 21);
	interest_fields_int.put(context.getString(R.string.interest_22), 22);
	interest_fields_int.put(context.getString(R.string.interest_23), 23);
	interest_fields_int.put(context.getString(R.string.interest_24), 24);
	interest_fields_int.put(context.getString(R.string.interest_25), 25);
	interest_fields_int.put(context.getString(R.string.interest_26), 26);
	interest_fields_int.put(context.getString(R.string.interest_27), 27);
	interest_fields_int.put(context.getString(R.string.interest_28), 28);
	interest_fields_int.put(context.getString(R.string.interest_29), 29);
	interest_fields_int.put(context.getString(R.string.interest_30), 30);
	interest_fields_int.put(context.getString(R.string.interest_31), 31);
	interest_fields_int.put(context.getString(R.string.interest_32), 32);
	interest_fields_int.put(context.getString(R.string.interest_33), 33);
	interest_fields_int.put(context.getString(R.string.interest_34), 34);
	interest_fields_int.put(context.getString(R.string.interest_35), 35);
	interest_fields_int.put(context.getString(R.string.interest_36), 36);
	interest_fields_int.put(context.getString(R.string.interest_37), 37);
	interest_fields_int.put(context.getString(R.string.interest_38), 38);
	interest_fields_int.put(context.getString(R.string.interest_39), 39);
	interest_fields_int.put(context.getString(R.string.interest_40), 40);
	interest_fields_int.put(context.getString(R.string.interest_41), 41);
	interest_fields_int.put(context.getString(R.string.interest_42), 42);
	interest_fields_int.put(context.getString(R.string.interest_43), 43);
	interest_fields_int.put(context.getString(R.string.interest_44), 44);
	interest_fields_int.put(context.getString(R.string.interest_45), 45);
	
	// get yields an Integer that is unboxed on return. For the resolved text of interest_45 the
	// result is 45.
	return interest_fields_int.get(interest);
	
}

/**
 * Builds a new ProfileJSON from ProfileSingleton's current answers, appending options in a fixed
 * order: gender, age, country, city, education, household size, has children, number of children,
 * job and salary, then personality answers, hobbies and brands. Most single answers become ids by
 * exact text lookup in the init_tables maps, and the result is unboxed at once. A missing key or
 * an unset table therefore throws a NullPointerException, and no partial profile is returned. Only
 * the singleton's getters are called here.
 */
public ProfileJSON convert(){
	ProfileJSON profile=new ProfileJSON();
	ProfileOptionJSON question=new ProfileOptionJSON();
	ProfileOptionElementJSON answer=new ProfileOptionElementJSON();
	boolean genderaux;
	// auxid is shared by every section. Each section assigns it before use, so an id from one
	// section does not carry into the next.
	int auxid;
	
	// Starts the empty option list. Every section below appends to it, so the list order is the
	// order of the sections.
	profile.profile_option= new ArrayList<ProfileOptionJSON>();
	question=new ProfileOptionJSON();
	answer=new ProfileOptionElementJSON();
	//Gender------------------------------------------------------------------------------
	genderaux=ProfileSingleton.getInstance().isGender();
	// genderaux is a primitive boolean and is boxed as the key. Since both values are keys, this
	// lookup fails only when init_tables has not run and bool_table is still null.
	auxid=(bool_table.get(genderaux)).intValue();
	// The element name is the boolean's text, "true" or "false", alongside its id 1 or 2.
	answer.name=""+genderaux;
	answer.profile_option_element_id=auxid;

	// Option id 4 carries the gender answer as a list of exactly one element, the shape every
	// single-answer section below repeats.
	question.profile_option_id=4;
	question.profile_option_element=new ArrayList<ProfileOptionElementJSON>();
	question.profile_option_element.add(answer);	
	profile.profile_option.add(question);
	
	//Age
	question=new ProfileOptionJSON();
	// Each section needs new question and answer objects, because the previous ones are already in
	// the profile's list. Setting fields on the old objects would change the entry already added.
	answer=new ProfileOptionElementJSON();
	String ageaux;
	ageaux=ProfileSingleton.getInstance().getAge();
	// An exact-text lookup: an age of "35-44" gives id 4. A value outside the six labels, or a
	// null age, makes get return null, and intValue then throws a NullPointerException.
	auxid=(age.get(ageaux)).intValue();
	answer.name=ageaux;
	answer.profile_option_element_id=auxid;
	// Option id 5 carries the age answer, with the label text kept as the element name.
	question.profile_option_id=5;
	question.profile_option_element=new ArrayList<ProfileOptionElementJSON>();
	question.profile_option_element.add(answer);					
	profile.profile_option.add(question);
	//Country
	question=new ProfileOptionJSON();
	answer=new ProfileOptionElementJSON();
	String countriaux;
	countriaux=ProfileSingleton.getInstance().getCountry();
	// A country text that is not a resolved countries_N string leaves get returning null, so
	// intValue throws and convert stops here.
	auxid=(country.get(countriaux)).intValue();
	answer.name=countriaux;
	answer.profile_option_element_id=auxid;
	// Option id 6 carries the country answer as one element.
	question.profile_option_id=6;
	question.profile_option_element=new ArrayList<ProfileOptionElementJSON>();
	question.profile_option_element.add(answer);

	profile.profile_option.add(question);
	
	//City, always sent with the fixed element id 53
	question=new ProfileOptionJSON();
	answer=new ProfileOptionElementJSON();
	String cityaux;
	// The city text is read but not looked up in the city table, so any text, including null, is
	// accepted without throwing.
	cityaux=ProfileSingleton.getInstance().getCity();
	auxid=53;
	// The name keeps the profile's own city text. Within this option, that name is the only thing
	// that differs between cities.
	answer.name=cityaux;
	answer.profile_option_element_id=auxid;
	question.profile_option_id=7;
	question.profile_option_element=new ArrayList<ProfileOptionElementJSON>();
	question.profile_option_element.add(answer);
	
	profile.profile_option.add(question);
	
	
	
	
	//Education
	question=new ProfileOptionJSON();
	answer=new ProfileOptionElementJSON();
	String educationaux;
	educationaux=ProfileSingleton.getInstance().getEducation();
	// The education text must equal a resolved education string. The text of education4 gives id
	// 4, and any other text throws on intValue.
	auxid=(education.get(educationaux)).intValue();
	answer.name=educationaux;
	answer.profile_option_element_id=auxid;
	question.profile_option_id=8;
	question.profile_option_element=new ArrayList<ProfileOptionElementJSON>();
	question.profile_option_element.add(answer);	
	profile.profile_option.add(question);
	//Family people at home
	question=new ProfileOptionJSON();
	answer=new ProfileOptionElementJSON();
	int peoplehomeaux;
	peoplehomeaux=ProfileSingleton.getInstance().getPeople_home();
	// The element id is the count plus one, so 0 people gives 1 and 3 gives 4. There is no range
	// check, and a count of Integer.MAX_VALUE would wrap to Integer.MIN_VALUE.
	auxid=peoplehomeaux+1;
	// The name is the decimal text of the raw count, so name and id differ by one, for example "3"
	// with id 4.
	answer.name=""+peoplehomeaux;
	answer.profile_option_element_id=auxid;
	// Option id 10 carries the household size as one element.
	question.profile_option_id=10;
	question.profile_option_element=new ArrayList<ProfileOptionElementJSON>();
	question.profile_option_element.add(answer);
	
	profile.profile_option.add(question);
	
	//Have children
	question=new ProfileOptionJSON();
	answer=new ProfileOptionElementJSON();
	boolean qchildrenaux;
	qchildrenaux=ProfileSingleton.getInstance().isChildrens();
	// Same boolean scheme as gender: having children sends id 1 and not having children sends 2,
	// under option 12.
	auxid=(bool_table.get(qchildrenaux)).intValue();
	// The name is "true" or "false", matching the id chosen just above.
	answer.name=""+qchildrenaux;
	answer.profile_option_element_id=auxid;
	question.profile_option_id=12;
	question.profile_option_element=new ArrayList<ProfileOptionElementJSON>();
	question.profile_option_element.add(answer);
	
	profile.profile_option.add(question);
	//Number of children
	question=new ProfileOptionJSON();
	answer=new ProfileOptionElementJSON();
	int nchildrensaux;
	
	nchildrensaux=ProfileSingleton.getInstance().getNchildens();
	// Same plus-one scheme as household size, under option 13: 2 children is sent as name "2" with
	// id 3, and 0 as "0" with id 1.
	auxid=nchildrensaux+1;
	answer.name=""+nchildrensaux;
	answer.profile_option_element_id=auxid;
	question.profile_option_id=13;
	question.profile_option_element=new ArrayList<ProfileOptionElementJSON>();
	question.profile_option_element.add(answer);
	
	profile.profile_option.add(question);		


			
	//Job------------------------------------------------------------------------------------
			question=new ProfileOptionJSON();
			answer=new ProfileOptionElementJSON();
			String jobaux;
			jobaux=ProfileSingleton.getInstance().getJob();
			// The job text must be one of the 55 resolved job strings. The text of job_40 gives
			// 40, and an unknown text throws on intValue.
			auxid=(job.get(jobaux)).intValue();
			answer.name=jobaux;
			answer.profile_option_element_id=auxid;
			question.profile_option_id=15;
			question.profile_option_element=new ArrayList<ProfileOptionElementJSON>();
			question.profile_option_element.add(answer);	
			profile.profile_option.add(question);
			
		//Salary--------------------------------------------------------------------------------------------
			question=new ProfileOptionJSON();
			answer=new ProfileOptionElementJSON();
			String salaryaux;
			salaryaux=ProfileSingleton.getInstance().getSalary();
			// The salary text must be one of the six resolved salary strings, or intValue throws.
			// The text of salary_2 gives 2, sent under option 16.
			auxid=(Salary.get(salaryaux)).intValue();
			answer.name=salaryaux;
			answer.profile_option_element_id=auxid;
			question.profile_option_id=16;
			question.profile_option_element=new ArrayList<ProfileOptionElementJSON>();
			question.profile_option_element.add(answer);
		
			profile.profile_option.add(question);
		//-------------------------------------Personality Test------------------------------------------------------
			HashMap<String,Integer> ynquestionsaux;
			// The profile's map from question text to answer value. It may be null, and the check
			// below then skips every personality option.
			ynquestionsaux=ProfileSingleton.getInstance().getQuestionsyn();
			List<String> listquesions;
			// Base for the personality option ids. The question at position i is sent under 17 +
			// i, so the first question uses 17 and the tenth uses 26.
			auxid=17;
			
		
			int i;
			// The list order fixes the option ids. Moving a question in this list changes the
			// option its answer is sent under; swapping the first two would send question 2's
			// answer as option 17.
			listquesions=new ArrayList<String>();
			listquesions.add(context.getString(R.string.personality_question_1));
			listquesions.add(context.getString(R.string.personality_question_2));
			listquesions.add(context.getString(R.string.personality_question_3));
			listquesions.add(context.getString(R.string.personality_question_4));
			listquesions.add(context.getString(R.string.personality_question_5));
			listquesions.add(context.getString(R.string.personality_question_6));
			listquesions.add(context.getString(R.string.personality_question_7));
			listquesions.add(context.getString(R.string.personality_question_8));
			listquesions.add(context.getString(R.string.personality_question_9));
			listquesions.add(context.getString(R.string.personality_question_10));
			
			
		
		// Only a null map is guarded here. Inside the loop, absent keys are skipped before any
		// value is read.
		if(ynquestionsaux!=null){
			// Every question text is looked at, and only those the profile's map holds are sent, each
			// with its own id. An empty map sends no personality options at all.
			for(i=0;i<listquesions.size();i++){
				// Skipping leaves gaps in the ids. If the map holds only questions 2 and 5, only
				// options 18 and 21 are sent.
				if(!ynquestionsaux.containsKey(listquesions.get(i))) continue;
				question=new ProfileOptionJSON();
				answer=new ProfileOptionElementJSON();
				// At i = 4 (the fifth question) the option id is 17 + 4 = 21.
				question.profile_option_id=auxid+i;	
				
				// The element id is the value the profile's map holds for the i-th question text,
				// not the position i. listquesions.get(i) picks the text and the map supplies the
				// answer value.
				answer.profile_option_element_id= ynquestionsaux.get(listquesions.get(i));
				// The name is the text of the same stored value, so a stored 1 is sent as id 1
				// with name "1".
				answer.name=String.valueOf(ynquestionsaux.get(listquesions.get(i)));
				question.profile_option_element=new ArrayList<ProfileOptionElementJSON>();
				question.profile_option_element.add(answer);
				// Each personality answer gets its own option. Hobbies and brands instead group
				// all their elements under one option.
				profile.profile_option.add(question);
			}
		}
		
	
		//--------------------------------------------------Hobbies----------------------------------------------------------------------
	
		
	
		question=new ProfileOptionJSON();
		
		
		// A separate holder for the multi-element sections. It is replaced for each element, so
		// every entry in the list is a distinct object.
		ProfileOptionElementJSON answer1=new ProfileOptionElementJSON();
		
		List <String> hobbiesaux;
		// The singleton's selected hobby texts. The list may be null, in which case no hobby
		// option is produced.
		hobbiesaux=ProfileSingleton.getInstance().getHobbies();
		// Option id 43 is a single option carrying one element per selected hobby.
		question.profile_option_id=43;
		question.profile_option_element=new ArrayList<ProfileOptionElementJSON>();
		
		// A null list adds nothing. An empty list still adds option 43, with an empty element
		// list.
		if(hobbiesaux!=null){
			for(i=0;i<hobbiesaux.size();i++){
				answer1=new ProfileOptionElementJSON();
				
				// containsKey is checked first, so an unknown hobby never reaches intValue on a
				// null and cannot throw here.
				if(hobbies_int.containsKey(hobbiesaux.get(i))){
				
					auxid=(hobbies_int.get(hobbiesaux.get(i))).intValue();
					
					
				}else{
					
					// A hobby text that is not a resolved hobbies_N string is still sent, with id
					// -1 and its text as the name.
					auxid=-1;
					
				}
				
				
				answer1.profile_option_element_id=auxid;
				// The name is always the raw hobby text, whether or not it matched a key. A
				// matched hobby carries both its text and its id.
				answer1.name=hobbiesaux.get(i);
				question.profile_option_element.add(answer1);
				
			}
			// The option is added once, after all elements, so it holds as many elements as the
			// list has entries.
			profile.profile_option.add(question);
			
		}
		
		//--------------------------------------------------Brands----------------------------------------------------------------------
	
		
		question=new ProfileOptionJSON();
		answer1=new ProfileOptionElementJSON();
		
		ArrayList <BrandItem> brandaux;
		// Brand items come from the singleton. Each item supplies a title for matching and an
		// element id for the fallback.
		brandaux=ProfileSingleton.getInstance().getBrands();
		// A null brand list adds no brand option at all.
		if(brandaux!=null){
			for(i=0;i<brandaux.size();i++){
			}
			// Option id 45 holds one element per brand. An empty list still adds the option, with
			// no elements.
			question.profile_option_id=45;
			question.profile_option_element=new ArrayList<ProfileOptionElementJSON>();
			
			for(i=0;i<brandaux.size();i++){
				answer1=new ProfileOptionElementJSON();
				// Brands are matched by their title against the brand_N resource strings, and a
				// match gives id N. The title must be exactly the resource text in the current
				// configuration; a title that matches none is sent with the brand's own element id.
				if((brands_int.containsKey(brandaux.get(i).getTitle()))){
					auxid=(brands_int.get(brandaux.get(i).getTitle())).intValue();
				}else{
					// The fallback value is sent as it is, with no range check, so ids outside 1
					// to 570 can reach the profile.
					auxid=brandaux.get(i).getElement_id();
				}
				answer1.profile_option_element_id=auxid;
				// Every brand element gets an empty name, unlike hobbies. Only the id identifies
				// which brand was chosen.
				answer1.name="";
				question.profile_option_element.add(answer1);
				
			}
			// Added once after the loop, in the brands' list order.
			profile.profile_option.add(question);
		}
		
	
	// A successful call returns between 10 and 22 options: the 10 fixed single-answer options, up
	// to 10 personality options, and at most one hobby and one brand option.
	return profile;
	
}

}
