/*
 * Binds ProfileFragment's nine view fields by id, wires six of them to the fragment's click
 * methods, and undoes both on unbind. Each clickable view is looked up once, cast to its field
 * type, and kept in a private field. It then gets a DebouncingOnClickListener that calls the
 * matching fragment method. Keeping these references lets unbind remove the listeners after the
 * fragment's own fields have been nulled. Every lookup is required, so a missing id or wrong view
 * type throws at bind time with a message naming the field.
 */
package talvaren.android.mobileautoclinic.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import talvaren.android.mobileautoclinic.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * References to the six clickable views, kept only so unbind can detach their listeners.
   */
  private View menuEditProfileView;
  private View menuEditPasswordView;
  private View menuAboutView;
  private View menuFaqView;
  private View menuLogoutView;
  private View txtLoginView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    // The lookup message names both the field and the click method, while the cast message below
    // names only the field. A wrong view type therefore fails separately from a missing id.
    view = Utils.findRequiredView(source, R.id.menu_edit_profile, "field 'menuEditProfile' and method 'editProfile'");
    target.menuEditProfile = Utils.castView(view, R.id.menu_edit_profile, "field 'menuEditProfile'", CardView.class);
    menuEditProfileView = view;
    // ButterKnife's debouncing listener ignores clicks that come before the current one has been
    // handled. A rapid double tap therefore does not start the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_edit_password, "field 'menuEditPassword' and method 'doEditPassword'");
    target.menuEditPassword = Utils.castView(view, R.id.menu_edit_password, "field 'menuEditPassword'", CardView.class);
    menuEditPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doEditPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_about, "field 'menuAbout' and method 'doAbout'");
    target.menuAbout = Utils.castView(view, R.id.menu_about, "field 'menuAbout'", CardView.class);
    menuAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_faq, "field 'menuFaq' and method 'doFaq'");
    target.menuFaq = Utils.castView(view, R.id.menu_faq, "field 'menuFaq'", CardView.class);
    menuFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doFaq();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_logout, "field 'menuLogout' and method 'logout'");
    target.menuLogout = Utils.castView(view, R.id.menu_logout, "field 'menuLogout'", CardView.class);
    menuLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login, "field 'txtLogin' and method 'doLogin'");
    target.txtLogin = Utils.castView(view, R.id.txt_login, "field 'txtLogin'", TextView.class);
    txtLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws. target is cleared first, so any repeat call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.txtUsername = null;
    target.txtEmail = null;
    target.menuEditProfile = null;
    target.menuEditPassword = null;
    target.menuAbout = null;
    target.menuFaq = null;
    target.menuLogout = null;
    target.txtLogin = null;

    // Listeners are removed through the saved view references, because the fragment's fields were
    // nulled just above. Afterwards the views no longer call into this fragment.
    menuEditProfileView.setOnClickListener(null);
    menuEditProfileView = null;
    menuEditPasswordView.setOnClickListener(null);
    menuEditPasswordView = null;
    menuAboutView.setOnClickListener(null);
    menuAboutView = null;
    menuFaqView.setOnClickListener(null);
    menuFaqView = null;
    menuLogoutView.setOnClickListener(null);
    menuLogoutView = null;
    txtLoginView.setOnClickListener(null);
    txtLoginView = null;
  }
}
