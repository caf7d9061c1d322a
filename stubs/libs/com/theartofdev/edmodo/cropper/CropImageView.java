// Stands in for the image cropper's CropImageView: only its Guidelines option is used here.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    /**
     * Whether crop guidelines are drawn. The picker that stands in for the cropper draws none.
     */
    public enum Guidelines {
        ON
    }
}
