/*
 * Wires the image view of a MyCreationAdapter holder from its item view, and clears it on unbind.
 * The constructor looks up R.id.iv_image and fails if that view is missing or is not an ImageView.
 * unbind nulls the field and the stored target, so a second unbind throws.
 */
package com.Belnomex.wallpaper.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Belnomex.wallpaper.R;

/**
 * Fills the holder's field from the item view and nulls it again on unbind.
 */
public class MyCreationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyCreationAdapter.MyViewHolder target;

  public MyCreationAdapter$MyViewHolder_ViewBinding(MyCreationAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCreationAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
