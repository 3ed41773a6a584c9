/*
 * Lists MenuDetailing entries as an image with a caption and reports which entry's image was
 * tapped. onCreateViewHolder inflates detailing_item_row into a DetailingHolder, and ButterKnife
 * binds its two views. onBindViewHolder passes the entry at that position and the shared listener
 * to bindItems. The adapter keeps the caller's list by reference rather than a copy.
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

import java.util.List;

import talvaren.android.mobileautoclinic.R;
import talvaren.android.mobileautoclinic.model.MenuDetailing;

public class MenuDetailingAdapter extends RecyclerView.Adapter<MenuDetailingAdapter.DetailingHolder> {

    private List<MenuDetailing> menuDetailingList;
    private OnItemClickListener listener;

    public MenuDetailingAdapter(List<MenuDetailing> menuDetailingList, OnItemClickListener listener) {
        this.menuDetailingList = menuDetailingList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return menuDetailingList.size();
    }

    @Override
    public void onBindViewHolder(DetailingHolder holder, int position) {
        holder.bindItems(menuDetailingList.get(position), listener);
    }

    @Override
    public DetailingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detailing_item_row, parent, false);
        return new DetailingHolder(v);
    }

    public class DetailingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_detailing)
        TextView txtDetailing;
        @BindView(R.id.img_detailing)
        ImageView imgDetailing;

        public DetailingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The image, caption and click handler are set on every bind, so a recycled holder never
         * keeps the previous entry's handler.
         */
        public void bindItems(MenuDetailing menuDetailing, OnItemClickListener itemClickListener) {

            imgDetailing.setImageResource(menuDetailing.getImage());
            txtDetailing.setText(menuDetailing.getDetailing());

            // Only the image reacts to taps. The caption and the rest of the row get no click
            // handler here.
            imgDetailing.setOnClickListener(v -> itemClickListener.onItemClicked(menuDetailing));
        }
    }

    public interface OnItemClickListener{
        void onItemClicked(MenuDetailing menuDetailing);
    }
}
