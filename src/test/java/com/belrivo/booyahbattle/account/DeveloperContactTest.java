/*
 * Tests DeveloperActivity's website, chat and mail contacts: each one opens a dialog, and only the
 * positive button starts an intent. It also tests the back arrows of the chat and developer
 * screens. The helper choose clicks a contact, presses a dialog button and returns the intent that
 * was started, or null.
 */
package com.belrivo.booyahbattle.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.DeveloperActivity;
import com.belrivo.booyahbattle.activity.LiveChaatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import api.ApiKeys;
import testsupport.AppRule;

/** Job 24: LiveChaatActivity's back arrow, and DeveloperActivity's three contact dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperContactTest {

    @Rule
    public final AppRule app = new AppRule();

    private DeveloperActivity developer;

    @Before
    public void open() {
        // Each test starts signed in, with the developer screen opened from the account tab.
        app.startApp();
        app.signIn("rahim", "secret1", "7", "token7");
        developer = AppRule.openFromAccountTab(R.id.developerButton, DeveloperActivity.class);
    }

    /** Opens the contact's dialog and presses {@code button}; the dialog hands the click on through the looper. */
    private Intent choose(int contact, int button) {
        developer.findViewById(contact).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Any button must dismiss the dialog, whether or not it starts something.
        assertFalse(dialog.isShowing());
        // The next started intent is taken off the record, so each choice sees only its own
        // intent, or null.
        return Screens.next(developer);
    }

    @Test
    public void eachConfirmOpensItsContact() {
        Intent site = choose(R.id.developer_website, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(ApiKeys.DEVELOPER_URL, site.getDataString());
        // The chat contact's data is the public link prefix followed by the handle from ApiKeys.
        assertEquals("https://t.me/" + ApiKeys.DEVELOPER_TELEGRAM,
                choose(R.id.developer_telegram, AlertDialog.BUTTON_POSITIVE).getDataString());
        // The mail confirm starts a wrapping intent, and the ACTION_SEND with the address sits
        // inside it as EXTRA_INTENT.
        Intent mail = choose(R.id.developer_email, AlertDialog.BUTTON_POSITIVE).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{ApiKeys.DEVELOPER_EMAIL}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void noAndCancelOnlyDismiss() {
        for (int contact : new int[]{R.id.developer_website, R.id.developer_telegram, R.id.developer_email}) {
            // Negative and neutral must start nothing for every contact.
            assertNull(choose(contact, AlertDialog.BUTTON_NEGATIVE));
            assertNull(choose(contact, AlertDialog.BUTTON_NEUTRAL));
        }
    }

    @Test
    public void backArrowsCloseLiveChatAndDeveloper() {
        LiveChaatActivity chat = AppRule.openFromAccountTab(R.id.liveChatButton, LiveChaatActivity.class);
        chat.findViewById(R.id.menuButton).performClick();
        assertTrue(chat.isFinishing());
        developer.findViewById(R.id.back_icon).performClick();
        assertTrue(developer.isFinishing());
    }
}
