/*
 * Connects MyCreationActivity's annotated fields and back-icon click to views found under a root
 * view, and undoes that on unbind. The constructor fills the three fields and installs a click
 * listener; unbind clears them and may run only once per binding.
 */
package com.Belnomex.wallpaper.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Belnomex.wallpaper.R;
import com.google.android.gms.ads.AdView;

public class MyCreationActivity_ViewBinding implements Unbinder {
  private MyCreationActivity target;

  private View view7f090101;

  public MyCreationActivity_ViewBinding(MyCreationActivity target) {
    // With no root given, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyCreationActivity_ViewBinding(final MyCreationActivity target, View source) {
    this.target = target;

    View view;
    // These lookups fail at once if a view id is absent or has another type, so a layout change
    // shows up when the screen is built.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_wall_paper, "field 'recyclerView'", RecyclerView.class);
    target.noDownloadText = Utils.findRequiredViewAsType(source, R.id.tv_no_download, "field 'noDownloadText'", TextView.class);
    target.bannerAdView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerAdView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBackIcon'");
    // Kept so unbind can detach the listener from the same view.
    view7f090101 = view;
    // The debouncing listener drops a second click that arrives in the same frame, so a double tap
    // calls onClickBackIcon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackIcon();
      }
    });
  }

  @Override
  public void unbind() {
    MyCreationActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDownloadText = null;
    target.bannerAdView = null;

    view7f090101.setOnClickListener(null);
    view7f090101 = null;
  }
}
