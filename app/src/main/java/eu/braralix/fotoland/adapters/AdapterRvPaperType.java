package eu.braralix.fotoland.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.Paper;

import java.util.List;

/**
 * Lists the papers of an item by name.
 */
public class AdapterRvPaperType extends RecyclerView.Adapter<AdapterRvPaperType.ViewHolderPaperType> {

  private List<Paper> papers;

  public AdapterRvPaperType(List<Paper> papers) {
    this.papers = papers;
  }

  @Override
  public ViewHolderPaperType onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolderPaperType(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paper_type, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolderPaperType holder, int position) {
    holder.mTvName.setText(papers.get(position).getName());
  }

  @Override
  public int getItemCount() {
    return papers.size();
  }

  /**
   * The fields are filled by the matching _ViewBinding class, by view id.
   */
  public static class ViewHolderPaperType extends RecyclerView.ViewHolder
  {
    TextView mTvName;
    ImageView mIvIcon;

    ViewHolderPaperType(View itemView)
    {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public interface ViewHolderListener {}
  }
}
