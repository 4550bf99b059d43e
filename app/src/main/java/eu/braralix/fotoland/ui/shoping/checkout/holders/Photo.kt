/*
 * Builds checkout photo records from a local photo by looking up its upload name, pixel dimensions
 * and file size in a PrintReadyPackage, keyed by the photo's fileKey. The three factories differ
 * only in which of formats, qty and text they fill. The general factory attaches a single Format
 * only when the item has a selected paper, while the square and vintage factories carry the
 * quantity directly. Each factory throws IllegalStateException when the upload name or dimensions
 * are missing, while a missing file size falls back to 0.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders

import android.content.Context
import eu.braralix.fotoland.common.enums.ItemType
import eu.braralix.fotoland.common.holders.Item
import eu.braralix.fotoland.common.holders.PrintReadyPackage
import eu.braralix.fotoland.common.holders.localPhotos.Photo as LocalPhoto

/**
 * Width and height come from the pps size pair, with first used as width and second as height.
 */
data class Photo(
    var filename : String,
    val filesize : Long,
    var width : Int,
    var height : Int,
    val formats: List<Format>?,
    val qty : Int?,
    var text : String?
) {
    companion object{
        fun create(context: Context, input: LocalPhoto, item: Item, pps: PrintReadyPackage): Photo{

            val sizeMap = pps.photosSizeMap //size of the image (width, height)
            val fileNameToSize = pps.mapFileNameToSize //file size
            val fileToUploadName = pps.mapFileToUploadName //upload name
            val size  = sizeMap[input.fileKey]
            val filename = fileToUploadName[input.fileKey]

            // Both the size pair and the upload name must be present, but the file size is
            // optional and defaults to 0L.
            if(size != null && filename != null){

                // With a selected paper, the quantity goes into the single Format and qty stays
                // null. Without one, neither formats nor qty is set. In both branches, VINTAGE
                // items get captionTextOrEmpty and other items get captionText.
                if(item.selectedPaper != null){
                    return Photo(
                        filesize = fileNameToSize[input.fileKey] ?: 0L ,
                        filename = filename,
                        width = size.first, height = size.second,
                        formats = listOf(Format.create(context, input, item, input.quantity)),
                        qty = null,
                        text = if(item.itemType == ItemType.VINTAGE) input.captionTextOrEmpty else input.captionText
                    )
                }else{
                    return Photo(
                        filesize = fileNameToSize[input.fileKey] ?: 0L ,
                        filename = filename, width = size.first, height = size.second,
                        formats = null,
                        qty = null,
                        text = if(item.itemType == ItemType.VINTAGE) input.captionTextOrEmpty else input.captionText
                    )
                }

            }else {
                // Reached when either the size lookup or the upload-name lookup returns null for
                // this fileKey.
                throw java.lang.IllegalStateException("not found in pps : input.filekey = " + input.fileKey )
            }

        }

        /**
         * Sets qty from the local quantity, with no formats and no caption text.
         */
        fun createSquarePhoto(input: LocalPhoto, pps: PrintReadyPackage): Photo {
            val sizeMap = pps.photosSizeMap
            val fileNameToSize = pps.mapFileNameToSize
            val fileToUploadName = pps.mapFileToUploadName
            val size  = sizeMap[input.fileKey]
            val filename = fileToUploadName[input.fileKey]

            if(size != null && filename != null){
                return Photo(
                    filesize = fileNameToSize[input.fileKey] ?: 0L ,
                    filename = filename,
                    width = size.first,
                    height = size.second,
                    formats = null,
                    qty = input.quantity,
                    text = null
                )
            }else{
                throw java.lang.IllegalStateException("not found in pps : input.filekey = " + input.fileKey)
            }
        }

        /**
         * Differs from the square variant only by carrying captionText as is, unlike create, which
         * uses captionTextOrEmpty for VINTAGE items.
         */
        fun createVintagePhoto(input: LocalPhoto, pps: PrintReadyPackage): Photo {
            val sizeMap = pps.photosSizeMap
            val fileNameToSize = pps.mapFileNameToSize
            val fileToUploadName = pps.mapFileToUploadName
            val size  = sizeMap[input.fileKey]
            val filesize = fileNameToSize[input.fileKey] ?: 0L
            val filename = fileToUploadName[input.fileKey]

            if(size != null && filename != null){
                return Photo(
                    filesize = filesize,
                    filename = filename,
                    width = size.first,
                    height = size.second,
                    formats = null,
                    qty = input.quantity,
                    text = input.captionText
                )
            }else{
                throw java.lang.IllegalStateException("not found in pps : input.filekey = " + input.fileKey)
            }
        }

    }
}
