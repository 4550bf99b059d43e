/*
 * Binds SimplePrintSettingComponent's view fields and routes clicks on its two buttons and two tap
 * areas to the component's package-private handlers. The constructor looks up each view, stores it
 * in the target and attaches a DebouncingOnClickListener to each clickable view. The clickable
 * views are also kept here so that unbind can remove those listeners. unbind clears the target's
 * fields, detaches every listener and drops its own references.
 */
package eu.braralix.fotoland.common.components;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class SimplePrintSettingComponent_ViewBinding implements Unbinder {
    private SimplePrintSettingComponent target;

    private View increaseView;
    private View decreaseView;
    private View sizeTapView;
    private View paperTapView;

    public SimplePrintSettingComponent_ViewBinding(final SimplePrintSettingComponent target, View source) {
        this.target = target;

        target.sp_size = Utils.findRequiredViewAsType(source, R.id.sp_size, "field 'sp_size'", TextView.class);
        target.sp_type = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'sp_type'", TextView.class);
        // A view that needs both a field and a click handler is first found as a plain View and
        // then cast, so the same View object also holds the listener.
        increaseView = Utils.findRequiredView(source, R.id.iv_increase, "field 'iv_increase' and method 'onIncreaseClicked'");
        target.iv_increase = Utils.castView(increaseView, R.id.iv_increase, "field 'iv_increase'", ImageButton.class);
        // ButterKnife's DebouncingOnClickListener ignores any further debounced click until a
        // reset it posts to the main thread has run.
        increaseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIncreaseClicked();
            }
        });
        decreaseView = Utils.findRequiredView(source, R.id.iv_decrease, "field 'iv_decrease' and method 'onDecreaseClicked'");
        target.iv_decrease = Utils.castView(decreaseView, R.id.iv_decrease, "field 'iv_decrease'", ImageButton.class);
        decreaseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDecreaseClicked();
            }
        });
        target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
        target.lastTextView = Utils.findRequiredViewAsType(source, R.id.lastTextView, "field 'lastTextView'", TextView.class);
        target.firstText = Utils.findRequiredViewAsType(source, R.id.firstText, "field 'firstText'", TextView.class);
        target.sep = Utils.findRequiredView(source, R.id.sep, "field 'sep'");

        // The tap areas have no field in the target; only their click handlers are bound.
        sizeTapView = Utils.findRequiredView(source, R.id.size_tap_area, "method 'onSpSizeClicked'");
        sizeTapView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSpSizeClicked();
            }
        });

        paperTapView = Utils.findRequiredView(source, R.id.paper_tap_area, "method 'onSpPaperClicked'");
        paperTapView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSpPaperClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SimplePrintSettingComponent target = this.target;
        // Clearing target first makes a second unbind throw instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sp_size = null;
        target.sp_type = null;
        target.iv_increase = null;
        target.iv_decrease = null;
        target.tv_quantity = null;
        target.lastTextView = null;
        target.firstText = null;
        target.sep = null;


        // Detaching the listeners drops their references to the target, so views that outlive the
        // binding no longer call into it.
        increaseView.setOnClickListener(null);
        increaseView = null;

        decreaseView.setOnClickListener(null);
        decreaseView = null;

        sizeTapView.setOnClickListener(null);
        sizeTapView = null;

        paperTapView.setOnClickListener(null);
        paperTapView = null;
    }
}
