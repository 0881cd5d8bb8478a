/*
 * Checks the home tab, ContentFragment, against the backend's data: the welcome text, the image
 * slider, coins, per-category win counts and the unread dot, and then the bell and the six
 * category cards. open() adds a user with balance 150.75, signs in with the id and token the
 * backend returned, builds MainActivity, and waits until every asynchronously loaded piece has
 * appeared. Each test therefore starts from a fully loaded tab. Expected counts are recomputed
 * from app.backend's lists instead of being written in, so they follow whatever the backend holds.
 */
package com.belrivo.booyahbattle.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.MainActivity;
import com.belrivo.booyahbattle.activity.OnAppNotification;
import com.belrivo.booyahbattle.matches.B_R_PlayActivity;
import com.belrivo.booyahbattle.matches.CS_2_vs_CS_playActivity;
import com.belrivo.booyahbattle.matches.C_S_playActivity;
import com.belrivo.booyahbattle.matches.Free_matchActivity;
import com.belrivo.booyahbattle.matches.L_W_playActivity;
import com.belrivo.booyahbattle.matches.LodoActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiKeys;
import app.ui.ContentFragment;
import backend.AccountEndpoints;
import testsupport.AppRule;

/** Job 3: the home tab (ContentFragment) and its bell and category cards. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Rule
    public final AppRule app = new AppRule();

    private MainActivity main;
    /**
     * Set by open(); the tests read its views directly.
     */
    private ContentFragment home;

    private void open() throws Exception {
        app.startApp();
        JSONObject user = AccountEndpoints.addUser(app.backend, "rahim", "secret1", 150.75);
        app.signIn("rahim", "secret1", user.getString(ApiKeys.USER_ID), user.getString(ApiKeys.tokenKey));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the initial fragment transaction commit before the container is queried.
        shadowOf(Looper.getMainLooper()).idle();
        home = (ContentFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // All five signals are waited on because they come from separate requests that may finish
        // in any order; waiting on fewer could let an assertion race a later reply.
        AppRule.await(() -> home.coinsText.length() > 0 && home.freeCountText.length() > 0
                && home.welcomeText.length() > 0 && home.sliderAdapter.getItemCount() > 0
                && home.unreadDot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void showsWelcomeSliderCountsCoinsAndTheUnreadDot() throws Exception {
        open();
        assertEquals(app.backend.state.getJSONObject("welcome").getString(ApiKeys.KEY_TEXT), home.welcomeText.getText().toString());
        // Two slider entries. The first entry's URL is sliderImagesUrl plus its file name, and the
        // static sliderItems list holds the matching titles.
        assertEquals(2, home.sliderAdapter.getItemCount());
        assertEquals(ApiKeys.sliderImagesUrl + "cup.png", home.sliderAdapter.items.get(0).imageUrl);
        assertEquals("Weekly Cup", ContentFragment.sliderItems.get(0).title);
        // Each page shows the image the stand-in serves for its entry.
        RecyclerView slider = main.findViewById(R.id.slider);
        // Local files, in slider order, whose top-left pixel each page's bitmap must match.
        String[] images = {"stubs/backend/cup.png", "stubs/backend/refer.png"};
        for (int page = 0; page < images.length; page++) {
            // Scrolling binds the page, but its image loads asynchronously, hence the wait.
            slider.scrollToPosition(page);
            // Copied into an effectively final local so the lambda can capture it.
            int shown = page;
            AppRule.await(() -> page(slider, shown) != null);
            assertEquals(BitmapFactory.decodeFile(images[page]).getPixel(0, 0), page(slider, page).getPixel(0, 0));
        }
        // A balance of 150.75 shows as "150": the fraction is dropped, not rounded up to 151.
        assertEquals("150", home.coinsText.getText().toString());
        String matches = " " + main.getString(R.string.win);
        // Each count is the number of backend matches in that category, followed by a space and
        // the win string.
        assertEquals(count(ApiKeys.BR_MATCH_ID) + matches, home.brCountText.getText().toString());
        assertEquals(count(ApiKeys.LODO_MATCH_ID) + matches, home.lodoCountText.getText().toString());
        assertEquals(count(ApiKeys.FREE_MATCH_ID) + matches, home.freeCountText.getText().toString());
    }

    /** The image page {@code position} of the slider shows, once bound and loaded. */
    private static Bitmap page(RecyclerView slider, int position) {
        // Returns null while the position is unbound and while the ImageView still has no
        // drawable, so callers can poll for a non-null result. A drawable other than
        // BitmapDrawable would throw ClassCastException in the cast.
        RecyclerView.ViewHolder holder = slider.findViewHolderForAdapterPosition(position);
        Drawable image = holder == null ? null : ((ImageView) holder.itemView).getDrawable();
        return image == null ? null : ((BitmapDrawable) image).getBitmap();
    }

    /**
     * Counts the matches whose CATEGORY equals the given id; the result is zero when the list is
     * empty or nothing matches.
     */
    private int count(String category) throws Exception {
        JSONArray matches = app.backend.list("matches");
        int count = 0;
        for (int i = 0; i < matches.length(); i++) {
            count += category.equals(matches.getJSONObject(i).getString(ApiKeys.CATEGORY)) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void bellOpensTheNotificationsAndMarksThemRead() throws Exception {
        open();
        main.findViewById(R.id.notificationBell).performClick();
        // The bell starts OnAppNotification, and the unread dot hides once the backend has marked
        // every notification read.
        assertEquals(OnAppNotification.class.getName(), StartTest.next(main));
        AppRule.await(() -> home.unreadDot.getVisibility() == View.GONE);
        JSONArray notifications = app.backend.list("notifications");
        for (int i = 0; i < notifications.length(); i++) {
            assertEquals("read", notifications.getJSONObject(i).getString(ApiKeys.STATUS));
        }
    }

    @Test
    public void sixCategoryCardsOpenTheSixMatchScreens() throws Exception {
        open();
        // The matchId fields are static, so they are blanked first to show that each card sets its
        // own.
        B_R_PlayActivity.matchId = C_S_playActivity.matchId = L_W_playActivity.matchId = "";
        CS_2_vs_CS_playActivity.matchId = LodoActivity.matchId = Free_matchActivity.matchId = "";
        int[] cards = {R.id.brCard, R.id.csCard, R.id.lwCard, R.id.cs22Card, R.id.lodoCard, R.id.freeCard};
        Class<?>[] screens = {B_R_PlayActivity.class, C_S_playActivity.class, L_W_playActivity.class,
                CS_2_vs_CS_playActivity.class, LodoActivity.class, Free_matchActivity.class};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), StartTest.next(main));
        }
        // Read after all six clicks: each card writes a separate static field, so no later click
        // overwrites an earlier one.
        String[] ids = {B_R_PlayActivity.matchId, C_S_playActivity.matchId, L_W_playActivity.matchId,
                CS_2_vs_CS_playActivity.matchId, LodoActivity.matchId, Free_matchActivity.matchId};
        String[] expected = {ApiKeys.BR_MATCH_ID, ApiKeys.CS_MATCH_ID, ApiKeys.LW_MATCH_ID, ApiKeys.CS22_MATCH_ID,
                ApiKeys.LODO_MATCH_ID, ApiKeys.FREE_MATCH_ID};
        assertArrayEquals(expected, ids);
    }
}
