/*
 * Assigns AppStoreActivity's annotated view fields from a view tree and routes clicks on the back
 * view to onClickBack, then undoes both in unbind. The one-argument constructor searches the
 * activity window's decor view, so it works only after setContentView. Every lookup is required,
 * so a missing id or a view of the wrong type makes construction throw. unbind clears each bound
 * field and the click listener, and it can run only once.
 */
package com.Belnomex.wallpaper.dashboard;

import android.view.View;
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

public class AppStoreActivity_ViewBinding implements Unbinder {
  private AppStoreActivity target;

  /**
   * Keeps the back view so that unbind can remove the click listener set on it.
   */
  private View view7f0900ff;

  @UiThread
  public AppStoreActivity_ViewBinding(AppStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppStoreActivity_ViewBinding(final AppStoreActivity target, View source) {
    this.target = target;

    View view;
    target.popularListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_popular_list, "field 'popularListRecyclerView'", RecyclerView.class);
    target.newestListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_newest_list, "field 'newestListRecyclerView'", RecyclerView.class);
    target.newestTitle = Utils.findRequiredViewAsType(source, R.id.tv_newest_title, "field 'newestTitle'", TextView.class);
    target.popularTitle = Utils.findRequiredViewAsType(source, R.id.tv_popular_title, "field 'popularTitle'", TextView.class);
    target.noInternetText = Utils.findRequiredViewAsType(source, R.id.tv_no_internet, "field 'noInternetText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'progressBar'", SpinKitView.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.lv_progress_container, "field 'progressContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_Back, "method 'onClickBack'");
    view7f0900ff = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // dispatching, so a quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppStoreActivity target = this.target;
    // Guards against a second unbind: the first call clears target, so any repeat call reaches
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are cleared.
    target.popularListRecyclerView = null;
    target.newestListRecyclerView = null;
    target.newestTitle = null;
    target.popularTitle = null;
    target.noInternetText = null;
    target.progressBar = null;
    target.progressContainer = null;

    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
  }
}
