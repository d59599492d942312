/*
 * Carries a name and a surname as public fields, each with a getter.
 */
package models;

public class NameSurnameJSON {

    public String name;
    public String surname;

    public String getName() {
        return name;
    }
    public String getSurname() {
        return surname;
    }
}
