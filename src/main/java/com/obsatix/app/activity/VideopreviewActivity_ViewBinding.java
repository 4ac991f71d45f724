/*
 * Binds VideopreviewActivity's video view and dismiss icon under a root view and routes dismiss
 * clicks to the activity's parameterless onViewClicked. unbind clears both fields and the
 * listener, and it may run only once.
 */
package com.obsatix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsatix.app.R;

public class VideopreviewActivity_ViewBinding implements Unbinder {
  private VideopreviewActivity target;

  private View ivDismissView;

  @UiThread
  public VideopreviewActivity_ViewBinding(VideopreviewActivity target) {
    // Root is the decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideopreviewActivity_ViewBinding(final VideopreviewActivity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    // Throws if iv_dismiss is missing, naming the field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "field 'ivDismiss' and method 'onViewClicked'");
    target.ivDismiss = Utils.castView(view, R.id.iv_dismiss, "field 'ivDismiss'", ImageView.class);
    ivDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideopreviewActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivDismiss = null;

    ivDismissView.setOnClickListener(null);
    ivDismissView = null;
  }
}
