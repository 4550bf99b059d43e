/*
 * Holds ten fixed collage schemas, built once in a static block and shared by every caller through
 * the static array, and turns a schema cell into pixel values for a given page size. getLayout and
 * getLayoutForOrientation hand out schemas by index. getItemPosition asks a schema's cell for its
 * right and bottom pixel values, and computeItemPixels passes that pair to MiscUtils.reduceRatio.
 * Layout index 1 is treated specially in two places: computeItemPixels returns {-1, -1} for it,
 * and getLayoutForOrientation replaces it with layout 0 when the orientation is not horizontal.
 */
package eu.braralix.fotoland.ui.photobook.edit.views;

import eu.braralix.fotoland.util.MiscUtils;

public class PhotoLayouts{

  /**
   * Shared instance that the static getItemPosition uses to reach getLayout; the schemas live in
   * the static array, so every instance sees the same ones.
   */
  public static final PhotoLayouts instance = new PhotoLayouts();

  /**
   * Ten entries, one per slot of layouts, so a key and its schema are found with the same index.
   */
  public static final String[] layoutKeys = {"", "t2", "t3", "t4", "t5", "t6", "", "", "", ""};
  private static final CollageSchema[] layouts = new CollageSchema[10];

  static {
    // The array index is the layout type used by every lookup below, so reordering these lines
    // changes which schema each type number returns.
    layouts[0] = fullLayout();
    layouts[1] = bannerLayout();
    layouts[2] = stackedLayout();
    layouts[3] = sideBySideLayout();
    layouts[4] = leftTallLayout();
    layouts[5] = rightTallLayout();
    layouts[6] = topSplitLayout();
    layouts[7] = topWideLayout();
    layouts[8] = quadrantLayout();
    layouts[9] = irregularLayout();
  }




  /**
   * Indexes the array directly with no range check, so a type outside 0 to 9 throws
   * ArrayIndexOutOfBoundsException.
   */
  public CollageSchema getLayout(int type){
    return layouts[type];
  }

  private static CollageSchema fullLayout(){
    CollageSchema.Cell[] elements = {new CollageSchema.Cell(0, 0, 1f, 1f)};
    return new CollageSchema(elements);
  }

  private static CollageSchema bannerLayout(){
    CollageSchema.Cell[] elements = {new CollageSchema.Cell(0, 0.1f, 1f, 0.8f)};
    return new CollageSchema(elements);
  }

  private static CollageSchema sideBySideLayout(){
    CollageSchema.Cell[] elements = {new CollageSchema.Cell(0, 0, 0.5f, 1f),
        new CollageSchema.Cell(0.5f, 0, 0.5f, 1f)};
    return new CollageSchema(elements);
  }

  private static CollageSchema stackedLayout(){
    CollageSchema.Cell[] elements = {new CollageSchema.Cell(0, 0, 1f, 0.5f),
        new CollageSchema.Cell( 0, 0.5f, 1f, 0.5f)};
    return new CollageSchema(elements);
  }

  public static int[] computeItemPixels(int widthPx, int heightPx, int layoutType, int index){
    int[] res;

    if(layoutType == 1){
      //layout 1 returns no fixed ratio
      res = new int[]{-1, -1};
    }else{
      // For every type but 1, getItemPosition throws IllegalArgumentException when index is not
      // below the schema's cell count.
      int[] pos = getItemPosition(widthPx, heightPx, layoutType, index);
      res = MiscUtils.reduceRatio(pos[0], pos[1]);
    }
    return res;
  }

  CollageSchema getLayoutForOrientation(int layoutType, boolean isHorizontOrientatied){
    if(layoutType == 1){
      // Only type 1 depends on orientation: (1, true) keeps layouts[1] and (1, false) becomes
      // layouts[0]; every other type is returned as given.
      layoutType = (isHorizontOrientatied ? (layoutType) : (layoutType - 1));
    }
    return layouts[layoutType];
  }

  public static int[] getItemPosition(int widthPx, int heightPx, int layoutType, int index){
    CollageSchema schema = instance.getLayout(layoutType);

    // Only the upper bound is checked here: a schema with 3 cells accepts indices 0 to 2 and
    // rejects 3.
    if(index >= schema.getCount()){
      throw new IllegalArgumentException("index is bigger then data nr elements");
    }

    // Both values come from the same cell, one scaled by the page width and one by the page
    // height, and are returned as the pair {right, bottom}.
    int r = schema.getCell(index).getRight(widthPx);
    int b = schema.getCell(index).getBottom(heightPx);

    return new int[]{r, b};
  }


  private static CollageSchema leftTallLayout(){
    CollageSchema.Cell[] elements = {new CollageSchema.Cell( 0,0, 0.5f, 1f),
        new CollageSchema.Cell( 0.5f, 0, 0.5f, 0.5f),
        new CollageSchema.Cell( 0.5f, 0.5f, 0.5f, 0.5f)};

    return new CollageSchema(elements);
  }

  private static CollageSchema rightTallLayout(){
    CollageSchema.Cell[] elements = {new CollageSchema.Cell( 0,0, 0.5f, 0.5f),
        new CollageSchema.Cell( 0.5f, 0, 0.5f, 1f),
        new CollageSchema.Cell( 0, 0.5f, 0.5f, 0.5f)};
    return new CollageSchema(elements);
  }

  private static CollageSchema topSplitLayout(){
    CollageSchema.Cell[] elements = {new CollageSchema.Cell( 0,0, 0.5f, 0.5f),
        new CollageSchema.Cell( 0.5f, 0, 0.5f, 0.5f),
        new CollageSchema.Cell( 0, 0.5f, 1f, 0.5f)};
    return new CollageSchema(elements);
  }

  private static CollageSchema topWideLayout(){
    CollageSchema.Cell[] elements = {new CollageSchema.Cell( 0,0, 1f, 0.5f),
        new CollageSchema.Cell( 0.5f, 0.5f, 0.5f, 0.5f),
        new CollageSchema.Cell( 0, 0.5f, 0.5f, 0.5f)};
    return new CollageSchema(elements);
  }

  private static CollageSchema quadrantLayout(){
    CollageSchema.Cell[] elements = {new CollageSchema.Cell( 0,0, 0.5f, 0.5f),
        new CollageSchema.Cell( 0.5f, 0, 0.5f, 0.5f),
        new CollageSchema.Cell( 0.5f, 0.5f, 0.5f, 0.5f),
        new CollageSchema.Cell( 0, 0.5f, 0.5f, 0.5f)};
    return new CollageSchema(elements);
  }

  private static CollageSchema irregularLayout(){
    CollageSchema.Cell[] elements = {
        new CollageSchema.Cell( 0,0, 0.7f, 0.5f),
        new CollageSchema.Cell( 0.7f, 0, 0.289f, 0.5f),
        new CollageSchema.Cell( 0, 0.5f, 0.289f, 0.5f),
        new CollageSchema.Cell( 0.289f, 0.5f, 0.7f, 0.5f)
    };
    return new CollageSchema(elements);
  }
}
