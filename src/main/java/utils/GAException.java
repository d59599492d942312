package utils;

/**
 * Raised by GoogleAnalyticsLib when a tracker cannot be made or used.
 */
public class GAException extends Exception {

    public GAException(String message) {
        super(message);
    }
}
