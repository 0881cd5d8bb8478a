/*
 * Handles the developer-contact screen's buttons. Id 0 closes the screen, while ids 1, 2 and any
 * other each show the same Bengali confirmation dialog, whose positive button picks a different
 * contact channel. The negative and neutral buttons use DismissDialogListener values that all just
 * dismiss, so only the positive button acts.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.belrivo.booyahbattle.activity.DeveloperActivity;

public final class DeveloperDialogClickListener implements View.OnClickListener {
    public final int id;
    public final DeveloperActivity activity;

    public DeveloperDialogClickListener(DeveloperActivity developerActivity, int i) {
        this.id = i;
        this.activity = developerActivity;
    }

    @Override
    public final void onClick(View view) {
        DeveloperActivity developerActivity = this.activity;
        switch (id) {
            case 0:
                developerActivity.finish();
                developerActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 1:
                // The positive button uses DeveloperLinkListener with id 1, which opens the
                // developer URL.
                new AlertDialog.Builder(developerActivity).setTitle("ডেভেলপারের সাথে যোগাযোগ করতে চান?").setMessage("কেবলমাত্র নতুন অ্যাপ্লিকেশন সম্পর্কিত প্রয়োজনের জন্যই যোগাযোগ করুন। অনুগ্রহ করে অপ্রয়োজনীয়ভাবে ডেভেলপারকে বিরক্ত করবেন না। তিনি শুধুমাত্র অ্যাপ নির্মাতা; এই অ্যাপের পরিচালনার সঙ্গে তার কোনো সংশ্লিষ্টতা নেই।").setPositiveButton("হ্যাঁ", new DeveloperLinkListener(developerActivity, 1)).setNegativeButton("না", new DismissDialogListener(5)).setNeutralButton("বাতিল", new DismissDialogListener(0)).show();
                return;
            case 2:
                // Id 2 pairs with DeveloperLinkListener id 0, the Telegram chat, so the ids here
                // and there are crossed.
                new AlertDialog.Builder(developerActivity).setTitle("ডেভেলপারের সাথে যোগাযোগ করতে চান?").setMessage("কেবলমাত্র নতুন অ্যাপ্লিকেশন সম্পর্কিত প্রয়োজনের জন্যই যোগাযোগ করুন। অনুগ্রহ করে অপ্রয়োজনীয়ভাবে ডেভেলপারকে বিরক্ত করবেন না। তিনি শুধুমাত্র অ্যাপ নির্মাতা; এই অ্যাপের পরিচালনার সঙ্গে তার কোনো সংশ্লিষ্টতা নেই।").setPositiveButton("হ্যাঁ", new DeveloperLinkListener(developerActivity, 0)).setNegativeButton("না", new DismissDialogListener(1)).setNeutralButton("বাতিল", new DismissDialogListener(2)).show();
                return;
            default:
                // The clicked view is passed on so the email listener can take a Context from it
                // for the chooser and the toast.
                new AlertDialog.Builder(developerActivity).setTitle("ডেভেলপারের সাথে যোগাযোগ করতে চান?").setMessage("কেবলমাত্র নতুন অ্যাপ্লিকেশন সম্পর্কিত প্রয়োজনের জন্যই যোগাযোগ করুন। অনুগ্রহ করে অপ্রয়োজনীয়ভাবে ডেভেলপারকে বিরক্ত করবেন না। তিনি শুধুমাত্র অ্যাপ নির্মাতা; এই অ্যাপের পরিচালনার সঙ্গে তার কোনো সংশ্লিষ্টতা নেই।").setPositiveButton("হ্যাঁ", new EmailContactListener(developerActivity, view)).setNegativeButton("না", new DismissDialogListener(3)).setNeutralButton("বাতিল", new DismissDialogListener(4)).show();
                return;
        }
    }
}
