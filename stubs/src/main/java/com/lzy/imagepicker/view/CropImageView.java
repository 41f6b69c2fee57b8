// Stand-in for the outside "ImagePicker" library: only the crop frame shape of its crop view.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        /**
         * Only RECTANGLE exists here, while the ImagePicker library's Style also has CIRCLE.
         */
        RECTANGLE
    }
}
