package app.listeners;

import android.content.DialogInterface;

import com.belrivo.booyahbattle.activity.DeveloperActivity;
import com.belrivo.booyahbattle.activity.MainActivity;

/**
 * Dialog button listener. Every which value dismisses the dialog except 6, which reads
 * MainActivity.isActive and does nothing else.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int which;

    public DismissDialogListener(int i) {
        this.which = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Values 0 to 5 are the ones DeveloperDialogClickListener passes, and all behave like the
        // default.
        switch (which) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                int requestCode = DeveloperActivity.REQUEST_CODE;
                dialogInterface.dismiss();
                return;
            case 5:
                int requestCode2 = DeveloperActivity.REQUEST_CODE;
                dialogInterface.dismiss();
                return;
            case 6:
                boolean active = MainActivity.isActive;
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
