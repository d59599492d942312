/*
 * Walks from the tutorial page into the onboarding MainActivity, opened on page 3, whose next
 * button leads to IntroLoginActivity while no iduser is stored and to IntroSelect once iduser 1 is
 * stored.
 */
package com.talmetec.paytime;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import utils.SharedPreferencesHelper;

public class TutorialTest extends AppTestCase {

    @Test
    public void tutorialPageOpensOnboardingWhichRoutesByStoredUser() {
        InfoActivity info = open(InfoActivity.class);
        clickText(info, R.string.tutorial_switchon);
        MainActivity main = follow(info, MainActivity.class);
        assertEquals(3, main.getIntent().getIntExtra("pagina", 0));

        clickText(main, R.string.btn_next);
        follow(main, IntroLoginActivity.class);

        new SharedPreferencesHelper(app).setInt("iduser", 1);
        clickText(main, R.string.btn_next);
        follow(main, IntroSelect.class);
    }
}
