/*
 * Shows one row per Product. The row's picture comes from the product's images JSON, chosen by
 * screen density, and a shimmering loading text plays until the picture is ready. A picture
 * already in the cache directory is decoded from disk. Otherwise Picasso fetches it, and an
 * ImageLoadCallback reveals the name and stops the shimmer when the load ends. The product name
 * stays hidden until one of these paths shows it.
 */
package com.branebex.pamper.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.branebex.pamper.R;
import com.branebex.pamper.model.Product;
import com.romainpiel.shimmer.ShimmerTextView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class CategorySublistAdapter extends ArrayAdapter {
  private Context context;

  public CategorySublistAdapter(Context context, ArrayList arrayList) {
    super(context, 0, arrayList);

    this.context = context;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/futuracondensed.ttf");
    // Screens at 480 dpi or above read the xxhdpi entry, and every lower density uses xhdpi.
    String densityKey = "xhdpi";
    if (context.getResources().getDisplayMetrics().densityDpi >= 480)
      densityKey = "xxhdpi";

    Product p = (Product) getItem(position);
    String productNameRaw = p.nameRaw;
    String productImage = "";
    JSONObject productImages;
    // Expects imagesJson shaped like {"xhdpi": {"list_view_photo": url}, ...}. A parse failure or
    // a missing key leaves productImage empty, which takes the no-picture branch below.
    try {
      productImages = new JSONObject(p.imagesJson);
      JSONObject sizes = productImages.getJSONObject(densityKey);
      productImage = sizes.getString("list_view_photo");
    } catch (JSONException e) {
      e.printStackTrace();
    }


    if (convertView == null)
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_category_sublist, parent, false);
    // A new Shimmer is made on each bind, and it is the one that the callback or the cache path
    // later cancels.
    final com.romainpiel.shimmer.Shimmer shimmer = new com.romainpiel.shimmer.Shimmer();
    ShimmerTextView loading = (ShimmerTextView) convertView.findViewById(R.id.stvLoading);
    loading.setTypeface(tf);
    loading.setVisibility(View.VISIBLE);

    shimmer.start(loading);

    ImageView image = (ImageView) convertView.findViewById(R.id.ivSublist);
    final TextView label = (TextView) convertView.findViewById(R.id.tvNameHistoryAppointments);
    label.setVisibility(View.GONE);
    label.setText(productNameRaw);
    label.setTypeface(tf);

    if (!TextUtils.isEmpty(productImage)) {
      // A picture value of the literal text "null" still goes down the cache and Picasso path, but
      // the name is revealed only when that load finishes.
      if (!productImage.equals("null")) {
        label.setVisibility(View.VISIBLE);
        shimmer.cancel();
      }
      String filename = Uri.parse(productImage).toString().replace("/", "");
      File imgFile = new File(context.getCacheDir(), filename);
      if (!imgFile.exists()) {
        Picasso.with(context)
                .load(productImage)
                .into(image, new ImageLoadCallback(this, label, shimmer, loading));
      } else {
        image.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
        label.setVisibility(View.VISIBLE);
        shimmer.cancel();
      }
    } else {
      // With no picture to load, a recycled row drops the previous one and shows the name alone,
      // as after a failed load.
      image.setImageDrawable(null);
      new ImageLoadCallback(this, label, shimmer, loading).onError();
    }

    return convertView;
  }
}
