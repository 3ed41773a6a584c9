/*
 * Lists WaitOrder items and colours each status. Only rows whose status matches none of the three
 * known values can be tapped. Rows are inflated in onCreateViewHolder and filled by
 * HolderItem.bind from the list entry at each position. The list is shared by reference:
 * clearItems and removeItem change it and redraw every row, while setOrders only swaps the
 * reference.
 */
package talvaren.android.mobileautoclinic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import talvaren.android.mobileautoclinic.R;
import talvaren.android.mobileautoclinic.model.WaitOrder;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.HolderItem> {

    OnItemClickListener listener;
    private ArrayList<WaitOrder> orders;

    public OrderAdapter(ArrayList<WaitOrder> orders, OnItemClickListener listener) {
        this.listener = listener;
        this.orders = orders;
    }

    /**
     * This also empties the caller's own list, since the adapter holds that same object.
     */
    public void clearItems() {
        orders.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(OrderAdapter.HolderItem holder, int position) {
        holder.bind(orders.get(position), position, listener);
    }

    @Override
    public OrderAdapter.HolderItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_row_item, parent, false);
        return new HolderItem(view);
    }

    public class HolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.txt_tanggal)
        TextView txtTanggal;
        @BindView(R.id.txt_id_order)
        TextView txtOrderId;
        @BindView(R.id.txt_alamat)
        TextView txtAlamat;
        @BindView(R.id.txt_total_pembayaran)
        TextView txtTotalPembayaran;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.txt_tipe_wash)
        TextView txtTipeWash;

        public HolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(WaitOrder order, int position, OnItemClickListener itemClickListener) {

            Locale locale = new Locale("in", "ID");
            NumberFormat format = NumberFormat.getCurrencyInstance(locale);

            // intValue drops any fractional part before formatting, so a total of 15000.75 is
            // shown as the currency form of 15000.
            txtTotalPembayaran.setText(format.format((double) order.getTotalPayment().intValue()));
            imgIcon.setImageResource(order.getImageIcon(itemView.getContext()));
            // Concatenating with an empty string turns the deadline into text, and a null deadline
            // shows as "null" instead of throwing.
            txtTanggal.setText(order.getOrderDeadline() + "");
            txtOrderId.setText(order.getNoPesanan());
            txtAlamat.setText(order.getOrderAlamat());
            txtStatus.setText(order.getOrderStatus());

            // The handler is cleared first, so a recycled row that was clickable stops responding
            // when rebound with one of the three matched statuses.
            itemView.setOnClickListener(null);
            // Matches are exact and case-sensitive, so "Selesai" falls to the clickable branch.
            // The status must not be null, because equals is called on it.
            if (order.getOrderStatus().equals("selesai")) {
                txtStatus.setTextColor(itemView.getContext().getResources().getColor(android.R.color.holo_green_light));
            } else if (order.getOrderStatus().equals("BATAL")) {
                txtStatus.setTextColor(itemView.getContext().getResources().getColor(android.R.color.holo_red_dark));
            } else if (order.getOrderStatus().equals("proses")) {
                txtStatus.setTextColor(itemView.getContext().getResources().getColor(android.R.color.holo_blue_dark));
            } else {
                // The accent colour is applied only when tapped; until then the status is black.
                txtStatus.setTextColor(itemView.getContext().getResources().getColor(android.R.color.black));
                itemView.setOnClickListener(v -> {
                    txtStatus.setTextColor(itemView.getContext().getResources().getColor(R.color.colorAccent));
                    itemClickListener.onItemClick(order, position);
                });
            }

            txtTipeWash.setText(order.getServiceProduct());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(WaitOrder order, int position);
    }

    /**
     * Removing by index and redrawing every row also rebinds the positions captured by click
     * handlers. Later taps then report the shifted indexes.
     */
    public void removeItem(int position) {
        this.orders.remove(position);
        notifyDataSetChanged();
    }

    /**
     * getItemCount reads the new list at once, but visible rows change only when the adapter is
     * notified or rebinds them.
     */
    public void setOrders(ArrayList<WaitOrder> orders) {
        this.orders = orders;
    }
}
