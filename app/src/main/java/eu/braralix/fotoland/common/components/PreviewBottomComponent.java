/*
 * Bottom bar for a photo preview that shows the photo count with the number of free prints, a
 * subtotal line and a next button. Its four view fields are filled by the binding class during
 * construction, which is why they are package-visible rather than private.
 */
package eu.braralix.fotoland.common.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import eu.braralix.fotoland.R;

public class PreviewBottomComponent extends BaseComponent {

    TextView tv_photos_number;

    TextView tv_sub_total;

    Button btn_next;

    ViewGroup layNext;

    public PreviewBottomComponent(Context context) {
        super(context);
    }

    public PreviewBottomComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewBottomComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PreviewBottomComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public TextView getTv_photos_number() {
        return tv_photos_number;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lay_preview_bottom_component;
    }

    public void setBottomBarButtonText(int resId) {
        btn_next.setText(resId);
    }

    public void setBtnNextAvailability(boolean enabled) {
        // Fades the whole next area to half opacity and disables the button, so it both looks and
        // acts disabled.
        layNext.setAlpha(enabled ? 1f : .5f);
        btn_next.setEnabled(enabled);
    }

    public void setOnNextClickListener(View.OnClickListener l) {
        btn_next.setOnClickListener(l);
    }

    public void setPhotoSummary(int photos, int limit_free_frames) {
        // Clamps the free count to the photo count. For example, 3 photos with 5 free frames shows
        // 3 free. When the result is 0, because there are no photos or no free frames, only the
        // photo count is shown.
        if (photos < limit_free_frames)
            limit_free_frames = photos;
        String free_photos_text = getContext().getString(R.string.free_prints, limit_free_frames);

        String subTitle = getContext().getString(R.string.photos, photos);

        if (limit_free_frames != 0)
            subTitle += " | " + free_photos_text;

        tv_photos_number.setText(subTitle);
    }

    public void setPrice(String price) {
        tv_sub_total.setText(getContext().getString(R.string.subtotal, price));
    }
}
