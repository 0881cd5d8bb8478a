/*
 * Drives the join screen, where three option buttons pick solo, duo or squad and a submit action
 * checks player names before opening the details step. Each option writes the static
 * JoinActivity.joinType and shows one, two or four player slot cards. It also multiplies the
 * per-player entry fee by that count into amountText and selectedAmount, and highlights the chosen
 * option. Submit reads joinType back, so the last option clicked sets which names it requires.
 */
package app.listeners;

import android.view.View;

import api.ApiKeys;
import androidx.core.content.ContextCompat;

import com.belrivo.booyahbattle.R;
import com.belrivo.booyahbattle.activity.JoinActivity;

public final class JoinActivityClickListener implements View.OnClickListener {

    private final int action;
    private final JoinActivity activity;

    public JoinActivityClickListener(JoinActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JoinActivity a = activity;
        switch (action) {
            case 0:
                // SendUserBack Is Clicked
                // back on previous activity|user history=remove
                a.finish();
                return;
            case 1:
                // SwitchOption Is Clicked
                // Switch btn Click
                JoinActivity.joinType = ApiKeys.SOLO;

                // Solo leaves only slotCard4 visible, duo adds slotCard5, and squad shows
                // slotCard4 through slotCard7, matching the names submit later requires.
                a.slotCard4.setVisibility(View.VISIBLE);
                a.slotCard5.setVisibility(View.GONE);
                a.slotCard6.setVisibility(View.GONE);
                a.slotCard7.setVisibility(View.GONE);

                // entryAmount is stored as text and parsed on every click, so an empty or
                // non-numeric value throws NumberFormatException. For solo the fee is the value
                // itself, so "10" gives 10.
                int soloFee = Integer.parseInt(JoinActivity.entryAmount);
                a.amountText.setText(a.getString(R.string.entry_fee) + ": " + soloFee);
                a.selectedAmount = String.valueOf(soloFee);

                // The chosen option gets the chckBack1 background with darText2 text, and the
                // other two get darBack1 with darText1; each branch repeats this for its own
                // option.
                a.optionText1.setBackgroundColor(ContextCompat.getColor(a.activity,R.color.chckBack1));
                a.optionText2.setBackgroundColor(ContextCompat.getColor(a.activity,R.color.darBack1));
                a.optionText3.setBackgroundColor(ContextCompat.getColor(a.activity,R.color.darBack1));

                a.optionText1.setTextColor(ContextCompat.getColor(a.activity, R.color.darText2));
                a.optionText2.setTextColor(ContextCompat.getColor(a.activity, R.color.darText1));
                a.optionText3.setTextColor(ContextCompat.getColor(a.activity, R.color.darText1));
                return;
            case 2:
                // SwitchOption Is Clicked
                // Switch btn Click
                JoinActivity.joinType = ApiKeys.DUO;

                a.slotCard4.setVisibility(View.VISIBLE);
                a.slotCard5.setVisibility(View.VISIBLE);
                a.slotCard6.setVisibility(View.GONE);
                a.slotCard7.setVisibility(View.GONE);

                int duoEntryFee = Integer.parseInt(JoinActivity.entryAmount);
                // Two players each pay the per-player fee, so "10" gives 20, and selectedAmount
                // keeps that total as a string.
                int duoFee = duoEntryFee * 2;
                a.amountText.setText(a.getString(R.string.entry_fee) + ": " + duoFee);
                a.selectedAmount = String.valueOf(duoFee);

                a.optionText1.setBackgroundColor(ContextCompat.getColor(a.activity,R.color.darBack1));
                a.optionText2.setBackgroundColor(ContextCompat.getColor(a.activity,R.color.chckBack1));
                a.optionText3.setBackgroundColor(ContextCompat.getColor(a.activity,R.color.darBack1));

                a.optionText1.setTextColor(ContextCompat.getColor(a.activity, R.color.darText1));
                a.optionText2.setTextColor(ContextCompat.getColor(a.activity, R.color.darText2));
                a.optionText3.setTextColor(ContextCompat.getColor(a.activity, R.color.darText1));
                return;
            case 3:
                // SwitchOption Is Clicked
                // Switch btn Click
                JoinActivity.joinType = ApiKeys.SQUAD;

                a.slotCard4.setVisibility(View.VISIBLE);
                a.slotCard5.setVisibility(View.VISIBLE);
                a.slotCard6.setVisibility(View.VISIBLE);
                a.slotCard7.setVisibility(View.VISIBLE);

                int squadEntryFee = Integer.parseInt(JoinActivity.entryAmount);
                // Four players each pay the per-player fee, so "10" gives 40.
                int squadFee = squadEntryFee * 4;
                a.amountText.setText(a.getString(R.string.entry_fee) + ": " + squadFee);
                a.selectedAmount = String.valueOf(squadFee);

                a.optionText1.setBackgroundColor(ContextCompat.getColor(a.activity,R.color.darBack1));
                a.optionText2.setBackgroundColor(ContextCompat.getColor(a.activity,R.color.darBack1));
                a.optionText3.setBackgroundColor(ContextCompat.getColor(a.activity, R.color.chckBack1));

                a.optionText1.setTextColor(ContextCompat.getColor(a.activity, R.color.darText1));
                a.optionText2.setTextColor(ContextCompat.getColor(a.activity, R.color.darText1));
                a.optionText3.setTextColor(ContextCompat.getColor(a.activity, R.color.darText2));
                return;
            case 4:
            // Action 4 and any unknown action both run the submit check.
            default:

                // All four inputs are read even when hidden, but only the ones the current join
                // type needs are checked.
                String name1 = a.nameInput1.getText().toString();
                String name2 = a.nameInput2.getText().toString();
                String name3 = a.nameInput3.getText().toString();
                String name4 = a.nameInput4.getText().toString();

                // Names are checked in slot order, and the first empty one gets focus and an
                // error, so at most one error appears per click. If joinType matches none of the
                // three modes, the click does nothing.
                if (JoinActivity.joinType.equals(ApiKeys.SOLO)){
                    // Solo needs only the first name, and the other three slots go to openDetails
                    // as empty strings.
                    if (name1.isEmpty()) {
                        a.nameInput1.requestFocus();
                        a.nameInput1.setError(a.getString(R.string.error_enter_name_1));
                    } else {
                        // Go to JoinDetailsActivity
                        a.openDetails(name1,"","","");
                    }
                } else if (JoinActivity.joinType.equals(ApiKeys.DUO)){
                    // Duo requires the first two names and passes blanks for slots three and four.
                    if (name1.isEmpty()) {
                        a.nameInput1.requestFocus();
                        a.nameInput1.setError(a.getString(R.string.error_enter_name_1));
                    } else if (name2.isEmpty()){
                        a.nameInput2.requestFocus();
                        a.nameInput2.setError(a.getString(R.string.error_enter_name_2));
                    } else {
                        // Go to JoinDetailsActivity
                        a.openDetails(name1,name2,"","");
                    }
                } else if (JoinActivity.joinType.equals(ApiKeys.SQUAD)) {
                    // Squad requires all four names before any of them reach openDetails.
                    if (name1.isEmpty()) {
                        a.nameInput1.requestFocus();
                        a.nameInput1.setError(a.getString(R.string.error_enter_name_1));
                    } else if (name2.isEmpty()){
                        a.nameInput2.requestFocus();
                        a.nameInput2.setError(a.getString(R.string.error_enter_name_2));
                    } else if (name3.isEmpty()) {
                        a.nameInput3.requestFocus();
                        a.nameInput3.setError(a.getString(R.string.error_enter_name_3));
                    } else if (name4.isEmpty()){
                        a.nameInput4.requestFocus();
                        a.nameInput4.setError(a.getString(R.string.error_enter_name_4));
                    } else {
                        // Go to JoinDetailsActivity
                        a.openDetails(name1,name2,name3,name4);
                    }
                }
        }
    }
}
