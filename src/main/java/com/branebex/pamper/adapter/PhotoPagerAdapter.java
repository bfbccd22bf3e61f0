/*
 * Pages through photos. Each page inflates a layout with a top-cropping image view and fills it
 * from a URL found in the JSON object under the density key, then under the key at that position
 * in the urls list. A cached file named after the URL is shown directly, and otherwise Picasso
 * downloads it. The page view itself is the key object that isViewFromObject and destroyItem rely
 * on.
 */
package com.branebex.pamper.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.branebex.pamper.R;
import com.branebex.pamper.UI.TopCropImageView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhotoPagerAdapter extends PagerAdapter {
  private Context context;
  private ArrayList urls;
  private JSONObject json;
  private String densityKey;

  public PhotoPagerAdapter(Context c, ArrayList urls, JSONObject json, String densityKey) {
    this.context = c;
    this.urls = urls;
    this.json = json;

    // Any other key, such as "hdpi", falls back to xxhdpi, and densityKey must not be null.
    if (densityKey.equals("xxhdpi") || densityKey.equals("xhdpi"))
      this.densityKey = densityKey;
    else
      this.densityKey = "xxhdpi";
  }

  @Override
  public final int getCount() {
    return this.urls != null ? this.urls.size() : 0;
  }

  @Override
  public final boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");

    View view = inflater.inflate(R.layout.item_photo, container, false);
    TopCropImageView imageView = (TopCropImageView) view.findViewById(R.id.tcivHeaderPhoto);

    if (urls != null) {
      String url = "";

      try {
        String key = (String) this.urls.get(position);
        url = json.getJSONObject(this.densityKey).getString(key);
        String filename = url.replace("/", "").replace(",", "").replace(":", "");
        File imgFile = new File(this.context.getCacheDir(), filename);
        if (!imgFile.exists())
          Picasso.with(this.context).load(url).into(imageView, null);
        else
          imageView.setImageURI(Uri.fromFile(imgFile));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    container.addView(view);

    return view;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object) {
    // The cast expects item_photo's root view to be a RelativeLayout.
    container.removeView((RelativeLayout) object);
  }
}
