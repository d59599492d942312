/*
 * Checks the offers list: which offers each slot shows, row backgrounds, refresh after a failed
 * load, and what tapping an offer does. Accepting an offer is checked against the bids the backend
 * records. Refusals are set up by changing the backend's user or settings before MyPaytime is
 * reopened. Titles are read by building each row through the adapter rather than from laid-out
 * children.
 */
package com.talmetec.paytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import utils.SharedPreferencesHelper;

public class OffersTest extends EarningTestCase {

    /**
     * Builds each row with getView and reads its offer_name text, so the titles come in the
     * adapter's order.
     */
    private static List<String> rows(MyPaytime offers) {
        ListView list = list(offers);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.offer_name)).getText().toString());
        }
        return titles;
    }

    @Test
    public void offersOfTheChosenSlotRefreshAndTheNoOffersView() {
        MyPaytime offers = offers();
        assertEquals(Arrays.asList("Banco Norte", "Zumos Sol", "Cafés Aroma"), rows(offers));
        // moreOne switches to another slot, which has its own offers.
        click(offers, R.id.moreOne);
        assertEquals(Arrays.asList("Viajes Montaña", "Cafés Aroma"), rows(offers));

        ListView list = list(offers);
        Adapter adapter = list.getAdapter();
        View row = adapter.getView(0, null, list);
        assertNotNull(row.getBackground());
        row = adapter.getView(1, row, list);
        assertNull(row.getBackground());
        // Row 0 has a background and row 1 none, even when row 1 reuses row 0's view; reusing row
        // 1's view for position 0 restores the background, so getView sets or clears it on every
        // call.
        assertNotNull(adapter.getView(0, row, list).getBackground());

        SharedPreferencesHelper prefs = new SharedPreferencesHelper(app);
        String token = prefs.getString("session_token");
        prefs.setString("session_token", "expired");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) offers.findViewById(R.id.swiperefresh);
        swipe.setRefreshing(true);
        offers.onRefresh();
        settle();
        assertFalse(swipe.isRefreshing());
        assertEquals(View.GONE, list.getVisibility());
        // With an invalid token, a refresh stops the spinner and swaps the list for
        // no_advs_container.
        assertEquals(View.VISIBLE, offers.findViewById(R.id.no_advs_container).getVisibility());

        prefs.setString("session_token", token);
        // The refresh button reloads with the restored token and shows the same slot's offers
        // again.
        clickText(offers, R.string.btn_refresh);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, offers.findViewById(R.id.no_advs_container).getVisibility());
        assertEquals(Arrays.asList("Viajes Montaña", "Cafés Aroma"), rows(offers));
    }

    @Test
    public void acceptingAnOfferDeclinesTheOthersAndLockedOrLimitedUsersGetTheirMessage() {
        MyPaytime offers = offers();
        VideoPrueba video = watch(offers, 2);
        // The video screen receives type 3 and the ad's video url as intent extras.
        assertEquals(3, video.getIntent().getIntExtra("type", 0));
        assertTrue(video.getIntent().getStringExtra("url").endsWith("/video/sol-spot.mp4"));
        List<Map<String, Object>> bids = BackendServer.bids();
        assertEquals(3, bids.size());
        Object offerId = bids.get(0).get("offer_id");
        for (Map<String, Object> bid : bids) {
            assertEquals(offerId, bid.get("offer_id"));
            // Accepting sends one bid per listed offer, all under one offer_id, with accepted true
            // only for campaign 2.
            assertEquals(bid.get("campaign_id").equals(2), bid.get("accepted"));
        }
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(app);
        assertEquals(2, prefs.getInt("idcampaing"));
        // The chosen campaign and offer are kept in preferences under the keys idcampaing and
        // idoffer.
        assertEquals(offerId, prefs.getInt("idoffer"));

        offers = open(MyPaytime.class);
        // When sendOfferSSL fails, the tap shows the connection error and opens no ad.
        BackendServer.fail("sendOfferSSL", 0);
        tap(offers, 2);
        assertTrue(dialogText().contains(offers.getString(R.string.conexion_error)));
        assertNull(started(offers));

        // A locked user gets status_messages_02 and is sent to IntroLoginActivity.
        BackendServer.user("ana@example.com").put("locked", true);
        offers = open(MyPaytime.class);
        tap(offers, 2);
        assertTrue(dialogText().contains(offers.getString(R.string.status_messages_02)));
        assertEquals(IntroLoginActivity.class.getName(), started(offers).getComponent().getClassName());

        BackendServer.user("ana@example.com").put("locked", false);
        // max_daily_engagements 0 gives status_messages_03, and ft_max_daily_money 0 below gives
        // status_messages_04.
        BackendServer.settings().put("max_daily_engagements", 0);
        offers = open(MyPaytime.class);
        tap(offers, 2);
        assertTrue(dialogText().contains(offers.getString(R.string.status_messages_03)));

        BackendServer.settings().put("max_daily_engagements", 10);
        BackendServer.settings().put("ft_max_daily_money", 0);
        offers = open(MyPaytime.class);
        tap(offers, 2);
        assertTrue(dialogText().contains(offers.getString(R.string.status_messages_04)));
        assertNull(started(offers));
        // None of the refused taps adds a bid to the three recorded on acceptance.
        assertEquals(3, bids.size());
    }

    @Test
    public void anOfferTappedBeforeTheStatusIsKnownIsRefusedAsLocked() {
        // With statusv2 failing the status is never loaded, and the tap is refused as for a locked
        // user, with no bid sent.
        BackendServer.fail("statusv2", 0);
        MyPaytime offers = offers();
        tap(offers, 2);
        assertTrue(dialogText().contains(offers.getString(R.string.status_messages_02)));
        assertEquals(IntroLoginActivity.class.getName(), started(offers).getComponent().getClassName());
        assertEquals(0, BackendServer.bids().size());

        // The locked message comes in two dialogs, one over the other; each button closes its own.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The last two dialogs shown are taken; closing the top one and then the lower one must
        // leave the lower one closed.
        Dialog under = shown.get(shown.size() - 2), over = shown.get(shown.size() - 1);
        click(over, R.id.onebuttondialogbutton);
        click(under, R.id.onebuttondialogbutton);
        assertFalse(under.isShowing());
    }
}
