package com.talmetec.paytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import org.junit.After;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import models.Advertisement;

/** Offers reached as a logged-in user does, and the steps of watching an accepted ad. */
public abstract class EarningTestCase extends AppTestCase {

    protected final List<Timer> countdowns = new ArrayList<Timer>();

    /** The countdowns of the ad screens opened here would otherwise tick on into later tests. */
    @After
    public void stopCountdowns() {
        for (Timer timer : countdowns) timer.cancel();
    }

    protected MyPaytime offers() {
        logIn();
        IntroSelect select = open(IntroSelect.class);
        clickText(select, R.string.drawer_my_paytime);
        return follow(select, MyPaytime.class);
    }

    protected static ListView list(MyPaytime offers) {
        return (ListView) offers.findViewById(R.id.listViewPaytimeOffers);
    }

    /** Taps the row of the campaign's offer. */
    protected static void tap(MyPaytime offers, int campaignId) {
        ListView list = list(offers);
        for (int i = 0; i < list.getCount(); i++) {
            if (((Advertisement) list.getItemAtPosition(i)).getCampaign_id() == campaignId) {
                list.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        fail("no offer of campaign " + campaignId);
    }

    protected VideoPrueba watch(MyPaytime offers, int campaignId) {
        tap(offers, campaignId);
        VideoPrueba video = follow(offers, VideoPrueba.class);
        countdowns.add(video.timer);
        return video;
    }

    protected static void playToEnd(VideoPrueba video) {
        shadowOf((VideoView) video.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        settle();
    }

    /** Plays the video to its end and opens the poll it leads to. */
    protected TestActivity poll(VideoPrueba video) {
        playToEnd(video);
        TestActivity poll = follow(video, TestActivity.class);
        countdowns.add(poll.timer);
        return poll;
    }

    /** The share chooser the screen started holds the app's share text. */
    protected void assertShared(Activity screen) {
        Intent chooser = started(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(screen.getString(R.string.share_revolution), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    protected static String shown(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? text(view).trim() : null;
    }
}
