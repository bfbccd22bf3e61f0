/*
 * Supplies category tiles. Each position shows the drawable whose resource id sits at that index
 * of the images list, and an overlay marks categories with no entries. The images list sets the
 * item count, so an availability list, when given, must hold a JSONArray at every index the images
 * list has.
 */
package com.branebex.pamper.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branebex.pamper.R;

import java.util.ArrayList;

import org.json.JSONArray;

public final class CategoryAdapter extends BaseAdapter {
  private Context context;
  /**
   * Holds Integer drawable resource ids, which are cast back to int when drawn.
   */
  private ArrayList images;
  /**
   * May be null. Otherwise each element is a JSONArray, and its length decides whether that
   * position counts as available.
   */
  private ArrayList availability;

  public CategoryAdapter(Context c, ArrayList images, ArrayList availability) {
    this.context = c;
    this.images = images;
    this.availability = availability;
  }

  public final int getCount() {
    return images.size();
  }

  public final Object getItem(int position) {
    return getDrawableAt(position);
  }

  private Drawable getDrawableAt(int position) {
    return context.getResources().getDrawable(((Integer) images.get(position)).intValue());
  }

  /**
   * The position doubles as the item id.
   */
  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null)
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_category, parent, false);

    ((ImageView) convertView.findViewById(R.id.ivCategoryImage)).setImageDrawable(getDrawableAt(position));

    RelativeLayout notAvailable = (RelativeLayout) convertView.findViewById(R.id.rlCategoryNotAvailable);
    ((TextView)convertView.findViewById(R.id.tvComingSoonLabel)).setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/futuracondensed.ttf"));
    // The "not available" overlay is hidden when no availability list exists, the category has
    // entries, or it is the products store image. Otherwise it shows, also on a recycled view.
    if (availability == null || ((JSONArray) availability.get(position)).length() > 0 ||
            (((Integer) images.get(position)).intValue() == R.drawable.products_store))
      notAvailable.setVisibility(View.GONE);
    else
      notAvailable.setVisibility(View.VISIBLE);

    return convertView;
  }
}
