/*
 * Opens the Revolution channel and checks its rows and the pages they open. A bitmap is placed in
 * the image library's memory cache under the first item's image address before the screen opens,
 * so that row shows exactly that bitmap. Opening an item follows to the web view screen and reads
 * back the address its web view last loaded.
 */
package com.talmetec.paytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.androidquery.callback.BitmapAjaxCallback;

import org.junit.Test;

import server.BackendServer;

public class RevolutionTest extends AppTestCase {

    private String openItem(RevolucionPaytime channel, ListView list, int position) {
        // Clicks the row through its Robolectric shadow, then finds the web view as the first
        // child of the opened screen's content frame.
        shadowOf(list).performItemClick(position);
        WebViewRevolution page = follow(channel, WebViewRevolution.class);
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void channelListsItsItemsAndOpensWebAndVideoItems() {
        // Returns the server's base address, which prefixes the image and page addresses.
        String host = BackendServer.start();
        final Bitmap cached = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // An anonymous subclass with an instance initializer reaches the protected memPut, which
        // caches the bitmap under the first item's image address.
        new BitmapAjaxCallback() {
            {
                memPut(host + "/img/revolucion-1.png", cached);
            }
        };
        logIn();
        RevolucionPaytime channel = open(RevolucionPaytime.class);
        ListView list = (ListView) channel.findViewById(R.id.listViewRevolutionchannel);
        // The channel lists three items.
        assertEquals(3, list.getCount());
        assertEquals("Cómo funciona: mira anuncios y gana tiempo\n", text(list.getChildAt(0)));
        ImageView image = (ImageView) list.getChildAt(0).findViewById(R.id.imageRevolution);
        assertSame(cached, ((BitmapDrawable) image.getDrawable()).getBitmap());

        assertEquals(host + "/page/revolucion-1", openItem(channel, list, 0));
        // The second item, a video, opens its own page address.
        assertEquals(host + "/page/youtube-revolucion-2", openItem(channel, list, 1));
    }
}
