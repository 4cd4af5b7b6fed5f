/*
 * Upload callbacks: image URL on success, local path on failure.
 */
package com.pelrolio.palmtop.activity.chat.video;

public interface OnMyImageUploadListener {
	
	void onImageUploadSuccess(String imgUrl);
	
	void onImageUploadFail(String path);
}
