/*
 * Offers four contact buttons, and each one hands off to another app through an Intent: Instagram,
 * e-mail, Facebook and the phone dialer. onViewClicked is wired to all four views and picks the
 * action from the clicked view's id. Before starting the Instagram and Facebook intents it calls
 * resolveActivity and shows a Snackbar instead when no app can take the intent. The mail chooser
 * and the dialer start without that check. The layout's Toolbar serves as the action bar, and its
 * up arrow goes back.
 */
package talvaren.android.mobileautoclinic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class HubungiKamiActivity extends BaseActivity {
    @BindView(R.id.fb)
    ImageView fb;
    @BindView(R.id.gmail)
    ImageView gmail;
    @BindView(R.id.ig)
    ImageView ig;
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;
    @BindView(R.id.telpon)
    ImageView telpon;

    /**
     * Tries the in-app profile link first. resolveActivity returns null when no installed activity
     * can handle the VIEW intent, and in that case a Snackbar is shown instead of starting it.
     */
    private void openIg() {
        Uri uri = Uri.parse("http://instagram.com/_u/example_account");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Snackbar snackbar = Snackbar
                        .make(ig, "No apps can perform this action.", Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        } catch (ActivityNotFoundException e) {
            //Open url in web browser
            if (intent.resolveActivity(getPackageManager()) != null) {
                Intent intentInstagram;
                // When ActivityNotFoundException is raised, the plain profile link is opened
                // instead.
                intentInstagram = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/example_account"));
                startActivity(intentInstagram);
            } else {
                Snackbar snackbar = Snackbar
                        .make(ig, "No apps can perform this action.", Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    }

    /**
     * Opens a chooser of e-mail apps with the contact address filled in.
     */
    private void sendMail() {
        // ACTION_SENDTO with a mailto: Uri is answered only by mail apps, and createChooser asks
        // the user to pick one each time.
        Intent email = new Intent(android.content.Intent.ACTION_SENDTO);
        email.setType("text/plain");
        email.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        email.putExtra(android.content.Intent.EXTRA_TEXT, "");
        email.setData(Uri.parse("mailto:support@company.example"));
        email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(email, "Send Email Using: "));
    }

    public Intent getFacebookIntent(String url) {
        PackageManager pm = getPackageManager();
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hubungi_kami);
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Hubungi Kami");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.ig, R.id.gmail, R.id.fb, R.id.telpon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig:
                openIg();
                break;
            case R.id.gmail:
                sendMail();
                break;
            case R.id.fb:
                Intent facebookIntent = getFacebookIntent("https://www.facebook.com/example.page");
                if (facebookIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(facebookIntent);
                } else {
                    // The Snackbar is anchored on ig whichever button was pressed, since any view
                    // in the layout can serve as its anchor.
                    Snackbar snackbar = Snackbar
                            .make(ig, "No apps can perform this action.", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
                break;
            case R.id.telpon:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no phone permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:0800000000"));
                startActivity(dialIntent);
                break;
        }
    }
}
