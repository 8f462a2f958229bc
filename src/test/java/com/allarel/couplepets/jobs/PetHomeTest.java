/*
 * Robolectric tests of the Pet tab, the first fragment of the main tab, run against AppHost's
 * server. They cover the banner, shortcuts, groups, pull-to-refresh and load-more on the tab,
 * paging through a group screen, and the gift pack entry. Clicks that start a screen are checked
 * by started(), which pops the next activity intent the shadow application recorded. Lists are
 * driven through helpers: section finds an adapter inside the concat adapter by type, row scrolls
 * to it and returns its view, and swipe drags the refresh layout to trigger a reload or the next
 * page.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.module.gift.GiftDetailActivity;
import com.allarel.couplepets.module.gift.GiftListActivity;
import com.allarel.couplepets.module.main.pet.PetFragment;
import com.allarel.couplepets.module.main.pet.adapter.PetConcatAdapterManager;
import com.allarel.couplepets.module.main.pet.adapter.PetMainBannerAdapter;
import com.allarel.couplepets.module.main.pet.adapter.PetMainBaseAdapter;
import com.allarel.couplepets.module.main.pet.adapter.PetMainPetGroupAdapter;
import com.allarel.couplepets.module.main.pet.adapter.PetMainPetGroupHeadAdapter;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.module.pet.diy.DiyPetActivity;
import com.allarel.couplepets.module.pet.group.PetGroupActivity;
import com.allarel.couplepets.module.pet.house.PetHouseActivity;
import com.allarel.couplepets.module.pet.shake.ShakeActivity;
import com.allarel.couplepets.module.petshow.popular.PopularPetShowActivity;
import com.allarel.couplepets.module.share.ShareActivity;
import com.allarel.cppets.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PetHomeTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    static PetFragment petTab() {
        return (PetFragment) AppHost.launch().fragments[0];
    }

    static String started() {
        // getNextStartedActivity removes the oldest recorded intent, so each started() must pair,
        // in order, with one click that starts an activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    /** Pulls the view down (dy > 0) or up (dy < 0) with the finger. */
    static void swipe(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // All three events share down time t: the move goes half the distance at t + 50 ms and the
        // up the full distance at t + 100 ms. For dy = 400 on a view 1000 px tall, y goes 500,
        // 700, 900.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        // The 300 ms idle lets the refresh or load-more request that the gesture started run.
        AppHost.idle(300);
    }

    /** Scrolls the list to the first row of the section and returns its view. */
    static View row(RecyclerView list, PetMainBaseAdapter<?> section) {
        int pos = 0;
        // A section's first row is at the sum of the item counts of the sections before it. With
        // sections of 1, 1 and 3 items, the third starts at position 2.
        for (PetMainBaseAdapter<?> a : PetConcatAdapterManager.getInstance().getAdapters()) {
            if (a == section) {
                break;
            }
            pos += a.getItemCount();
        }
        // Scrolling comes first because findViewHolderForAdapterPosition returns null for a
        // position that is not laid out.
        list.scrollToPosition(pos);
        AppHost.idle(100);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static PetMainBaseAdapter<?> section(int type, int petType) {
        for (PetMainBaseAdapter<?> a : PetConcatAdapterManager.getInstance().getAdapters()) {
            // A negative petType matches on adapter type alone. Otherwise the cast runs only after
            // the type has matched, so petType is compared only for adapters of the given type.
            // Tests pass a non-negative petType only with PET_GROUP_HEAD.
            if (a.getAdapterType() == type && (petType < 0 || ((PetMainPetGroupHeadAdapter) a).petGroupBeans.petType.id == petType)) {
                return a;
            }
        }
        // Null means no section fits, as giftPacks checks for the gift entry.
        return null;
    }

    /** The Pet tab shows banner, shortcuts and groups; they open their screens; pull to refresh reloads, load more appends. */
    @Test
    public void browsePetTab() {
        PetFragment pet = petTab();
        JSONObject index = AppHost.api("/pet/v1/index/load", new JSONObject());
        String shown = AppHost.texts(pet.getView());
        JSONArray groups = index.getJSONArray("petGroups");
        // The first group's type name and its first pet's name must both be on screen; the shown
        // text is the failure message.
        assertTrue(shown, shown.contains(groups.getJSONObject(0).getJSONObject("petType").getString("name")));
        assertTrue(shown, shown.contains(groups.getJSONObject(0).getJSONArray("pets").getJSONObject(0).getString("petName")));
        View root = pet.getView();
        assertEquals(index.getJSONArray("banners").size(), pet.petMainBannerAdapter.viewBanner.getViewPager().getAdapter().getCount());
        // A height above zero shows the banner was actually laid out, not just bound.
        assertTrue(root.findViewById(R.id.view_banner).getHeight() > 0);
        root.findViewById(R.id.iv_index_banner).performClick();
        assertEquals(ShareActivity.class.getName(), started());
        // The two arrays are parallel: each shortcut id pairs with the screen at the same index.
        int[] shortcuts = {R.id.homepage_action_pet_show, R.id.homepage_action_pet_house, R.id.homepage_action_pet_lab, R.id.homepage_action_pet_expression};
        Class<?>[] screens = {PopularPetShowActivity.class, PetHouseActivity.class, DiyPetActivity.class, ShakeActivity.class};
        for (int i = 0; i < 4; i++) {
            root.findViewById(shortcuts[i]).performClick();
            assertEquals(screens[i].getName(), started());
        }
        ((View) root.findViewById(R.id.iv_item_pet_cover).getParent().getParent()).performClick();
        assertEquals(PetDetailActivity.class.getName(), started());
        RecyclerView popular = row(pet.rvPetIndex, section(PetMainBaseAdapter.PetMainAdapterType.PET_GROUP_POPULAR, -1)).findViewById(R.id.rv_pet_group);
        JSONArray hot = index.getJSONObject("petHotGroup").getJSONArray("petTypes");
        // After each tile, left becomes that tile's right edge. Each tile must sit at top 0, start
        // at or after the previous tile's right edge and end inside the list, so all the hot types
        // lie in one row. For example, tiles at 0–250 and 250–500 pass, since 250 >= 250.
        for (int i = 0, left = 0; i < hot.size(); left = popular.getChildAt(i++).getRight()) {
            View tile = popular.getChildAt(i);
            assertEquals(hot.getJSONObject(i).getString("name") + "\n", AppHost.texts(tile));
            assertTrue("the hot types side by side, on screen", tile.getTop() == 0 && tile.getLeft() >= left && tile.getRight() <= popular.getWidth());
        }
        popular.getChildAt(0).performClick();
        assertEquals(PetGroupActivity.class.getName(), started());

        PetMainBannerAdapter before = pet.petMainBannerAdapter;
        // The list must be at the top for a downward drag to pull-refresh rather than scroll.
        pet.rvPetIndex.scrollToPosition(0);
        AppHost.idle(100);
        swipe(pet.layoutRefresh, 400);
        // A finished refresh replaces the banner adapter, so a new instance is the sign of a
        // reload.
        assertTrue("pull to refresh reloaded the tab", AppHost.idleUntil(() -> pet.petMainBannerAdapter != before, 3000));

        PetMainPetGroupAdapter all = (PetMainPetGroupAdapter) PetConcatAdapterManager.getInstance().getAllPetGroupAdapter();
        int first = all.getItemCount();
        // Asks the server for the page after the last pet shown, with petType 0 meaning the
        // all-pets group.
        JSONArray rest = AppHost.api("/pet/v1/pets/more/load", new JSONObject().fluentPut("petType", 0)
                .fluentPut("pid", all.petBeans.get(first - 1).pid)).getJSONArray("pets");
        assertTrue(rest.size() > 0);
        pet.rvPetIndex.scrollToPosition(pet.rvPetIndex.getAdapter().getItemCount() - 1);
        AppHost.idle(100);
        swipe(pet.layoutRefresh, -400);
        // Load more must append exactly the server's next page.
        assertTrue("load more appended", AppHost.idleUntil(() -> all.getItemCount() == first + rest.size(), 3000));
        pet.rvPetIndex.scrollToPosition(pet.rvPetIndex.getAdapter().getItemCount() - 1);
        AppHost.idle(100);
        swipe(pet.layoutRefresh, -400);
        // This second drag at the end is checked right after swipe's 300 ms idle, and the count
        // must not have changed.
        assertEquals("nothing after the last page", first + rest.size(), all.getItemCount());
    }

    /** The "all pets" head's "more" opens that group, which pages through the catalogue until it ends. */
    @Test
    public void browseGroupPaged() {
        PetFragment pet = petTab();
        // petType 0 selects the head of the all-pets group, whose more link opens the group
        // screen.
        View head = row(pet.rvPetIndex, section(PetMainBaseAdapter.PetMainAdapterType.PET_GROUP_HEAD, 0));
        head.findViewById(R.id.tv_pet_more).performClick();
        PetGroupActivity group = AppHost.follow(PetGroupActivity.class);
        assertTrue(AppHost.idleUntil(() -> group.myPetAdapter.getItemCount() > 0, 3000));
        assertEquals("所有宠物", group.tvTitle.getText().toString());
        int first = group.myPetAdapter.getItemCount();
        // The presenter's pid is the paging cursor the screen will send, so this is the exact next
        // page it should get.
        JSONArray page2 = AppHost.api("/pet/v1/pets/more/load", new JSONObject().fluentPut("petType", 0).fluentPut("pid", group.mPresenter.pid)).getJSONArray("pets");
        assertTrue(page2.size() > 0);
        group.rvPetGroup.scrollToPosition(first - 1);
        AppHost.idle(100);
        swipe(group.layoutRefresh, -400);
        assertTrue(AppHost.idleUntil(() -> group.myPetAdapter.getItemCount() == first + page2.size(), 3000));
        group.rvPetGroup.scrollToPosition(group.myPetAdapter.getItemCount() - 1);
        AppHost.idle(100);
        String shown = AppHost.texts(group.rvPetGroup);
        // The last pet of the appended page must be reachable by scrolling to the end.
        assertTrue(shown, shown.contains(page2.getJSONObject(page2.size() - 1).getString("petName")));
    }

    /** With the server's showPetGift at 1 the Pet tab has a gift entry; it opens the packs, a pack opens its detail. */
    @Test
    public void giftPacks() {
        PetFragment pet = petTab();
        // The server's config must enable gifts, or the Pet tab would have no gift entry to test.
        assertEquals(1, AppHost.api("/pet/v1/pets/config", new JSONObject()).getIntValue("showPetGift"));
        PetMainBaseAdapter<?> entry = section(PetMainBaseAdapter.PetMainAdapterType.GIFT_ENTER, -1);
        assertNotNull("gift entry on the Pet tab", entry);
        row(pet.rvPetIndex, entry).performClick();
        GiftListActivity list = AppHost.follow(GiftListActivity.class);
        AppHost.idle(100);
        // The list is idled 100 ms so its rows are bound before the first pack is clicked.
        list.binding.recyclerView.getChildAt(0).performClick();
        GiftDetailActivity detail = AppHost.follow(GiftDetailActivity.class);
        String shown = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("火影礼包"));
        assertTrue(shown, shown.contains("宠物名0"));
    }
}
