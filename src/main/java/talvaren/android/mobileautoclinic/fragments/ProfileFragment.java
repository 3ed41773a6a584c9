/*
 * Shows the user's profile and account menu, or a login prompt when the user is signed in neither
 * by app login nor by Facebook. Name, email and photo come from AppPreference when stored there.
 * Otherwise they are fetched from ApiService and written back to the preferences, so later views
 * can read them locally. Menu taps open edit screens, show placeholders, or log out by clearing
 * the preferences, the Facebook session and the activity. An access-token tracker keeps
 * accessToken current between onCreate and onDestroy.
 */
package talvaren.android.mobileautoclinic.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import talvaren.android.mobileautoclinic.EditProfileActivity;
import talvaren.android.mobileautoclinic.LoginActivity;
import talvaren.android.mobileautoclinic.R;
import talvaren.android.mobileautoclinic.UbahPasswordActivity;
import talvaren.android.mobileautoclinic.model.ProfileUser;
import talvaren.android.mobileautoclinic.network.ApiService;
import talvaren.android.mobileautoclinic.utils.AppPreference;

public class ProfileFragment extends Fragment{
    public static final String TAG = "ProfileFragment";
    @BindView(R.id.profile_image) ImageView profileImage;
    @BindView(R.id.txt_username) TextView txtUsername;
    @BindView(R.id.txt_email) TextView txtEmail;
    @BindView(R.id.menu_edit_profile) CardView menuEditProfile;
    @BindView(R.id.menu_edit_password) CardView menuEditPassword;
    @BindView(R.id.menu_about) CardView menuAbout;
    @BindView(R.id.menu_faq) CardView menuFaq;
    @BindView(R.id.menu_logout) CardView menuLogout;
    @BindView(R.id.txt_login) TextView txtLogin;

    AppPreference preference;
    ApiService apiService;
    CallbackManager callbackManager;
    AccessToken accessToken;
    AccessTokenTracker accessTokenTracker;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialised before its CallbackManager and AccessTokenTracker are
        // created below.
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        // The tracker starts listening when it is constructed and is stopped in onDestroy. It only
        // copies the newest token into accessToken.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken,
                                                       AccessToken newAccessToken) {
                accessToken = newAccessToken;
            }
        };

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tracker created in onCreate, so it lives exactly as long as the fragment.
        accessTokenTracker.stopTracking();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile,container,false);
        ButterKnife.bind(this, view);
        // Created for each new view, before initView, which reads both.
        preference = new AppPreference(getContext());
        apiService = new ApiService(getContext());
        initView();
        return view;
    }

    /**
     * Picks one of three states: not logged in; name and email already stored in preferences; or
     * not stored, in which case the server fetch fills the fields.
     */
    private void initView(){
        // The user is treated as not logged in only when both login flags are false. Then every
        // menu card and the name are hidden and txtLogin is offered instead.
        if(!preference.getIsLogin() && !preference.getLoginFb()){
            menuEditProfile.setVisibility(View.GONE);
            menuEditPassword.setVisibility(View.GONE);
            menuAbout.setVisibility(View.GONE);
            menuFaq.setVisibility(View.GONE);
            menuLogout.setVisibility(View.GONE);
            txtUsername.setVisibility(View.GONE);
            txtEmail.setText("You're not logged in");
            txtLogin.setVisibility(View.VISIBLE);

        }else if(preference.getNamaMember()!=null && preference.getEmailMember()!=null){
            txtUsername.setText(preference.getNamaMember());
            // An email that contains "facebook" in any letter case is hidden rather than shown.
            if(preference.getEmailMember().toLowerCase().contains("facebook")){
                txtEmail.setVisibility(View.GONE);
            }else{
                txtEmail.setText(preference.getEmailMember());
            }
            // The photo loads only when a URL is stored; otherwise the layout's own image stays.
            if(preference.getPhotoUrl()!=null){
                Picasso.with(getContext())
                        .load(preference.getPhotoUrl())
                        .into(profileImage);
            }
        }else{
            getProfileUser();
        }
    }

    /**
     * Loads the profile from the server, shows name and email, and stores both in preferences, so
     * the next initView takes the stored-values branch.
     */
    public void getProfileUser(){
        apiService.profileUser(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The callback is untyped, so the body is cast to ProfileUser here.
                ProfileUser user = (ProfileUser) response.body();
                // A null body, as Retrofit gives for an unsuccessful response, shows a toast and
                // leaves the text fields as they are.
                if(user!=null){
                    txtEmail.setText(user.getUser().getEmail());
                    txtUsername.setText(user.getUser().getName());
                    preference.setNamaMember(user.getUser().getName());
                    preference.setEmailMember(user.getUser().getEmail());
                }else{
                    Toast.makeText(FacebookSdk.getApplicationContext(), "User profile is empty", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Toast.makeText(FacebookSdk.getApplicationContext(), "failed get user profile", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @OnClick(R.id.menu_edit_profile)
    void editProfile(){
        // Request code 110 is matched in onActivityResult, which then refreshes the shown name.
        startActivityForResult(new Intent(getContext(), EditProfileActivity.class), 110);
    }
    @OnClick(R.id.menu_edit_password)
    void doEditPassword(){
        startActivity(new Intent(FacebookSdk.getApplicationContext(), UbahPasswordActivity.class));
    }
    @OnClick(R.id.menu_about)
    void doAbout(){
        // About and FAQ only show a Snackbar anchored on the username view.
        Snackbar.make(txtUsername,"About",Snackbar.LENGTH_LONG).show();
    }
    @OnClick(R.id.menu_faq)
    void doFaq(){
        Snackbar.make(txtUsername,"Faq",Snackbar.LENGTH_LONG).show();
    }
    @OnClick(R.id.txt_login)
    void doLogin(){
        startActivity(new Intent(getContext(),LoginActivity.class));
    }
    @OnClick(R.id.menu_logout)
    void logout(){
        new MaterialDialog.Builder(getContext())
                .content("Apakah anda yakin untuk Logout?")
                .positiveText("Ya")
                .negativeText("Tidak")
                .onPositive((dialog, which) -> {
                            // The Facebook session is logged out only if one exists. The app
                            // preferences are cleared in either case.
                            if(AccessToken.getCurrentAccessToken() != null){
                                LoginManager.getInstance().logOut();
                            }
                            preference.clear();
                            // FLAG_ACTIVITY_CLEAR_TOP together with finish removes this screen, so
                            // Back does not return to the logged-out profile.
                            startActivity(new Intent(FacebookSdk.getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            getActivity().finish();
                        }
                )
                .build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the name is refreshed, and it is read from preferences rather than the server. The
        // email text is not updated here.
        if(requestCode == 110 && resultCode == Activity.RESULT_OK){
            txtUsername.setText(preference.getNamaMember());
        }
    }
}
