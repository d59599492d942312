/*
 * Shared string values for talking to the server: exact response message texts, the base URL and
 * other links, relative endpoint paths, and JSON field keys for requests and responses. The base
 * URL and the URL_REVOLUCION link are read from JVM system properties when the class loads and
 * fall back to built-in defaults. Several constants hold the same key text, so changing one value
 * does not change its twins.
 */
package utils;

public class Constants {

    //Server messages
    public static final String DUPLICATEJSON_MESSAGE = "DuplicateJSONException";
    /**
     * These are exact texts; any equals check against them is sensitive to case and spacing, so
     * "Wrong password" would not match "wrong password".
     */
    public static final String MISSING_PASSWORD_MESSAGE = "password missing";
    public static final String REFERRED_MISSING_MESSAGE = "referred missing";
    public static final String USER_DOES_NOT_EXIST_MESSAGE = "User does not exist";
    public static final String WRONG_PASSWORD_MESSAGE = "Wrong password";
    public static final String DEVICE_ID_BLACKLISTED_MESSAGE = "Device Id is blacklisted";
    public static final String DEVICE_ID_NOT_VALID_MESSAGE = "Device Id not valid because a lot of people have it";
    public static final String MOBILE_TOKEN_BLACKLISTED_MESSAGE = "Mobile token is blacklisted";
    public static final String MOBILE_TOKEN_NOT_VALID_MESSAGE = "Mobile token not valid";
    public static final String ALIAS_ALREADY_EXISTS_MESSAGE = "alias already exists";
    public static final String SERVER_ERROR_MESSAGE = "ServerError";
    public static final String EMAIL_NOT_SENT_MESSAGE = "The email has not been sent";
    public static final String PROFILE_CREATED_MESSAGE = "Profile created";
    /**
     * Unlike the sentence-style texts above, this value is a single camel-case token.
     */
    public static final String MUST_UPDATE_MESSAGE = "mustUpdate";

    //Constants
    public static final double PRICE_MINUTE = 0.23;

    //urls
    //Production
    public static final String URL = System.getProperty("paytime.url", "https://ftx.rewardsapp.example/api/1");

    public static final String URL_TERMS = "http://rewardsapp.example/terminos-y-condiciones-de-uso/";
    public static final String URL_BASES_LEGALES = "http://www.rewardsapp.example/promociones.html";
    /**
     * A market: scheme URI, which the device's app store opens rather than a browser.
     */
    public static final String URL_DOWNLOAD_APP = "market://details?id=com.talmetec.paytime";
    /**
     * Read once at class load: a system property set before then overrides the built-in default,
     * and later property changes have no effect.
     */
    public static final String URL_REVOLUCION = System.getProperty("paytime.revolucion.url", "https://googledrive.com/host/0B-SfH8NMUHmqX3Biek1NOWt4dFE/test.txt");

    //Revolution fields
    public static final String MOBILE_DEVICE_FIELD = "mobile_device";
    /**
     * Shares the key text "url" with URL_FIELD; IMAGE_REVOLUTION_FIELD likewise shares "image"
     * with IMAGE_FIELD.
     */
    public static final String URL_REVOLUTION_FIELD = "url";
    public static final String DESRIPTION_REVOLUTION_FIELD = "desc";
    public static final String IMAGE_REVOLUTION_FIELD = "image";

    /**
     * Ends with a space, so a token can be appended directly, giving "Bearer " followed by the
     * token with no other separator.
     */
    public static final String BEARER = "Bearer ";

    //Partners methods
    public static final String GET_PARTNERS_METHOD = "partners/getOfferPartnersSSL";
    /**
     * Endpoint paths have no leading slash. Some include a resource segment such as partners/ or
     * appUser/, and others are a bare name.
     */
    public static final String BUY_PARTNER_METHOD = "partners/buyPartnerSSL";

    public static final String GET_NAME_SURNAME_METHOD = "appUser/getUserNameSurnameSSL";

    //URL Methods
    public static final String LOGIN_METHOD = "appUser/login";
    /**
     * A bare name with no appUser/ segment, unlike LOGIN_METHOD just above.
     */
    public static final String FULL_PROFILE_METHOD = "fullProfileSSL";
    public static final String COUNT_MESSAGES_METHOD = "countAppUserRetargetingsSSL";
    public static final String SIGNUP_METHOD = "appUser/signup";
    public static final String LAST_CONNECTION_METHOD = "appUser/lastConnectionSSL";
    public static final String CHANGE_PASWORD_METHOD = "appUser/passwordSSL";

    //Method get status and godpanel information
    public static final String GODPANEL_METHOD = "godPanelFT/1";
    public static final String GET_STATUS_METHOD = "appUser/statusv2SSL";

    public static final String RESET_PASSWORD_METHOD = "appUser/resetPassword";

    //Get the methods
    public static final String GET_HEADERS_METHOD = "getHeadersSSLPartnerCompany";

    //Get the status of the mobile app
    public static final String CONTROL_VERSION_METHOD = "control_version";

    //Methods send code
    public static final String GET_CODE_METHOD = "getUniqueCodeSSL";

    //Methods send profile
    public static final String SEND_PROFILE_METHOD = "sendProfileSSL";
    public static final String GET_SOCIAL_PROFILE = "user/getSocialInfoAppUser";
    public static final String SAVE_SOCIAL_PROFILE = "user/setSocialInfoAppUser";

    /**
     * The SOCIAL_*_FIELD keys reuse the texts of the plain user keys; for example,
     * SOCIAL_NAME_FIELD and NAME_FIELD are both "name".
     */
    public static final String SOCIAL_NAME_FIELD = "name";
    public static final String SOCIAL_SURNAME_FIELD = "surname";
    public static final String SOCIAL_ALIAS_FIELD = "alias";
    public static final String SOCIAL_PHONE_FIELD = "phone";
    public static final String SOCIAL_BIO_FIELD = "bio";
    public static final String SOCIAL_WEBSITE_FIELD = "website";
    public static final String SOCIAL_PHOTO_FIELD = "photo";
    /**
     * The location keys end in _string, while the zipcode key does not.
     */
    public static final String SOCIAL_COUNTRY_FIELD = "country_string";
    public static final String SOCIAL_CITY_FIELD = "city_string";
    public static final String SOCIAL_STATE_FIELD = "state_string";
    public static final String SOCIAL_ZIPCODE_FIELD = "zipcode";

    //Methods send message and polls
    public static final String GET_MESSAGES_METHOD = "allRetargetingsSSL";
    public static final String FINISH_DISPLAY_METHOD = "finishDisplaySSL";
    public static final String GET_POLL_METHOD = "getPollSSL";
    public static final String SEND_POLL_METHOD = "sendPollSSL";
    public static final String AFTER_POLL_METHOD = "afterPollSSL";

    //Methods paytime
    public static final String GET_PAYMENTS_METHOD = "paymentsSSL";


    public static final String PUT_VIDEO_METHOD = "putVideoSSL";

    public static final String SEND_RETARGETING_URL_METHOD = "sendRetargetingURLSSL";
    public static final String SEND_OFFER_METHOD = "sendOfferSSL";
    public static final String LAST_ID_RETARGETING_METHOD = "lastIdRetargetingSSL";

    //Send the view of a retargeting
    public static final String SEND_VIEW_RETARGETING_METHOD = "sendViewRetargetingSSL";

    //Followers methods
    public static final String FOLLOW_METHOD = "followers/addfollower";
    //End URL Methods


    //FT fields
    public static final String FT_DAILY_MAX_MONEY = "ft_max_daily_money";

    //Campos a no serializar
    public static final String PAYMENT_DETAIL_FIELD = "payment_detail";

    //Campos relacionados con Renfe
    public static final String TARJETA_RENFE_FIELD = "tarjeta_renfe";
    public static final String IS_RENFE_FIELD = "is_renfe";

    //URL Launch field
    public static final String URL_LAUNCHER_FIELD = "urllauncher";
    public static final String LANDING_FIELD = "landing";


    //App User
    public static final String APP_USER_FIELD = "app_user_id";
    /**
     * Same key text as APP_USER_FIELD, so either constant yields "app_user_id".
     */
    public static final String APP_USER_ID_FIELD = "app_user_id";

    //Fields for sendretargeting method
    public static final String CAMPAIGN_ID_FIELD = "campaign_id";
    public static final String OFFER_ID_FIELD = "offer_id";
    public static final String RETARGETING_ID_FIELD = "retargeting_id";
    public static final String TIME_FIELD = "time";
    //End fields for sendretargeting method

    //Fields for user
    public static final String HAS_POLL_FIELD = "haspoll";
    public static final String NAME_FIELD = "name";
    public static final String SURNAME_FIELD = "surname";
    public static final String PASSWORD_FIELD = "password";
    public static final String ALIAS_FIELD = "alias";
    public static final String EMAIL_FIELD = "email";
    public static final String REFERRED_FIELD = "referred";
    public static final String MOBILE_TOKEN_FIELD = "mobile_token";
    public static final String DEVICE_ID_FIELD = "device_id";
    public static final String TYPE_FIELD = "type";

    //Fields for versioninfo
    public final static String MAIL_FIELD = "correo";
    /**
     * Spanish key texts such as correo and pagina sit beside English ones here, so keys cannot be
     * derived from the constant names.
     */
    public final static String URL_FIELD = "url";

    public final static String PAGE_FIELD = "pagina";

    public static final String CREATED_AT_FIELD = "created_at";
    public static final String UPDATED_AT_FIELD = "updated_at";
    public static final String SESSION_TOKEN_FIELD = "session_token";

    //Campaign Fields
    public static final String DESCRIPTION_FIELD = "description";
    public static final String BRAND_FIELD = "brand";
    public static final String CALLTOACTION_TEXT_FIELD = "calltoaction";
    public static final String IMAGE_FIELD = "image";
    public static final String BRAND_NAME_FIELD = "brand_name";
    public static final String PHONE_FIELD = "phone";

    /**
     * Private constructor: the class only holds constants and cannot be instantiated.
     */
    private Constants() {
    }
}
