/*
 * Shows a fixed layout under its own Toolbar, which is set as the action bar with an empty title
 * and an up arrow. Tapping the up arrow (android.R.id.home) runs onBackPressed and returns to
 * whichever screen opened this one, while other menu items go to the superclass.
 */
package talvaren.android.mobileautoclinic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CaraPesanActivity extends AppCompatActivity {
    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cara_pesan);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, since that call is what fills myToolbar.
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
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
}
