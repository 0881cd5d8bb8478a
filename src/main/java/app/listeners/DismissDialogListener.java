/*
 * Serves the negative and neutral buttons of the contact dialogs, which pass values 0 to 5.
 */
package app.listeners;

import android.content.DialogInterface;

/**
 * Dialog button listener. Every which value dismisses the dialog except 6, which does nothing.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int which;

    public DismissDialogListener(int i) {
        this.which = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Values 0 to 5 and the default branch all dismiss, so any new value dismisses unless it
        // is added beside 6.
        switch (which) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                dialogInterface.dismiss();
                return;
            case 5:
                dialogInterface.dismiss();
                return;
            case 6:
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
