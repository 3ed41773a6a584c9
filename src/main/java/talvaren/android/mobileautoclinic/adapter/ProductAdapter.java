package talvaren.android.mobileautoclinic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lists what the chosen wash includes, one name a row.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {

    private List<String> productNames;

    public ProductAdapter(List<String> productNames) {
        this.productNames = productNames;
    }

    @Override
    public int getItemCount() {
        return productNames == null ? 0 : productNames.size();
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        holder.txtProduct.setText(productNames.get(position));
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ProductHolder(view);
    }

    public class ProductHolder extends RecyclerView.ViewHolder {
        TextView txtProduct;

        public ProductHolder(View itemView) {
            super(itemView);
            txtProduct = itemView.findViewById(android.R.id.text1);
        }
    }
}
