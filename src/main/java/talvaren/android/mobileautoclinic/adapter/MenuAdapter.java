/*
 * Lists Menu entries, each an image and a name, and tells a listener which entry was tapped.
 * onCreateViewHolder inflates item_row_menu, and HolderItem looks up its three views by id.
 * onBindViewHolder then passes the Menu, its position and the shared listener to bind. bind fills
 * the image and name and sets a click handler on the whole row.
 */
package talvaren.android.mobileautoclinic.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import talvaren.android.mobileautoclinic.R;
import talvaren.android.mobileautoclinic.utils.Menu;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.HolderItem> {

    private ArrayList<Menu> products;
    private Context context;
    OnItemClickListener listener;

    public MenuAdapter(Context context, ArrayList<Menu> products, OnItemClickListener listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(final HolderItem holder, final int position) {
        // The position is passed at bind time and captured by the click handler, so a tap reports
        // that value until the row is bound again.
        holder.bind(products.get(position), position, listener);
    }

    @Override
    public HolderItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_menu, parent, false);
        return new HolderItem(view);
    }

    public class HolderItem extends RecyclerView.ViewHolder {

        public CardView cardItem;
        public ImageView imgProduct;
        public TextView txtNamaProduct;

        public HolderItem(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);

            cardItem = itemView.findViewById(R.id.card_item);
            imgProduct = itemView.findViewById(R.id.img_product);
            txtNamaProduct = itemView.findViewById(R.id.txt_nama_product);
        }

        void bind(final Menu menu, final int position, final OnItemClickListener itemClickListener) {

            // getImage must return a drawable resource id, because it goes straight to
            // setImageResource.
            imgProduct.setImageResource(menu.getImage());
            txtNamaProduct.setText(menu.getNama());

            // The listener gets both the captured position and the name, which is read from the
            // Menu when the row is tapped.
            itemView.setOnClickListener(v -> itemClickListener.onItemClicked(position, menu.getNama()));

        }
    }

    public interface OnItemClickListener{
        void onItemClicked(int position, String nama);
    }
}
