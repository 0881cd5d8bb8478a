/*
 * When tapped, opens a dialog whose title and rules text are chosen by kind.
 */
package ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belrivo.booyahbattle.R;

/**
 * Help button of a match screen: shows the rules of its match type. Kind 1 battle royale, 2 CS 2 vs
 * 2, 3 clash squad, 4 free match, 5 lone wolf, any other ludo.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;

    public ButtonClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int title;
        int rules;
        // The pair is chosen on each click; default covers every kind outside 1 to 5, including 0
        // and negatives.
        switch (kind) {
            case 1:
                title = R.string.battle_royale;
                rules = R.string.rules_battle_royale;
                break;
            case 2:
                title = R.string.cs_2_vs_cs;
                rules = R.string.rules_cs_2_vs_cs;
                break;
            case 3:
                title = R.string.c_s;
                rules = R.string.rules_c_s;
                break;
            case 4:
                title = R.string.free_match;
                rules = R.string.rules_free_match;
                break;
            case 5:
                title = R.string.l_w;
                rules = R.string.rules_l_w;
                break;
            default:
                title = R.string.lodo;
                rules = R.string.rules_lodo;
        }
        // Uses the tapped view's context, so the dialog shows over whichever screen holds the
        // button; the null listener makes OK just close it.
        new AlertDialog.Builder(view.getContext()).setTitle(title).setMessage(rules).setPositiveButton(android.R.string.ok, null).show();
    }
}
