/*
 * Payment details for an app user, all held as strings, ids and timestamps included, with name,
 * surname, nif and iban.
 */
package models;

public class PaymentDetailsJSON {

    public String payment_detail_id;
    public String app_user_id;
    public String created_at;
    public String updated_at;
    public String name;
    public String surname;
    public String nif;
    public String iban;
}
