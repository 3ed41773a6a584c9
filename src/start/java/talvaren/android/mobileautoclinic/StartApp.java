package talvaren.android.mobileautoclinic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import talvaren.android.mobileautoclinic.model.PriceListSingleton;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches MainActivity under Robolectric against the API server
 * stand-in, prints what the first screen shows and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 500 && PriceListSingleton.getInstance().getPriceLists() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("== " + activity.getTitle() + " (" + activity.getClass().getSimpleName() + ")");
        System.out.println("Price list from " + BuildConfig.BASE_URL + ": "
                + (PriceListSingleton.getInstance().getPriceLists() == null ? "not loaded"
                : PriceListSingleton.getInstance().getPriceLists().size() + " rows"));
        RecyclerView menus = activity.findViewById(R.id.rv_product);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < menus.getChildCount(); i++) {
            names.append(" [").append(((TextView) menus.getChildAt(i).findViewById(R.id.txt_nama_product)).getText()).append(']');
        }
        System.out.println("Home menus:" + names);
        android.view.Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.size(); i++) {
            titles.append(" [").append(tabs.getItem(i).getTitle()).append(tabs.getItem(i).isChecked() ? "*" : "").append(']');
        }
        System.out.println("Tabs:" + titles);

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screenshot.dir", "target"), "main-activity.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }
}
