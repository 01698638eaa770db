/*
 * Binds the card, icon and name views of a popular-app row to its holder's fields by resource id.
 * A lookup throws, naming the field, if a view is missing or has the wrong type. unbind clears
 * those fields and throws if called a second time.
 */
package com.Belnomex.wallpaper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Belnomex.wallpaper.R;

public class AppStorePopularAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AppStorePopularAdapter.MyViewHolder target;

  public AppStorePopularAdapter$MyViewHolder_ViewBinding(AppStorePopularAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.cv_bg, "field 'backgroundView'", CardView.class);
    target.appImageView = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'appImageView'", ImageView.class);
    target.appNameTextView = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and then nulled before any field is touched, so the check above
    // catches a repeat call.
    AppStorePopularAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundView = null;
    target.appImageView = null;
    target.appNameTextView = null;
  }
}
