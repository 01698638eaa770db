/*
 * Binds the five views of a newest-apps row to its holder's fields by resource id, and clears them
 * again on unbind. Each lookup throws if the view is missing or has the wrong type, and the
 * message names the field. unbind may run only once: a second call throws because target is
 * already null.
 */
package com.Belnomex.wallpaper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Belnomex.wallpaper.R;

public class AppStoreNewestAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AppStoreNewestAdapter.MyViewHolder target;

  public AppStoreNewestAdapter$MyViewHolder_ViewBinding(AppStoreNewestAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The separator is held as a plain View, so no type check is made for it.
    target.separatorView = Utils.findRequiredView(source, R.id.separator, "field 'separatorView'");
    target.appImageView = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'appImageView'", ImageView.class);
    target.appNameTextView = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appNameTextView'", TextView.class);
    target.downloadTextView = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'downloadTextView'", TextView.class);
    target.rateTextView = Utils.findRequiredViewAsType(source, R.id.app_rate, "field 'rateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AppStoreNewestAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.separatorView = null;
    target.appImageView = null;
    target.appNameTextView = null;
    target.downloadTextView = null;
    target.rateTextView = null;
  }
}
