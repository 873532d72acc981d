/*
 * Wires the home screen's views into HomeActivity fields and routes clicks on seven views to the
 * single target.onViewClicked handler. The constructors look up each view by id in a source view
 * (the decor view when only the activity is passed), cast it to the field's type and store it on
 * the activity, so the layout must contain all these ids or construction fails. Each clickable
 * view is also kept in a private field of this binding so that unbind can later detach its
 * listener. unbind undoes construction and may run only once per instance.
 */
package com.galdenix.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private HomeActivity target;

  /**
   * Clickable views are held here only so unbind can remove their click listeners; each is set
   * during construction and cleared to null in unbind.
   */
  private View viewToolbarSubTitle;

  private View viewTitleHeaderIcon;

  private View viewLayoutShoot;

  private View viewLayoutRecommend;

  private View viewLayoutDiy;

  private View viewLayoutYuepai;

  private View viewLayoutMine;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_img = Utils.findRequiredViewAsType(source, R.id.toolbar_img, "field 'toolbar_img'", ImageView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Views that are both fields and click targets are found once with findRequiredView and then
    // cast separately, so the same View instance gets the field and the listener; the description
    // string feeds the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_sub_title, "field 'toolbarSubTitle' and method 'onViewClicked'");
    target.toolbarSubTitle = Utils.castView(view, R.id.toolbar_sub_title, "field 'toolbarSubTitle'", TextView.class);
    viewToolbarSubTitle = view;
    // The debouncing listener ignores clicks that follow too soon after a previous one, so a fast
    // double tap reaches onViewClicked once; the handler tells the seven views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_header_icon, "field 'circleImageView' and method 'onViewClicked'");
    target.circleImageView = Utils.castView(view, R.id.title_header_icon, "field 'circleImageView'", ImageView.class);
    viewTitleHeaderIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frameContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_shoot, "field 'layoutShoot' and method 'onViewClicked'");
    target.layoutShoot = Utils.castView(view, R.id.layout_shoot, "field 'layoutShoot'", ImageView.class);
    viewLayoutShoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These image and text views get no listener here; of the views found below, only
    // layout_recommend, layout_diy, layout_yuepai and layout_mine receive clicks.
    target.imageYp = Utils.findRequiredViewAsType(source, R.id.image_yp, "field 'imageYp'", ImageView.class);
    target.textYp = Utils.findRequiredViewAsType(source, R.id.text_yp, "field 'textYp'", TextView.class);
    target.imageDiy = Utils.findRequiredViewAsType(source, R.id.image_diy, "field 'imageDiy'", ImageView.class);
    target.textDiy = Utils.findRequiredViewAsType(source, R.id.text_diy, "field 'textDiy'", TextView.class);
    target.imageYuePai = Utils.findRequiredViewAsType(source, R.id.image_yuepai, "field 'imageYuePai'", ImageView.class);
    target.textYuepai = Utils.findRequiredViewAsType(source, R.id.textYuepai, "field 'textYuepai'", TextView.class);
    target.imageMine = Utils.findRequiredViewAsType(source, R.id.image_mine, "field 'imageMine'", ImageView.class);
    target.textMine = Utils.findRequiredViewAsType(source, R.id.text_mine, "field 'textMine'", TextView.class);
    // These four views are bound only for clicks, so HomeActivity has no field for them and this
    // binding keeps the sole reference used by unbind.
    view = Utils.findRequiredView(source, R.id.layout_recommend, "method 'onViewClicked'");
    viewLayoutRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_diy, "method 'onViewClicked'");
    viewLayoutDiy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yuepai, "method 'onViewClicked'");
    viewLayoutYuepai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine, "method 'onViewClicked'");
    viewLayoutMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second call finds target already null and throws rather than repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree once the bindings are
    // released.
    target.toolbar_img = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarSubTitle = null;
    target.circleImageView = null;
    target.frameContent = null;
    target.layoutShoot = null;
    target.imageYp = null;
    target.textYp = null;
    target.imageDiy = null;
    target.textDiy = null;
    target.imageYuePai = null;
    target.textYuepai = null;
    target.imageMine = null;
    target.textMine = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures the activity and would otherwise keep it reachable from the view.
    viewToolbarSubTitle.setOnClickListener(null);
    viewToolbarSubTitle = null;
    viewTitleHeaderIcon.setOnClickListener(null);
    viewTitleHeaderIcon = null;
    viewLayoutShoot.setOnClickListener(null);
    viewLayoutShoot = null;
    viewLayoutRecommend.setOnClickListener(null);
    viewLayoutRecommend = null;
    viewLayoutDiy.setOnClickListener(null);
    viewLayoutDiy = null;
    viewLayoutYuepai.setOnClickListener(null);
    viewLayoutYuepai = null;
    viewLayoutMine.setOnClickListener(null);
    viewLayoutMine = null;
  }
}
