/*
 * Binds chat rows for file messages. initBaseHolder looks up the shared row views and the
 * file-name text view, setting type 3 for received rows and 4 for sent ones; only sent rows get a
 * progress bar. init shows the file name and attaches the adapter's shared click and long-click
 * listeners. getFileTypeRes maps a file name's extension to an icon drawable.
 */
package com.yuntongxun.plugin.im.ui.chatting.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.model.ViewHolderTag;

public class FileRowViewHolder extends BaseHolder {
    
	public TextView contentTv;
    
    public FileRowViewHolder(int viewType) {
    	super(viewType);
    }
    
    public BaseHolder initBaseHolder(View view, boolean isLeft) {
        super.initBaseHolder(view);
        chattingTime = (TextView) view.findViewById(R.id.chatting_time_tv);
        chattingUser = (TextView) view.findViewById(R.id.chatting_user_tv);
        checkBox = (CheckBox) view.findViewById(R.id.chatting_checkbox);
        chattingMaskView = view.findViewById(R.id.chatting_maskview);
        uploadState = (ImageView) view.findViewById(R.id.chatting_state_iv);
        contentTv = (TextView) view.findViewById(R.id.chatting_content_itv);
        if(isLeft) {
            type = 3;
        }else {
            progressBar = (ProgressBar) view.findViewById(R.id.uploading_pb);
            type = 4;
        }
    	return this;
    }
    
	public void init(ChattingFragment context, ECMessage detail, int position) {
        if(detail != null){
        	ECMessage item = detail;
        	ECFileMessageBody baseECFileBody 
        		= (ECFileMessageBody) item.getBody();
        	String fileName = baseECFileBody.getFileName();
        	// When the body has no file name, the name is the part of the local path after the
        	// last slash, so "/a/b/report.pdf" gives "report.pdf". A path without a slash gives
        	// lastIndexOf -1 plus 1 = 0, which means the whole path is used.
        	if(TextUtils.isEmpty(fileName)) {
        		String localUrl = baseECFileBody.getLocalUrl();
        		
        		int startIndex = 0;
        		startIndex = localUrl.lastIndexOf("/")+1;
        		fileName = localUrl.substring(startIndex);
        	}
        	contentTv.setText(fileName);
        	
        	View.OnClickListener listener = context.getChattingAdapter().getOnClickListener();
            // The tag carries the message and its position so the adapter's shared listener can
            // act on this row.
            ViewHolderTag tag = ViewHolderTag.createTag(detail, 1, position);
            contentTv.setTag(tag);
            contentTv.setOnClickListener(listener);
            View.OnLongClickListener longListener = context.getChattingAdapter().getOnLongClickListener();
            contentTv.setOnLongClickListener(longListener);
            
        }
    }
    
	/**
	 * The extension is everything after the last dot, so "notes.docx" gives "docx" and the doc
	 * icon. A name without a dot yields the whole name, which matches nothing and falls through to
	 * the other icon. Matching is case-sensitive, so "PHOTO.JPG" also gets the other icon. The
	 * substring call runs before the try block, so a null name throws to the caller.
	 */
	public static int getFileTypeRes(String name) 
	{
		String ext = name.substring(name.lastIndexOf(".") + 1);

		int id  = 0;
		try
		{
			if (ext.equals("ppt") || ext.equals("pptx"))
				id = R.drawable.chatting_item_file_ppt;
			else if (ext.equals("doc") || ext.equals("docx"))
				id = R.drawable.chatting_item_file_doc;
			else if (ext.equals("xls"))
				id = R.drawable.chatting_item_file_xls;
			else if (ext.equals("jpg") || ext.equals("png") || ext.equals("gif"))
				id = R.drawable.chatting_item_file_img;
			else if (ext.equals("pdf"))
				id = R.drawable.chatting_item_file_pdf;
			else if (ext.equals("txt"))
				id = R.drawable.chatting_item_file_txt;
			else if (ext.equals("zip") || ext.equals("rar") ||
					 ext.equals("7zip") || ext.equals("7zp"))
				id = R.drawable.chatting_item_file_zip;
			else if (ext.equals("mp3") || ext.equals("wma") ||
					 ext.equals("aac") || ext.equals("flac") ||
					 ext.equals("wav") || ext.equals("ape"))
				id = R.drawable.chatting_item_file_music;
			else if (ext.equals("mp4") || ext.equals("mkv") ||
					 ext.equals("avi"))
				id = R.drawable.chatting_item_file_video;
			else
				id = R.drawable.chatting_item_file_other;
		} catch (Exception e) {
			e.printStackTrace();
			id = R.drawable.chatting_item_file_other;
		}
		return id;
	}
}
