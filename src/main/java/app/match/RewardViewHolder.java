/*
 * Public slots for a ranking row's texts and status image. The constructor leaves them null, so
 * they must be assigned before the row is bound.
 */
package app.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.ItemViewHolder;

/** Views of a ranking row of GiveRewardByAdmin. */
public class RewardViewHolder extends ItemViewHolder {
    public TextView nameText, amountText, prizeTypeText, positionText, totalText;
    /** Given / not-given image of the reward. */
    public ImageView statusImage;

    public RewardViewHolder(View itemView) {
        super(itemView);
    }
}
