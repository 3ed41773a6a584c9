/*
 * Exercises the order-list and time-slot adapters without a RecyclerView: holders are created
 * under a bare FrameLayout and bound with onBindViewHolder. The click callbacks write into the
 * shared clicked list, so each test can check which rows respond and what they pass. Rebinding one
 * holder to rows in different states checks that colour and click handling are set again on every
 * bind and not kept from the previous row.
 */
package talvaren.android.mobileautoclinic;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import talvaren.android.mobileautoclinic.adapter.JamOrderAdapter;
import talvaren.android.mobileautoclinic.adapter.OrderAdapter;
import talvaren.android.mobileautoclinic.model.JamOrder;
import talvaren.android.mobileautoclinic.model.WaitOrder;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OrderAdaptersTest {
    private FrameLayout parent;
    /**
     * The order adapter's callback adds the order number joined with the position, such as "D3".
     * The slot adapter's callback adds the slot object itself.
     */
    private final List<Object> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        parent = new FrameLayout(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the model from JSON through Gson, so only the JSON field names matter. Only the order
     * number and the status change between rows.
     */
    private static WaitOrder order(String no, String status) {
        return new Gson().fromJson("{\"no_pesanan\":\"" + no + "\",\"order_alamat\":\"Jl. A\",\"order_status\":\"" + status
                + "\",\"service_product\":\"Basic Wash\",\"product\":\"Mobil\",\"total_payment\":50000,\"order_deadline\":\"2030-01-02 10:00:00\"}", WaitOrder.class);
    }

    private static JamOrder slot(int id, String time, boolean ordered) {
        return new Gson().fromJson("{\"id\":" + id + ",\"time_slot\":\"" + time + "\",\"is_ordered\":" + ordered + "}", JamOrder.class);
    }

    /**
     * Resolves a colour resource to the ARGB value that getCurrentTextColor returns.
     */
    private int color(int res) {
        return parent.getResources().getColor(res);
    }

    @Test
    public void orderRowsColourFinishedStatusesAndOnlyWaitingOnesAreTappable() {
        ArrayList<WaitOrder> orders = new ArrayList<>(Arrays.asList(order("A", "selesai"), order("B", "BATAL"),
                order("C", "proses"), order("D", "menunggu")));
        OrderAdapter adapter = new OrderAdapter(orders, (o, i) -> clicked.add(o.getNoPesanan() + i));
        int[] colours = {android.R.color.holo_green_light, android.R.color.holo_red_dark, android.R.color.holo_blue_dark};
        for (int i = 0; i < 3; i++) {
            OrderAdapter.HolderItem holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(color(colours[i]), ((TextView) holder.itemView.findViewById(R.id.txt_status)).getCurrentTextColor());
            assertFalse(holder.itemView.performClick());
        }
        assertTrue(clicked.isEmpty());

        OrderAdapter.HolderItem holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 3);
        assertEquals("D", ((TextView) holder.itemView.findViewById(R.id.txt_id_order)).getText().toString());
        // Only the "menunggu" row responds. The callback receives the order and position 3, so it
        // records "D3".
        assertTrue(holder.itemView.performClick());
        assertEquals(Arrays.asList("D3"), clicked);

        // The holder that was clickable for row 3 must lose its click and turn green when bound to
        // row 0. Binding it back to row 3 must set black rather than keep the green.
        adapter.onBindViewHolder(holder, 0);
        assertFalse(holder.itemView.performClick());
        assertEquals(1, clicked.size());
        assertEquals(color(android.R.color.holo_green_light), ((TextView) holder.itemView.findViewById(R.id.txt_status)).getCurrentTextColor());
        adapter.onBindViewHolder(holder, 3);
        assertEquals(color(android.R.color.black), ((TextView) holder.itemView.findViewById(R.id.txt_status)).getCurrentTextColor());
    }

    @Test
    public void orderedSlotIsGreyAndIgnoresTapsEvenInARecycledRow() {
        List<JamOrder> slots = Arrays.asList(slot(1, "08:00", true), slot(2, "10:00", false));
        JamOrderAdapter adapter = new JamOrderAdapter(slots, clicked::add);
        JamOrderAdapter.JamHolder holder = adapter.onCreateViewHolder(parent, 0);
        TextView text = holder.itemView.findViewById(R.id.txt_jam);

        adapter.onBindViewHolder(holder, 0);
        assertEquals("08:00", text.getText().toString());
        assertEquals(Color.GRAY, text.getCurrentTextColor());
        assertFalse(holder.itemView.performClick());

        adapter.onBindViewHolder(holder, 1);
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        assertTrue(holder.itemView.performClick());
        assertSame(slots.get(1), clicked.get(0));

        adapter.onBindViewHolder(holder, 0);
        assertEquals(Color.GRAY, text.getCurrentTextColor());
        assertFalse(holder.itemView.performClick());
        assertEquals(1, clicked.size());
    }
}
