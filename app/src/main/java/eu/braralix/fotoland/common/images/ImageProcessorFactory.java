/*
 * Gives ImageProcessorService a new PrintImageProcessor for each started job.
 */
package eu.braralix.fotoland.common.images;

import android.content.Context;

 class ImageProcessorFactory {

     ImageProcessor createProcessor(Context context){
         return new PrintImageProcessor(context);
     }
}
