/*
 * Binds a category row's name text and card to its holder's fields by resource id, and throws with
 * the field name if either is missing or has the wrong type. unbind clears both fields and throws
 * if run twice.
 */
package com.Belnomex.wallpaper.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Belnomex.wallpaper.R;

public class CategoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.MyViewHolder target;

  public CategoryAdapter$MyViewHolder_ViewBinding(CategoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.categoryName = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'categoryName'", TextView.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.ll_category_layout, "field 'categoryLayout'", CardView.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.MyViewHolder target = this.target;
    // This check makes unbind single-use: the first call nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryName = null;
    target.categoryLayout = null;
  }
}
