/*
 * Turns a server profile, whose answers arrive as numeric option ids, into readable values stored
 * on the shared ProfileSingleton. An instance first needs init_tables, which builds id-to-text
 * maps from Android string resources and a few literals, plus a map of BrandItem objects. convert
 * then walks the profile's option list, switches on each option id, looks the chosen element ids
 * up in those maps and hands the results to the singleton's setters. The maps are the only state
 * the two methods share, so convert run before init_tables finds them null. Each convert call
 * overwrites only the singleton fields for options present in that profile.
 */
package utils;

import android.content.Context;

import com.talmetec.paytime.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import models.BrandItem;
import models.PersonalityData;
import models.ProfileJSON;
import models.ProfileOptionElementJSON;
import models.ProfileOptionJSON;
import models.ProfileSingleton;

/**
 * An instance holds one Context and a set of lookup maps keyed by Integer. The maps are null from
 * construction until init_tables runs, and each later init_tables call replaces them wholesale.
 * convert keeps none of its results in this object's fields; it writes them through
 * ProfileSingleton.getInstance(). So one instance can decode any number of profiles after a single
 * init_tables call, and two instances decoding at once both write into that one singleton.
 */
public class ProfileCastingUtilsDecode {
    /**
     * Read only inside init_tables, where getString resolves every resource-backed entry. Those
     * strings are captured when init_tables runs, so they follow the configuration this context
     * had at that moment, not any later one.
     */
    private Context context;
    /**
     * Filled with keys 1 to 96, where key n always holds the text of the nationalities_n resource.
     * A lookup with 0 or with anything above 96 returns null.
     */
    private HashMap <Integer,String> nationality;
    private HashMap <Integer,String> native_language;
    /**
     * Keys 1 to 41, each holding the text of the languages_n resource with the same number.
     */
    private HashMap <Integer,String> languages;
    /**
     * Maps element ids 1 to 6 to age-range labels written as Java literals, not resources, so they
     * read the same under every device language. convert's option 5 reads this map with the first
     * chosen element id.
     */
    private HashMap <Integer,String> age;
    /**
     * Keys 1 to 71 from the countries_n resources. convert's option 6 passes the chosen element id
     * straight in, so an id of 72 or more yields null rather than a country name.
     */
    private HashMap <Integer,String> country;
    /**
     * Keys 1 to 52 come from the cities_n resources and key 53 from a literal. convert's option 7
     * reads it only when that option carries at least one element.
     */
    private HashMap <Integer,String> city;
    /**
     * Keys 1 to 10 from the education resources, whose names have no underscore before the number.
     * convert's option 8 reads it.
     */
    private HashMap <Integer,String> education;

    /**
     * Keys 1 to 5, each the text of the marital_status_n resource with the same number.
     */
    private HashMap <Integer,String> marital_status;
    /**
     * Keys 1 to 5, each the text of the family_rol_n resource with the same number.
     */
    private HashMap <Integer,String> rol_home;
    /**
     * Keys 1 to 5 mapped to child age-range labels written as literals, so, like the age map, they
     * are not translated.
     */
    private HashMap <Integer,String> age_childrens;
    /**
     * Keys 1 to 55 from the job_n resources. convert's option 15 looks the first chosen element id
     * up here.
     */
    private HashMap <Integer,String> job;
    /**
     * Keys 1 to 6 from the salary_n resources, read by convert's option 16. The field name starts
     * with a capital letter and has to be written exactly that way wherever it is used.
     */
    private HashMap <Integer,String> Salary;
    /**
     * Keys 17 to 26 equal the profile option ids of convert's personality cases, so the option id
     * itself is the lookup key. Each value is a question text, and that text becomes the key in
     * the answer map passed to the singleton.
     */
    private HashMap <Integer,String> questionsyn;

    private boolean gender;
    private boolean childrens;
    private List<String> hobbies_string;
    private List<String> interest_fields_string;
    private List<String> brands_string;


    /**
     * Keys 1 to 31 from the hobbies_n resources. convert's option 43 uses the text found here and
     * falls back to the element's own name for any id this map lacks.
     */
    private HashMap <Integer,String> hobbies_int;
    /**
     * Keys 1 to 45 from the interest_n resources. convert's option 44 uses it with the same name
     * fallback as hobbies.
     */
    private HashMap <Integer,String> interest_fields_int;
    /**
     * Keys 1 to 570, each a BrandItem built once in init_tables. convert's option 45 puts these
     * same instances into the list it hands on and leaves out any id not found here.
     */
    private HashMap <Integer,BrandItem> brands_int;
    private HashMap <Integer, PersonalityData> personalitydata;

    /**
     * Together with people_home below, set back to 0 by init_tables. convert stores the decoded
     * counts on the singleton, not in these fields.
     */
    private int nchildens;
    private int people_home;

    private HashMap <Integer,String> general_questions;

    /**
     * Keeps the context and builds nothing, so every lookup map is still null afterwards.
     * init_tables must run before convert. Otherwise the first option that reads a map, for
     * example option 5 reading the age map, throws NullPointerException.
     */
    public ProfileCastingUtilsDecode (Context context){
        this.context=context;
    }

    /**
     * Rebuilds every lookup map from scratch: it allocates new HashMaps, resets the two counters,
     * then makes 997 getString calls (96 nationalities, 71 countries, 41 languages, 52 cities, 45
     * interests, 31 hobbies, 10 studies, 5 marital states, 5 family roles, 55 jobs, 6 salaries, 10
     * questions and 570 brand names) and creates 570 BrandItem objects. Calling it once and
     * reusing the instance for many convert calls avoids repeating that work. Calling it again
     * after a configuration change is how fresh resource texts reach the maps.
     */
    public void init_tables(){
        // Fresh map objects are created here rather than existing ones being cleared. A second
        // init_tables call therefore keeps no stale entries from the first, and it cannot affect a
        // list built earlier by convert.
        nationality = new HashMap <Integer,String>();
        native_language= new HashMap <Integer,String>();
        languages= new HashMap <Integer,String>();
        age= new HashMap <Integer,String>();
        country= new HashMap <Integer,String>();
        city=  new HashMap <Integer,String>();
        education = new HashMap <Integer,String>();

        marital_status= new HashMap <Integer,String>();
        rol_home=new HashMap <Integer,String>();
        // Both counters return to 0 on every call, so a reused instance always starts them from
        // the same state.
        people_home = 0;
        nchildens=0;
        age_childrens = new HashMap <Integer,String>();
        job =  new HashMap <Integer,String>();
        Salary =  new HashMap <Integer,String>();
        questionsyn =  new HashMap <Integer,String>();

        // The hobby, interest and brand maps are allocated here, before their fill blocks further
        // down. Every put below assumes its map already exists, so moving a fill block above its
        // allocation would throw NullPointerException at the first put.
        hobbies_int =  new HashMap <Integer,String>();
        interest_fields_int= new HashMap <Integer,String>();
        brands_int = new HashMap <Integer,BrandItem>();


        //All nationalities.
        nationality.put(1,context.getString(R.string.nationalities_1));
        // Key n always pairs with the resource nationalities_n, which keeps the table contiguous.
        // Adding an entry needs both a new string resource and a put with the next free key, 97.
        // The R.string field is generated from the resources, so referencing one that does not
        // exist fails at compile time rather than at run time.
        nationality.put(2,context.getString(R.string.nationalities_2));
        nationality.put(3,context.getString(R.string.nationalities_3));
        nationality.put(4,context.getString(R.string.nationalities_4));
        nationality.put(5,context.getString(R.string.nationalities_5));
        nationality.put(6,context.getString(R.string.nationalities_6));
        nationality.put(7,context.getString(R.string.nationalities_7));
        nationality.put(8,context.getString(R.string.nationalities_8));
        nationality.put(9,context.getString(R.string.nationalities_9));
        nationality.put(10,context.getString(R.string.nationalities_10));
        nationality.put(11,context.getString(R.string.nationalities_11));
        nationality.put(12,context.getString(R.string.nationalities_12));
        nationality.put(13,context.getString(R.string.nationalities_13));
        nationality.put(14,context.getString(R.string.nationalities_14));
        nationality.put(15,context.getString(R.string.nationalities_15));
        nationality.put(16,context.getString(R.string.nationalities_16));
        nationality.put(17,context.getString(R.string.nationalities_17));
        nationality.put(18,context.getString(R.string.nationalities_18));
        nationality.put(19,context.getString(R.string.nationalities_19));
        nationality.put(20,context.getString(R.string.nationalities_20));
        nationality.put(21,context.getString(R.string.nationalities_21));
        nationality.put(22,context.getString(R.string.nationalities_22));
        nationality.put(23,context.getString(R.string.nationalities_23));
        nationality.put(24,context.getString(R.string.nationalities_24));
        nationality.put(25,context.getString(R.string.nationalities_25));
        nationality.put(26,context.getString(R.string.nationalities_26));
        nationality.put(27,context.getString(R.string.nationalities_27));
        nationality.put(28,context.getString(R.string.nationalities_28));
        nationality.put(29,context.getString(R.string.nationalities_29));
        nationality.put(30,context.getString(R.string.nationalities_30));
        nationality.put(31,context.getString(R.string.nationalities_31));
        nationality.put(32,context.getString(R.string.nationalities_32));
        nationality.put(33,context.getString(R.string.nationalities_33));
        nationality.put(34,context.getString(R.string.nationalities_34));
        nationality.put(35,context.getString(R.string.nationalities_35));
        nationality.put(36,context.getString(R.string.nationalities_36));
        nationality.put(37,context.getString(R.string.nationalities_37));
        nationality.put(38,context.getString(R.string.nationalities_38));
        nationality.put(39,context.getString(R.string.nationalities_39));
        nationality.put(40,context.getString(R.string.nationalities_40));
        nationality.put(41,context.getString(R.string.nationalities_41));
        nationality.put(42,context.getString(R.string.nationalities_42));
        nationality.put(43,context.getString(R.string.nationalities_43));
        nationality.put(44,context.getString(R.string.nationalities_44));
        nationality.put(45,context.getString(R.string.nationalities_45));
        nationality.put(46,context.getString(R.string.nationalities_46));
        nationality.put(47,context.getString(R.string.nationalities_47));
        nationality.put(48,context.getString(R.string.nationalities_48));
        nationality.put(49,context.getString(R.string.nationalities_49));
        nationality.put(50,context.getString(R.string.nationalities_50));
        nationality.put(51,context.getString(R.string.nationalities_51));
        nationality.put(52,context.getString(R.string.nationalities_52));
        nationality.put(53,context.getString(R.string.nationalities_53));
        nationality.put(54,context.getString(R.string.nationalities_54));
        nationality.put(55,context.getString(R.string.nationalities_55));
        nationality.put(56,context.getString(R.string.nationalities_56));
        nationality.put(57,context.getString(R.string.nationalities_57));
        nationality.put(58,context.getString(R.string.nationalities_58));
        nationality.put(59,context.getString(R.string.nationalities_59));
        nationality.put(60,context.getString(R.string.nationalities_60));
        nationality.put(61,context.getString(R.string.nationalities_61));
        nationality.put(62,context.getString(R.string.nationalities_62));
        nationality.put(63,context.getString(R.string.nationalities_63));
        nationality.put(64,context.getString(R.string.nationalities_64));
        nationality.put(65,context.getString(R.string.nationalities_65));
        nationality.put(66,context.getString(R.string.nationalities_66));
        nationality.put(67,context.getString(R.string.nationalities_67));
        nationality.put(68,context.getString(R.string.nationalities_68));
        nationality.put(69,context.getString(R.string.nationalities_69));
        nationality.put(70,context.getString(R.string.nationalities_70));
        nationality.put(71,context.getString(R.string.nationalities_71));
        nationality.put(72,context.getString(R.string.nationalities_72));
        nationality.put(73,context.getString(R.string.nationalities_73));
        nationality.put(74,context.getString(R.string.nationalities_74));
        nationality.put(75,context.getString(R.string.nationalities_75));
        nationality.put(76,context.getString(R.string.nationalities_76));
        nationality.put(77,context.getString(R.string.nationalities_77));
        nationality.put(78,context.getString(R.string.nationalities_78));
        nationality.put(79,context.getString(R.string.nationalities_79));
        nationality.put(80,context.getString(R.string.nationalities_80));
        nationality.put(81,context.getString(R.string.nationalities_81));
        nationality.put(82,context.getString(R.string.nationalities_82));
        nationality.put(83,context.getString(R.string.nationalities_83));
        nationality.put(84,context.getString(R.string.nationalities_84));
        nationality.put(85,context.getString(R.string.nationalities_85));
        nationality.put(86,context.getString(R.string.nationalities_86));
        nationality.put(87,context.getString(R.string.nationalities_87));
        nationality.put(88,context.getString(R.string.nationalities_88));
        nationality.put(89,context.getString(R.string.nationalities_89));
        nationality.put(90,context.getString(R.string.nationalities_90));
        nationality.put(91,context.getString(R.string.nationalities_91));
        nationality.put(92,context.getString(R.string.nationalities_92));
        nationality.put(93,context.getString(R.string.nationalities_93));
        nationality.put(94,context.getString(R.string.nationalities_94));
        nationality.put(95,context.getString(R.string.nationalities_95));
        // Key 96 is the last nationality. Because HashMap.put replaces any earlier value for the
        // same key, reusing an existing key here would silently drop that earlier entry.
        nationality.put(96,context.getString(R.string.nationalities_96));


        //All countries.
        country.put(1,context.getString(R.string.countries_1));
        // Country entries keep the id-equals-suffix layout. convert's option 6 passes the first
        // chosen element id straight in, so element id 5 resolves to the text of countries_5, and
        // that text, not the number, is what setCountry receives.
        country.put(2,context.getString(R.string.countries_2));
        country.put(3,context.getString(R.string.countries_3));
        country.put(4,context.getString(R.string.countries_4));
        country.put(5,context.getString(R.string.countries_5));
        country.put(6,context.getString(R.string.countries_6));
        country.put(7,context.getString(R.string.countries_7));
        country.put(8,context.getString(R.string.countries_8));
        country.put(9,context.getString(R.string.countries_9));
        country.put(10,context.getString(R.string.countries_10));
        country.put(11,context.getString(R.string.countries_11));
        country.put(12,context.getString(R.string.countries_12));
        country.put(13,context.getString(R.string.countries_13));
        country.put(14,context.getString(R.string.countries_14));
        country.put(15,context.getString(R.string.countries_15));
        country.put(16,context.getString(R.string.countries_16));
        country.put(17,context.getString(R.string.countries_17));
        country.put(18,context.getString(R.string.countries_18));
        country.put(19,context.getString(R.string.countries_19));
        country.put(20,context.getString(R.string.countries_20));
        country.put(21,context.getString(R.string.countries_21));
        country.put(22,context.getString(R.string.countries_22));
        country.put(23,context.getString(R.string.countries_23));
        country.put(24,context.getString(R.string.countries_24));
        country.put(25,context.getString(R.string.countries_25));
        country.put(26,context.getString(R.string.countries_26));
        country.put(27,context.getString(R.string.countries_27));
        country.put(28,context.getString(R.string.countries_28));
        country.put(29,context.getString(R.string.countries_29));
        country.put(30,context.getString(R.string.countries_30));
        country.put(31,context.getString(R.string.countries_31));
        country.put(32,context.getString(R.string.countries_32));
        country.put(33,context.getString(R.string.countries_33));
        country.put(34,context.getString(R.string.countries_34));
        country.put(35,context.getString(R.string.countries_35));
        country.put(36,context.getString(R.string.countries_36));
        country.put(37,context.getString(R.string.countries_37));
        country.put(38,context.getString(R.string.countries_38));
        country.put(39,context.getString(R.string.countries_39));
        country.put(40,context.getString(R.string.countries_40));
        country.put(41,context.getString(R.string.countries_41));
        country.put(42,context.getString(R.string.countries_42));
        country.put(43,context.getString(R.string.countries_43));
        country.put(44,context.getString(R.string.countries_44));
        country.put(45,context.getString(R.string.countries_45));
        country.put(46,context.getString(R.string.countries_46));
        country.put(47,context.getString(R.string.countries_47));
        country.put(48,context.getString(R.string.countries_48));
        country.put(49,context.getString(R.string.countries_49));
        country.put(50,context.getString(R.string.countries_50));
        country.put(51,context.getString(R.string.countries_51));
        country.put(52,context.getString(R.string.countries_52));
        country.put(53,context.getString(R.string.countries_53));
        country.put(54,context.getString(R.string.countries_54));
        country.put(55,context.getString(R.string.countries_55));
        country.put(56,context.getString(R.string.countries_56));
        country.put(57,context.getString(R.string.countries_57));
        country.put(58,context.getString(R.string.countries_58));
        country.put(59,context.getString(R.string.countries_59));
        country.put(60,context.getString(R.string.countries_60));
        country.put(61,context.getString(R.string.countries_61));
        country.put(62,context.getString(R.string.countries_62));
        country.put(63,context.getString(R.string.countries_63));
        country.put(64,context.getString(R.string.countries_64));
        country.put(65,context.getString(R.string.countries_65));
        country.put(66,context.getString(R.string.countries_66));
        country.put(67,context.getString(R.string.countries_67));
        country.put(68,context.getString(R.string.countries_68));
        country.put(69,context.getString(R.string.countries_69));
        country.put(70,context.getString(R.string.countries_70));
        // Key 71 closes the country range. An element id above it produces null, and convert
        // passes that null to setCountry unchanged.
        country.put(71,context.getString(R.string.countries_71));


        //All languages.
        languages.put(1,context.getString(R.string.languages_1));
        // Language entries keep the same layout as the tables above, with keys 1 to 41 that match
        // the resource suffixes one for one.
        languages.put(2,context.getString(R.string.languages_2));
        languages.put(3,context.getString(R.string.languages_3));
        languages.put(4,context.getString(R.string.languages_4));
        languages.put(5,context.getString(R.string.languages_5));
        languages.put(6,context.getString(R.string.languages_6));
        languages.put(7,context.getString(R.string.languages_7));
        languages.put(8,context.getString(R.string.languages_8));
        languages.put(9,context.getString(R.string.languages_9));
        languages.put(10,context.getString(R.string.languages_10));
        languages.put(11,context.getString(R.string.languages_11));
        languages.put(12,context.getString(R.string.languages_12));
        languages.put(13,context.getString(R.string.languages_13));
        languages.put(14,context.getString(R.string.languages_14));
        languages.put(15,context.getString(R.string.languages_15));
        languages.put(16,context.getString(R.string.languages_16));
        languages.put(17,context.getString(R.string.languages_17));
        languages.put(18,context.getString(R.string.languages_18));
        languages.put(19,context.getString(R.string.languages_19));
        languages.put(20,context.getString(R.string.languages_20));
        languages.put(21,context.getString(R.string.languages_21));
        languages.put(22,context.getString(R.string.languages_22));
        languages.put(23,context.getString(R.string.languages_23));
        languages.put(24,context.getString(R.string.languages_24));
        languages.put(25,context.getString(R.string.languages_25));
        languages.put(26,context.getString(R.string.languages_26));
        languages.put(27,context.getString(R.string.languages_27));
        languages.put(28,context.getString(R.string.languages_28));
        languages.put(29,context.getString(R.string.languages_29));
        languages.put(30,context.getString(R.string.languages_30));
        languages.put(31,context.getString(R.string.languages_31));
        languages.put(32,context.getString(R.string.languages_32));
        languages.put(33,context.getString(R.string.languages_33));
        languages.put(34,context.getString(R.string.languages_34));
        languages.put(35,context.getString(R.string.languages_35));
        languages.put(36,context.getString(R.string.languages_36));
        languages.put(37,context.getString(R.string.languages_37));
        languages.put(38,context.getString(R.string.languages_38));
        languages.put(39,context.getString(R.string.languages_39));
        languages.put(40,context.getString(R.string.languages_40));
        languages.put(41,context.getString(R.string.languages_41));


        //All cities.
        city.put(53,"(Solo España)");
        // Resource-backed cities use keys 1 to 52. convert's option 7 reads only the first element
        // and skips both the lookup and the setter when the element list is empty.
        city.put(1,context.getString(R.string.cities_1));
        city.put(2,context.getString(R.string.cities_2));
        city.put(3,context.getString(R.string.cities_3));
        city.put(4,context.getString(R.string.cities_4));
        city.put(5,context.getString(R.string.cities_5));
        city.put(6,context.getString(R.string.cities_6));
        city.put(7,context.getString(R.string.cities_7));
        city.put(8,context.getString(R.string.cities_8));
        city.put(9,context.getString(R.string.cities_9));
        city.put(10,context.getString(R.string.cities_10));
        city.put(11,context.getString(R.string.cities_11));
        city.put(12,context.getString(R.string.cities_12));
        city.put(13,context.getString(R.string.cities_13));
        city.put(14,context.getString(R.string.cities_14));
        city.put(15,context.getString(R.string.cities_15));
        city.put(16,context.getString(R.string.cities_16));
        city.put(17,context.getString(R.string.cities_17));
        city.put(18,context.getString(R.string.cities_18));
        city.put(19,context.getString(R.string.cities_19));
        city.put(20,context.getString(R.string.cities_20));
        city.put(21,context.getString(R.string.cities_21));
        city.put(22,context.getString(R.string.cities_22));
        city.put(23,context.getString(R.string.cities_23));
        city.put(24,context.getString(R.string.cities_24));
        city.put(25,context.getString(R.string.cities_25));
        city.put(26,context.getString(R.string.cities_26));
        city.put(27,context.getString(R.string.cities_27));
        city.put(28,context.getString(R.string.cities_28));
        city.put(29,context.getString(R.string.cities_29));
        city.put(30,context.getString(R.string.cities_30));
        city.put(31,context.getString(R.string.cities_31));
        city.put(32,context.getString(R.string.cities_32));
        city.put(33,context.getString(R.string.cities_33));
        city.put(34,context.getString(R.string.cities_34));
        city.put(35,context.getString(R.string.cities_35));
        city.put(36,context.getString(R.string.cities_36));
        city.put(37,context.getString(R.string.cities_37));
        city.put(38,context.getString(R.string.cities_38));
        city.put(39,context.getString(R.string.cities_39));
        city.put(40,context.getString(R.string.cities_40));
        city.put(41,context.getString(R.string.cities_41));
        city.put(42,context.getString(R.string.cities_42));
        city.put(43,context.getString(R.string.cities_43));
        city.put(44,context.getString(R.string.cities_44));
        city.put(45,context.getString(R.string.cities_45));
        city.put(46,context.getString(R.string.cities_46));
        city.put(47,context.getString(R.string.cities_47));
        city.put(48,context.getString(R.string.cities_48));
        city.put(49,context.getString(R.string.cities_49));
        city.put(50,context.getString(R.string.cities_50));
        city.put(51,context.getString(R.string.cities_51));
        // Key 52 is the last resource-backed city, so with the literal key 53 the table holds 53
        // entries.
        city.put(52,context.getString(R.string.cities_52));


        //All interest fields.
        interest_fields_int.put(1,context.getString(R.string.interest_1));
        // Interest keys 1 to 45. In convert's option 44, an element whose id is missing here is
        // kept under the name it arrived with instead of being dropped. Adding a key here
        // therefore replaces that name with the resource text for every later profile.
        interest_fields_int.put(2,context.getString(R.string.interest_2));
        interest_fields_int.put(3,context.getString(R.string.interest_3));
        interest_fields_int.put(4,context.getString(R.string.interest_4));
        interest_fields_int.put(5,context.getString(R.string.interest_5));
        interest_fields_int.put(6,context.getString(R.string.interest_6));
        interest_fields_int.put(7,context.getString(R.string.interest_7));
        interest_fields_int.put(8,context.getString(R.string.interest_8));
        interest_fields_int.put(9,context.getString(R.string.interest_9));
        interest_fields_int.put(10,context.getString(R.string.interest_10));
        interest_fields_int.put(11,context.getString(R.string.interest_11));
        interest_fields_int.put(12,context.getString(R.string.interest_12));
        interest_fields_int.put(13,context.getString(R.string.interest_13));
        interest_fields_int.put(14,context.getString(R.string.interest_14));
        interest_fields_int.put(15,context.getString(R.string.interest_15));
        interest_fields_int.put(16,context.getString(R.string.interest_16));
        interest_fields_int.put(17,context.getString(R.string.interest_17));
        interest_fields_int.put(18,context.getString(R.string.interest_18));
        interest_fields_int.put(19,context.getString(R.string.interest_19));
        interest_fields_int.put(20,context.getString(R.string.interest_20));
        interest_fields_int.put(21,context.getString(R.string.interest_21));
        interest_fields_int.put(22,context.getString(R.string.interest_22));
        interest_fields_int.put(23,context.getString(R.string.interest_23));
        interest_fields_int.put(24,context.getString(R.string.interest_24));
        interest_fields_int.put(25,context.getString(R.string.interest_25));
        interest_fields_int.put(26,context.getString(R.string.interest_26));
        interest_fields_int.put(27,context.getString(R.string.interest_27));
        interest_fields_int.put(28,context.getString(R.string.interest_28));
        interest_fields_int.put(29,context.getString(R.string.interest_29));
        interest_fields_int.put(30,context.getString(R.string.interest_30));
        interest_fields_int.put(31,context.getString(R.string.interest_31));
        interest_fields_int.put(32,context.getString(R.string.interest_32));
        interest_fields_int.put(33,context.getString(R.string.interest_33));
        interest_fields_int.put(34,context.getString(R.string.interest_34));
        interest_fields_int.put(35,context.getString(R.string.interest_35));
        interest_fields_int.put(36,context.getString(R.string.interest_36));
        interest_fields_int.put(37,context.getString(R.string.interest_37));
        interest_fields_int.put(38,context.getString(R.string.interest_38));
        interest_fields_int.put(39,context.getString(R.string.interest_39));
        interest_fields_int.put(40,context.getString(R.string.interest_40));
        interest_fields_int.put(41,context.getString(R.string.interest_41));
        interest_fields_int.put(42,context.getString(R.string.interest_42));
        interest_fields_int.put(43,context.getString(R.string.interest_43));
        interest_fields_int.put(44,context.getString(R.string.interest_44));
        // Key 45 is the last interest. convert's option 44 uses the element's own name for 46 and
        // above, and for 0.
        interest_fields_int.put(45,context.getString(R.string.interest_45));

        //All hobbies.
        hobbies_int.put(1,context.getString(R.string.hobbies_1));
        // Hobby keys 1 to 31. convert's option 43 prefers these texts and uses the element's name
        // for any other id. For example, an element with id 40 shows up with whatever name came
        // with it.
        hobbies_int.put(2,context.getString(R.string.hobbies_2));
        hobbies_int.put(3,context.getString(R.string.hobbies_3));
        hobbies_int.put(4,context.getString(R.string.hobbies_4));
        hobbies_int.put(5,context.getString(R.string.hobbies_5));
        hobbies_int.put(6,context.getString(R.string.hobbies_6));
        hobbies_int.put(7,context.getString(R.string.hobbies_7));
        hobbies_int.put(8,context.getString(R.string.hobbies_8));
        hobbies_int.put(9,context.getString(R.string.hobbies_9));
        hobbies_int.put(10,context.getString(R.string.hobbies_10));
        hobbies_int.put(11,context.getString(R.string.hobbies_11));
        hobbies_int.put(12,context.getString(R.string.hobbies_12));
        hobbies_int.put(13,context.getString(R.string.hobbies_13));
        hobbies_int.put(14,context.getString(R.string.hobbies_14));
        hobbies_int.put(15,context.getString(R.string.hobbies_15));
        hobbies_int.put(16,context.getString(R.string.hobbies_16));
        hobbies_int.put(17,context.getString(R.string.hobbies_17));
        hobbies_int.put(18,context.getString(R.string.hobbies_18));
        hobbies_int.put(19,context.getString(R.string.hobbies_19));
        hobbies_int.put(20,context.getString(R.string.hobbies_20));
        hobbies_int.put(21,context.getString(R.string.hobbies_21));
        hobbies_int.put(22,context.getString(R.string.hobbies_22));
        hobbies_int.put(23,context.getString(R.string.hobbies_23));
        hobbies_int.put(24,context.getString(R.string.hobbies_24));
        hobbies_int.put(25,context.getString(R.string.hobbies_25));
        hobbies_int.put(26,context.getString(R.string.hobbies_26));
        hobbies_int.put(27,context.getString(R.string.hobbies_27));
        hobbies_int.put(28,context.getString(R.string.hobbies_28));
        hobbies_int.put(29,context.getString(R.string.hobbies_29));
        hobbies_int.put(30,context.getString(R.string.hobbies_30));
        // Key 31 is the last hobby, so an element id of 32 or more takes the name fallback in
        // convert.
        hobbies_int.put(31,context.getString(R.string.hobbies_31));


        //All studies.
        education.put(1,context.getString(R.string.education1));
        // Education keys 1 to 10, read by convert's option 8. That case reads the first element
        // directly, so this table is only consulted when the element list is non-empty.
        education.put(2,context.getString(R.string.education2));
        education.put(3,context.getString(R.string.education3));
        education.put(4,context.getString(R.string.education4));
        education.put(5,context.getString(R.string.education5));
        education.put(6,context.getString(R.string.education6));
        education.put(7,context.getString(R.string.education7));
        education.put(8,context.getString(R.string.education8));
        education.put(9,context.getString(R.string.education9));
        education.put(10,context.getString(R.string.education10));

        //Edad rangos.
        age.put(1,"6-14");
        // Age keys 1 to 6 hold literal labels. convert's option 5 turns element id 3 into the
        // label "25-34" and stores that string on the singleton, never the number.
        age.put(2,"15-24");
        age.put(3,"25-34");
        age.put(4,"35-44");
        age.put(5,"45-55");
        // Key 6 carries the open-ended top label. There is no key 7, so an element id of 7 gives
        // setAge a null.
        age.put(6,"+55");

        //Estado civil.
        marital_status.put(1,context.getString(R.string.marital_status_1));
        // Marital status keys 1 to 5, each from the marital_status_n resource with the same
        // number.
        marital_status.put(2,context.getString(R.string.marital_status_2));
        marital_status.put(3,context.getString(R.string.marital_status_3));
        marital_status.put(4,context.getString(R.string.marital_status_4));
        marital_status.put(5,context.getString(R.string.marital_status_5));

        //Rol familia.
        rol_home.put(1,context.getString(R.string.family_rol_1));
        // Family role keys 1 to 5, each from the family_rol_n resource with the same number.
        rol_home.put(2,context.getString(R.string.family_rol_2));
        rol_home.put(3,context.getString(R.string.family_rol_3));
        rol_home.put(4,context.getString(R.string.family_rol_4));
        rol_home.put(5,context.getString(R.string.family_rol_5));

        //Edades de los hijos.
        age_childrens.put(1,"<3");
        // Child age labels for keys 1 to 5 are literals, like the age table, so they are not
        // translated with the device language.
        age_childrens.put(2,"3-7");
        age_childrens.put(3,"8-14");
        age_childrens.put(4,"15-18");
        age_childrens.put(5,"+18");

        //Empleo.
        job.put(1,context.getString(R.string.job_1));
        // Job keys 1 to 55. convert's option 15 stores the text found here, or null when the
        // chosen element id is outside this range.
        job.put(2,context.getString(R.string.job_2));
        job.put(3,context.getString(R.string.job_3));
        job.put(4,context.getString(R.string.job_4));
        job.put(5,context.getString(R.string.job_5));
        job.put(6,context.getString(R.string.job_6));
        job.put(7,context.getString(R.string.job_7));
        job.put(8,context.getString(R.string.job_8));
        job.put(9,context.getString(R.string.job_9));
        job.put(10,context.getString(R.string.job_10));
        job.put(11,context.getString(R.string.job_11));
        job.put(12,context.getString(R.string.job_12));
        job.put(13,context.getString(R.string.job_13));
        job.put(14,context.getString(R.string.job_14));
        job.put(15,context.getString(R.string.job_15));
        job.put(16,context.getString(R.string.job_16));
        job.put(17,context.getString(R.string.job_17));
        job.put(18,context.getString(R.string.job_18));
        job.put(19,context.getString(R.string.job_19));
        job.put(20,context.getString(R.string.job_20));
        job.put(21,context.getString(R.string.job_21));
        job.put(22,context.getString(R.string.job_22));
        job.put(23,context.getString(R.string.job_23));
        job.put(24,context.getString(R.string.job_24));
        job.put(25,context.getString(R.string.job_25));
        job.put(26,context.getString(R.string.job_26));
        job.put(27,context.getString(R.string.job_27));
        job.put(28,context.getString(R.string.job_28));
        job.put(29,context.getString(R.string.job_29));
        job.put(30,context.getString(R.string.job_30));
        job.put(31,context.getString(R.string.job_31));
        job.put(32,context.getString(R.string.job_32));
        job.put(33,context.getString(R.string.job_33));
        job.put(34,context.getString(R.string.job_34));
        job.put(35,context.getString(R.string.job_35));
        job.put(36,context.getString(R.string.job_36));
        job.put(37,context.getString(R.string.job_37));
        job.put(38,context.getString(R.string.job_38));
        job.put(39,context.getString(R.string.job_39));
        job.put(40,context.getString(R.string.job_40));
        job.put(41,context.getString(R.string.job_41));
        job.put(42,context.getString(R.string.job_42));
        job.put(43,context.getString(R.string.job_43));
        job.put(44,context.getString(R.string.job_44));
        job.put(45,context.getString(R.string.job_45));
        job.put(46,context.getString(R.string.job_46));
        job.put(47,context.getString(R.string.job_47));
        job.put(48,context.getString(R.string.job_48));
        job.put(49,context.getString(R.string.job_49));
        job.put(50,context.getString(R.string.job_50));
        job.put(51,context.getString(R.string.job_51));
        job.put(52,context.getString(R.string.job_52));
        job.put(53,context.getString(R.string.job_53));
        job.put(54,context.getString(R.string.job_54));
        // Key 55 is the last job.
        job.put(55,context.getString(R.string.job_55));
        //Salario.
        Salary.put(1,context.getString(R.string.salary_1));
        // Salary keys 1 to 6. convert's option 16 looks up the first chosen element id here, so
        // element id 2 becomes the text of salary_2.
        Salary.put(2,context.getString(R.string.salary_2));
        Salary.put(3,context.getString(R.string.salary_3));
        Salary.put(4,context.getString(R.string.salary_4));
        Salary.put(5,context.getString(R.string.salary_5));
        Salary.put(6,context.getString(R.string.salary_6));
        //Preguntas de personalidad.
        questionsyn.put(17,context.getString(R.string.personality_question_1));
        // Question keys start at 17, not 1: key 17 pairs with personality_question_1, key 18 with
        // personality_question_2, and so on up to 26 with personality_question_10. convert looks
        // these up with the profile option id itself, and options 17 to 26 are the personality
        // questions. Renumbering these keys from 1 would make every lookup in that case return
        // null.
        questionsyn.put(18,context.getString(R.string.personality_question_2));
        questionsyn.put(19,context.getString(R.string.personality_question_3));
        questionsyn.put(20,context.getString(R.string.personality_question_4));
        questionsyn.put(21,context.getString(R.string.personality_question_5));
        questionsyn.put(22,context.getString(R.string.personality_question_6));
        questionsyn.put(23,context.getString(R.string.personality_question_7));
        questionsyn.put(24,context.getString(R.string.personality_question_8));
        questionsyn.put(25,context.getString(R.string.personality_question_9));
        // Key 26 matches the last case label of convert's personality group. A new personality
        // question needs both a key here and a matching case label there.
        questionsyn.put(26,context.getString(R.string.personality_question_10));

        //All brands.
        brands_int.put(1,new BrandItem(context.getString(R.string.brand_1),R.drawable.brandimage_1,1));
        // Each brand entry uses its number four times: as the map key, in the brand_n name
        // resource, in the brandimage_n drawable, and as the third BrandItem argument. convert
        // finds a brand only by map key, so a key that drifts from the other three would pair an
        // element id with the wrong brand.
        brands_int.put(2,new BrandItem(context.getString(R.string.brand_2),R.drawable.brandimage_2,2));
        brands_int.put(3,new BrandItem(context.getString(R.string.brand_3),R.drawable.brandimage_3,3));
        brands_int.put(4,new BrandItem(context.getString(R.string.brand_4),R.drawable.brandimage_4,4));
        brands_int.put(5,new BrandItem(context.getString(R.string.brand_5),R.drawable.brandimage_5,5));
        brands_int.put(6,new BrandItem(context.getString(R.string.brand_6),R.drawable.brandimage_6,6));
        brands_int.put(7,new BrandItem(context.getString(R.string.brand_7),R.drawable.brandimage_7,7));
        brands_int.put(8,new BrandItem(context.getString(R.string.brand_8),R.drawable.brandimage_8,8));
        brands_int.put(9,new BrandItem(context.getString(R.string.brand_9),R.drawable.brandimage_9,9));
        brands_int.put(10,new BrandItem(context.getString(R.string.brand_10),R.drawable.brandimage_10,10));
        brands_int.put(11,new BrandItem(context.getString(R.string.brand_11),R.drawable.brandimage_11,11));
        brands_int.put(12,new BrandItem(context.getString(R.string.brand_12),R.drawable.brandimage_12,12));
        brands_int.put(13,new BrandItem(context.getString(R.string.brand_13),R.drawable.brandimage_13,13));
        brands_int.put(14,new BrandItem(context.getString(R.string.brand_14),R.drawable.brandimage_14,14));
        brands_int.put(15,new BrandItem(context.getString(R.string.brand_15),R.drawable.brandimage_15,15));
        brands_int.put(16,new BrandItem(context.getString(R.string.brand_16),R.drawable.brandimage_16,16));
        brands_int.put(17,new BrandItem(context.getString(R.string.brand_17),R.drawable.brandimage_17,17));
        brands_int.put(18,new BrandItem(context.getString(R.string.brand_18),R.drawable.brandimage_18,18));
        brands_int.put(19,new BrandItem(context.getString(R.string.brand_19),R.drawable.brandimage_19,19));
        brands_int.put(20,new BrandItem(context.getString(R.string.brand_20),R.drawable.brandimage_20,20));
        brands_int.put(21,new BrandItem(context.getString(R.string.brand_21),R.drawable.brandimage_21,21));
        brands_int.put(22,new BrandItem(context.getString(R.string.brand_22),R.drawable.brandimage_22,22));
        brands_int.put(23,new BrandItem(context.getString(R.string.brand_23),R.drawable.brandimage_23,23));
        brands_int.put(24,new BrandItem(context.getString(R.string.brand_24),R.drawable.brandimage_24,24));
        brands_int.put(25,new BrandItem(context.getString(R.string.brand_25),R.drawable.brandimage_25,25));
        brands_int.put(26,new BrandItem(context.getString(R.string.brand_26),R.drawable.brandimage_26,26));
        brands_int.put(27,new BrandItem(context.getString(R.string.brand_27),R.drawable.brandimage_27,27));
        brands_int.put(28,new BrandItem(context.getString(R.string.brand_28),R.drawable.brandimage_28,28));
        brands_int.put(29,new BrandItem(context.getString(R.string.brand_29),R.drawable.brandimage_29,29));
        brands_int.put(30,new BrandItem(context.getString(R.string.brand_30),R.drawable.brandimage_30,30));
        brands_int.put(31,new BrandItem(context.getString(R.string.brand_31),R.drawable.brandimage_31,31));
        brands_int.put(32,new BrandItem(context.getString(R.string.brand_32),R.drawable.brandimage_32,32));
        brands_int.put(33,new BrandItem(context.getString(R.string.brand_33),R.drawable.brandimage_33,33));
        brands_int.put(34,new BrandItem(context.getString(R.string.brand_34),R.drawable.brandimage_34,34));
        brands_int.put(35,new BrandItem(context.getString(R.string.brand_35),R.drawable.brandimage_35,35));
        brands_int.put(36,new BrandItem(context.getString(R.string.brand_36),R.drawable.brandimage_36,36));
        brands_int.put(37,new BrandItem(context.getString(R.string.brand_37),R.drawable.brandimage_37,37));
        brands_int.put(38,new BrandItem(context.getString(R.string.brand_38),R.drawable.brandimage_38,38));
        brands_int.put(39,new BrandItem(context.getString(R.string.brand_39),R.drawable.brandimage_39,39));
        brands_int.put(40,new BrandItem(context.getString(R.string.brand_40),R.drawable.brandimage_40,40));
        brands_int.put(41,new BrandItem(context.getString(R.string.brand_41),R.drawable.brandimage_41,41));
        brands_int.put(42,new BrandItem(context.getString(R.string.brand_42),R.drawable.brandimage_42,42));
        brands_int.put(43,new BrandItem(context.getString(R.string.brand_43),R.drawable.brandimage_43,43));
        brands_int.put(44,new BrandItem(context.getString(R.string.brand_44),R.drawable.brandimage_44,44));
        brands_int.put(45,new BrandItem(context.getString(R.string.brand_45),R.drawable.brandimage_45,45));
        brands_int.put(46,new BrandItem(context.getString(R.string.brand_46),R.drawable.brandimage_46,46));
        brands_int.put(47,new BrandItem(context.getString(R.string.brand_47),R.drawable.brandimage_47,47));
        brands_int.put(48,new BrandItem(context.getString(R.string.brand_48),R.drawable.brandimage_48,48));
        brands_int.put(49,new BrandItem(context.getString(R.string.brand_49),R.drawable.brandimage_49,49));
        brands_int.put(50,new BrandItem(context.getString(R.string.brand_50),R.drawable.brandimage_50,50));
        brands_int.put(51,new BrandItem(context.getString(R.string.brand_51),R.drawable.brandimage_51,51));
        brands_int.put(52,new BrandItem(context.getString(R.string.brand_52),R.drawable.brandimage_52,52));
        brands_int.put(53,new BrandItem(context.getString(R.string.brand_53),R.drawable.brandimage_53,53));
        brands_int.put(54,new BrandItem(context.getString(R.string.brand_54),R.drawable.brandimage_54,54));
        brands_int.put(55,new BrandItem(context.getString(R.string.brand_55),R.drawable.brandimage_55,55));
        brands_int.put(56,new BrandItem(context.getString(R.string.brand_56),R.drawable.brandimage_56,56));
        brands_int.put(57,new BrandItem(context.getString(R.string.brand_57),R.drawable.brandimage_57,57));
        brands_int.put(58,new BrandItem(context.getString(R.string.brand_58),R.drawable.brandimage_58,58));
        brands_int.put(59,new BrandItem(context.getString(R.string.brand_59),R.drawable.brandimage_59,59));
        brands_int.put(60,new BrandItem(context.getString(R.string.brand_60),R.drawable.brandimage_60,60));
        brands_int.put(61,new BrandItem(context.getString(R.string.brand_61),R.drawable.brandimage_61,61));
        brands_int.put(62,new BrandItem(context.getString(R.string.brand_62),R.drawable.brandimage_62,62));
        brands_int.put(63,new BrandItem(context.getString(R.string.brand_63),R.drawable.brandimage_63,63));
        brands_int.put(64,new BrandItem(context.getString(R.string.brand_64),R.drawable.brandimage_64,64));
        brands_int.put(65,new BrandItem(context.getString(R.string.brand_65),R.drawable.brandimage_65,65));
        brands_int.put(66,new BrandItem(context.getString(R.string.brand_66),R.drawable.brandimage_66,66));
        brands_int.put(67,new BrandItem(context.getString(R.string.brand_67),R.drawable.brandimage_67,67));
        brands_int.put(68,new BrandItem(context.getString(R.string.brand_68),R.drawable.brandimage_68,68));
        brands_int.put(69,new BrandItem(context.getString(R.string.brand_69),R.drawable.brandimage_69,69));
        brands_int.put(70,new BrandItem(context.getString(R.string.brand_70),R.drawable.brandimage_70,70));
        brands_int.put(71,new BrandItem(context.getString(R.string.brand_71),R.drawable.brandimage_71,71));
        brands_int.put(72,new BrandItem(context.getString(R.string.brand_72),R.drawable.brandimage_72,72));
        brands_int.put(73,new BrandItem(context.getString(R.string.brand_73),R.drawable.brandimage_73,73));
        brands_int.put(74,new BrandItem(context.getString(R.string.brand_74),R.drawable.brandimage_74,74));
        brands_int.put(75,new BrandItem(context.getString(R.string.brand_75),R.drawable.brandimage_75,75));
        brands_int.put(76,new BrandItem(context.getString(R.string.brand_76),R.drawable.brandimage_76,76));
        brands_int.put(77,new BrandItem(context.getString(R.string.brand_77),R.drawable.brandimage_77,77));
        brands_int.put(78,new BrandItem(context.getString(R.string.brand_78),R.drawable.brandimage_78,78));
        brands_int.put(79,new BrandItem(context.getString(R.string.brand_79),R.drawable.brandimage_79,79));
        brands_int.put(80,new BrandItem(context.getString(R.string.brand_80),R.drawable.brandimage_80,80));
        brands_int.put(81,new BrandItem(context.getString(R.string.brand_81),R.drawable.brandimage_81,81));
        brands_int.put(82,new BrandItem(context.getString(R.string.brand_82),R.drawable.brandimage_82,82));
        brands_int.put(83,new BrandItem(context.getString(R.string.brand_83),R.drawable.brandimage_83,83));
        brands_int.put(84,new BrandItem(context.getString(R.string.brand_84),R.drawable.brandimage_84,84));
        brands_int.put(85,new BrandItem(context.getString(R.string.brand_85),R.drawable.brandimage_85,85));
        brands_int.put(86,new BrandItem(context.getString(R.string.brand_86),R.drawable.brandimage_86,86));
        brands_int.put(87,new BrandItem(context.getString(R.string.brand_87),R.drawable.brandimage_87,87));
        brands_int.put(88,new BrandItem(context.getString(R.string.brand_88),R.drawable.brandimage_88,88));
        brands_int.put(89,new BrandItem(context.getString(R.string.brand_89),R.drawable.brandimage_89,89));
        brands_int.put(90,new BrandItem(context.getString(R.string.brand_90),R.drawable.brandimage_90,90));
        brands_int.put(91,new BrandItem(context.getString(R.string.brand_91),R.drawable.brandimage_91,91));
        brands_int.put(92,new BrandItem(context.getString(R.string.brand_92),R.drawable.brandimage_92,92));
        brands_int.put(93,new BrandItem(context.getString(R.string.brand_93),R.drawable.brandimage_93,93));
        brands_int.put(94,new BrandItem(context.getString(R.string.brand_94),R.drawable.brandimage_94,94));
        brands_int.put(95,new BrandItem(context.getString(R.string.brand_95),R.drawable.brandimage_95,95));
        brands_int.put(96,new BrandItem(context.getString(R.string.brand_96),R.drawable.brandimage_96,96));
        brands_int.put(97,new BrandItem(context.getString(R.string.brand_97),R.drawable.brandimage_97,97));
        brands_int.put(98,new BrandItem(context.getString(R.string.brand_98),R.drawable.brandimage_98,98));
        brands_int.put(99,new BrandItem(context.getString(R.string.brand_99),R.drawable.brandimage_99,99));
        brands_int.put(100,new BrandItem(context.getString(R.string.brand_100),R.drawable.brandimage_100,100));
        brands_int.put(101,new BrandItem(context.getString(R.string.brand_101),R.drawable.brandimage_101,101));
        brands_int.put(102,new BrandItem(context.getString(R.string.brand_102),R.drawable.brandimage_102,102));
        brands_int.put(103,new BrandItem(context.getString(R.string.brand_103),R.drawable.brandimage_103,103));
        brands_int.put(104,new BrandItem(context.getString(R.string.brand_104),R.drawable.brandimage_104,104));
        brands_int.put(105,new BrandItem(context.getString(R.string.brand_105),R.drawable.brandimage_105,105));
        brands_int.put(106,new BrandItem(context.getString(R.string.brand_106),R.drawable.brandimage_106,106));
        brands_int.put(107,new BrandItem(context.getString(R.string.brand_107),R.drawable.brandimage_107,107));
        brands_int.put(108,new BrandItem(context.getString(R.string.brand_108),R.drawable.brandimage_108,108));
        brands_int.put(109,new BrandItem(context.getString(R.string.brand_109),R.drawable.brandimage_109,109));
        brands_int.put(110,new BrandItem(context.getString(R.string.brand_110),R.drawable.brandimage_110,110));
        brands_int.put(111,new BrandItem(context.getString(R.string.brand_111),R.drawable.brandimage_111,111));
        brands_int.put(112,new BrandItem(context.getString(R.string.brand_112),R.drawable.brandimage_112,112));
        brands_int.put(113,new BrandItem(context.getString(R.string.brand_113),R.drawable.brandimage_113,113));
        brands_int.put(114,new BrandItem(context.getString(R.string.brand_114),R.drawable.brandimage_114,114));
        brands_int.put(115,new BrandItem(context.getString(R.string.brand_115),R.drawable.brandimage_115,115));
        brands_int.put(116,new BrandItem(context.getString(R.string.brand_116),R.drawable.brandimage_116,116));
        brands_int.put(117,new BrandItem(context.getString(R.string.brand_117),R.drawable.brandimage_117,117));
        brands_int.put(118,new BrandItem(context.getString(R.string.brand_118),R.drawable.brandimage_118,118));
        brands_int.put(119,new BrandItem(context.getString(R.string.brand_119),R.drawable.brandimage_119,119));
        brands_int.put(120,new BrandItem(context.getString(R.string.brand_120),R.drawable.brandimage_120,120));
        brands_int.put(121,new BrandItem(context.getString(R.string.brand_121),R.drawable.brandimage_121,121));
        brands_int.put(122,new BrandItem(context.getString(R.string.brand_122),R.drawable.brandimage_122,122));
        brands_int.put(123,new BrandItem(context.getString(R.string.brand_123),R.drawable.brandimage_123,123));
        brands_int.put(124,new BrandItem(context.getString(R.string.brand_124),R.drawable.brandimage_124,124));
        brands_int.put(125,new BrandItem(context.getString(R.string.brand_125),R.drawable.brandimage_125,125));
        brands_int.put(126,new BrandItem(context.getString(R.string.brand_126),R.drawable.brandimage_126,126));
        brands_int.put(127,new BrandItem(context.getString(R.string.brand_127),R.drawable.brandimage_127,127));
        brands_int.put(128,new BrandItem(context.getString(R.string.brand_128),R.drawable.brandimage_128,128));
        brands_int.put(129,new BrandItem(context.getString(R.string.brand_129),R.drawable.brandimage_129,129));
        brands_int.put(130,new BrandItem(context.getString(R.string.brand_130),R.drawable.brandimage_130,130));
        brands_int.put(131,new BrandItem(context.getString(R.string.brand_131),R.drawable.brandimage_131,131));
        brands_int.put(132,new BrandItem(context.getString(R.string.brand_132),R.drawable.brandimage_132,132));
        brands_int.put(133,new BrandItem(context.getString(R.string.brand_133),R.drawable.brandimage_133,133));
        brands_int.put(134,new BrandItem(context.getString(R.string.brand_134),R.drawable.brandimage_134,134));
        brands_int.put(135,new BrandItem(context.getString(R.string.brand_135),R.drawable.brandimage_135,135));
        brands_int.put(136,new BrandItem(context.getString(R.string.brand_136),R.drawable.brandimage_136,136));
        brands_int.put(137,new BrandItem(context.getString(R.string.brand_137),R.drawable.brandimage_137,137));
        brands_int.put(138,new BrandItem(context.getString(R.string.brand_138),R.drawable.brandimage_138,138));
        brands_int.put(139,new BrandItem(context.getString(R.string.brand_139),R.drawable.brandimage_139,139));
        brands_int.put(140,new BrandItem(context.getString(R.string.brand_140),R.drawable.brandimage_140,140));
        brands_int.put(141,new BrandItem(context.getString(R.string.brand_141),R.drawable.brandimage_141,141));
        brands_int.put(142,new BrandItem(context.getString(R.string.brand_142),R.drawable.brandimage_142,142));
        brands_int.put(143,new BrandItem(context.getString(R.string.brand_143),R.drawable.brandimage_143,143));
        brands_int.put(144,new BrandItem(context.getString(R.string.brand_144),R.drawable.brandimage_144,144));
        brands_int.put(145,new BrandItem(context.getString(R.string.brand_145),R.drawable.brandimage_145,145));
        brands_int.put(146,new BrandItem(context.getString(R.string.brand_146),R.drawable.brandimage_146,146));
        brands_int.put(147,new BrandItem(context.getString(R.string.brand_147),R.drawable.brandimage_147,147));
        brands_int.put(148,new BrandItem(context.getString(R.string.brand_148),R.drawable.brandimage_148,148));
        brands_int.put(149,new BrandItem(context.getString(R.string.brand_149),R.drawable.brandimage_149,149));
        brands_int.put(150,new BrandItem(context.getString(R.string.brand_150),R.drawable.brandimage_150,150));
        brands_int.put(151,new BrandItem(context.getString(R.string.brand_151),R.drawable.brandimage_151,151));
        brands_int.put(152,new BrandItem(context.getString(R.string.brand_152),R.drawable.brandimage_152,152));
        brands_int.put(153,new BrandItem(context.getString(R.string.brand_153),R.drawable.brandimage_153,153));
        brands_int.put(154,new BrandItem(context.getString(R.string.brand_154),R.drawable.brandimage_154,154));
        brands_int.put(155,new BrandItem(context.getString(R.string.brand_155),R.drawable.brandimage_155,155));
        brands_int.put(156,new BrandItem(context.getString(R.string.brand_156),R.drawable.brandimage_156,156));
        brands_int.put(157,new BrandItem(context.getString(R.string.brand_157),R.drawable.brandimage_157,157));
        brands_int.put(158,new BrandItem(context.getString(R.string.brand_158),R.drawable.brandimage_158,158));
        brands_int.put(159,new BrandItem(context.getString(R.string.brand_159),R.drawable.brandimage_159,159));
        brands_int.put(160,new BrandItem(context.getString(R.string.brand_160),R.drawable.brandimage_160,160));
        brands_int.put(161,new BrandItem(context.getString(R.string.brand_161),R.drawable.brandimage_161,161));
        brands_int.put(162,new BrandItem(context.getString(R.string.brand_162),R.drawable.brandimage_162,162));
        brands_int.put(163,new BrandItem(context.getString(R.string.brand_163),R.drawable.brandimage_163,163));
        brands_int.put(164,new BrandItem(context.getString(R.string.brand_164),R.drawable.brandimage_164,164));
        brands_int.put(165,new BrandItem(context.getString(R.string.brand_165),R.drawable.brandimage_165,165));
        brands_int.put(166,new BrandItem(context.getString(R.string.brand_166),R.drawable.brandimage_166,166));
        brands_int.put(167,new BrandItem(context.getString(R.string.brand_167),R.drawable.brandimage_167,167));
        brands_int.put(168,new BrandItem(context.getString(R.string.brand_168),R.drawable.brandimage_168,168));
        brands_int.put(169,new BrandItem(context.getString(R.string.brand_169),R.drawable.brandimage_169,169));
        brands_int.put(170,new BrandItem(context.getString(R.string.brand_170),R.drawable.brandimage_170,170));
        brands_int.put(171,new BrandItem(context.getString(R.string.brand_171),R.drawable.brandimage_171,171));
        brands_int.put(172,new BrandItem(context.getString(R.string.brand_172),R.drawable.brandimage_172,172));
        brands_int.put(173,new BrandItem(context.getString(R.string.brand_173),R.drawable.brandimage_173,173));
        brands_int.put(174,new BrandItem(context.getString(R.string.brand_174),R.drawable.brandimage_174,174));
        brands_int.put(175,new BrandItem(context.getString(R.string.brand_175),R.drawable.brandimage_175,175));
        brands_int.put(176,new BrandItem(context.getString(R.string.brand_176),R.drawable.brandimage_176,176));
        brands_int.put(177,new BrandItem(context.getString(R.string.brand_177),R.drawable.brandimage_177,177));
        brands_int.put(178,new BrandItem(context.getString(R.string.brand_178),R.drawable.brandimage_178,178));
        brands_int.put(179,new BrandItem(context.getString(R.string.brand_179),R.drawable.brandimage_179,179));
        brands_int.put(180,new BrandItem(context.getString(R.string.brand_180),R.drawable.brandimage_180,180));
        brands_int.put(181,new BrandItem(context.getString(R.string.brand_181),R.drawable.brandimage_181,181));
        brands_int.put(182,new BrandItem(context.getString(R.string.brand_182),R.drawable.brandimage_182,182));
        brands_int.put(183,new BrandItem(context.getString(R.string.brand_183),R.drawable.brandimage_183,183));
        brands_int.put(184,new BrandItem(context.getString(R.string.brand_184),R.drawable.brandimage_184,184));
        brands_int.put(185,new BrandItem(context.getString(R.string.brand_185),R.drawable.brandimage_185,185));
        brands_int.put(186,new BrandItem(context.getString(R.string.brand_186),R.drawable.brandimage_186,186));
        brands_int.put(187,new BrandItem(context.getString(R.string.brand_187),R.drawable.brandimage_187,187));
        brands_int.put(188,new BrandItem(context.getString(R.string.brand_188),R.drawable.brandimage_188,188));
        brands_int.put(189,new BrandItem(context.getString(R.string.brand_189),R.drawable.brandimage_189,189));
        brands_int.put(190,new BrandItem(context.getString(R.string.brand_190),R.drawable.brandimage_190,190));
        brands_int.put(191,new BrandItem(context.getString(R.string.brand_191),R.drawable.brandimage_191,191));
        brands_int.put(192,new BrandItem(context.getString(R.string.brand_192),R.drawable.brandimage_192,192));
        brands_int.put(193,new BrandItem(context.getString(R.string.brand_193),R.drawable.brandimage_193,193));
        brands_int.put(194,new BrandItem(context.getString(R.string.brand_194),R.drawable.brandimage_194,194));
        brands_int.put(195,new BrandItem(context.getString(R.string.brand_195),R.drawable.brandimage_195,195));
        brands_int.put(196,new BrandItem(context.getString(R.string.brand_196),R.drawable.brandimage_196,196));
        brands_int.put(197,new BrandItem(context.getString(R.string.brand_197),R.drawable.brandimage_197,197));
        brands_int.put(198,new BrandItem(context.getString(R.string.brand_198),R.drawable.brandimage_198,198));
        brands_int.put(199,new BrandItem(context.getString(R.string.brand_199),R.drawable.brandimage_199,199));
        brands_int.put(200,new BrandItem(context.getString(R.string.brand_200),R.drawable.brandimage_200,200));
        brands_int.put(201,new BrandItem(context.getString(R.string.brand_201),R.drawable.brandimage_201,201));
        brands_int.put(202,new BrandItem(context.getString(R.string.brand_202),R.drawable.brandimage_202,202));
        brands_int.put(203,new BrandItem(context.getString(R.string.brand_203),R.drawable.brandimage_203,203));
        brands_int.put(204,new BrandItem(context.getString(R.string.brand_204),R.drawable.brandimage_204,204));
        brands_int.put(205,new BrandItem(context.getString(R.string.brand_205),R.drawable.brandimage_205,205));
        brands_int.put(206,new BrandItem(context.getString(R.string.brand_206),R.drawable.brandimage_206,206));
        brands_int.put(207,new BrandItem(context.getString(R.string.brand_207),R.drawable.brandimage_207,207));
        brands_int.put(208,new BrandItem(context.getString(R.string.brand_208),R.drawable.brandimage_208,208));
        brands_int.put(209,new BrandItem(context.getString(R.string.brand_209),R.drawable.brandimage_209,209));
        brands_int.put(210,new BrandItem(context.getString(R.string.brand_210),R.drawable.brandimage_210,210));
        brands_int.put(211,new BrandItem(context.getString(R.string.brand_211),R.drawable.brandimage_211,211));
        brands_int.put(212,new BrandItem(context.getString(R.string.brand_212),R.drawable.brandimage_212,212));
        brands_int.put(213,new BrandItem(context.getString(R.string.brand_213),R.drawable.brandimage_213,213));
        brands_int.put(214,new BrandItem(context.getString(R.string.brand_214),R.drawable.brandimage_214,214));
        brands_int.put(215,new BrandItem(context.getString(R.string.brand_215),R.drawable.brandimage_215,215));
        brands_int.put(216,new BrandItem(context.getString(R.string.brand_216),R.drawable.brandimage_216,216));
        brands_int.put(217,new BrandItem(context.getString(R.string.brand_217),R.drawable.brandimage_217,217));
        brands_int.put(218,new BrandItem(context.getString(R.string.brand_218),R.drawable.brandimage_218,218));
        brands_int.put(219,new BrandItem(context.getString(R.string.brand_219),R.drawable.brandimage_219,219));
        brands_int.put(220,new BrandItem(context.getString(R.string.brand_220),R.drawable.brandimage_220,220));
        brands_int.put(221,new BrandItem(context.getString(R.string.brand_221),R.drawable.brandimage_221,221));
        brands_int.put(222,new BrandItem(context.getString(R.string.brand_222),R.drawable.brandimage_222,222));
        brands_int.put(223,new BrandItem(context.getString(R.string.brand_223),R.drawable.brandimage_223,223));
        brands_int.put(224,new BrandItem(context.getString(R.string.brand_224),R.drawable.brandimage_224,224));
        brands_int.put(225,new BrandItem(context.getString(R.string.brand_225),R.drawable.brandimage_225,225));
        brands_int.put(226,new BrandItem(context.getString(R.string.brand_226),R.drawable.brandimage_226,226));
        brands_int.put(227,new BrandItem(context.getString(R.string.brand_227),R.drawable.brandimage_227,227));
        brands_int.put(228,new BrandItem(context.getString(R.string.brand_228),R.drawable.brandimage_228,228));
        brands_int.put(229,new BrandItem(context.getString(R.string.brand_229),R.drawable.brandimage_229,229));
        brands_int.put(230,new BrandItem(context.getString(R.string.brand_230),R.drawable.brandimage_230,230));
        brands_int.put(231,new BrandItem(context.getString(R.string.brand_231),R.drawable.brandimage_231,231));
        brands_int.put(232,new BrandItem(context.getString(R.string.brand_232),R.drawable.brandimage_232,232));
        brands_int.put(233,new BrandItem(context.getString(R.string.brand_233),R.drawable.brandimage_233,233));
        brands_int.put(234,new BrandItem(context.getString(R.string.brand_234),R.drawable.brandimage_234,234));
        brands_int.put(235,new BrandItem(context.getString(R.string.brand_235),R.drawable.brandimage_235,235));
        brands_int.put(236,new BrandItem(context.getString(R.string.brand_236),R.drawable.brandimage_236,236));
        brands_int.put(237,new BrandItem(context.getString(R.string.brand_237),R.drawable.brandimage_237,237));
        brands_int.put(238,new BrandItem(context.getString(R.string.brand_238),R.drawable.brandimage_238,238));
        brands_int.put(239,new BrandItem(context.getString(R.string.brand_239),R.drawable.brandimage_239,239));
        brands_int.put(240,new BrandItem(context.getString(R.string.brand_240),R.drawable.brandimage_240,240));
        brands_int.put(241,new BrandItem(context.getString(R.string.brand_241),R.drawable.brandimage_241,241));
        brands_int.put(242,new BrandItem(context.getString(R.string.brand_242),R.drawable.brandimage_242,242));
        brands_int.put(243,new BrandItem(context.getString(R.string.brand_243),R.drawable.brandimage_243,243));
        brands_int.put(244,new BrandItem(context.getString(R.string.brand_244),R.drawable.brandimage_244,244));
        brands_int.put(245,new BrandItem(context.getString(R.string.brand_245),R.drawable.brandimage_245,245));
        brands_int.put(246,new BrandItem(context.getString(R.string.brand_246),R.drawable.brandimage_246,246));
        brands_int.put(247,new BrandItem(context.getString(R.string.brand_247),R.drawable.brandimage_247,247));
        brands_int.put(248,new BrandItem(context.getString(R.string.brand_248),R.drawable.brandimage_248,248));
        brands_int.put(249,new BrandItem(context.getString(R.string.brand_249),R.drawable.brandimage_249,249));
        brands_int.put(250,new BrandItem(context.getString(R.string.brand_250),R.drawable.brandimage_250,250));
        brands_int.put(251,new BrandItem(context.getString(R.string.brand_251),R.drawable.brandimage_251,251));
        brands_int.put(252,new BrandItem(context.getString(R.string.brand_252),R.drawable.brandimage_252,252));
        brands_int.put(253,new BrandItem(context.getString(R.string.brand_253),R.drawable.brandimage_253,253));
        brands_int.put(254,new BrandItem(context.getString(R.string.brand_254),R.drawable.brandimage_254,254));
        brands_int.put(255,new BrandItem(context.getString(R.string.brand_255),R.drawable.brandimage_255,255));
        brands_int.put(256,new BrandItem(context.getString(R.string.brand_256),R.drawable.brandimage_256,256));
        brands_int.put(257,new BrandItem(context.getString(R.string.brand_257),R.drawable.brandimage_257,257));
        brands_int.put(258,new BrandItem(context.getString(R.string.brand_258),R.drawable.brandimage_258,258));
        brands_int.put(259,new BrandItem(context.getString(R.string.brand_259),R.drawable.brandimage_259,259));
        brands_int.put(260,new BrandItem(context.getString(R.string.brand_260),R.drawable.brandimage_260,260));
        brands_int.put(261,new BrandItem(context.getString(R.string.brand_261),R.drawable.brandimage_261,261));
        brands_int.put(262,new BrandItem(context.getString(R.string.brand_262),R.drawable.brandimage_262,262));
        brands_int.put(263,new BrandItem(context.getString(R.string.brand_263),R.drawable.brandimage_263,263));
        brands_int.put(264,new BrandItem(context.getString(R.string.brand_264),R.drawable.brandimage_264,264));
        brands_int.put(265,new BrandItem(context.getString(R.string.brand_265),R.drawable.brandimage_265,265));
        brands_int.put(266,new BrandItem(context.getString(R.string.brand_266),R.drawable.brandimage_266,266));
        brands_int.put(267,new BrandItem(context.getString(R.string.brand_267),R.drawable.brandimage_267,267));
        brands_int.put(268,new BrandItem(context.getString(R.string.brand_268),R.drawable.brandimage_268,268));
        brands_int.put(269,new BrandItem(context.getString(R.string.brand_269),R.drawable.brandimage_269,269));
        brands_int.put(270,new BrandItem(context.getString(R.string.brand_270),R.drawable.brandimage_270,270));
        brands_int.put(271,new BrandItem(context.getString(R.string.brand_271),R.drawable.brandimage_271,271));
        brands_int.put(272,new BrandItem(context.getString(R.string.brand_272),R.drawable.brandimage_272,272));
        brands_int.put(273,new BrandItem(context.getString(R.string.brand_273),R.drawable.brandimage_273,273));
        brands_int.put(274,new BrandItem(context.getString(R.string.brand_274),R.drawable.brandimage_274,274));
        brands_int.put(275,new BrandItem(context.getString(R.string.brand_275),R.drawable.brandimage_275,275));
        brands_int.put(276,new BrandItem(context.getString(R.string.brand_276),R.drawable.brandimage_276,276));
        brands_int.put(277,new BrandItem(context.getString(R.string.brand_277),R.drawable.brandimage_277,277));
        brands_int.put(278,new BrandItem(context.getString(R.string.brand_278),R.drawable.brandimage_278,278));
        brands_int.put(279,new BrandItem(context.getString(R.string.brand_279),R.drawable.brandimage_279,279));
        brands_int.put(280,new BrandItem(context.getString(R.string.brand_280),R.drawable.brandimage_280,280));
        brands_int.put(281,new BrandItem(context.getString(R.string.brand_281),R.drawable.brandimage_281,281));
        brands_int.put(282,new BrandItem(context.getString(R.string.brand_282),R.drawable.brandimage_282,282));
        brands_int.put(283,new BrandItem(context.getString(R.string.brand_283),R.drawable.brandimage_283,283));
        brands_int.put(284,new BrandItem(context.getString(R.string.brand_284),R.drawable.brandimage_284,284));
        brands_int.put(285,new BrandItem(context.getString(R.string.brand_285),R.drawable.brandimage_285,285));
        brands_int.put(286,new BrandItem(context.getString(R.string.brand_286),R.drawable.brandimage_286,286));
        brands_int.put(287,new BrandItem(context.getString(R.string.brand_287),R.drawable.brandimage_287,287));
        brands_int.put(288,new BrandItem(context.getString(R.string.brand_288),R.drawable.brandimage_288,288));
        brands_int.put(289,new BrandItem(context.getString(R.string.brand_289),R.drawable.brandimage_289,289));
        brands_int.put(290,new BrandItem(context.getString(R.string.brand_290),R.drawable.brandimage_290,290));
        brands_int.put(291,new BrandItem(context.getString(R.string.brand_291),R.drawable.brandimage_291,291));
        brands_int.put(292,new BrandItem(context.getString(R.string.brand_292),R.drawable.brandimage_292,292));
        brands_int.put(293,new BrandItem(context.getString(R.string.brand_293),R.drawable.brandimage_293,293));
        brands_int.put(294,new BrandItem(context.getString(R.string.brand_294),R.drawable.brandimage_294,294));
        brands_int.put(295,new BrandItem(context.getString(R.string.brand_295),R.drawable.brandimage_295,295));
        brands_int.put(296,new BrandItem(context.getString(R.string.brand_296),R.drawable.brandimage_296,296));
        brands_int.put(297,new BrandItem(context.getString(R.string.brand_297),R.drawable.brandimage_297,297));
        brands_int.put(298,new BrandItem(context.getString(R.string.brand_298),R.drawable.brandimage_298,298));
        brands_int.put(299,new BrandItem(context.getString(R.string.brand_299),R.drawable.brandimage_299,299));
        brands_int.put(300,new BrandItem(context.getString(R.string.brand_300),R.drawable.brandimage_300,300));
        brands_int.put(301,new BrandItem(context.getString(R.string.brand_301),R.drawable.brandimage_301,301));
        brands_int.put(302,new BrandItem(context.getString(R.string.brand_302),R.drawable.brandimage_302,302));
        brands_int.put(303,new BrandItem(context.getString(R.string.brand_303),R.drawable.brandimage_303,303));
        brands_int.put(304,new BrandItem(context.getString(R.string.brand_304),R.drawable.brandimage_304,304));
        brands_int.put(305,new BrandItem(context.getString(R.string.brand_305),R.drawable.brandimage_305,305));
        brands_int.put(306,new BrandItem(context.getString(R.string.brand_306),R.drawable.brandimage_306,306));
        brands_int.put(307,new BrandItem(context.getString(R.string.brand_307),R.drawable.brandimage_307,307));
        brands_int.put(308,new BrandItem(context.getString(R.string.brand_308),R.drawable.brandimage_308,308));
        brands_int.put(309,new BrandItem(context.getString(R.string.brand_309),R.drawable.brandimage_309,309));
        brands_int.put(310,new BrandItem(context.getString(R.string.brand_310),R.drawable.brandimage_310,310));
        brands_int.put(311,new BrandItem(context.getString(R.string.brand_311),R.drawable.brandimage_311,311));
        brands_int.put(312,new BrandItem(context.getString(R.string.brand_312),R.drawable.brandimage_312,312));
        brands_int.put(313,new BrandItem(context.getString(R.string.brand_313),R.drawable.brandimage_313,313));
        brands_int.put(314,new BrandItem(context.getString(R.string.brand_314),R.drawable.brandimage_314,314));
        brands_int.put(315,new BrandItem(context.getString(R.string.brand_315),R.drawable.brandimage_315,315));
        brands_int.put(316,new BrandItem(context.getString(R.string.brand_316),R.drawable.brandimage_316,316));
        brands_int.put(317,new BrandItem(context.getString(R.string.brand_317),R.drawable.brandimage_317,317));
        brands_int.put(318,new BrandItem(context.getString(R.string.brand_318),R.drawable.brandimage_318,318));
        brands_int.put(319,new BrandItem(context.getString(R.string.brand_319),R.drawable.brandimage_319,319));
        brands_int.put(320,new BrandItem(context.getString(R.string.brand_320),R.drawable.brandimage_320,320));
        brands_int.put(321,new BrandItem(context.getString(R.string.brand_321),R.drawable.brandimage_321,321));
        brands_int.put(322,new BrandItem(context.getString(R.string.brand_322),R.drawable.brandimage_322,322));
        brands_int.put(323,new BrandItem(context.getString(R.string.brand_323),R.drawable.brandimage_323,323));
        brands_int.put(324,new BrandItem(context.getString(R.string.brand_324),R.drawable.brandimage_324,324));
        brands_int.put(325,new BrandItem(context.getString(R.string.brand_325),R.drawable.brandimage_325,325));
        brands_int.put(326,new BrandItem(context.getString(R.string.brand_326),R.drawable.brandimage_326,326));
        brands_int.put(327,new BrandItem(context.getString(R.string.brand_327),R.drawable.brandimage_327,327));
        brands_int.put(328,new BrandItem(context.getString(R.string.brand_328),R.drawable.brandimage_328,328));
        brands_int.put(329,new BrandItem(context.getString(R.string.brand_329),R.drawable.brandimage_329,329));
        brands_int.put(330,new BrandItem(context.getString(R.string.brand_330),R.drawable.brandimage_330,330));
        brands_int.put(331,new BrandItem(context.getString(R.string.brand_331),R.drawable.brandimage_331,331));
        brands_int.put(332,new BrandItem(context.getString(R.string.brand_332),R.drawable.brandimage_332,332));
        brands_int.put(333,new BrandItem(context.getString(R.string.brand_333),R.drawable.brandimage_333,333));
        brands_int.put(334,new BrandItem(context.getString(R.string.brand_334),R.drawable.brandimage_334,334));
        brands_int.put(335,new BrandItem(context.getString(R.string.brand_335),R.drawable.brandimage_335,335));
        brands_int.put(336,new BrandItem(context.getString(R.string.brand_336),R.drawable.brandimage_336,336));
        brands_int.put(337,new BrandItem(context.getString(R.string.brand_337),R.drawable.brandimage_337,337));
        brands_int.put(338,new BrandItem(context.getString(R.string.brand_338),R.drawable.brandimage_338,338));
        brands_int.put(339,new BrandItem(context.getString(R.string.brand_339),R.drawable.brandimage_339,339));
        brands_int.put(340,new BrandItem(context.getString(R.string.brand_340),R.drawable.brandimage_340,340));
        brands_int.put(341,new BrandItem(context.getString(R.string.brand_341),R.drawable.brandimage_341,341));
        brands_int.put(342,new BrandItem(context.getString(R.string.brand_342),R.drawable.brandimage_342,342));
        brands_int.put(343,new BrandItem(context.getString(R.string.brand_343),R.drawable.brandimage_343,343));
        brands_int.put(344,new BrandItem(context.getString(R.string.brand_344),R.drawable.brandimage_344,344));
        brands_int.put(345,new BrandItem(context.getString(R.string.brand_345),R.drawable.brandimage_345,345));
        brands_int.put(346,new BrandItem(context.getString(R.string.brand_346),R.drawable.brandimage_346,346));
        brands_int.put(347,new BrandItem(context.getString(R.string.brand_347),R.drawable.brandimage_347,347));
        brands_int.put(348,new BrandItem(context.getString(R.string.brand_348),R.drawable.brandimage_348,348));
        brands_int.put(349,new BrandItem(context.getString(R.string.brand_349),R.drawable.brandimage_349,349));
        brands_int.put(350,new BrandItem(context.getString(R.string.brand_350),R.drawable.brandimage_350,350));
        brands_int.put(351,new BrandItem(context.getString(R.string.brand_351),R.drawable.brandimage_351,351));
        brands_int.put(352,new BrandItem(context.getString(R.string.brand_352),R.drawable.brandimage_352,352));
        brands_int.put(353,new BrandItem(context.getString(R.string.brand_353),R.drawable.brandimage_353,353));
        brands_int.put(354,new BrandItem(context.getString(R.string.brand_354),R.drawable.brandimage_354,354));
        brands_int.put(355,new BrandItem(context.getString(R.string.brand_355),R.drawable.brandimage_355,355));
        brands_int.put(356,new BrandItem(context.getString(R.string.brand_356),R.drawable.brandimage_356,356));
        brands_int.put(357,new BrandItem(context.getString(R.string.brand_357),R.drawable.brandimage_357,357));
        brands_int.put(358,new BrandItem(context.getString(R.string.brand_358),R.drawable.brandimage_358,358));
        brands_int.put(359,new BrandItem(context.getString(R.string.brand_359),R.drawable.brandimage_359,359));
        brands_int.put(360,new BrandItem(context.getString(R.string.brand_360),R.drawable.brandimage_360,360));
        brands_int.put(361,new BrandItem(context.getString(R.string.brand_361),R.drawable.brandimage_361,361));
        brands_int.put(362,new BrandItem(context.getString(R.string.brand_362),R.drawable.brandimage_362,362));
        brands_int.put(363,new BrandItem(context.getString(R.string.brand_363),R.drawable.brandimage_363,363));
        brands_int.put(364,new BrandItem(context.getString(R.string.brand_364),R.drawable.brandimage_364,364));
        brands_int.put(365,new BrandItem(context.getString(R.string.brand_365),R.drawable.brandimage_365,365));
        brands_int.put(366,new BrandItem(context.getString(R.string.brand_366),R.drawable.brandimage_366,366));
        brands_int.put(367,new BrandItem(context.getString(R.string.brand_367),R.drawable.brandimage_367,367));
        brands_int.put(368,new BrandItem(context.getString(R.string.brand_368),R.drawable.brandimage_368,368));
        brands_int.put(369,new BrandItem(context.getString(R.string.brand_369),R.drawable.brandimage_369,369));
        brands_int.put(370,new BrandItem(context.getString(R.string.brand_370),R.drawable.brandimage_370,370));
        brands_int.put(371,new BrandItem(context.getString(R.string.brand_371),R.drawable.brandimage_371,371));
        brands_int.put(372,new BrandItem(context.getString(R.string.brand_372),R.drawable.brandimage_372,372));
        brands_int.put(373,new BrandItem(context.getString(R.string.brand_373),R.drawable.brandimage_373,373));
        brands_int.put(374,new BrandItem(context.getString(R.string.brand_374),R.drawable.brandimage_374,374));
        brands_int.put(375,new BrandItem(context.getString(R.string.brand_375),R.drawable.brandimage_375,375));
        brands_int.put(376,new BrandItem(context.getString(R.string.brand_376),R.drawable.brandimage_376,376));
        brands_int.put(377,new BrandItem(context.getString(R.string.brand_377),R.drawable.brandimage_377,377));
        brands_int.put(378,new BrandItem(context.getString(R.string.brand_378),R.drawable.brandimage_378,378));
        brands_int.put(379,new BrandItem(context.getString(R.string.brand_379),R.drawable.brandimage_379,379));
        brands_int.put(380,new BrandItem(context.getString(R.string.brand_380),R.drawable.brandimage_380,380));
        brands_int.put(381,new BrandItem(context.getString(R.string.brand_381),R.drawable.brandimage_381,381));
        brands_int.put(382,new BrandItem(context.getString(R.string.brand_382),R.drawable.brandimage_382,382));
        brands_int.put(383,new BrandItem(context.getString(R.string.brand_383),R.drawable.brandimage_383,383));
        brands_int.put(384,new BrandItem(context.getString(R.string.brand_384),R.drawable.brandimage_384,384));
        brands_int.put(385,new BrandItem(context.getString(R.string.brand_385),R.drawable.brandimage_385,385));
        brands_int.put(386,new BrandItem(context.getString(R.string.brand_386),R.drawable.brandimage_386,386));
        brands_int.put(387,new BrandItem(context.getString(R.string.brand_387),R.drawable.brandimage_387,387));
        brands_int.put(388,new BrandItem(context.getString(R.string.brand_388),R.drawable.brandimage_388,388));
        brands_int.put(389,new BrandItem(context.getString(R.string.brand_389),R.drawable.brandimage_389,389));
        brands_int.put(390,new BrandItem(context.getString(R.string.brand_390),R.drawable.brandimage_390,390));
        brands_int.put(391,new BrandItem(context.getString(R.string.brand_391),R.drawable.brandimage_391,391));
        brands_int.put(392,new BrandItem(context.getString(R.string.brand_392),R.drawable.brandimage_392,392));
        brands_int.put(393,new BrandItem(context.getString(R.string.brand_393),R.drawable.brandimage_393,393));
        brands_int.put(394,new BrandItem(context.getString(R.string.brand_394),R.drawable.brandimage_394,394));
        brands_int.put(395,new BrandItem(context.getString(R.string.brand_395),R.drawable.brandimage_395,395));
        brands_int.put(396,new BrandItem(context.getString(R.string.brand_396),R.drawable.brandimage_396,396));
        brands_int.put(397,new BrandItem(context.getString(R.string.brand_397),R.drawable.brandimage_397,397));
        brands_int.put(398,new BrandItem(context.getString(R.string.brand_398),R.drawable.brandimage_398,398));
        brands_int.put(399,new BrandItem(context.getString(R.string.brand_399),R.drawable.brandimage_399,399));
        brands_int.put(400,new BrandItem(context.getString(R.string.brand_400),R.drawable.brandimage_400,400));
        brands_int.put(401,new BrandItem(context.getString(R.string.brand_401),R.drawable.brandimage_401,401));
        brands_int.put(402,new BrandItem(context.getString(R.string.brand_402),R.drawable.brandimage_402,402));
        brands_int.put(403,new BrandItem(context.getString(R.string.brand_403),R.drawable.brandimage_403,403));
        brands_int.put(404,new BrandItem(context.getString(R.string.brand_404),R.drawable.brandimage_404,404));
        brands_int.put(405,new BrandItem(context.getString(R.string.brand_405),R.drawable.brandimage_405,405));
        brands_int.put(406,new BrandItem(context.getString(R.string.brand_406),R.drawable.brandimage_406,406));
        brands_int.put(407,new BrandItem(context.getString(R.string.brand_407),R.drawable.brandimage_407,407));
        brands_int.put(408,new BrandItem(context.getString(R.string.brand_408),R.drawable.brandimage_408,408));
        brands_int.put(409,new BrandItem(context.getString(R.string.brand_409),R.drawable.brandimage_409,409));
        brands_int.put(410,new BrandItem(context.getString(R.string.brand_410),R.drawable.brandimage_410,410));
        brands_int.put(411,new BrandItem(context.getString(R.string.brand_411),R.drawable.brandimage_411,411));
        brands_int.put(412,new BrandItem(context.getString(R.string.brand_412),R.drawable.brandimage_412,412));
        brands_int.put(413,new BrandItem(context.getString(R.string.brand_413),R.drawable.brandimage_413,413));
        brands_int.put(414,new BrandItem(context.getString(R.string.brand_414),R.drawable.brandimage_414,414));
        brands_int.put(415,new BrandItem(context.getString(R.string.brand_415),R.drawable.brandimage_415,415));
        brands_int.put(416,new BrandItem(context.getString(R.string.brand_416),R.drawable.brandimage_416,416));
        brands_int.put(417,new BrandItem(context.getString(R.string.brand_417),R.drawable.brandimage_417,417));
        brands_int.put(418,new BrandItem(context.getString(R.string.brand_418),R.drawable.brandimage_418,418));
        brands_int.put(419,new BrandItem(context.getString(R.string.brand_419),R.drawable.brandimage_419,419));
        brands_int.put(420,new BrandItem(context.getString(R.string.brand_420),R.drawable.brandimage_420,420));
        brands_int.put(421,new BrandItem(context.getString(R.string.brand_421),R.drawable.brandimage_421,421));
        brands_int.put(422,new BrandItem(context.getString(R.string.brand_422),R.drawable.brandimage_422,422));
        brands_int.put(423,new BrandItem(context.getString(R.string.brand_423),R.drawable.brandimage_423,423));
        brands_int.put(424,new BrandItem(context.getString(R.string.brand_424),R.drawable.brandimage_424,424));
        brands_int.put(425,new BrandItem(context.getString(R.string.brand_425),R.drawable.brandimage_425,425));
        brands_int.put(426,new BrandItem(context.getString(R.string.brand_426),R.drawable.brandimage_426,426));
        brands_int.put(427,new BrandItem(context.getString(R.string.brand_427),R.drawable.brandimage_427,427));
        brands_int.put(428,new BrandItem(context.getString(R.string.brand_428),R.drawable.brandimage_428,428));
        brands_int.put(429,new BrandItem(context.getString(R.string.brand_429),R.drawable.brandimage_429,429));
        brands_int.put(430,new BrandItem(context.getString(R.string.brand_430),R.drawable.brandimage_430,430));
        brands_int.put(431,new BrandItem(context.getString(R.string.brand_431),R.drawable.brandimage_431,431));
        brands_int.put(432,new BrandItem(context.getString(R.string.brand_432),R.drawable.brandimage_432,432));
        brands_int.put(433,new BrandItem(context.getString(R.string.brand_433),R.drawable.brandimage_433,433));
        brands_int.put(434,new BrandItem(context.getString(R.string.brand_434),R.drawable.brandimage_434,434));
        brands_int.put(435,new BrandItem(context.getString(R.string.brand_435),R.drawable.brandimage_435,435));
        brands_int.put(436,new BrandItem(context.getString(R.string.brand_436),R.drawable.brandimage_436,436));
        brands_int.put(437,new BrandItem(context.getString(R.string.brand_437),R.drawable.brandimage_437,437));
        brands_int.put(438,new BrandItem(context.getString(R.string.brand_438),R.drawable.brandimage_438,438));
        brands_int.put(439,new BrandItem(context.getString(R.string.brand_439),R.drawable.brandimage_439,439));
        brands_int.put(440,new BrandItem(context.getString(R.string.brand_440),R.drawable.brandimage_440,440));
        brands_int.put(441,new BrandItem(context.getString(R.string.brand_441),R.drawable.brandimage_441,441));
        brands_int.put(442,new BrandItem(context.getString(R.string.brand_442),R.drawable.brandimage_442,442));
        brands_int.put(443,new BrandItem(context.getString(R.string.brand_443),R.drawable.brandimage_443,443));
        brands_int.put(444,new BrandItem(context.getString(R.string.brand_444),R.drawable.brandimage_444,444));
        brands_int.put(445,new BrandItem(context.getString(R.string.brand_445),R.drawable.brandimage_445,445));
        brands_int.put(446,new BrandItem(context.getString(R.string.brand_446),R.drawable.brandimage_446,446));
        brands_int.put(447,new BrandItem(context.getString(R.string.brand_447),R.drawable.brandimage_447,447));
        brands_int.put(448,new BrandItem(context.getString(R.string.brand_448),R.drawable.brandimage_448,448));
        brands_int.put(449,new BrandItem(context.getString(R.string.brand_449),R.drawable.brandimage_449,449));
        brands_int.put(450,new BrandItem(context.getString(R.string.brand_450),R.drawable.brandimage_450,450));
        brands_int.put(451,new BrandItem(context.getString(R.string.brand_451),R.drawable.brandimage_451,451));
        brands_int.put(452,new BrandItem(context.getString(R.string.brand_452),R.drawable.brandimage_452,452));
        brands_int.put(453,new BrandItem(context.getString(R.string.brand_453),R.drawable.brandimage_453,453));
        brands_int.put(454,new BrandItem(context.getString(R.string.brand_454),R.drawable.brandimage_454,454));
        brands_int.put(455,new BrandItem(context.getString(R.string.brand_455),R.drawable.brandimage_455,455));
        brands_int.put(456,new BrandItem(context.getString(R.string.brand_456),R.drawable.brandimage_456,456));
        brands_int.put(457,new BrandItem(context.getString(R.string.brand_457),R.drawable.brandimage_457,457));
        brands_int.put(458,new BrandItem(context.getString(R.string.brand_458),R.drawable.brandimage_458,458));
        brands_int.put(459,new BrandItem(context.getString(R.string.brand_459),R.drawable.brandimage_459,459));
        brands_int.put(460,new BrandItem(context.getString(R.string.brand_460),R.drawable.brandimage_460,460));
        brands_int.put(461,new BrandItem(context.getString(R.string.brand_461),R.drawable.brandimage_461,461));
        brands_int.put(462,new BrandItem(context.getString(R.string.brand_462),R.drawable.brandimage_462,462));
        brands_int.put(463,new BrandItem(context.getString(R.string.brand_463),R.drawable.brandimage_463,463));
        brands_int.put(464,new BrandItem(context.getString(R.string.brand_464),R.drawable.brandimage_464,464));
        brands_int.put(465,new BrandItem(context.getString(R.string.brand_465),R.drawable.brandimage_465,465));
        brands_int.put(466,new BrandItem(context.getString(R.string.brand_466),R.drawable.brandimage_466,466));
        brands_int.put(467,new BrandItem(context.getString(R.string.brand_467),R.drawable.brandimage_467,467));
        brands_int.put(468,new BrandItem(context.getString(R.string.brand_468),R.drawable.brandimage_468,468));
        brands_int.put(469,new BrandItem(context.getString(R.string.brand_469),R.drawable.brandimage_469,469));
        brands_int.put(470,new BrandItem(context.getString(R.string.brand_470),R.drawable.brandimage_470,470));
        brands_int.put(471,new BrandItem(context.getString(R.string.brand_471),R.drawable.brandimage_471,471));
        brands_int.put(472,new BrandItem(context.getString(R.string.brand_472),R.drawable.brandimage_472,472));
        brands_int.put(473,new BrandItem(context.getString(R.string.brand_473),R.drawable.brandimage_473,473));
        brands_int.put(474,new BrandItem(context.getString(R.string.brand_474),R.drawable.brandimage_474,474));
        brands_int.put(475,new BrandItem(context.getString(R.string.brand_475),R.drawable.brandimage_475,475));
        brands_int.put(476,new BrandItem(context.getString(R.string.brand_476),R.drawable.brandimage_476,476));
        brands_int.put(477,new BrandItem(context.getString(R.string.brand_477),R.drawable.brandimage_477,477));
        brands_int.put(478,new BrandItem(context.getString(R.string.brand_478),R.drawable.brandimage_478,478));
        brands_int.put(479,new BrandItem(context.getString(R.string.brand_479),R.drawable.brandimage_479,479));
        brands_int.put(480,new BrandItem(context.getString(R.string.brand_480),R.drawable.brandimage_480,480));
        brands_int.put(481,new BrandItem(context.getString(R.string.brand_481),R.drawable.brandimage_481,481));
        brands_int.put(482,new BrandItem(context.getString(R.string.brand_482),R.drawable.brandimage_482,482));
        brands_int.put(483,new BrandItem(context.getString(R.string.brand_483),R.drawable.brandimage_483,483));
        brands_int.put(484,new BrandItem(context.getString(R.string.brand_484),R.drawable.brandimage_484,484));
        brands_int.put(485,new BrandItem(context.getString(R.string.brand_485),R.drawable.brandimage_485,485));
        brands_int.put(486,new BrandItem(context.getString(R.string.brand_486),R.drawable.brandimage_486,486));
        brands_int.put(487,new BrandItem(context.getString(R.string.brand_487),R.drawable.brandimage_487,487));
        brands_int.put(488,new BrandItem(context.getString(R.string.brand_488),R.drawable.brandimage_488,488));
        brands_int.put(489,new BrandItem(context.getString(R.string.brand_489),R.drawable.brandimage_489,489));
        brands_int.put(490,new BrandItem(context.getString(R.string.brand_490),R.drawable.brandimage_490,490));
        brands_int.put(491,new BrandItem(context.getString(R.string.brand_491),R.drawable.brandimage_491,491));
        brands_int.put(492,new BrandItem(context.getString(R.string.brand_492),R.drawable.brandimage_492,492));
        brands_int.put(493,new BrandItem(context.getString(R.string.brand_493),R.drawable.brandimage_493,493));
        brands_int.put(494,new BrandItem(context.getString(R.string.brand_494),R.drawable.brandimage_494,494));
        brands_int.put(495,new BrandItem(context.getString(R.string.brand_495),R.drawable.brandimage_495,495));
        brands_int.put(496,new BrandItem(context.getString(R.string.brand_496),R.drawable.brandimage_496,496));
        brands_int.put(497,new BrandItem(context.getString(R.string.brand_497),R.drawable.brandimage_497,497));
        brands_int.put(498,new BrandItem(context.getString(R.string.brand_498),R.drawable.brandimage_498,498));
        brands_int.put(499,new BrandItem(context.getString(R.string.brand_499),R.drawable.brandimage_499,499));
        brands_int.put(500,new BrandItem(context.getString(R.string.brand_500),R.drawable.brandimage_500,500));
        brands_int.put(501,new BrandItem(context.getString(R.string.brand_501),R.drawable.brandimage_501,501));
        brands_int.put(502,new BrandItem(context.getString(R.string.brand_502),R.drawable.brandimage_502,502));
        brands_int.put(503,new BrandItem(context.getString(R.string.brand_503),R.drawable.brandimage_503,503));
        brands_int.put(504,new BrandItem(context.getString(R.string.brand_504),R.drawable.brandimage_504,504));
        brands_int.put(505,new BrandItem(context.getString(R.string.brand_505),R.drawable.brandimage_505,505));
        brands_int.put(506,new BrandItem(context.getString(R.string.brand_506),R.drawable.brandimage_506,506));
        brands_int.put(507,new BrandItem(context.getString(R.string.brand_507),R.drawable.brandimage_507,507));
        brands_int.put(508,new BrandItem(context.getString(R.string.brand_508),R.drawable.brandimage_508,508));
        brands_int.put(509,new BrandItem(context.getString(R.string.brand_509),R.drawable.brandimage_509,509));
        brands_int.put(510,new BrandItem(context.getString(R.string.brand_510),R.drawable.brandimage_510,510));
        brands_int.put(511,new BrandItem(context.getString(R.string.brand_511),R.drawable.brandimage_511,511));
        brands_int.put(512,new BrandItem(context.getString(R.string.brand_512),R.drawable.brandimage_512,512));
        brands_int.put(513,new BrandItem(context.getString(R.string.brand_513),R.drawable.brandimage_513,513));
        brands_int.put(514,new BrandItem(context.getString(R.string.brand_514),R.drawable.brandimage_514,514));
        brands_int.put(515,new BrandItem(context.getString(R.string.brand_515),R.drawable.brandimage_515,515));
        brands_int.put(516,new BrandItem(context.getString(R.string.brand_516),R.drawable.brandimage_516,516));
        brands_int.put(517,new BrandItem(context.getString(R.string.brand_517),R.drawable.brandimage_517,517));
        brands_int.put(518,new BrandItem(context.getString(R.string.brand_518),R.drawable.brandimage_518,518));
        brands_int.put(519,new BrandItem(context.getString(R.string.brand_519),R.drawable.brandimage_519,519));
        brands_int.put(520,new BrandItem(context.getString(R.string.brand_520),R.drawable.brandimage_520,520));
        brands_int.put(521,new BrandItem(context.getString(R.string.brand_521),R.drawable.brandimage_521,521));
        brands_int.put(522,new BrandItem(context.getString(R.string.brand_522),R.drawable.brandimage_522,522));
        brands_int.put(523,new BrandItem(context.getString(R.string.brand_523),R.drawable.brandimage_523,523));
        brands_int.put(524,new BrandItem(context.getString(R.string.brand_524),R.drawable.brandimage_524,524));
        brands_int.put(525,new BrandItem(context.getString(R.string.brand_525),R.drawable.brandimage_525,525));
        brands_int.put(526,new BrandItem(context.getString(R.string.brand_526),R.drawable.brandimage_526,526));
        brands_int.put(527,new BrandItem(context.getString(R.string.brand_527),R.drawable.brandimage_527,527));
        brands_int.put(528,new BrandItem(context.getString(R.string.brand_528),R.drawable.brandimage_528,528));
        brands_int.put(529,new BrandItem(context.getString(R.string.brand_529),R.drawable.brandimage_529,529));
        brands_int.put(530,new BrandItem(context.getString(R.string.brand_530),R.drawable.brandimage_530,530));
        brands_int.put(531,new BrandItem(context.getString(R.string.brand_531),R.drawable.brandimage_531,531));
        brands_int.put(532,new BrandItem(context.getString(R.string.brand_532),R.drawable.brandimage_532,532));
        brands_int.put(533,new BrandItem(context.getString(R.string.brand_533),R.drawable.brandimage_533,533));
        brands_int.put(534,new BrandItem(context.getString(R.string.brand_534),R.drawable.brandimage_534,534));
        brands_int.put(535,new BrandItem(context.getString(R.string.brand_535),R.drawable.brandimage_535,535));
        brands_int.put(536,new BrandItem(context.getString(R.string.brand_536),R.drawable.brandimage_536,536));
        brands_int.put(537,new BrandItem(context.getString(R.string.brand_537),R.drawable.brandimage_537,537));
        brands_int.put(538,new BrandItem(context.getString(R.string.brand_538),R.drawable.brandimage_538,538));
        brands_int.put(539,new BrandItem(context.getString(R.string.brand_539),R.drawable.brandimage_539,539));
        brands_int.put(540,new BrandItem(context.getString(R.string.brand_540),R.drawable.brandimage_540,540));
        brands_int.put(541,new BrandItem(context.getString(R.string.brand_541),R.drawable.brandimage_541,541));
        brands_int.put(542,new BrandItem(context.getString(R.string.brand_542),R.drawable.brandimage_542,542));
        brands_int.put(543,new BrandItem(context.getString(R.string.brand_543),R.drawable.brandimage_543,543));
        brands_int.put(544,new BrandItem(context.getString(R.string.brand_544),R.drawable.brandimage_544,544));
        brands_int.put(545,new BrandItem(context.getString(R.string.brand_545),R.drawable.brandimage_545,545));
        brands_int.put(546,new BrandItem(context.getString(R.string.brand_546),R.drawable.brandimage_546,546));
        brands_int.put(547,new BrandItem(context.getString(R.string.brand_547),R.drawable.brandimage_547,547));
        brands_int.put(548,new BrandItem(context.getString(R.string.brand_548),R.drawable.brandimage_548,548));
        brands_int.put(549,new BrandItem(context.getString(R.string.brand_549),R.drawable.brandimage_549,549));
        brands_int.put(550,new BrandItem(context.getString(R.string.brand_550),R.drawable.brandimage_550,550));
        brands_int.put(551,new BrandItem(context.getString(R.string.brand_551),R.drawable.brandimage_551,551));
        brands_int.put(552,new BrandItem(context.getString(R.string.brand_552),R.drawable.brandimage_552,552));
        brands_int.put(553,new BrandItem(context.getString(R.string.brand_553),R.drawable.brandimage_553,553));
        brands_int.put(554,new BrandItem(context.getString(R.string.brand_554),R.drawable.brandimage_554,554));
        brands_int.put(555,new BrandItem(context.getString(R.string.brand_555),R.drawable.brandimage_555,555));
        brands_int.put(556,new BrandItem(context.getString(R.string.brand_556),R.drawable.brandimage_556,556));
        brands_int.put(557,new BrandItem(context.getString(R.string.brand_557),R.drawable.brandimage_557,557));
        brands_int.put(558,new BrandItem(context.getString(R.string.brand_558),R.drawable.brandimage_558,558));
        brands_int.put(559,new BrandItem(context.getString(R.string.brand_559),R.drawable.brandimage_559,559));
        brands_int.put(560,new BrandItem(context.getString(R.string.brand_560),R.drawable.brandimage_560,560));
        brands_int.put(561,new BrandItem(context.getString(R.string.brand_561),R.drawable.brandimage_561,561));
        brands_int.put(562,new BrandItem(context.getString(R.string.brand_562),R.drawable.brandimage_562,562));
        brands_int.put(563,new BrandItem(context.getString(R.string.brand_563),R.drawable.brandimage_563,563));
        brands_int.put(564,new BrandItem(context.getString(R.string.brand_564),R.drawable.brandimage_564,564));
        brands_int.put(565,new BrandItem(context.getString(R.string.brand_565),R.drawable.brandimage_565,565));
        brands_int.put(566,new BrandItem(context.getString(R.string.brand_566),R.drawable.brandimage_566,566));
        brands_int.put(567,new BrandItem(context.getString(R.string.brand_567),R.drawable.brandimage_567,567));
        brands_int.put(568,new BrandItem(context.getString(R.string.brand_568),R.drawable.brandimage_568,568));
        brands_int.put(569,new BrandItem(context.getString(R.string.brand_569),R.drawable.brandimage_569,569));
        // Key 570 is the highest brand. convert's option 45 leaves out any element id above it,
        // and any other id not present in this table.
        brands_int.put(570,new BrandItem(context.getString(R.string.brand_570),R.drawable.brandimage_570,570));


    }


    /**
     * Processes the options in list order and writes each recognised answer through
     * ProfileSingleton.getInstance() as soon as its case runs. An exception part-way through
     * therefore leaves the singleton holding the answers already processed, with older values for
     * the rest. Singleton fields for options absent from this profile are never touched, so they
     * keep whatever an earlier call set.
     */
    public void convert(ProfileJSON perfiljson) {
        // A null profile is skipped entirely. Nothing on the singleton changes and no exception is
        // thrown.
        if (perfiljson != null) {
            // The option list itself must be non-null, because the loop below calls size() on it
            // without checking.
            List<ProfileOptionJSON> preguntas = perfiljson.profile_option;
            // Holds the text from the latest table lookup. Every case that reads it assigns it
            // first, so a value left over from an earlier option never leaks into a later one.
            String auxstring;

            // Only the four-letter text null is turned into an empty postal code. Any other value
            // goes to setPostalcode as it is. That includes a Java null reference, because
            // "null".equals(null) is false, so a missing zip_code reaches the setter as null.
            if(!"null".equals(perfiljson.zip_code)){
                ProfileSingleton.getInstance().setPostalcode(perfiljson.zip_code);
            }
            else{
                // The text null is stored as an empty string. For example, zip_code "null" gives
                // "", while "12345" is stored unchanged by the branch above.
                ProfileSingleton.getInstance().setPostalcode("");

            }

            // A new map for each convert call collects personality answers, keyed by question
            // text, with the chosen element id as the value. LinkedHashMap keeps the order in
            // which the personality options appear in the list. Putting an existing key again
            // updates its value without moving it.
            LinkedHashMap<String,Integer> respuestasyn=new LinkedHashMap<>();


            // Iterates by index over the options. If the same option id appears twice, the setter
            // call for the later occurrence runs last, so its value is the one left on the
            // singleton.
            for (int i = 0; i < preguntas.size(); i++) {
                ProfileOptionJSON preguntaaux = new ProfileOptionJSON();
                preguntaaux = preguntas.get(i);
                // The numeric option id alone selects the case. The element lists are read only
                // inside the cases that need them.
                int preguntaid = preguntaaux.profile_option_id;
                // This empty list and the element object declared below are placeholders. Each
                // case that reads answers replaces them with the option's own
                // profile_option_element list and its entries.
                List<ProfileOptionElementJSON> respuestas = new ArrayList<>();
                ProfileOptionElementJSON respuestaux;

                // Handled ids are 1, 3, 4 to 8, 10 to 13, 15 to 26 and 43 to 45. Any other id,
                // such as 2, 9, 14 or 27 to 42, reaches default and changes nothing.
                switch (preguntaid) {

                    //basic data

                    case 1:
                        // Option 1 is matched but stores nothing. The case only allocates locals
                        // and breaks, leaving the singleton as it was.
                        respuestas = new ArrayList<>();
                        respuestaux = new ProfileOptionElementJSON();
                        break;

                    // Option 3 behaves like option 1: it is recognised, its elements are not read,
                    // and nothing reaches the singleton.
                    case 3:
                        respuestas = new ArrayList<>();
                        respuestaux = new ProfileOptionElementJSON();
                        break;

                    // Gender reads only the first element. Element id 1 gives true, and any other
                    // id, whether 0 or 2, gives false. An empty element list makes get(0) throw
                    // IndexOutOfBoundsException, which ends the whole conversion with only the
                    // earlier options applied.
                    case 4:
                        respuestas = new ArrayList<>();
                        //Gender.
                        respuestas = preguntaaux.profile_option_element;
                        respuestaux = new ProfileOptionElementJSON();
                        respuestaux = respuestas.get(0);
                        if(respuestaux.profile_option_element_id==1){
                            ProfileSingleton.getInstance().setGender(true);
                        }
                        else {
                            ProfileSingleton.getInstance().setGender(false);

                        }
                        break;

                    // Age reads only the first element and looks its id up in the 6-entry age
                    // table. This case also calls get(0) without a size check, so an empty list
                    // throws just as it does for gender.
                    case 5:
                        respuestas = new ArrayList<>();
                        //Age.
                        respuestas = preguntaaux.profile_option_element;
                        respuestaux = new ProfileOptionElementJSON();
                        respuestaux = respuestas.get(0);
                        // For example, element id 3 becomes "25-34". An id outside 1 to 6 yields
                        // null, and setAge then receives that null.
                        auxstring = age.get(respuestaux.profile_option_element_id);
                        ProfileSingleton.getInstance().setAge(auxstring);

                        break;

                    // Country follows the age pattern: first element only, ids 1 to 71 give
                    // resource text, anything else gives null, and an empty list throws.
                    case 6:
                        respuestas = new ArrayList<>();
                        //Country.
                        respuestas = preguntaaux.profile_option_element;
                        respuestaux = new ProfileOptionElementJSON();
                        respuestaux = respuestas.get(0);
                        auxstring = country.get(respuestaux.profile_option_element_id);
                        ProfileSingleton.getInstance().setCountry(auxstring);

                        break;

                    // City is the first single-answer case here that tolerates a missing answer.
                    case 7:
                        respuestas = new ArrayList<>();
                        //City.
                        respuestas = preguntaaux.profile_option_element;
                        // Checks for an empty list first, so a profile with this option but no
                        // element leaves the singleton's city unchanged instead of throwing.
                        if(respuestas.size()!=0) {
                            respuestaux = new ProfileOptionElementJSON();
                            respuestaux = respuestas.get(0);
                            // An element id outside 1 to 53 still reaches setCity, as null.
                            // Element id 53 gives the literal text rather than a resource string.
                            auxstring = city.get(respuestaux.profile_option_element_id);
                            ProfileSingleton.getInstance().setCity(auxstring);
                        }

                        break;

                    // Education reads get(0) with no size check, so it needs at least one element.
                    // Ids 1 to 10 resolve to resource text, and others give null.
                    case 8:
                        respuestas = new ArrayList<>();
                        //Studies.
                        respuestas = preguntaaux.profile_option_element;
                        respuestaux = new ProfileOptionElementJSON();
                        respuestaux = respuestas.get(0);
                        auxstring = education.get(respuestaux.profile_option_element_id);
                        ProfileSingleton.getInstance().setEducation(auxstring);

                        break;

                    // People at home is stored as a number, not looked up in a table.
                    case 10:
                        //People at home.
                        respuestas = new ArrayList<>();
                        respuestas = preguntaaux.profile_option_element;
                        respuestaux = new ProfileOptionElementJSON();
                        respuestaux = respuestas.get(0);
                        // Stores the element id minus one. Element id 1 becomes 0 and id 4 becomes
                        // 3. No range is checked, so an element id of 0 would be stored as -1. An
                        // empty list throws at get(0).
                        ProfileSingleton.getInstance().setPeople_home(respuestaux.profile_option_element_id-1);
                        break;

                    // Option 11 is recognised like options 1 and 3 but stores nothing.
                    case 11:
                        respuestas = new ArrayList<>();
                        respuestaux = new ProfileOptionElementJSON();
                        break;

                    // Has-children follows the gender rule: element id 1 gives true and any other
                    // id false, and an empty list throws at get(0).
                    case 12:
                        respuestas = new ArrayList<>();
                        //Has children.
                        respuestas = preguntaaux.profile_option_element;
                        respuestaux = new ProfileOptionElementJSON();
                        respuestaux = respuestas.get(0);
                        if(respuestaux.profile_option_element_id==1){
                            ProfileSingleton.getInstance().setChildrens(true);
                        }
                        else{
                            ProfileSingleton.getInstance().setChildrens(false);
                        }

                        break;

                    // Number of children shares the minus-one rule of people at home but, like
                    // city, tolerates an empty list.
                    case 13:
                        respuestas = new ArrayList<>();
                        //Number of children.
                        respuestas = preguntaaux.profile_option_element;
                        respuestaux = new ProfileOptionElementJSON();
                        // With no element the setter is skipped, so the singleton keeps whatever
                        // child count it had.
                        if(respuestas.size()!=0) {
                            respuestaux = respuestas.get(0);
                            // Element id 3 is stored as 2, and element id 1 as 0.
                            ProfileSingleton.getInstance().setNchildens(respuestaux.profile_option_element_id - 1);
                        }
                        break;

                    // Job reads the first element only, looks it up in the 55-entry job table, and
                    // passes null for an unknown id. An empty list throws at get(0).
                    case 15:
                        respuestas = new ArrayList<>();
                        //Job.
                        respuestas = preguntaaux.profile_option_element;
                        respuestaux = new ProfileOptionElementJSON();
                        respuestaux = respuestas.get(0);
                        auxstring = job.get(respuestaux.profile_option_element_id);
                        ProfileSingleton.getInstance().setJob(auxstring);

                        break;

                    // Salary follows the job pattern with the 6-entry table: ids 1 to 6 resolve,
                    // others give null, and an empty list throws.
                    case 16:
                        respuestas = new ArrayList<>();
                        //Salary.
                        respuestas = preguntaaux.profile_option_element;
                        respuestaux = new ProfileOptionElementJSON();
                        respuestaux = respuestas.get(0);
                        auxstring = Salary.get(respuestaux.profile_option_element_id);
                        ProfileSingleton.getInstance().setSalary(auxstring);

                        break;

                    // The ten personality ids share one body through fall-through. The option id
                    // itself, not its position in the list, chooses the question text, so these
                    // options may arrive in any order.
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                        respuestas = new ArrayList<>();
                        //Personality data.
                        respuestas = preguntaaux.profile_option_element;
                        respuestaux = new ProfileOptionElementJSON();
                        // An unanswered personality question, meaning an empty element list, adds
                        // nothing to the map and does not call the setter.
                        if(respuestas.size()!=0) {
                            respuestaux = respuestas.get(0);
                            // For example, option 19 with element id 2 adds the entry
                            // personality_question_3 text → 2. Because the key is the text, two
                            // questions whose resource texts were identical would share a single
                            // entry, and the later answer would win.
                            respuestasyn.put(questionsyn.get(preguntaid),(respuestaux.profile_option_element_id));

                            // The setter receives the same map object after each answer. With four
                            // answered questions it is called four times, and that one object ends
                            // up holding all four entries. If none are answered, the setter is
                            // never called and the singleton keeps its earlier value.
                            ProfileSingleton.getInstance().setQuestionsyn(respuestasyn);
                        }
                        break;

                    // Unlike the single-answer cases, hobbies read every element, in list order.
                    case 43:
                        respuestas = new ArrayList<>();
                        //Hobbies.
                        respuestas = preguntaaux.profile_option_element;
                        // A new list is built on each pass through this case. The variable is
                        // declared in the switch body's shared scope, which is why option 44 below
                        // can reuse the name.
                        List<String> auxliststring= new ArrayList<>();

                        for(int j=0;j<respuestas.size();j++) {

                            respuestaux = new ProfileOptionElementJSON();
                            respuestaux = respuestas.get(j);

                            // Known ids map to resource text. For example, elements with ids 2 and
                            // 40 produce the text of hobbies_2 followed by the name that came with
                            // element 40. A repeated id appears twice, since nothing removes
                            // duplicates.
                            if(hobbies_int.containsKey(respuestaux.profile_option_element_id)) {
                                auxstring = hobbies_int.get(respuestaux.profile_option_element_id);
                                auxliststring.add(auxstring);
                            }
                            else{
                                // The element's name is used as it is, with no lookup, whenever
                                // its id is not in the hobby table.
                                auxliststring.add(respuestaux.name);

                            }
                        }
                        // The list is handed over even when it is empty. A profile that carries
                        // this option with no elements therefore gives the singleton an empty
                        // hobby list.
                        ProfileSingleton.getInstance().setHobbies(auxliststring);

                        break;

                    // Interest fields use the same all-elements, name-fallback pattern as hobbies,
                    // but with the 45-entry interest table.
                    case 44:
                        respuestas = new ArrayList<>();
                        //Interest_fields.
                        respuestas = preguntaaux.profile_option_element;

                        // auxliststring was declared under case 43, and Java treats the whole
                        // switch body as one scope, so it is visible here. Assigning it before the
                        // loop is required: when control jumps straight to case 44, the
                        // initializer in case 43 never runs, and the compiler rejects reading a
                        // local that may be unassigned.
                        auxliststring= new ArrayList<>();

                        for(int j=0;j<respuestas.size();j++) {

                            respuestaux =  new ProfileOptionElementJSON();
                            respuestaux = respuestas.get(j);

                            // For example, element id 45 gives the text of interest_45, while
                            // element id 46 gives that element's own name.
                            if(interest_fields_int.containsKey(respuestaux.profile_option_element_id)) {
                                auxstring = interest_fields_int.get(respuestaux.profile_option_element_id);
                                auxliststring.add(auxstring);
                            }
                            else{
                                auxliststring.add(respuestaux.name);
                            }
                        }
                        // As with hobbies, an empty or entirely unknown set of elements still
                        // replaces the stored interests with the list built here.
                        ProfileSingleton.getInstance().setInterest_fields(auxliststring);

                        break;

                    // Brands also read every element, but unlike hobbies and interests they have
                    // no name fallback.
                    case 45:
                        respuestas = new ArrayList<>();
                        //Brands.
                        respuestas = preguntaaux.profile_option_element;
                        // A new list on each pass, typed as ArrayList of BrandItem to match what
                        // setBrands is given.
                        ArrayList<BrandItem> auxlistbrandsg= new ArrayList<>();

                        for(int j=0;j<respuestas.size();j++) {

                            respuestaux =  new ProfileOptionElementJSON();
                            respuestaux = respuestas.get(j);

                            // Ids missing from the brand table are dropped, not replaced by a
                            // name. Elements with ids 5, 600 and 7 produce a two-item list holding
                            // brands 5 and 7, in that order.
                            if(brands_int.containsKey(respuestaux.profile_option_element_id)) {
                                // The list receives the very BrandItem objects stored in the
                                // table, not copies. Anything that changes one of these items
                                // afterwards also changes what the table hands out on the next
                                // conversion, until init_tables rebuilds it.
                                BrandItem auxbrand = brands_int.get(respuestaux.profile_option_element_id);
                                auxlistbrandsg.add(auxbrand);
                            }
                        }
                        // Handed to the singleton even when empty, or when every element id was
                        // unknown, so the previous brand list is replaced either way.
                        ProfileSingleton.getInstance().setBrands(auxlistbrandsg);

                        break;

                    // Unhandled option ids are skipped without logging or raising an error, so an
                    // unrecognised option never stops the loop from reaching the options after it.
                    default:
                        break;
                }
            }
        }
    }
}
