/*
 * Robolectric tests of pet search against AppHost's server. In the first, the search bar on the
 * Pet tab opens the search screen, the first hot keyword is clicked, and the first result opens
 * the detail page with its pid. The expected keyword and result come from the same server
 * endpoints the screen uses. The second test builds the search screen directly after AppHost.boot.
 * It checks that a blank entry keeps the keyword panel and that an unmatched name shows the empty
 * view.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.module.main.pet.PetFragment;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.module.pet.search.PetSearchActivity;
import com.allarel.cppets.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PetSearchTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** The search bar opens the hot keywords; a keyword searches, and a result opens that pet's detail. */
    @Test
    public void searchByHotKeyword() {
        PetFragment pet = (PetFragment) AppHost.launch().fragments[0];
        pet.layoutPetSearch.performClick();
        PetSearchActivity search = AppHost.follow(PetSearchActivity.class);
        JSONArray keywords = AppHost.api("/pet/v1/keyword/load", new JSONObject()).getJSONArray("keywords");
        // Keywords load asynchronously, so the test waits up to 3000 ms for rows before reading
        // them.
        assertTrue(AppHost.idleUntil(() -> search.rvPetKeyword.getChildCount() > 0, 3000));
        String keyword = keywords.getString(0);
        assertTrue(AppHost.texts(search.rvPetKeyword).startsWith(keyword + "\n"));
        // The click goes to the keyword's text view, not the row around it.
        search.rvPetKeyword.getChildAt(0).findViewById(R.id.tv_keyword).performClick();
        assertTrue(AppHost.idleUntil(() -> search.rvPetSerach.getChildCount() > 0, 3000));
        // Asks the server for the same search so the first result on screen can be compared with
        // it.
        JSONObject found = AppHost.api("/pet/v1/pets/search", new JSONObject().fluentPut("petName", keyword)).getJSONArray("pets").getJSONObject(0);
        // Once results are shown, the keyword panel is hidden.
        assertEquals(View.GONE, search.layoutKeyword.getVisibility());
        assertTrue(AppHost.texts(search.rvPetSerach).startsWith(found.getString("petName")));
        search.rvPetSerach.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PetDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page receives the pid as a string extra.
        assertEquals(found.getString("pid"), detail.getStringExtra(PetDetailActivity.BD_PID));
    }

    /** A blank box does not search; a name that matches nothing shows the empty view. */
    @Test
    public void blankAndUnmatchedSearch() {
        // Boots the app without the main tab, so the search screen is the only activity.
        AppHost.boot();
        PetSearchActivity search = Robolectric.buildActivity(PetSearchActivity.class).setup().get();
        assertTrue(AppHost.idleUntil(() -> search.rvPetKeyword.getChildCount() > 0, 3000));
        // Two spaces count as blank, so the submit keeps the keyword panel and shows no empty
        // view.
        search.editPetSerach.setText("  ");
        search.tvRight.performClick();
        AppHost.idle(300);
        assertEquals(View.VISIBLE, search.layoutKeyword.getVisibility());
        assertEquals(View.GONE, search.layoutEmpty.getVisibility());
        search.editPetSerach.setText("没有这只宠物");
        search.tvRight.performClick();
        // A name with no match must swap the keyword panel for the empty view.
        assertTrue(AppHost.idleUntil(() -> search.layoutEmpty.getVisibility() == View.VISIBLE, 3000));
        assertEquals(View.GONE, search.layoutKeyword.getVisibility());
    }
}
