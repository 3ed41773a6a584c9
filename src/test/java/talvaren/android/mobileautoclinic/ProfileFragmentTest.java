/*
 * Opens MainActivity, switches the bottom navigation to the profile tab and inspects the fragment
 * tagged "profile", with preferences seeded per test through member(). The tests cover a member
 * with no cached name or email, whose profile is fetched with a bearer token and written back; a
 * failed fetch that outlives the activity; a guest; a cached member's menu actions; and logout.
 * openProfile() and tap() run the main looper after acting, so fragment transactions and click
 * handlers have finished before anything is asserted.
 */
package talvaren.android.mobileautoclinic;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import talvaren.android.mobileautoclinic.utils.AppPreference;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private TestServer server;
    private AppPreference pref;
    /**
     * Kept so a test can take the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View view;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        pref = new AppPreference(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Stores member 7 with token "tok". Passing nulls leaves no cached name or email, and with
     * that state the first test expects a call to api/profile; the cached case asserts that no
     * such call is made.
     */
    private void member(String name, String email) {
        pref.setIsLogin(true);
        pref.setUserId(7);
        pref.setToken("tok");
        pref.setNamaMember(name);
        pref.setEmailMember(email);
    }

    private void openProfile() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        shadowOf(Looper.getMainLooper()).idle();
        // getView() is called on the lookup result, so the fragment must already be attached under
        // the tag "profile" once the looper is idle.
        view = activity.getSupportFragmentManager().findFragmentByTag("profile").getView();
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Each call takes the next started intent off the queue, so calls must follow the order in
     * which activities were started.
     */
    private String startedClass() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void tap(int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the design library's snackbar text view in the window's decor view and returns the
     * text of the first match.
     */
    private String snackbar() {
        return ((TextView) activity.getWindow().getDecorView()
                .findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void memberWithoutCachedProfileFetchesAndStoresIt() {
        member(null, null);
        server.on("api/profile", "{\"user\":{\"name\":\"Budi\",\"email\":\"budi@x.id\"}}");
        openProfile();
        // Waits until the fetched name is shown before checking the request header and the values
        // written back to preferences.
        TestServer.idleUntil(() -> "Budi".equals(text(R.id.txt_username)));

        assertEquals("Bearer tok", server.last("api/profile").getHeader("Authorization"));
        assertEquals("budi@x.id", text(R.id.txt_email));
        assertEquals("Budi", pref.getNamaMember());
        assertEquals("budi@x.id", pref.getEmailMember());
    }

    @Test
    public void profileFailingAfterTheScreenIsGoneStillToasts() {
        member(null, null);
        // The replacement dispatcher holds the reply on the server thread until the latch opens,
        // for at most five seconds. The activity is destroyed first and the 500 is released
        // afterward, and a toast must still appear. Because the dispatcher is replaced, TestServer
        // records no requests in this test.
        CountDownLatch left = new CountDownLatch(1);
        server.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                left.await(5, TimeUnit.SECONDS);
                return new MockResponse().setResponseCode(500).setBody("{}");
            }
        });
        openProfile();
        controller.pause().stop().destroy();
        left.countDown();
        TestServer.idleUntil(() -> "User profile is empty".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void guestSeesOnlyLoginLink() {
        // With no member seeded, only the login link is visible and the email line shows the
        // not-logged-in text.
        openProfile();
        assertEquals(View.VISIBLE, view.findViewById(R.id.txt_login).getVisibility());
        assertEquals("You're not logged in", text(R.id.txt_email));
        for (int id : new int[]{R.id.txt_username, R.id.menu_edit_profile, R.id.menu_edit_password,
                R.id.menu_about, R.id.menu_faq, R.id.menu_logout}) {
            assertEquals(View.GONE, view.findViewById(id).getVisibility());
        }
        tap(R.id.txt_login);
        assertEquals(LoginActivity.class.getName(), startedClass());
    }

    @Test
    public void cachedMemberMenusOpenScreensAndSnackbars() {
        // Even with an email stored, a cached member sees only the name, and the email view is
        // gone.
        member("Budi", "budi@Facebook.com");
        openProfile();
        assertEquals("Budi", text(R.id.txt_username));
        assertEquals(View.GONE, view.findViewById(R.id.txt_email).getVisibility());

        tap(R.id.menu_about);
        assertEquals("About", snackbar());
        tap(R.id.menu_faq);
        assertEquals("Faq", snackbar());

        tap(R.id.menu_edit_password);
        assertEquals(UbahPasswordActivity.class.getName(), startedClass());
        tap(R.id.menu_edit_profile);
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditProfileActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The name changes in preferences while the edit screen is "open". After the OK result the
        // new name must be shown with no request to api/profile, so the view is refilled from
        // preferences.
        pref.setNamaMember("Budi S");
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Budi S", text(R.id.txt_username));
        assertNull(server.last("api/profile"));
    }

    @Test
    public void confirmedLogoutClearsPreferencesAndOpensLogin() {
        member("Budi", "budi@x.id");
        openProfile();
        // Confirming the dialog with its "Ya" button must clear the login flag and token, start
        // LoginActivity and finish MainActivity.
        tap(R.id.menu_logout);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ya", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertFalse(pref.getIsLogin());
        assertNull(pref.getToken());
        assertEquals(LoginActivity.class.getName(), startedClass());
        assertTrue(activity.isFinishing());
    }
}
