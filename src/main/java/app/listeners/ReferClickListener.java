/*
 * Handles the referral screen's clicks, picked by the mode given at construction. Mode 0 closes
 * the screen with a fade. Modes 1 and 2 both copy the shown referral code to the clipboard. Any
 * other mode opens the system share sheet with an invitation text.
 */
package app.listeners;

import com.belrivo.booyahbattle.R;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import api.ApiKeys;
import com.belrivo.booyahbattle.activity.ReferActivity;

public final class ReferClickListener implements View.OnClickListener {

    public final int mode;
    public final ReferActivity activity;

    public ReferClickListener(ReferActivity ref, int i) {
        this.mode = i;
        this.activity = ref;
    }


    @Override
    public final void onClick(View v) {

        ReferActivity me = activity;

        if (mode == 0) {
            me.finish();
            me.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        else if (mode == 1) {
            // The copied text comes from referralCodeView, whereas the share text uses the
            // referralCode field, so the two agree only while the view shows that field's value.
            String contactNumber = me.referralCodeView.getText().toString();
            ClipboardManager clipboard = (ClipboardManager) me.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Number", contactNumber);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(me.getApplicationContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
        }

        else if (mode == 2) {
            String contactNumber = me.referralCodeView.getText().toString();
            ClipboardManager clipboard = (ClipboardManager) me.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Number", contactNumber);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(me.getApplicationContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
        }

        else {

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // The text is intro, a space, the download label, ": ", ApiKeys.appLink, a line break,
            // the refer-code label, a space and the code. With appLink "L" and code "AB12", the
            // first line ends in ": L" and the second ends in " AB12".
            sendIntent.putExtra(Intent.EXTRA_TEXT, me.getString(R.string.share_text_intro)+" "+me.getString(R.string.share_download_app)+": "+ ApiKeys.appLink+"\n"+me.getString(R.string.share_refer_code)+" "+ me.referralCode);
            // createChooser shows the app picker every time instead of going straight to a saved
            // default app.
            me.startActivity(Intent.createChooser(sendIntent, "Share With "));
        }

    }
}
