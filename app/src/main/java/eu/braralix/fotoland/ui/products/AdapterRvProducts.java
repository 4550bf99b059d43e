/*
 * A recycler adapter that shows each product's name and reports a tapped product to the listener.
 * The list is held as given, not copied. setProducts swaps it without any notify call, so the
 * caller must notify the adapter afterwards.
 */
package eu.braralix.fotoland.ui.products;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler view adapter for the product list; a tap hands the product to the listener.
 */
public class AdapterRvProducts extends RecyclerView.Adapter<AdapterRvProducts.ViewHolderProduct> {
  private Context context;
  private List<Product> products;
  private OnProductSelectedListener listener;

  public AdapterRvProducts(Context context, ArrayList<Product> products, OnProductSelectedListener listener) {
    this.context = context;
    this.products = products;
    this.listener = listener;
  }

  public void setProducts(List<Product> products) {
    this.products = products;
  }

  @Override
  public ViewHolderProduct onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolderProduct(LayoutInflater.from(context).inflate(R.layout.item_product, parent, false));
  }

  @Override
  public void onBindViewHolder(final ViewHolderProduct holder, int position) {
    holder.tvName.setText(products.get(position).getName());
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The holder's current position is read when the tap happens rather than captured at bind
        // time, so a row that moved since binding still reports the right product.
        listener.onProductSelected(products.get(holder.getAdapterPosition()));
      }
    });
  }

  @Override
  public int getItemCount() {
    // The list must not be null; it comes from the constructor or from setProducts.
    return products.size();
  }

  public interface OnProductSelectedListener {
    void onProductSelected(Product product);
  }

  static class ViewHolderProduct extends RecyclerView.ViewHolder {
    TextView tvName;

    ViewHolderProduct(View itemView) {
      super(itemView);
      tvName = itemView.findViewById(R.id.tv_product_name);
    }
  }
}
