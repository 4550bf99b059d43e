/*
 * Works out which paper and size choices a settings screen should offer and preselect, reading
 * from a UserSelections holder and one photo index. A non-negative index targets that single photo
 * in the selected photos list. A negative index makes the methods read the selected item's own
 * paper and size, or combine the values of all selected photos. The two filters depend on each
 * other: the paper list depends on the current size and the size list on the current paper, and
 * both treat the 9x13 size and matte paper specially. When no photos are selected, the fallback
 * getters write the first allowed option back into the selected item.
 */
package eu.braralix.fotoland.common.holders;

import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.util.MiscUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Filters the available papers and sizes based on the user's current selections.
 */
public final class SettingsUserSelections {
    private final UserSelections userSelections;
    /**
     * Index into the selected photos list, where any negative value means no single photo. It is
     * not checked against the list size, so an index past the end makes the list lookups throw.
     */
    private final int selectedPhotoIndex;

    public SettingsUserSelections(UserSelections userSelections, int selectedPhotoIndex) {
        this.userSelections = userSelections;
        this.selectedPhotoIndex = selectedPhotoIndex;
    }

    /**
     * Returns 1 for REGULAR items and 0 otherwise, including a null item type. The result indexes
     * the item's sizes list, so a REGULAR item needs at least two sizes.
     */
    private int defaultSizeIndex() {
        ItemType itemType = this.userSelections.getSelectedItem().getItemType();
        if (itemType != null) {
            switch (itemType) {
                case REGULAR:
                    return 1;
                default:
                    break;
            }
        }
        return 0;
    }

    private List<Paper> filterPapers(Size size) {
        if (Size.Companion.from("9x13").equalsIgnoreIcon(size)) {
            // Matte paper is not offered for the 9x13 size
            final Paper matte = Paper.from("matte");
            // Filters a fresh copy so the item's own papers list is not handed to the filter. The
            // path below, for sizes other than 9x13, returns the item's list itself.
            return MiscUtils.filter(new ArrayList<>(this.userSelections.getSelectedItem().getPapers()), new MiscUtils.Predicate<Paper>() {
                @Override
                public boolean test(Paper paper) {
                    return matte.equalsOnlyId(paper);
                }
            });
        }
        return this.userSelections.getSelectedItem().getPapers();
    }

    private List<Size> filterSizes(Paper paper) {
        if (Paper.from("matte").equalsOnlyId(paper)) {
            // The 9x13 size is not offered for matte paper
            final Size nineByThirteen = Size.Companion.from("9x13");
            return MiscUtils.filter(new ArrayList<>(this.userSelections.getSelectedItem().getSizes()), new MiscUtils.Predicate<Size>() {
                @Override
                public boolean test(Size size) {
                    return nineByThirteen.equalsIgnoreIcon(size);
                }
            });
        }
        return this.userSelections.getSelectedItem().getSizes();
    }

    private Paper getSelectedPaper() {
        // A non-negative index reads the single photo's paper; otherwise the item-level selection
        // is used.
        if (this.selectedPhotoIndex >= 0) {
            return this.userSelections.getSelectedPhotos().get(this.selectedPhotoIndex).getPaper();
        }
        return this.userSelections.getSelectedItem().getSelectedPaper();
    }

    private Size getSelectedSize() {
        if (this.selectedPhotoIndex >= 0) {
            return this.userSelections.getSelectedPhotos().get(this.selectedPhotoIndex).getSize();
        }
        return this.userSelections.getSelectedItem().getSelectedSize();
    }

    public int extractQuantityFromUserSelection() {
        if (this.userSelections.getSelectedPhotos().isEmpty()) {
            return 1;
        }
        // -1 marks that no quantity has been read yet. The loop stops at the first photo whose
        // quantity differs from the first photo's.
        int quantity = -1;
        boolean sameQuantity = true;
        for (Photo p : this.userSelections.getSelectedPhotos()) {
            if (quantity == -1) {
                quantity = p.getQuantity();
            } else if (quantity != p.getQuantity()) {
                sameQuantity = false;
                break;
            }
        }
        if (sameQuantity) {
            int totalQuantity = 0;
            for (Photo photo : this.userSelections.getSelectedPhotos()) {
                totalQuantity += photo.getQuantity();
            }
            // Every quantity is equal here, so the average is that shared value, e.g. 3, 3, 3
            // gives 9 / 3 = 3.
            return totalQuantity / this.userSelections.getSelectedPhotos().size();
        }
        // Mixed quantities fall back to the smallest, e.g. 2, 5, 3 gives 2.
        int minimalQuantity = Integer.MAX_VALUE;
        for (Photo photo : this.userSelections.getSelectedPhotos()) {
            if (photo.getQuantity() < minimalQuantity) {
                minimalQuantity = photo.getQuantity();
            }
        }
        return minimalQuantity;
    }

    public int extractSelectedPaperIndex() {
        List<Paper> papers = filterPapers();
        if (this.selectedPhotoIndex >= 0) {
            // indexOf compares by equals and yields -1 when the photo's paper is not in the
            // filtered list.
            return papers.indexOf(this.userSelections.getSelectedPhotos().get(this.selectedPhotoIndex).getPaper());
        }
        // With no photos selected, this call also stores a default paper in the selected item.
        List<Paper> chosenPapers = getPaperWithFallback();
        if (chosenPapers.size() == 1) {
            return papers.indexOf(chosenPapers.get(0));
        }
        // -2 means the selected photos carry more than one distinct paper, so no single index
        // applies. It is kept apart from the -1 that indexOf returns for a missing entry.
        return -2;
    }

    public int extractSelectedSizeIndex() {
        List<Size> sizes = filterSizes();
        if (this.selectedPhotoIndex >= 0) {
            return sizes.indexOf(this.userSelections.getSelectedPhotos().get(this.selectedPhotoIndex).getSize());
        }
        // Same rule as for papers: one distinct size gives its index, several give -2.
        List<Size> chosenSizes = getSizeWithFallback();
        if (chosenSizes.size() == 1) {
            return sizes.indexOf(chosenSizes.get(0));
        }
        return -2;
    }

    public List<Paper> filterPapers() {
        return filterPapers(getSelectedSize());
    }

    public List<Size> filterSizes() {
        return filterSizes(getSelectedPaper());
    }

    public List<Paper> getPaperWithFallback() {
        if (this.userSelections.getSelectedPhotos().isEmpty()) {
            // Takes the first paper allowed for the item's current size and stores it as the
            // item's selection. It throws if the filtered list is empty.
            Paper paper = filterPapers(this.userSelections.getSelectedItem().getSelectedSize()).get(0);
            this.userSelections.getSelectedItem().setSelectedPaper(paper);
            return Collections.singletonList(paper);
        } else if (this.selectedPhotoIndex >= 0) {
            return Collections.singletonList(this.userSelections.getSelectedPhotos().get(this.selectedPhotoIndex).getPaper());
        } else {
            // Collects each distinct paper once, in the order the photos first carry it, using
            // equals via contains.
            List<Paper> papers = new ArrayList<>();
            for (Photo p : this.userSelections.getSelectedPhotos()) {
                if (!papers.contains(p.getPaper())) {
                    papers.add(p.getPaper());
                }
            }
            return papers;
        }
    }

    public int getSelectedPhotoIndex() {
        return this.selectedPhotoIndex;
    }

    public List<Size> getSizeWithFallback() {
        if (this.userSelections.getSelectedPhotos().isEmpty()) {
            // Mirrors the paper fallback: the first size allowed for the item's paper becomes the
            // item's selection.
            Size size = filterSizes(this.userSelections.getSelectedItem().getSelectedPaper()).get(0);
            this.userSelections.getSelectedItem().setSelectedSize(size);
            return Collections.singletonList(size);
        } else if (this.selectedPhotoIndex >= 0) {
            return Collections.singletonList(this.userSelections.getSelectedPhotos().get(this.selectedPhotoIndex).getSize());
        } else {
            List<Size> sizes = new ArrayList<>();
            for (Photo p : this.userSelections.getSelectedPhotos()) {
                if (!sizes.contains(p.getSize())) {
                    sizes.add(p.getSize());
                }
            }
            return sizes;
        }
    }

    public UserSelections getUserSelections() {
        return this.userSelections;
    }

    /**
     * Resets the item to its default size and first paper, then copies both onto every selected
     * photo. Afterwards the fallback getters report a single size and paper.
     */
    public void setDefaultSizeAndPaper() {
        Size size = this.userSelections.getSelectedItem().getSizes().get(defaultSizeIndex());
        this.userSelections.getSelectedItem().setSelectedSize(size);
        Paper paper = this.userSelections.getSelectedItem().getPapers().get(0);
        this.userSelections.getSelectedItem().setSelectedPaper(paper);
        for (Photo p : this.userSelections.getSelectedPhotos()) {
            p.setSize(size);
            p.setPaper(paper);
        }
    }
}
