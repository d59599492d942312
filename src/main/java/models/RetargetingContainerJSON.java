/*
 * Groups a list of RetargetingJSON entries under one app user id.
 */
package models;

import java.util.ArrayList;

public class RetargetingContainerJSON {
    public int app_user_id;
    public ArrayList<RetargetingJSON> retargetings;
}
