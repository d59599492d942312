/*
 * Checks that a TrackPoint keeps its text form and its type through a Parcel round trip, through
 * saveInfo and restoreInfo on the application context, and through clone. The expected toString
 * shows 'Pay:time!' as 'Paytime' and 'Main/Page?' as 'MainPage'.
 */
package com.ixridor.adformtrackingsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import com.ixridor.adformtrackingsdk.entities.ProductItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackPointTest {

    /**
     * toString covers the id, names, order, parameters name and product count but not the type, so
     * the type is compared on its own.
     */
    private static void assertKept(TrackPoint expected, TrackPoint actual) {
        assertEquals(expected.toString(), actual.toString());
        assertEquals(expected.getType(), actual.getType());
    }

    @Test
    public void parcelSaveRestoreAndCloneKeepEveryField() throws Exception {
        TrackPoint point = new TrackPoint(42);
        point.setAppName("Pay:time!");
        point.setSectionName("Main/Page?");
        point.setParametersName("compra");
        point.addParameter("order", "17");
        point.addProductItem(new ProductItem());
        point.setType(TrackPoint.TrackType.DOWNLOAD);
        assertEquals("TrackPoint{trackPointId='42', appName='Paytime', sectionName='MainPage', order=Order{order=17}', "
                + "parametersName='compra', products=Products{1 items}}", point.toString());

        Parcel parcel = Parcel.obtain();
        point.writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from the start of what was written.
        parcel.setDataPosition(0);
        assertKept(point, TrackPoint.CREATOR.createFromParcel(parcel));

        Context context = RuntimeEnvironment.getApplication();
        TrackPoint.saveInfo(context, Collections.singletonList(point));
        List<TrackPoint> restored = new ArrayList<>();
        TrackPoint.restoreInfo(context, restored);
        assertEquals(1, restored.size());
        assertKept(point, restored.get(0));
        // restoreInfo is expected to mark the points as loaded.
        assertTrue(TrackPoint.isLoaded());

        assertKept(point, point.clone());
    }
}
