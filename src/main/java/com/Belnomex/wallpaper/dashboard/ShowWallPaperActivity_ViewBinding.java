/*
 * Connects ShowWallPaperActivity's image, frame and text fields to views found under a root view,
 * and sets them back to null on unbind. No click handlers are bound here, so unbind only clears
 * fields.
 */
package com.Belnomex.wallpaper.dashboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Belnomex.wallpaper.R;

public class ShowWallPaperActivity_ViewBinding implements Unbinder {
  private ShowWallPaperActivity target;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public ShowWallPaperActivity_ViewBinding(ShowWallPaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowWallPaperActivity_ViewBinding(ShowWallPaperActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    // Each required lookup fails if the id is missing from the layout or the view is of another
    // type.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.f2, "field 'frameLayout'", FrameLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_set_wall_paper, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowWallPaperActivity target = this.target;
    // Unbinding twice throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.frameLayout = null;
    target.textView = null;
  }
}
