/*
 * Lets each list adapter build rows without handling view types. The framework's two-argument
 * factory is sealed and forwards to a one-argument abstract factory, so all rows of one adapter
 * are of the same kind.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the app's list adapters: each makes one kind of row. */
public abstract class ItemAdapterBase extends RecyclerView.Adapter<ItemViewHolder> {

    /** Makes a row of this adapter's kind. */
    public abstract ItemViewHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }
}
