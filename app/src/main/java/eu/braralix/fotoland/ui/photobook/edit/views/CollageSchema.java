/*
 * Holds a collage's cells as fractional rectangles. CollageLayout scales each one by its own pixel
 * size to place the cell.
 */
package eu.braralix.fotoland.ui.photobook.edit.views;

public class CollageSchema {
    private Cell[] cells;
    /**
     * Equals the length of the cells array as given at construction.
     */
    private int count;

    CollageSchema(Cell[] cells) {
        this.count = cells.length;
        this.cells = cells;
    }

    public int getCount() {
        return count;
    }

    public Cell getCell(int i) {
        // There is no range check, so an index outside 0 to count-1 throws
        // ArrayIndexOutOfBoundsException.
        return cells[i];
    }

    public static class Cell {
        private float leftRatio;
        private float topRatio;
        private float rightRatio;
        private float bottomRatio;

        /**
         * CollageLayout adds the right and bottom results to left and top, so those two ratios act
         * as sizes rather than edges.
         */
        Cell(float leftRatio, float topRatio, float rightRatio, float bottomRatio) {
            this.rightRatio = rightRatio;
            this.bottomRatio = bottomRatio;
            this.leftRatio = leftRatio;
            this.topRatio = topRatio;
        }


        public int getBottom(int height) {
            // Each getter scales by the given size and truncates, e.g. 0.5 * 301 = 150.5 gives
            // 150.
            return (int) (bottomRatio * height);
        }

        public int getRight(int width) {
            return (int) (rightRatio * width);
        }

        public int getLeft(int width) {
            return (int) (leftRatio * width);
        }

        public int getTop(int height) {
            return (int) (topRatio * height);
        }
    }
}
