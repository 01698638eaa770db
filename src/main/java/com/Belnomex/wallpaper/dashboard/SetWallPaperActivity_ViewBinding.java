/*
 * Connects SetWallPaperActivity's annotated fields to views found by id, in the window's decor
 * view or in a given root, and routes back-image clicks to the activity's onClick through a
 * debouncing listener. The constructor has to run after the content view is set, because each
 * required lookup throws when its id is absent. unbind reverses the work once: it clears the
 * fields and the listener.
 */
package com.Belnomex.wallpaper.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Belnomex.wallpaper.R;

public class SetWallPaperActivity_ViewBinding implements Unbinder
{
    private SetWallPaperActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View backImageView;

    public SetWallPaperActivity_ViewBinding(SetWallPaperActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetWallPaperActivity_ViewBinding(final SetWallPaperActivity target, View source)
    {
        this.target = target;

        View view;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
        // A single lookup feeds both the backImage field and the click binding.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'backImage' and method 'onClick'");
        target.backImage = Utils.castView(view, R.id.ib_back, "field 'backImage'", ImageView.class);
        backImageView = view;
        // The debouncing listener ignores a click that follows another one too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv_set_wall_paper, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        SetWallPaperActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.imageView = null;
        target.backImage = null;
        target.textView = null;


        backImageView.setOnClickListener(null);
        backImageView = null;
    }
}
