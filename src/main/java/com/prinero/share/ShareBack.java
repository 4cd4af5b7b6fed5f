/*
 * Callback for the share outcome; a failure reports the target ShareMedia and its cause.
 */
package com.prinero.share;

public interface ShareBack {
	void ShareSuccess();
	void ShareError(ShareMedia shareMedia, Throwable throwable);
}
