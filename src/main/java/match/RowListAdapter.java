/*
 * Adapter that shows three-text rows from a list its callers own and refill. The list is held by
 * reference, so a caller that clears and refills it sees the new rows once the adapter rebinds.
 * showList is a static helper that callers use when a load ends, to swap the loader for either the
 * list or the empty layout.
 */
package match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrivo.booyahbattle.R;

import java.util.ArrayList;

import adapter.ItemAdapterBase;
import adapter.ItemViewHolder;

/**
 * List adapter of the top-player and transaction screens. Each item is a String[] of a row's
 * title, detail and value, made by the reply callbacks.
 */
public class RowListAdapter extends ItemAdapterBase {

    public final Context context;
    /**
     * Raw list: every element must be a String[] with at least three entries, or binding throws.
     */
    public final ArrayList items;

    public RowListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Hides the loader and shows the list, or the empty layout when there are no rows.
     */
    public static void showList(View list, View loader, View empty, boolean hasRows) {
        // The loader is hidden in either case; hasRows alone picks which of the other two views
        // shows.
        loader.setVisibility(View.GONE);
        list.setVisibility(hasRows ? View.VISIBLE : View.GONE);
        empty.setVisibility(hasRows ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false so the RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The unchecked cast happens here, on each bind, so a wrong element type fails only when
        // its row is shown.
        String[] row = (String[]) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.row_title)).setText(row[0]);
        ((TextView) holder.itemView.findViewById(R.id.row_detail)).setText(row[1]);
        ((TextView) holder.itemView.findViewById(R.id.row_value)).setText(row[2]);
    }
}
