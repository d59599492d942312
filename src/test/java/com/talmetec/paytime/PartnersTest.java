/*
 * Checks the partner offers screen and the payment history against payments placed at the head of
 * user 1's list on BackendServer before the screens open. The pay helper adds each entry on top of
 * the previous head, so each call builds on the one before and the entries carry running money and
 * time totals. Each test logs in after seeding the payments, so the screens load the seeded
 * balance. Purchases and failed replies are then checked on the server side as well as in the
 * visible rows, dialogs and stored preferences.
 */
package com.talmetec.paytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import utils.Constants;
import utils.SharedPreferencesHelper;

public class PartnersTest extends AppTestCase {

    /** An entry at the head of the user's payments at the stand-in, as it records an earning or a purchase. */
    private static void pay(String type, double euros, String brand) {
        // The head entry is the latest one, so its balance and balancetime are the running totals
        // that the new entry extends.
        List<Map<String, Object>> list = BackendServer.payments(1);
        // With no payments yet, both totals start from zero rather than reading a missing head.
        double balance = list.isEmpty() ? 0 : (Double) list.get(0).get("balance");
        // balancetime is held as a string of seconds, so it is parsed before adding and written
        // back as a string.
        long total = list.isEmpty() ? 0 : Long.parseLong((String) list.get(0).get("balancetime"));
        // Converts euros to whole seconds at the per-minute price, rounded. An amount of twice the
        // price gives 120 seconds, and a negative amount gives negative seconds, which lowers the
        // running time as a purchase does.
        long seconds = Math.round(euros / Constants.PRICE_MINUTE * 60);
        Map<String, Object> p = new HashMap<>();
        p.put("balance", balance + euros);
        p.put("money", euros);
        p.put("amountTime", String.valueOf(seconds));
        p.put("balancetime", String.valueOf(total + seconds));
        p.put("campaign", "");
        // The creation stamp is the current moment, which is why the history rows are expected to
        // show today's date.
        p.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
        p.put("brand", brand);
        p.put("type", type);
        // Inserting at index 0 makes this entry the new head, which the next pay call reads its
        // totals from.
        list.add(0, p);
    }

    private static String rowText(ListView list, int position) {
        return text(list.getChildAt(position));
    }

    @Test
    public void buysAParticipationWithEarnedTimeOnce() {
        // The payment is seeded before logging in so the balance the app fetches already includes
        // it.
        pay("ENGAGEMENT", 0.75, "Zumos Sol");
        logIn();
        IntroSelect select = open(IntroSelect.class);
        clickText(select, R.string.drawer_my_partners);
        MyPartners partners = follow(select, MyPartners.class);
        ListView list = (ListView) partners.findViewById(R.id.listViewPartners);

        // The rows as drawn once the balance, fetched beside the partner list, has come in.
        View cheap = list.getAdapter().getView(0, null, list), dear = list.getAdapter().getView(1, null, list);
        // The cheaper offer's row shows its partner, its prize and a total of 3 minutes, and the
        // balance from the earning is enough to buy it.
        assertTrue(text(cheap), text(cheap).contains("Cine Estrella\nSorteo de dos entradas de cine\nTOTAL: 3'"));
        assertTrue(text(cheap).contains(partners.getString(R.string.you_can_buy_now)));
        // The dearer offer cannot be bought yet: its button is disabled and the row states how
        // many more minutes are needed.
        assertFalse(dear.findViewById(R.id.button_participate_row).isEnabled());
        assertTrue(text(dear), text(dear).contains("7 " + partners.getString(R.string.more_minutes)));

        // The first click asks for confirmation. Accepting it records exactly one purchase, of
        // offer 1, and puts a PAYMENT entry at the head of the payments.
        cheap.findViewById(R.id.button_participate_row).performClick();
        assertTrue(dialogText().contains("participación de Cine Estrella"));
        click(ShadowDialog.getLatestDialog(), R.id.twobuttondialogacceptbutton);
        assertTrue(dialogText().contains(partners.getString(R.string.participacion)));
        assertEquals(1, BackendServer.purchases().size());
        assertEquals(1, BackendServer.purchases().get(0).get("idOfferPartner"));
        assertEquals("PAYMENT", BackendServer.payments(1).get(0).get("type"));

        // A second click on the same offer only shows the already-participated notice, and the
        // purchase count stays at one.
        cheap.findViewById(R.id.button_participate_row).performClick();
        settle();
        assertEquals(partners.getString(R.string.ya_has_participado_quieres_comprar) + "\n"
                + partners.getString(R.string.btn_aceptar) + "\n", dialogText());
        assertEquals(1, BackendServer.purchases().size());
    }

    @Test
    public void timeEarnedToTheExactPriceBuysIt() {
        // The earning is sized so that the balance equals the dearer offer's price exactly.
        pay("ENGAGEMENT", 2.30, "Zumos Sol");
        logIn();
        MyPartners partners = open(MyPartners.class);
        ListView list = (ListView) partners.findViewById(R.id.listViewPartners);
        // The stored balance after earning 2.30 euros reads 230.
        assertEquals(230, new SharedPreferencesHelper(app).getInt("balance"));
        View dear = list.getAdapter().getView(1, null, list);
        // The button is enabled when the balance equals the price, so an exact match is enough to
        // buy.
        assertTrue(text(dear), dear.findViewById(R.id.button_participate_row).isEnabled());
    }

    @Test
    public void aPurchaseEndsWhenTheStatusReplyCannotBeRead() {
        pay("ENGAGEMENT", 0.75, "Zumos Sol");
        logIn();
        MyPartners partners = open(MyPartners.class);
        ListView list = (ListView) partners.findViewById(R.id.listViewPartners);
        View cheap = list.getAdapter().getView(0, null, list);
        cheap.findViewById(R.id.button_participate_row).performClick();
        // The status call now replies with code 200 but a body that cannot be read, and this takes
        // effect only after the confirmation dialog is open.
        BackendServer.fail("statusv2", 200);
        click(ShadowDialog.getLatestDialog(), R.id.twobuttondialogacceptbutton);
        assertTrue(dialogText().contains(partners.getString(R.string.participacion)));
        assertEquals(1, BackendServer.purchases().size());
        // Even with the unreadable status reply, a balance of 6 is stored, so the pref does not
        // keep its -1 default.
        assertEquals(6, app.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE).getInt("balance", -1));
    }

    @Test
    public void paymentHistoryShowsEachPaymentAndTheTotal() {
        logIn();
        MyPaymentsHistory empty = open(MyPaymentsHistory.class);
        // With no payments, the empty-state container is shown.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_advs_container).getVisibility());

        pay("ENGAGEMENT", 0.46, "Zumos Sol");
        pay("PAYMENT", -0.23, "Cine Estrella");
        MyPaymentsHistory history = open(MyPaymentsHistory.class);
        ListView list = (ListView) history.findViewById(R.id.listmypaids);
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // The total combines an earning of 0.46 and a purchase of 0.23, so it shows the single
        // minute left.
        assertEquals("1m 0s", text(history.findViewById(R.id.total_balance_history)).trim());
        assertEquals(2, list.getChildCount());
        // Row 0 is the newest entry, the purchase, shown as minus one minute and dated today.
        assertTrue(rowText(list, 0), rowText(list, 0).contains("Cine Estrella"));
        assertTrue(rowText(list, 0), rowText(list, 0).contains("-1m"));
        assertTrue(rowText(list, 0), rowText(list, 0).contains(today));
        assertTrue(rowText(list, 1), rowText(list, 1).contains("Zumos Sol"));
        // The earning row shows its own 2 minutes and, as the running balance after it, 2m 0s.
        assertTrue(rowText(list, 1), rowText(list, 1).contains("2m\n"));
        assertTrue(rowText(list, 1), rowText(list, 1).contains("2m 0s"));

        pay("TRANSFERENCIA_FALLIDA", 0.23, "Cine Estrella");
        history = open(MyPaymentsHistory.class);
        list = (ListView) history.findViewById(R.id.listmypaids);
        // Row 0, now the failed transfer, is drawn into the view built for row 1, the purchase.
        // This checks that a reused row replaces the earlier minus-one-minute text with the
        // failed-transfer message.
        View recycled = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
        assertTrue(text(recycled), text(recycled).contains(history.getString(R.string.fail_transfer)));
        assertFalse(text(recycled), text(recycled).contains("-1m"));

        // An answer that reads as no list paints nothing.
        BackendServer.fail("paymentsSSL", 200);
        assertEquals(View.GONE, open(MyPaymentsHistory.class).findViewById(R.id.no_advs_container).getVisibility());
    }
}
