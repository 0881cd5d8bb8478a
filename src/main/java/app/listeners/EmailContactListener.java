/*
 * Positive-button action that drafts an email to DEVELOPER_EMAIL with a fixed subject and a body
 * naming this app, then lets the user pick the email client.
 */
package app.listeners;

import com.belrivo.booyahbattle.R;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import api.ApiKeys;
import com.belrivo.booyahbattle.activity.DeveloperActivity;

public final class EmailContactListener implements DialogInterface.OnClickListener {
    public final DeveloperActivity activity;
    public final View view;

    public EmailContactListener(DeveloperActivity developerActivity, View view) {
        this.activity = developerActivity;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.intent.action.SEND");
        // The message/rfc822 type narrows the chooser to apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{ApiKeys.DEVELOPER_EMAIL});
        intent.putExtra("android.intent.extra.SUBJECT", "I need an app");
        intent.putExtra("android.intent.extra.TEXT", "Hi sir, I need an app. Please contact me. I'm from " + activity.getString(R.string.app_name));
        try {
            // The view's context starts the chooser. When no app can take the intent, the
            // exception is caught and a toast is shown instead of crashing.
            view.getContext().startActivity(Intent.createChooser(intent, "Send Email via..."));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(view.getContext(), "No email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
