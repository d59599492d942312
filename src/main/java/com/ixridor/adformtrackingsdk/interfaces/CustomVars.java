package com.ixridor.adformtrackingsdk.interfaces;

/**
 * The values an event reports besides its own fields.
 */
public interface CustomVars {

    String getEventName();

    long getLogTime();

    int getValueToSum();

    String getUi();
}
