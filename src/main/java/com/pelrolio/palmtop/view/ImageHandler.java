package com.pelrolio.palmtop.view;

import android.os.Handler;
import android.os.Message;

/** Shows the images just loaded on the button. */
class ImageHandler extends Handler {
	private final ClickImageButtonView view;

	ImageHandler(ClickImageButtonView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		view.loadImages();
	}
}
