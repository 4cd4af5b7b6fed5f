// Stand-in for lzy imagepicker's CropImageView: only the crop frame styles the app configures.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
