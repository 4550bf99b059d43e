/*
 * View with a size field, a paper field and a quantity stepper. Tapping a field opens a
 * single-choice dialog over the label lists set by setSizeOptions or setFormats. Confirming a row
 * calls the internal listener, which updates the field text and then passes the index to the
 * listener set from outside. The stepper changes quantity by one, reports the new value and
 * redraws the number. The label lists must be set before a field is tapped or a selection index is
 * shown.
 */
package eu.braralix.fotoland.common.components;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.tabs.OnTabPositionListener;
import eu.braralix.fotoland.util.MiscUtils;

import java.util.List;
import java.util.Locale;

public class SimplePrintSettingComponent extends BaseComponent {

    /**
     * Bound by the binding class, so these fields are package-visible rather than private.
     */
    TextView sp_size;

    TextView sp_type;

    ImageButton iv_increase;

    ImageButton iv_decrease;

    TextView tv_quantity;

    TextView lastTextView;

    TextView firstText;

    View sep;

    private int quantity;
    /**
     * Row tapped in the open dialog but not yet confirmed; -1 when there is none.
     */
    private int pendingDialogChoice = -1;
    /**
     * -1 means nothing is chosen and leaves the field text untouched, -2 shows the generic size or
     * paper label, and 0 or more indexes the label lists.
     */
    private int selectedPaperIndex = -1;
    private int selectedSizeIndex = -1;
    private List<String> paperLabels;
    private List<String> sizeNames;
    private List<String> sizeLabels;

    private OnTabPositionListener sizeChangedListener;
    private OnTabPositionListener paperChangedListener;
    private QuantityChangedListener quantityChangedListener;

    /**
     * Updates this view before the outside listener runs, so PrintSetting's cascade reads the new
     * index.
     */
    private final OnTabPositionListener sizeSelectionListener = new OnTabPositionListener() {
        @Override
        public void onPositionSelected(int index) {
            setSelectedSize(index);
            if (SimplePrintSettingComponent.this.sizeChangedListener != null) {
                SimplePrintSettingComponent.this.sizeChangedListener.onPositionSelected(index);
            }
        }
    };

    private final OnTabPositionListener paperSelectionListener = new OnTabPositionListener() {
        @Override
        public void onPositionSelected(int index) {
            setSelectedPaper(index);
            if (SimplePrintSettingComponent.this.paperChangedListener != null) {
                SimplePrintSettingComponent.this.paperChangedListener.onPositionSelected(index);
            }
        }
    };

    public interface QuantityChangedListener {
        void onQuantityChanged(int quantity);
    }


    public SimplePrintSettingComponent(Context context) {
        super(context);
    }

    public SimplePrintSettingComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimplePrintSettingComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SimplePrintSettingComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void setQuantityText(int quantity) {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        tv_quantity.setText(String.format(Locale.US, "%d", quantity));
    }

    /**
     * Tapping a row only records it; OK passes it on. If the user presses OK without tapping a
     * row, nothing is reported, so confirming the current choice again fires no listener. The
     * dismiss listener is set after show but still before the dialog closes, and it clears the
     * pending row so a cancelled choice does not carry over into the next dialog.
     */
    public void showChoiceDialog(String title, int checkedItem, List<String> items, final OnTabPositionListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setSingleChoiceItems(items.toArray(new String[items.size()]), checkedItem, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                pendingDialogChoice = which;
            }
        });
        builder.setTitle(title);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (pendingDialogChoice != -1) {
                    listener.onPositionSelected(pendingDialogChoice);
                    pendingDialogChoice = -1;
                }
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                pendingDialogChoice = -1;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lay_print_settings;
    }

    void onDecreaseClicked() {
        // A tap at exactly 1 is ignored and not reported. The listener gets the new value before
        // the text is redrawn.
        if (quantity == 1) return;
        quantity--;
        if (quantityChangedListener != null) {
            quantityChangedListener.onQuantityChanged(quantity);
        }
        setQuantityText(quantity);

    }

    void onIncreaseClicked() {
        // No upper limit is applied here.
        quantity++;
        if (quantityChangedListener != null) {
            quantityChangedListener.onQuantityChanged(quantity);
        }
        setQuantityText(quantity);
    }

    void onSpPaperClicked() {
        // The current index is passed as the checked row; paperLabels must already be set, or
        // toArray fails on null.
        showChoiceDialog(getString(R.string.select_paper_title), selectedPaperIndex, paperLabels, paperSelectionListener);
    }

    void onSpSizeClicked() {
        showChoiceDialog(getString(R.string.select_size_title), selectedSizeIndex, sizeLabels, sizeSelectionListener);
    }

    public void setFirstText(int res) {
        firstText.setText(res);
    }

    /**
     * The list given here becomes paperLabels, which is used for both the paper dialog and the
     * paper field text.
     */
    public void setFormats(List<String> value) {
        paperLabels = value;
    }

    public void setLastTextViewVisibility(boolean visible) {
        lastTextView.setVisibility(visible ? View.VISIBLE : View.GONE);

        // Hiding also sets the separator's top margin to 8 dp converted to pixels; showing the
        // view again leaves that margin as it is.
        if (!visible) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sep.getLayoutParams();
            layoutParams.topMargin = (int) MiscUtils.dpToPx(8.0F, getContext());
        }
    }

    public void setPaperChangedListener(OnTabPositionListener paperChangedListener) {
        this.paperChangedListener = paperChangedListener;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
        setQuantityText(this.quantity);
    }

    public void setQuantityChangedListener(QuantityChangedListener quantityChangedListener) {
        this.quantityChangedListener = quantityChangedListener;
    }

    public void setSelectedPaper(int selectedPaperIndex) {
        this.selectedPaperIndex = selectedPaperIndex;
        // An index past the end of paperLabels throws; a negative value other than -2 only stores
        // the index.
        if (this.selectedPaperIndex >= 0) {
            sp_type.setText(paperLabels.get(selectedPaperIndex));
        } else if (this.selectedPaperIndex == -2) {
            sp_type.setText(R.string.paper);
        }
    }

    public void setSelectedSize(int selectedSizeIndex) {
        this.selectedSizeIndex = selectedSizeIndex;
        if (this.selectedSizeIndex >= 0) {
            // The field shows the plain name from sizeNames, while the dialog lists sizeLabels.
            sp_size.setText(sizeNames.get(selectedSizeIndex));
        } else if (this.selectedSizeIndex == -2) {
            sp_size.setText(R.string.size);
        }
    }

    public void setSizeChangedListener(OnTabPositionListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    public void setSizeOptions(List<String> sizeNames, List<String> sizeLabels) {
        this.sizeNames = sizeNames;
        this.sizeLabels = sizeLabels;
    }
}
