// Stand-in for Fresco's DraweeController: what a SimpleDraweeView runs to show its image.
package com.facebook.drawee.interfaces;

import com.facebook.drawee.view.SimpleDraweeView;

public interface DraweeController {
    void onAttach(SimpleDraweeView view);
}
