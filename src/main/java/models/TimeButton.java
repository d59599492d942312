/*
 * One time option with a godPanelOfferDurationId, a display name and an int value.
 */
package models;

public class TimeButton {
	public int godPanelOfferDurationId;
    public String name;
    public int value;
}
