/*
 * Print settings view that ties SimplePrintSettingComponent's size, paper and quantity pickers to
 * a SettingsUserSelections. setData stores the selections, rebuilds both label lists and shows the
 * current choice: the selected photo's values, or otherwise a single fallback value or a generic
 * label. setup installs internal listeners on the parent, so a confirmed dialog choice flows to
 * selectSize or selectPaper. Those methods report the chosen Size or Paper to the outside
 * listeners, rebuild the other list's labels and then reapply or default the other choice.
 * Quantity changes are passed on unchanged.
 */
package eu.braralix.fotoland.common.components;

import android.content.Context;
import android.util.AttributeSet;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.tabs.OnTabPositionListener;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.SettingsUserSelections;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;

import java.util.ArrayList;
import java.util.List;

public final class PrintSetting extends SimplePrintSettingComponent {
    /**
     * Outside listeners, separate from the parent's OnTabPositionListener hooks, which setup
     * already occupies.
     */
    private PaperSelectionListener onPaperChangedListener;
    private QuantityChangedListener onQuantityChangedListener;
    private SizeSelectionListener onSizeChangedListener;
    /**
     * Null until setData; while it is null, the selectors, label refreshes and refreshQuantity do
     * nothing.
     */
    private SettingsUserSelections selections;


    public PrintSetting(Context context) {
        this(context, null, 0);
    }

    public PrintSetting(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PrintSetting(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    /**
     * Static entry points that the anonymous listeners in setup use to reach the private
     * selectors.
     */
    public static void selectPaperOf(PrintSetting printSetting, int paperIndex, boolean notifyListener) {
        printSetting.selectPaper(paperIndex, notifyListener);
    }

    public static void selectSizeOf(PrintSetting printSetting, int sizeIndex, boolean notifyListener) {
        printSetting.selectSize(sizeIndex, notifyListener);
    }

    public PaperSelectionListener getOnPaperChangedListener() {
        return onPaperChangedListener;
    }

    public QuantityChangedListener getOnQuantityChangedListener() {
        return onQuantityChangedListener;
    }

    public SizeSelectionListener getOnSizeChangedListener() {
        return onSizeChangedListener;
    }

    @Override
    protected void setup() {
        // super.setup inflates and binds first, so the views exist before these listeners are
        // installed. Calling setSizeChangedListener, setPaperChangedListener or
        // setQuantityChangedListener later from outside would replace them and cut off this
        // forwarding.
        super.setup();
        this.setSizeChangedListener(new OnTabPositionListener() {
            @Override
            public final void onPositionSelected(int index) {
                // By the time this runs, the parent has already stored index and updated the size
                // text, so the cascade sees the new choice.
                PrintSetting.selectSizeOf(PrintSetting.this, index, true);
            }
        });
        this.setPaperChangedListener(new OnTabPositionListener() {
            @Override
            public final void onPositionSelected(int index) {
                PrintSetting.selectPaperOf(PrintSetting.this, index, true);
            }
        });
        this.setQuantityChangedListener(new SimplePrintSettingComponent.QuantityChangedListener() {
            @Override
            public final void onQuantityChanged(int quantity) {
                SimplePrintSettingComponent.QuantityChangedListener onQuantityChangedListener = PrintSetting.this.getOnQuantityChangedListener();
                if (onQuantityChangedListener != null) {
                    onQuantityChangedListener.onQuantityChanged(quantity);
                }

            }
        });
    }

    /**
     * Shows the current choice on both fields and sets the quantity. For a photo index of 0 or
     * more it uses that photo's size, paper and quantity; indexOf gives -1 when the photo's value
     * is not in the filtered list, which leaves the field text as it was. Otherwise a fallback
     * list of exactly one entry selects that entry, and any other length selects -2, the generic
     * label; for example, two sizes in the fallback list show the plain size label.
     */
    private final void applySelection(SettingsUserSelections selections, int selectedPhotoIndex) {
        List<Size> sizes = selections.filterSizes();
        List<Paper> papers = selections.filterPapers();
        int quantity;
        if (selectedPhotoIndex >= 0) {

            Photo photo = selections.getUserSelections().getSelectedPhotos().get(selectedPhotoIndex);
            this.setSelectedSize(sizes.indexOf(photo.getSize()));
            this.setSelectedPaper(papers.indexOf(photo.getPaper()));
            quantity = photo.getQuantity();
        } else {
            List<Size> sizeWithFallback = selections.getSizeWithFallback();
            if (sizeWithFallback.size() == 1) {
                this.setSelectedSize(sizes.indexOf(sizeWithFallback.get(0)));
            } else {
                this.setSelectedSize(-2);
            }

            List<Paper> paperWithFallback = selections.getPaperWithFallback();
            if (paperWithFallback.size() == 1) {
                this.setSelectedPaper(papers.indexOf(paperWithFallback.get(0)));
            } else {
                this.setSelectedPaper(-2);
            }

            quantity = selections.extractQuantityFromUserSelection();
        }

        this.setQuantity(quantity);
    }

    private final void refreshQuantity() {
        SettingsUserSelections selections = this.selections;
        if (selections != null) {
            this.setQuantity(selections.extractQuantityFromUserSelection());
        }

    }

    private final void selectPaper(int index, boolean callChangeListeners) {
        SettingsUserSelections selections = this.selections;
        if (selections != null) {
            // index must lie within filterPapers, or get throws.
            Paper paper = selections.filterPapers().get(index);
            PaperSelectionListener onPaperChangedListener = this.getOnPaperChangedListener();
            if (onPaperChangedListener != null) {
                onPaperChangedListener.onPaperSelected(paper);
            }

            // Only a cascading call goes further: size labels are rebuilt from filterSizes, and if
            // no size is selected the first size is chosen; otherwise both fields and the quantity
            // are reapplied.
            if (callChangeListeners) {
                this.updateSizeLabels();
                if (selections.extractSelectedSizeIndex() == -1) {
                    this.setSelectedSize(0);
                    // Passing false stops the cascade here, so selectSize and selectPaper cannot
                    // keep calling each other.
                    this.selectSize(0, false);
                } else {
                    this.applySelection(selections, selections.getSelectedPhotoIndex());
                }

            }
        }
    }

    private final void selectSize(int index, boolean callChangeListeners) {
        SettingsUserSelections selections = this.selections;
        if (selections != null) {
            Size size = selections.filterSizes().get(index);
            SizeSelectionListener onSizeChangedListener = this.getOnSizeChangedListener();
            if (onSizeChangedListener != null) {
                onSizeChangedListener.onSizeSelected(size);
            }

            // Mirror of selectPaper: paper labels are rebuilt, and with no paper selected the
            // first paper is chosen without cascading back.
            if (callChangeListeners) {
                this.updatePaperLabels();
                if (selections.extractSelectedPaperIndex() == -1) {
                    this.setSelectedPaper(0);
                    this.selectPaper(0, false);
                } else {
                    this.applySelection(selections, selections.getSelectedPhotoIndex());
                }

            }
        }
    }

    /**
     * Labels must be set before applySelection, because setSelectedSize and setSelectedPaper read
     * the label lists and would fail on a null list the first time. The results of the two
     * fallback calls are not used here.
     */
    public final void setData(SettingsUserSelections data) {
        this.selections = data;
        data.getPaperWithFallback();

        data.getSizeWithFallback();

        this.updateSizeLabels();
        this.updatePaperLabels();
        this.refreshQuantity();
        this.applySelection(data, data.getSelectedPhotoIndex());
    }

    public final void setOnPaperChangedListener(PaperSelectionListener listener) {
        this.onPaperChangedListener = listener;
    }

    public final void setOnQuantityChangedListener(QuantityChangedListener listener) {
        this.onQuantityChangedListener = listener;
    }

    public final void setOnSizeChangedListener(SizeSelectionListener listener) {
        this.onSizeChangedListener = listener;
    }

    private final void updatePaperLabels() {
        SettingsUserSelections selections = this.selections;
        if (selections != null) {
            List<Paper> papers = selections.filterPapers();

            // An ArrayList created with a capacity still has size 0, so it is filled with
            // placeholders before set can write each index.
            List<String> formats = new ArrayList<>(papers.size());
            for (Paper paper : papers) {
                formats.add("");
            }
            int size = papers.size();
            for (int i = 0; i < size; ++i) {
                formats.set(i, papers.get(i).getName());
            }
            this.setFormats(formats);
        }

    }

    private final void updateSizeLabels() {
        SettingsUserSelections selections = this.selections;
        if (selections != null) {
            List<Size> sizes = selections.filterSizes();
            List<String> formats = new ArrayList<>(sizes.size());
            for (Size size : sizes) {
                formats.add("");
            }
            List<String> names = new ArrayList<>(sizes.size());
            for (Size size : sizes) {
                names.add("");
            }
            int size = sizes.size();
            for (int i = 0; i < size; ++i) {
                // names keeps the plain size name for the size field, while formats, which the
                // dialog shows, gets a descriptive suffix for three known sizes. For example,
                // "10x15 cm" becomes that name followed by a space and the postal_card string.
                String szName = sizes.get(i).getSizeName();
                formats.set(i, szName);
                names.set(i, szName);
                // Each case checks the hash and then confirms with equals, the usual form of a
                // string switch; any other name keeps its plain label.
                switch (szName.hashCode()) {
                    case -1663739571:
                        if (szName.equals("10x15 cm")) {
                            formats.set(i, formats.get(i) + " " + this.getContext().getString(R.string.postal_card));
                        }
                        break;
                    case -1520384105:
                        if (szName.equals("15x21 cm")) {
                            formats.set(i, formats.get(i) + " " + this.getContext().getString(R.string.half_letter));
                        }
                        break;
                    case 80768851:
                        if (szName.equals("20x30 cm")) {
                            formats.set(i, formats.get(i) + " " + this.getContext().getString(R.string.full_letter));
                        }
                        break;
                }
            }

            this.setSizeOptions(names, formats);
        }

    }

}
