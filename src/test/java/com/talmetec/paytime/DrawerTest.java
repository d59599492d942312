/*
 * Logs in, opens MyPaytime from the intro screen, then clicks each drawer entry in turn. It checks
 * that each entry starts its matching screen and that drawer screens show that entry as checked.
 * Entry 0 is the current screen, so clicking it must start nothing.
 */
package com.talmetec.paytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

public class DrawerTest extends AppTestCase {

    @Test
    public void eachDrawerEntryOpensItsScreen() {
        // The order must match the drawer: entry i is expected to open screens[i].
        Class<?>[] screens = {MyPaytime.class, MyPartners.class, MyPaymentsHistory.class, MyMessages.class,
                RevolucionPaytime.class, MySettings.class, InfoActivity.class};
        logIn();
        IntroSelect select = open(IntroSelect.class);
        clickText(select, R.string.drawer_my_paytime);
        MyPaytime paytime = follow(select, MyPaytime.class);
        ListView drawer = (ListView) paytime.findViewById(R.id.left_drawer);
        assertEquals(0, drawer.getCheckedItemPosition());

        shadowOf(drawer).performItemClick(0);
        assertNull(started(paytime));
        for (int entry = 1; entry < screens.length; entry++) {
            shadowOf(drawer).performItemClick(entry);
            @SuppressWarnings("unchecked")
            Activity screen = follow(paytime, (Class<Activity>) screens[entry]);
            // Only BaseActivity screens are checked for a drawer selection. The others are just
            // opened.
            if (screen instanceof BaseActivity) {
                assertEquals(entry, ((ListView) screen.findViewById(R.id.left_drawer)).getCheckedItemPosition());
            }
        }
    }
}
