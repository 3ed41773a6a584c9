/*
 * Shows a list of JamOrder time slots in a RecyclerView and reports taps on slots whose
 * getIs_ordered is false. The RecyclerView calls onCreateViewHolder to inflate a row, and
 * ButterKnife fills the new JamHolder's text view. onBindViewHolder then passes the JamOrder at
 * that position and the shared listener to JamHolder.bind. The adapter keeps the caller's list by
 * reference rather than a copy, so later changes to that list appear only after the adapter is
 * notified.
 */
package talvaren.android.mobileautoclinic.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import talvaren.android.mobileautoclinic.R;
import talvaren.android.mobileautoclinic.model.JamOrder;

public class JamOrderAdapter extends RecyclerView.Adapter<JamOrderAdapter.JamHolder> {

    private List<JamOrder> jamOrders;
    private OnItemClickListener listener;

    public JamOrderAdapter(List<JamOrder> jamOrders, OnItemClickListener listener) {
        this.jamOrders = jamOrders;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so a null list given to the constructor
        // would throw here.
        return jamOrders.size();
    }

    @Override
    public void onBindViewHolder(JamHolder holder, int position) {
        holder.bind(jamOrders.get(position), listener);
    }

    @Override
    public JamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jam_order_row_item, parent, false);
        return new JamHolder(view);
    }

    public class JamHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_jam)
        TextView txtJam;

        public JamHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Ordered slots are drawn grey with no click action. Open ones are drawn black, and a tap
         * passes that same JamOrder to the listener.
         */
        public void bind(JamOrder jamOrder, OnItemClickListener itemClickListener) {
            // Each branch sets both the colour and the click listener, so a recycled holder keeps
            // nothing of its previous slot.
            if (jamOrder.getIs_ordered()){
                txtJam.setTextColor(Color.GRAY);
                txtJam.setText(jamOrder.getTime_slot());
                itemView.setOnClickListener(null);
            }
            else {
                txtJam.setTextColor(Color.BLACK);
                txtJam.setText(jamOrder.getTime_slot());

                itemView.setOnClickListener(v -> itemClickListener.onItemClicked(jamOrder));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(JamOrder jamOrder);
    }
}
