/*
 * Drives MainActivity under Robolectric after AppRule has started the app and stored a signed-in
 * session, then checks the shell around the tabs. The five-item bottom bar swaps the fragment in
 * fragment_container and recolours its labels, Back returns to the home tab before finishing, and
 * the top button opens the Telegram group. A static flag shows a one-time reward dialog, the
 * notification permission is either requested or explained first, and start-up requests fill the
 * static links in ApiKeys. Tests that replace a backend route do so before open(), so the
 * activity's start-up calls reach the new handler. Idling the main looper after clicks lets
 * fragment transactions and posted work finish before anything is asserted.
 */
package com.belrivo.booyahbattle.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import api.ApiKeys;
import app.ui.AccountFragment;
import app.ui.ContentFragment;
import app.ui.FriendsFragment;
import app.ui.RewardsFragment;
import app.ui.FeedFragment;
import backend.Backend;
import testsupport.AppRule;

/** Job 2: MainActivity's bottom bar, Back, the Telegram button, the reward dialog, the permission, start-up requests. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    /**
     * JUnit builds a new test instance, and so a new rule, for each test method.
     */
    @Rule
    public final AppRule app = new AppRule();

    /**
     * Sign-in must come before the activity is built: without stored credentials MainActivity
     * routes away and finishes, as StartTest shows. setup() runs the activity through create,
     * start and resume.
     */
    private MainActivity open() {
        app.startApp();
        app.signIn("rahim", "secret1", "7", "token7");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Null until a fragment has been attached to the container.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Every label is checked, not just the chosen one, so a highlight left on a previous tab also
     * fails. Indices are zero-based, so tab 2 is the third label, the home tab.
     */
    private static void assertOnlyLabelSelected(MainActivity main, int tab) {
        TextView[] labels = {main.navLabel1, main.navLabel2, main.navLabel3, main.navLabel4, main.navLabel5};
        for (int i = 0; i < labels.length; i++) {
            int colour = main.getColor(i == tab ? R.color.nav_label_selected : R.color.nav_label_unselected);
            assertEquals("label " + (i + 1), colour, labels[i].getCurrentTextColor());
        }
    }

    @Test
    public void fiveTabsEachShowTheirFragmentWithTheirLabelHighlighted() {
        MainActivity main = open();
        // The app opens on the middle bar item, index 2, which holds the home fragment.
        assertTrue(shown(main) instanceof ContentFragment);
        assertTrue(main.bottomNavigation.getChildAt(2).isSelected());

        // Expected fragment for each bar position, left to right from index 0 to 4.
        Class<?>[] fragments = {FeedFragment.class, RewardsFragment.class, ContentFragment.class, FriendsFragment.class,
                AccountFragment.class};
        for (int tab = 0; tab < 5; tab++) {
            main.bottomNavigation.getChildAt(tab).performClick();
            // Fragment transactions commit asynchronously; idling runs them before the container
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[tab], shown(main).getClass());
            assertTrue(main.bottomNavigation.getChildAt(tab).isSelected());
            assertOnlyLabelSelected(main, tab);
        }
    }

    @Test
    public void countsThatArriveAfterTheUserLeftTheHomeTabDoNoHarm() throws Exception {
        CountDownLatch switched = new CountDownLatch(1);
        // The handler blocks on the latch, so this reply cannot arrive before countDown below. It
        // answers brMatch 1, which should render as "1 " followed by the win string.
        app.backend.route(ApiKeys.URL_MATCH_COUNTS, form -> {
            try {
                switched.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return Backend.ok().put(ApiKeys.DATA, new JSONObject().put("brMatch", 1));
        });
        MainActivity main = open();
        // Kept so its text view can still be read after the fragment has left the container.
        ContentFragment first = (ContentFragment) shown(main);
        main.bottomNavigation.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Released only after the tab switch has been idled through, so the counts land on a
        // fragment that is no longer shown.
        switched.countDown();
        // Waits for the late reply to be written into the old fragment's view.
        AppRule.await(() -> first.brCountText.length() > 0);
        assertEquals("1 " + main.getString(R.string.win), first.brCountText.getText().toString());
    }

    @Test
    public void backLeavesAnotherTabForTheHomeTabThenFinishes() {
        MainActivity main = open();
        main.bottomNavigation.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first Back from a tab other than home switches to the home tab instead of leaving
        // the app.
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof ContentFragment);
        assertTrue(main.bottomNavigation.getChildAt(2).isSelected());
        assertOnlyLabelSelected(main, 2);
        assertFalse(main.isFinishing());

        // A second Back, now on the home tab, finishes the activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void topButtonOpensTheTelegramGroup() {
        MainActivity main = open();
        // The button starts a view intent whose data is the group link built from
        // ApiKeys.TELEGRAM_GROUP.
        main.menuButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://t.me/" + ApiKeys.TELEGRAM_GROUP, intent.getDataString());
    }

    @Test
    public void flaggedRewardDialogShowsTheAmountOnceAndOkClosesIt() {
        // These are static fields read while MainActivity is created, so they must be set before
        // open().
        MainActivity.showRewardDialog = true;
        MainActivity.rewardAmount = "50";
        MainActivity main = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With amount 50, the text is the congratulations string, then " 50 TK ", then the
        // win-reward string.
        assertEquals(main.getString(R.string.congratulations) + " 50 TK " + main.getString(R.string.win_reward),
                ((TextView) dialog.findViewById(R.id.rewardtext)).getText().toString());
        // The activity clears the flag once the dialog is shown, so a later MainActivity does not
        // show it again.
        assertFalse(MainActivity.showRewardDialog);

        dialog.findViewById(R.id.okbtn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notificationPermissionIsRequestedOrExplainedFirst() {
        MainActivity main = open();
        // On the first start, with no rationale due, POST_NOTIFICATIONS is requested directly.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        // Once the package manager reports that a rationale is due, the next activity explains the
        // request in a dialog instead of asking right away.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No request has been recorded for the new activity yet.
        assertNull(shadowOf(again).getLastRequestedPermission());
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(again.getString(R.string.please_enable_notifications), shadowOf(rationale).getMessage().toString());
        // Accepting the rationale triggers the actual request, which is checked next.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(again).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void startUpRequestsFillTheAppLinkAndTheOtherLink() throws Exception {
        // Both are static fields that may still hold values from an earlier test, and the wait
        // below polls for them to become non-empty.
        ApiKeys.appLink = "";
        ApiKeys.otherLink = "";
        // The links request carries the signed-in user's stored id.
        Map<String, String> linksRequest = new ConcurrentHashMap<>();
        // A single route answers these start-up requests. Only the fetch-matches call is captured,
        // and every reply carries the backend's links list under both the data key and the links
        // key.
        app.backend.route(ApiKeys.URL_MATCHES, form -> {
            if (ApiKeys.ACTION_FETCH_MATCHES.equals(form.get(ApiKeys.PARAM_ACTION))) {
                linksRequest.putAll(form);
            }
            JSONArray links = app.backend.list("links");
            return Backend.ok().put(ApiKeys.KEY_STATUS, true).put(ApiKeys.KEY_DATA, links).put(ApiKeys.LINKS, links);
        });
        open();
        // The links arrive asynchronously, so the test polls until both statics are filled.
        AppRule.await(() -> !ApiKeys.appLink.isEmpty() && !ApiKeys.otherLink.isEmpty());
        assertEquals("7", linksRequest.get(ApiKeys.PARAM_USER_ID));
        // appLink must equal the app_data entry in the backend state, and otherLink must equal the
        // link of the entry whose type is LINK_TYPE_OTHER.
        assertEquals(app.backend.state.getJSONObject("app_data").getString(ApiKeys.KEY_APP_LINK), ApiKeys.appLink);
        assertEquals(app.backend.find("links", ApiKeys.KEY_LINK_TYPE, ApiKeys.LINK_TYPE_OTHER).getString(ApiKeys.KEY_LINK),
                ApiKeys.otherLink);
    }
}
