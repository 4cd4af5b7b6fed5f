/*
 * Groups MIME type strings for shared content; the annotation is dropped after compilation, while
 * its constant strings stay usable in code.
 */
package com.pelrolio.palmtop.wxapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
    String TEXT = "text/plain";
    String IMAGE = "image/*";
    String AUDIO = "audio/*";
    String VIDEO = "video/*";
    String FILE = "*/*";
}
