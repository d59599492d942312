/*
 * Drives the profile sub-forms reached from the settings screen and checks what each one saves on
 * BackendServer or in ProfileSingleton. Each test first stores a known profile through
 * settingsWithProfile, so the forms open filled from it. Every form is then changed by clicks or
 * typing, saved, and expected to finish. The saved result is read back by option id with stored,
 * or from the user record for the social profile.
 */
package com.talmetec.paytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import models.ProfileSingleton;
import server.BackendServer;

public class ProfileFormsTest extends ProfileTestCase {

    @Test
    public void personalityAnswerIsSavedWithTheProfile() throws Exception {
        MySettings settings = settingsWithProfile("28001");
        MyProfile_Form_Personality test = cell(settings, R.string.settings_personality, MyProfile_Form_Personality.class);
        ExpandableListView questions = (ExpandableListView) test.findViewById(R.id.PersonalityExpandableListView);
        questions.expandGroup(0);
        questions.expandGroup(1);
        // Clicks the third answer of the second question, found by its flat position among the
        // rows currently shown.
        questions.performItemClick(null, questions.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 2)), 0);
        // Closing a question above an open one ticks the open one's answer at its new place.
        questions.collapseGroup(0);
        assertEquals(1, questions.getCheckedItemCount());
        assertTrue(questions.isItemChecked(questions.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 2))));
        // Closing the question whose answer is ticked drops that tick from the count, so only the
        // ticks of shown rows are counted.
        questions.collapseGroup(1);
        assertEquals(0, questions.getCheckedItemCount());
        // The fifth question's first answer row shows its answer text once the group is expanded.
        questions.expandGroup(4);
        int fifth = questions.getFlatListPosition(ExpandableListView.getPackedPositionForChild(4, 0));
        assertTrue(text(questions.getAdapter().getView(fifth, null, questions)).contains(test.getString(R.string.personality_answer_5_1)));
        click(test, R.id.buttonPersonality);
        settle();
        assertTrue(test.isFinishing());
        // Saving the answers also keeps the profile's hobbies, so option 43 still holds elements 1
        // and 2.
        assertEquals(Collections.singletonList(1), stored(17));
        assertEquals(Collections.singletonList(3), stored(18));
        assertEquals(Collections.singletonList(1), stored(26));
        assertEquals(Arrays.asList(1, 2), stored(43));
    }

    @Test
    public void hobbiesStartFromTheProfileAndStopAtTen() throws Exception {
        MySettings settings = settingsWithProfile("28001");
        MyProfile_Form_Hobbies hobbies = cell(settings, R.string.settings_hobbies, MyProfile_Form_Hobbies.class);
        GridView grid = (GridView) hobbies.findViewById(R.id.grid_hobbies);
        // The grid starts with the first two hobbies ticked, matching elements 1 and 2 of option
        // 43 in the stored profile.
        assertTrue(grid.isItemChecked(0) && grid.isItemChecked(1) && !grid.isItemChecked(2));

        // Nine more clicks on positions 2 to 10 try to reach eleven ticks. The eleventh, at
        // position 10, is refused and a dialog states the limit of ten.
        for (int position = 2; position <= 10; position++) grid.performItemClick(null, position, 0);
        settle();
        assertFalse(grid.isItemChecked(10));
        assertTrue(dialogText().contains(hobbies.getString(R.string.max_ten_hobbies)));

        click(hobbies, R.id.footerButton);
        settle();
        assertTrue(hobbies.isFinishing());
        // Grid positions 0 to 9 are saved as elements 1 to 10, so each element is its position
        // plus one.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), stored(43));
    }

    @Test
    public void brandChosenInItsCategoryIsSentWithItsOwnId() throws Exception {
        MySettings settings = settingsWithProfile("28001");
        MyProfile_Form_Brands_Bis brands = cell(settings, R.string.brands, MyProfile_Form_Brands_Bis.class);
        ((GridView) brands.findViewById(R.id.grid_categories)).performItemClick(null, 19, 0);
        settle();
        // Clicking a category opens a dialog whose content view is itself a grid of that
        // category's brands.
        GridView category = (GridView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        category.performItemClick(null, 24, 0);
        category.performItemClick(null, 25, 0);
        ShadowDialog.getLatestDialog().dismiss();
        click(brands, R.id.btnbrands);
        settle();
        assertTrue(brands.isFinishing());
        // The two brands clicked at positions 24 and 25 are saved as 569 and 570, which are not
        // their positions.
        assertEquals(Arrays.asList(569, 570), stored(45));
    }

    @Test
    public void interestCategoriesOpenWithTheirHeaderAndKeepTheAddedOne() throws Exception {
        settingsWithProfile("28001");
        MyProfile_Form_Sectors sectors = open(MyProfile_Form_Sectors.class);
        ListView list = (ListView) sectors.findViewById(R.id.lView);
        // The list has one header row, so the first real row sits at position 1.
        assertEquals(1, list.getHeaderViewsCount());

        type(sectors, R.id.et_brands, "Fotografía");
        click(sectors, R.id.btn_hobbies);
        // The typed interest is added and ticked at position 1, the first row after the header.
        assertTrue(list.isItemChecked(1));
        click(sectors, R.id.btn_next_step);
        settle();
        assertTrue(sectors.isFinishing());
        assertEquals(Collections.singletonList("Fotografía"), ProfileSingleton.getInstance().getInterest_fields());
        // Saving the interests keeps the stored zip code.
        assertEquals("28001", BackendServer.profile(1).get("zip_code"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void ownSocialProfileIsEditedSavedAndShownOnReturn() throws Exception {
        MySettings settings = settingsWithProfile("28001");
        tapCell(settings, R.string.settings_user_profile);
        // The user profile screen is built from the intent the settings screen started, so the
        // test can later pause and resume it.
        ActivityController<UserProfile> shown = Robolectric.buildActivity(UserProfile.class, started(settings)).setup();
        clickText(shown.get(), R.string.btn_edit);
        EditUserProfile edit = follow(shown.get(), EditUserProfile.class);
        type(edit, R.id.edit_profile_name, "Ana");
        type(edit, R.id.edit_profile_surname, "Ruiz");
        type(edit, R.id.edit_profile_alias, "anita");
        type(edit, R.id.edit_profile_city, "Sevilla");
        click(edit, R.id.edit_profile_save);
        settle();
        assertTrue(edit.isFinishing());

        // The edits are saved under the user's social data on the server.
        Map<String, Object> social = (Map<String, Object>) BackendServer.user("ana@example.com").get("social");
        assertEquals("Ruiz", social.get("surname"));
        assertEquals("anita", social.get("alias"));
        assertEquals("Sevilla", social.get("city_string"));
        // Pausing and resuming the profile screen makes it show the saved name and surname joined
        // by a space, along with the new city.
        shown.pause().resume();
        assertEquals("Ana Ruiz", ((TextView) shown.get().findViewById(R.id.user_profile_name)).getText().toString());
        assertEquals("Sevilla", ((TextView) shown.get().findViewById(R.id.user_profile_city)).getText().toString());
    }
}
