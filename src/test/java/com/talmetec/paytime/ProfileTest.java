/*
 * Walks the basic and second-step profile forms and the review dialog of the settings screen.
 * Invalid sends are refused with a message and red borders, and no next screen is started.
 * Complete sends store options on BackendServer and values in ProfileSingleton, then move on. The
 * first-time flow starts from the login screen, while the other tests start from a stored profile
 * through settingsWithProfile. The border helper reads which drawable resource a view's background
 * was built from, which is how the error and normal borders are told apart.
 */
package com.talmetec.paytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import models.ProfileSingleton;
import server.BackendServer;
import utils.SharedPreferencesHelper;

public class ProfileTest extends ProfileTestCase {

    private static int border(Activity activity, int id) {
        // Uses the Robolectric shadow of the background drawable to get the resource id it was
        // inflated from.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void firstTimeProfileIsRefusedIncompleteThenSentLoadedBackAndOpensMainMenu() {
        // A first login goes to the intro settings screen instead of the main menu.
        IntroSettings intro = follow(logInOnItsScreen(), IntroSettings.class);
        clickText(intro, R.string.btn_next);
        MyProfile_Form_Profile_First form = follow(intro, MyProfile_Form_Profile_First.class);

        // With only the country chosen, sending is refused. Each empty spinner gets the error
        // border, and the city field gets its own edit-text variant of it.
        choose(form, R.id.spinner_residence_country, form.getString(R.string.countries_1));
        clickText(form, R.string.btn_next);
        assertTrue(dialogText().contains(form.getString(R.string.fill_all_fields)));
        for (int id : new int[] {R.id.spinner_education, R.id.spinner_age, R.id.spinner_profession, R.id.spinner_income}) {
            assertEquals(R.drawable.error_border, border(form, id));
        }
        assertEquals(R.drawable.error_border_ed, border(form, R.id.et_city));
        // No screen is started while the form is refused.
        assertEquals(null, started(form));

        // Filling every field and choosing children lets the form go to the finished screen, and
        // the first-time flag is cleared at that point.
        type(form, R.id.et_city, "28001");
        choose(form, R.id.spinner_education, form.getString(R.string.education2));
        choose(form, R.id.spinner_age, "25-34");
        choose(form, R.id.spinner_profession, form.getString(R.string.job_1));
        choose(form, R.id.spinner_income, form.getString(R.string.salary_3));
        click(form, R.id.yeschildrenbutton);
        clickText(form, R.string.btn_next);
        MyProfile_Form_Finished finished = follow(form, MyProfile_Form_Finished.class);
        assertFalse(new SharedPreferencesHelper(app).getBoolean("FirstTime", true));

        // The profile is sent only from the finished screen. The income choice salary_3 is
        // expected as element 3 of option 16, in line with salary_2 becoming element 2 in the
        // settings test.
        clickText(finished, R.string.btn_finish);
        settle();
        assertEquals("28001", BackendServer.profile(1).get("zip_code"));
        assertEquals(Collections.singletonList(3), stored(16));
        assertEquals(Collections.singletonList(1), stored(12));
        // The profile_id stored locally is the one the server assigned.
        assertEquals(((Number) BackendServer.profile(1).get("profile_id")).intValue(), new SharedPreferencesHelper(app).getInt("profile_id"));
        assertEquals(finished.getString(R.string.education2), ProfileSingleton.getInstance().getEducation());
        assertEquals("25-34", ProfileSingleton.getInstance().getAge());
        follow(finished, IntroSelect.class);
    }

    @Test
    public void profileSendCutOffShowsTheConnectionError() throws Exception {
        settingsWithProfile("28001");
        MyProfile_Form_Finished finished = open(MyProfile_Form_Finished.class);
        // A reply status of 0 cuts the send off, and the app reports it as a connection error.
        BackendServer.fail("sendProfileSSL", 0);
        clickText(finished, R.string.btn_finish);
        assertTrue(dialogText().contains(finished.getString(R.string.conexion_error)));
    }

    @Test
    public void basicProfileFromSettingsShowsStoredValuesAndSavesTheChange() throws Exception {
        // Options 19 and 22 are added to the base profile to check that choices this form does not
        // show survive its save.
        MySettings settings = settingsWithProfile("99999", option(19, 2), option(22, 4));
        MyProfile_Form_Profile_First form = cell(settings, R.string.settings_my_profile, MyProfile_Form_Profile_First.class);
        assertEquals(form.getString(R.string.education1), ((Spinner) form.findViewById(R.id.spinner_education)).getSelectedItem());
        assertEquals("25-34", ((Spinner) form.findViewById(R.id.spinner_age)).getSelectedItem());
        assertEquals("2", ((TextView) form.findViewById(R.id.numberPeople)).getText().toString());
        // The city field opens empty even though a zip code is stored.
        assertEquals("", ((TextView) form.findViewById(R.id.et_city)).getText().toString());

        type(form, R.id.et_city, "08001");
        choose(form, R.id.spinner_income, form.getString(R.string.salary_2));
        click(form, R.id.button_female);
        clickText(form, R.string.btn_next);
        settle();
        assertTrue(form.isFinishing());
        // Choosing female changes option 4 to element 2. Options the form does not touch keep
        // their elements, including hobbies 43 and the added 19 and 22, and option 17 stays empty.
        assertEquals("08001", BackendServer.profile(1).get("zip_code"));
        assertEquals(Collections.singletonList(2), stored(16));
        assertEquals(Collections.singletonList(2), stored(4));
        assertEquals(Arrays.asList(1, 2), stored(43));
        assertEquals(Collections.emptyList(), stored(17));
        assertEquals(Collections.singletonList(2), stored(19));
        assertEquals(Collections.singletonList(4), stored(22));
    }

    @Test
    public void profileStepTwoOpensWithTheProfileAndGoesBackToSettingsWhenComplete() throws Exception {
        settingsWithProfile("28001");
        MyProfile_Form_Profile_Second second = open(MyProfile_Form_Profile_Second.class);
        // The second-step form opens with the education from the stored profile.
        assertEquals(second.getString(R.string.education1), ((Spinner) second.findViewById(R.id.spinner_education)).getSelectedItem());

        click(second, R.id.btn_send_profile_1);
        // This form reports missing fields with a toast, not a dialog. Prefilled education keeps
        // the normal border while the empty marital status gets the error one.
        assertEquals(second.getString(R.string.fill_all_fields), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
        assertEquals(R.drawable.error_border, border(second, R.id.spinner_marital));
        assertEquals(R.drawable.noerror_border, border(second, R.id.spinner_education));
        assertEquals(null, started(second));

        choose(second, R.id.spinner_marital, second.getString(R.string.marital_status_1));
        choose(second, R.id.spinner_rol_home, second.getString(R.string.family_rol_1));
        choose(second, R.id.spinner_q_childrens, second.getString(R.string.yes));
        click(second, R.id.btn_age_childrens);
        AlertDialog ages = ShadowAlertDialog.getLatestAlertDialog();
        // Ticking the second age range and confirming stores the single range 3-7.
        shadowOf(ages).clickOnItem(1);
        ages.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        click(second, R.id.btn_send_profile_1);
        // A complete send returns to the settings screen and finishes the form.
        follow(second, MySettings.class);
        assertTrue(second.isFinishing());
        assertEquals(second.getString(R.string.marital_status_1), ProfileSingleton.getInstance().getMarital_status());
        assertEquals(Collections.singletonList("3-7"), ProfileSingleton.getInstance().getAge_childrens());

        // Saved again without opening the ages dialog, the stored ages stay.
        MyProfile_Form_Profile_Second again = open(MyProfile_Form_Profile_Second.class);
        click(again, R.id.btn_send_profile_1);
        follow(again, MySettings.class);
        assertEquals(Collections.singletonList("3-7"), ProfileSingleton.getInstance().getAge_childrens());
    }

    @Test
    public void reviewDialogOfTheSettingsClosesWithItsCancelButton() throws Exception {
        MySettings settings = settingsWithProfile("28001");
        tapCell(settings, R.string.settings_review);
        AlertDialog review = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(review.isShowing());
        assertTrue(dialogText().contains(settings.getString(R.string.review_text)));
        // The dialog's own cancel button closes it.
        click(review, R.id.reviewCancel);
        assertFalse(review.isShowing());
    }
}
