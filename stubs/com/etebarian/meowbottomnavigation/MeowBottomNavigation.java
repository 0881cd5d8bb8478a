// Stand-in for the MeowBottomNavigation library's bottom bar (com.etebarian:meow-bottom-navigation, not on the
// classpath): one icon per added item, the shown one marked, a click on another item reported to the listener.
package com.etebarian.meowbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MeowBottomNavigation extends LinearLayout {

    /** One item of the bar. */
    public static class Model {
        private final int id;
        private final int icon;

        public Model(int id, int icon) {
            this.id = id;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }
    }

    private Function1<? super Model, Unit> onClickMenuListener;

    public MeowBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add(Model model) {
        ImageView cell = new ImageView(getContext());
        cell.setImageResource(model.icon);
        cell.setTag(model);
        cell.setAlpha(0.4f);
        cell.setOnClickListener(view -> {
            if (!view.isSelected()) {
                show(model.getId(), true);
                if (onClickMenuListener != null) {
                    onClickMenuListener.invoke(model);
                }
            }
        });
        addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    /**
     * enableAnimation is ignored here, so the selection changes at once, while the library
     * animates its curved bar to the chosen item.
     */
    public void show(int id, boolean enableAnimation) {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = ((Model) getChildAt(i).getTag()).getId() == id;
            getChildAt(i).setSelected(selected);
            getChildAt(i).setAlpha(selected ? 1f : 0.4f);
        }
    }

    public void setOnClickMenuListener(Function1<? super Model, Unit> listener) {
        onClickMenuListener = listener;
    }
}
