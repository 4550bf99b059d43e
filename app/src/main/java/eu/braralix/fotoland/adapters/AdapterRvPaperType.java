/*
 * Wraps the view holder for a paper row. Its constructor binds mTvName and mIvIcon by view id
 * through ButterKnife. ViewHolderListener declares no methods, so it only marks a class as an
 * implementer.
 */
package eu.braralix.fotoland.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Holds the paper row's view holder, whose listener SizePresenter implements.
 */
public class AdapterRvPaperType {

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
