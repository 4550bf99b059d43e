package eu.braralix.fotoland.adapters;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The fields are filled by the matching _ViewBinding class, by view id.
 */
public class AdapterRvPaperType$ViewHolderPaperType extends RecyclerView.ViewHolder
{
  TextView mTvName;
  ImageView mIvIcon;

  protected AdapterRvPaperType$ViewHolderPaperType()
  {
    super(null);
  }

  public interface Callback {}
}
