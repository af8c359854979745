/*
 * Connects PalActivity to its inflated layout. The constructor looks up the title bar and eleven
 * option views by resource id and stores them in the activity's fields. It also attaches a click
 * listener to each option and to the title bar's right text, and each listener forwards to
 * PalActivity.onClick. unbind reverses this by nulling the activity's fields and detaching each
 * listener, and it may be called only once. Views that carry listeners are also kept in this
 * object's own fields, so unbind can still reach them after the activity's fields are cleared.
 */
package com.renvalia.api.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvalia.api.R;
import com.renvalia.api.title.ZTitleBar;

public class PalActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as released.
   */
  private PalActivity target;

  private View rb1View;

  private View rb2View;

  private View rb3View;

  private View rb4View;

  private View rb5View;

  private View rb6View;

  private View rb7View;

  private View rb8View;

  private View rb9View;

  private View rb10View;

  private View rb11View;

  /**
   * Title bar's right-hand text view; it has a listener but no activity field, so this is the only
   * reference unbind can use to detach it.
   */
  private View titleRightView;

  public PalActivity_ViewBinding(PalActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PalActivity_ViewBinding(final PalActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView calls throw when the id is absent from source, so a layout missing any
    // of these views fails here rather than later with a null field; the quoted text names the
    // field and method for that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ZTitleBar.class);
    view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onClick'");
    target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", TextView.class);
    rb1View = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable, so rapid repeated taps reach onClick once instead of toggling an option back and
    // forth.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onClick'");
    target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", TextView.class);
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb3, "field 'rb3' and method 'onClick'");
    target.rb3 = Utils.castView(view, R.id.rb3, "field 'rb3'", TextView.class);
    rb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb4, "field 'rb4' and method 'onClick'");
    target.rb4 = Utils.castView(view, R.id.rb4, "field 'rb4'", TextView.class);
    rb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb5, "field 'rb5' and method 'onClick'");
    target.rb5 = Utils.castView(view, R.id.rb5, "field 'rb5'", TextView.class);
    rb5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb6, "field 'rb6' and method 'onClick'");
    target.rb6 = Utils.castView(view, R.id.rb6, "field 'rb6'", TextView.class);
    rb6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb7, "field 'rb7' and method 'onClick'");
    target.rb7 = Utils.castView(view, R.id.rb7, "field 'rb7'", TextView.class);
    rb7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb8, "field 'rb8' and method 'onClick'");
    target.rb8 = Utils.castView(view, R.id.rb8, "field 'rb8'", TextView.class);
    rb8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb9, "field 'rb9' and method 'onClick'");
    target.rb9 = Utils.castView(view, R.id.rb9, "field 'rb9'", TextView.class);
    rb9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb10, "field 'rb10' and method 'onClick'");
    target.rb10 = Utils.castView(view, R.id.rb10, "field 'rb10'", TextView.class);
    rb10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb11, "field 'rb11' and method 'onClick'");
    target.rb11 = Utils.castView(view, R.id.rb11, "field 'rb11'", TextView.class);
    rb11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is attached here; PalActivity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PalActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb6 = null;
    target.rb7 = null;
    target.rb8 = null;
    target.rb9 = null;
    target.rb10 = null;
    target.rb11 = null;

    // Detaching the listeners matters because each anonymous listener holds target; once detached,
    // the views no longer keep the activity reachable.
    rb1View.setOnClickListener(null);
    rb1View = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
    rb3View.setOnClickListener(null);
    rb3View = null;
    rb4View.setOnClickListener(null);
    rb4View = null;
    rb5View.setOnClickListener(null);
    rb5View = null;
    rb6View.setOnClickListener(null);
    rb6View = null;
    rb7View.setOnClickListener(null);
    rb7View = null;
    rb8View.setOnClickListener(null);
    rb8View = null;
    rb9View.setOnClickListener(null);
    rb9View = null;
    rb10View.setOnClickListener(null);
    rb10View = null;
    rb11View.setOnClickListener(null);
    rb11View = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
