/*
 * Binds HubungiKamiActivity's four image buttons and its Toolbar by layout id. Every click on the
 * four buttons goes to the single onViewClicked(View), which receives the clicked view so the
 * activity can switch on its id. Each button view is also kept in a field here, so unbind can
 * remove the listeners after the activity's fields are set to null. It is built inside
 * ButterKnife.bind and needs the content view to be set already, and unbind may run only once.
 */
package talvaren.android.mobileautoclinic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HubungiKamiActivity_ViewBinding implements Unbinder {
  private HubungiKamiActivity target;

  private View fbView;

  private View gmailView;

  private View igView;

  private View telponView;

  @UiThread
  public HubungiKamiActivity_ViewBinding(HubungiKamiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HubungiKamiActivity_ViewBinding(final HubungiKamiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.fb, "field 'fb' and method 'onViewClicked'");
    target.fb = Utils.castView(view, R.id.fb, "field 'fb'", ImageView.class);
    fbView = view;
    // Each button gets its own listener, and each passes the clicked v on, so onViewClicked can
    // switch on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gmail, "field 'gmail' and method 'onViewClicked'");
    target.gmail = Utils.castView(view, R.id.gmail, "field 'gmail'", ImageView.class);
    gmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig, "field 'ig' and method 'onViewClicked'");
    target.ig = Utils.castView(view, R.id.ig, "field 'ig'", ImageView.class);
    igView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.telpon, "field 'telpon' and method 'onViewClicked'");
    target.telpon = Utils.castView(view, R.id.telpon, "field 'telpon'", ImageView.class);
    telponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toolbar has no click handler, so it is fetched directly as its type.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HubungiKamiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw on the check above.
    this.target = null;

    target.fb = null;
    target.gmail = null;
    target.ig = null;
    target.telpon = null;
    target.myToolbar = null;

    // Listeners are removed through the views kept here, because the target's fields have already
    // been set to null above.
    fbView.setOnClickListener(null);
    fbView = null;
    gmailView.setOnClickListener(null);
    gmailView = null;
    igView.setOnClickListener(null);
    igView = null;
    telponView.setOnClickListener(null);
    telponView = null;
  }
}
