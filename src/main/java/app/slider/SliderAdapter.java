/*
 * Shows each slider entry as a full-size, center-cropped ImageView whose bitmap Volley fetches
 * when the page is bound. Images go through one static request queue built from the application
 * context, which is rebuilt only when that context changes. setItems replaces the entries
 * wholesale. The click listener is only stored here.
 */
package app.slider;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import adapter.ItemAdapterBase;
import adapter.ItemViewHolder;
import core.SliderItemClickListener;

/** The home slider's pages: one image per entry, loaded from its address. */
public final class SliderAdapter extends ItemAdapterBase {

    private static RequestQueue imageQueue;
    private static Context imageContext;

    public ArrayList<SliderEntry> items = new ArrayList<>();
    public SliderItemClickListener itemClickListener;

    public void setItems(ArrayList<SliderEntry> entries) {
        // Keeps the caller's own list, not a copy, so later changes to that list show after the
        // next notify.
        items = entries;
        notifyDataSetChanged();
    }

    public void setItemClickListener(SliderItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ItemViewHolder(image);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        // Clears the old bitmap first, so a reused page does not show a previous image while the
        // new one loads.
        image.setImageDrawable(null);
        Context application = image.getContext().getApplicationContext();
        if (imageQueue == null || imageContext != application) {
            imageQueue = Volley.newRequestQueue(application);
            imageContext = application;
        }
        // A max width and height of 0, 0 mean no scaling, and RGB_565 uses two bytes per pixel.
        // With no error listener, a failed load leaves the page blank.
        imageQueue.add(new ImageRequest(items.get(position).imageUrl, image::setImageBitmap, 0, 0,
                ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, null));
    }
}
