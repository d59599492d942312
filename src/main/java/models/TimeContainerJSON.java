/*
 * A batch of TimeButton options with an element name and a flag telling whether more remain.
 */
package models;

import java.util.List;

public class TimeContainerJSON {
    public String elementName;
    public boolean areThereMore;
    public List<TimeButton> list;
}
