package talvaren.android.mobileautoclinic;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailingAndContactTest {

    /**
     * Returns the text of the Snackbar attached to the activity's window, or null when no Snackbar
     * view is present.
     */
    private static String snackbarText(android.app.Activity activity) {
        // A Snackbar is shown through posted work, so the main looper is drained before its text
        // view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void detailingListsSevenPackagesAndATapPointsToContact() {
        // Robolectric tests for the detailing list and the contact screen; the Snackbar text is
        // read straight from the decor view. The detailing test checks the item count and the
        // first row's title. It also checks that tapping that row's image shows a Snackbar whose
        // action opens the contact screen. The contact test first runs with no app able to view
        // web links, where it expects a Snackbar and no started activity. It then registers a fake
        // browser and checks the intent each button starts.
        DetailingActivity activity = Robolectric.buildActivity(DetailingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_detailing);
        assertEquals(7, list.getAdapter().getItemCount());

        // The lookup only returns a holder for a row that is already bound, so the test relies on
        // position 0 being on screen after setup.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Interior Detailling", ((TextView) row.findViewById(R.id.txt_detailing)).getText().toString());
        row.findViewById(R.id.img_detailing).performClick();
        assertEquals("Coming Soon", snackbarText(activity));
        // The Snackbar's action button is found by its support-library id in the same decor view
        // as its text.
        activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(HubungiKamiActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactButtonsStartTheirIntentsOrSayNoAppCan() {
        HubungiKamiActivity activity = Robolectric.buildActivity(HubungiKamiActivity.class).setup().get();

        activity.findViewById(R.id.ig).performClick();
        assertEquals("No apps can perform this action.", snackbarText(activity));
        // Without a matching activity the button must not start anything and must fall back to the
        // Snackbar message.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // A VIEW filter in the default category for http and https lets the shadow package manager
        // resolve the web links to the fake activity added below.
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("http");
        browser.addDataScheme("https");
        ComponentName browserApp = new ComponentName("org.browser", "org.browser.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browserApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browserApp, browser);

        activity.findViewById(R.id.ig).performClick();
        // getNextStartedActivity removes the intent it returns, so each later assertion sees only
        // the intent started by its own click.
        assertEquals("http://instagram.com/_u/example_account", shadowOf(activity).getNextStartedActivity().getDataString());
        // Draining the main looper between clicks clears work posted by the previous tap before
        // the next button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.fb).performClick();
        assertEquals("https://www.facebook.com/example.page", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.gmail).performClick();
        // The mail button's started intent wraps the real one in EXTRA_INTENT, so the action and
        // the mailto data are read from that inner intent.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@company.example", mail.getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.telpon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0800000000", dial.getDataString());
    }
}
