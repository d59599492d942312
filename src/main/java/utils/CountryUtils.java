/*
 * Builds, once at construction, the display names of every ISO language and ISO country code that
 * Locale knows, rendered in the given locale, and exposes them as two lists.
 */
package utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryUtils {
    List<String> countries;
    List<String> languages;

    public CountryUtils(Locale locale){
        countries = new ArrayList<>();
        languages = new ArrayList<>();
        searchInfo(locale);

    }

    /**
     * Appends without clearing, so a second call duplicates every entry. Both lists keep the order
     * of Locale's arrays, and each country code and name is also printed to standard output.
     */
    public void searchInfo(Locale locale){
        String[] locales = Locale.getISOCountries();
        String[] localeslanguage = Locale.getISOLanguages();

        for (String lenguage : localeslanguage) {
            Locale languageLocale = new Locale(lenguage, "");
            languages.add(languageLocale.getDisplayLanguage(locale));
        }

        for (String countryCode : locales) {

            Locale countryLocale = new Locale("", countryCode);
            countries.add(countryLocale.getDisplayCountry(locale));

            System.out.println("Country Code = " + countryLocale.getCountry()
                    + ", Country Name = " + countryLocale.getDisplayCountry(locale));
        }
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes show up here.
     */
    public List<String> getCountries() {
        return countries;
    }

    public List<String> getLanguages() {
        return languages;
    }
}
