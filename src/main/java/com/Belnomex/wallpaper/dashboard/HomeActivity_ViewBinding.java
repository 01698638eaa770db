/*
 * Assigns HomeActivity's annotated view fields and connects clicks on five views to its handler
 * methods, reversing all of it in unbind. Every lookup is required, so a layout missing any of
 * these ids, or holding a view of the wrong type, throws while the binding is built. The
 * one-argument constructor reads the activity's decor view and so needs the content view set
 * first. The top-to-bottom button is both a bound field and a click source. Each click listener is
 * debounced, and each clicked view is kept in a field so unbind can detach its listener.
 */
package com.Belnomex.wallpaper.dashboard;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Belnomex.wallpaper.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Each of these five fields keeps one clicked view so that unbind can remove its listener.
   */
  private View view7f0900ec;

  private View view7f09011e;

  private View view7f090212;

  private View view7f09020e;

  private View view7f09011a;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.wallPaperText = Utils.findRequiredViewAsType(source, R.id.tv_wallpaper, "field 'wallPaperText'", TextView.class);
    target.settingText = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'settingText'", TextView.class);
    target.wallPaperImage = Utils.findRequiredViewAsType(source, R.id.iv_wall_paper, "field 'wallPaperImage'", ImageView.class);
    target.settingImage = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'settingImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_wall_paper, "field 'recyclerView'", RecyclerView.class);
    target.bannerAdView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerAdView'", AdView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.tv_set_version, "field 'versionName'", TextView.class);
    target.categoryRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'categoryRecycleView'", RecyclerView.class);
    // One lookup serves both the field and the click; castView checks that the found view is an
    // ImageButton before assigning it.
    view = Utils.findRequiredView(source, R.id.ib_top_to_bottom, "field 'topToBottomButton' and method 'onClickTopToBottom'");
    target.topToBottomButton = Utils.castView(view, R.id.ib_top_to_bottom, "field 'topToBottomButton'", ImageButton.class);
    view7f0900ec = view;
    // Debounced, so a quick second tap before the first finishes dispatching does not call
    // onClickTopToBottom again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTopToBottom();
      }
    });
    target.noInternetLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_layout, "field 'noInternetLinearLayout'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'mainLayout'", LinearLayout.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.ll_seeting, "field 'setting'", LinearLayout.class);
    target.spinKitView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKitView'", SpinKitView.class);
    // Views bound only for clicks get no field on the activity; only the listener is set.
    view = Utils.findRequiredView(source, R.id.ll_my_download, "method 'onClickDownload'");
    view7f09011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClickShare'");
    view7f090212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rate, "method 'onClickRate'");
    view7f09020e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gallery, "method 'onClickGallery'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGallery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.wallPaperText = null;
    target.settingText = null;
    target.wallPaperImage = null;
    target.settingImage = null;
    target.recyclerView = null;
    target.bannerAdView = null;
    target.versionName = null;
    target.categoryRecycleView = null;
    target.topToBottomButton = null;
    target.noInternetLinearLayout = null;
    target.mainLayout = null;
    target.setting = null;
    target.spinKitView = null;

    // Listeners are removed so that the views no longer call into the activity.
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
    view7f09020e.setOnClickListener(null);
    view7f09020e = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
  }
}
