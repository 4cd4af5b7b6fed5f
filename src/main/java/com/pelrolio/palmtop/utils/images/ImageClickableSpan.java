/*
 * Click handler for an image span that opens ImageViewActivity. It passes sender and receiver or
 * team ids taken from the TextView's tag, a type of 0 for a person message and 1 for a team
 * message, the stored mid, and the span's text as imagePath.
 */
package com.pelrolio.palmtop.utils.images;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.palmtop.activity.ImageViewActivity;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.model.chat.TeamMessage;

public class ImageClickableSpan extends ClickableSpan {
	Integer mid;
	public ImageClickableSpan(Integer mid){
		this.mid = mid;
	}
	@Override
	public void onClick(View widget) {
		TextView tv = (TextView) widget;
		 System.out.println("图片点击");
			 
		 tv.getTag().getClass().equals(EmpMessage.class);
		 CharSequence text = tv.getText();
		// LinkMovementClickMethod selects the span's range on touch-down, so this reads the text
		// the span covers.
		String abc = text.subSequence(tv.getSelectionStart(), tv.getSelectionEnd()).toString();
		 
		Intent intent = new Intent();
		intent.setClass(widget.getContext(), ImageViewActivity.class);
		// Only an exact EmpMessage class counts as a person message; any other tag is cast to
		// TeamMessage.
		if(tv.getTag().getClass().equals(EmpMessage.class)){
			EmpMessage tag = (EmpMessage) tv.getTag();
			intent.putExtra("sendid", tag.getSendEmpId().intValue());
			intent.putExtra("recvid", tag.getRecvEmpId().intValue());
			intent.putExtra("type", 0);
		}else{
			TeamMessage tag = (TeamMessage) tv.getTag();
			intent.putExtra("sendid", tag.getSendEmpId().intValue());
			intent.putExtra("teamid", tag.getTeamId().intValue());
			intent.putExtra("type", 1);
		}
		
		intent.putExtra("mid", mid);
		intent.putExtra("imagePath", abc);
		
		widget.getContext().startActivity(intent);
		
	}
	
}
