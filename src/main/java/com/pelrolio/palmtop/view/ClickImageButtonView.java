/*
 * A button that shows how many work order images exist and how many the user picked. loadImages
 * parses the JSON in the json field into ImageInfo objects and their IDs, then sets the button
 * label. onActivityResult replaces the ID list with the picked IDs and relabels the button.
 * fetchImages hands the JSON to an ImageFetchTask on a new thread, and the handler is built with
 * this view. Only the two-argument constructor inflates the layout and binds the button; with the
 * one-argument form, button stays null.
 */
package com.pelrolio.palmtop.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.vacanthousing.ImageInfo;
import com.pelrolio.palmtop.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClickImageButtonView extends LinearLayout {

	private Button button;
	List checkedIds ;
	String json ;
	Context context ;
    List workOrderImages;
    Activity activity ;
    boolean editable ;
     
    Handler handler = new ImageHandler(this) ;

	public ClickImageButtonView(Context context) {
		super(context);
		this.context = context ;
	}

	public ClickImageButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context ;
		  LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	        vi.inflate(com.pelrolio.palmtop.R.layout.view_click_image_button,
	                this);

	        this.button = (Button) this.findViewById(com.pelrolio.palmtop.R.id.view_click_image_button);

	        bindClick();

	}
	
	  private void bindClick() {
		   button.setOnClickListener(new ImageButtonClickListener(this));
	  }
	  
	  	//解析图片信息并更新按钮文字
		final void loadImages(){
		if(json!=null){
			try {
				JSONObject obj = new JSONObject(json);
				workOrderImages = new ArrayList<ImageInfo>() ;
				checkedIds = new ArrayList();
				// When Result is true, Data.WorkOrgerImages is read: each entry becomes an
				// ImageInfo and its ID is also added to checkedIds, so checkedIds starts out
				// holding every loaded ID. An empty array leaves the label unchanged. When Result
				// is false, the server's Message is shown in a toast.
				if(obj.getBoolean("Result")) {
					JSONArray array  = obj.getJSONObject("Data").getJSONArray("WorkOrgerImages");
					if(array.length()!=0){
						ImageInfo image ;
						for(int i= 0 ; i < array.length() ; i++){
							image = new ImageInfo();
							obj = (JSONObject) array.get(i);
							image.setUploaderUsername(obj.getString("UploaderUsername"));
							image.setUploaderNickname(obj.getString("UploaderNickname"));
							image.setUploadedTime(obj.getString("UploadedTime"));
							image.setUrl(obj.getString("Url"));
							image.setId(obj.getString("ID"));
							checkedIds.add(obj.getString("ID"));
							workOrderImages.add(image);
						}
						// Example: three entries give the accessory string followed by "(3)".
						button.setText(getResources().getString(R.string.accessory)+"("+ workOrderImages.size()+")");
					}
						
				}else {
					CommonUtils.showToast(context, obj.getString("Message"));
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			CommonUtils.showToast(context, getResources().getString(R.string.ocrm_k_no_data));
		}
	}
		
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // Request code 2 replaces checkedIds with the "ids" list from the result. The label reads
		 // workOrderImages.size(), so loadImages must have run first.
		 if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
		    	checkedIds = (List) data.getExtras().getSerializable("ids");
		    	for(int i = 0 ;  i < checkedIds.size() ; i++){
		    		System.out.println((String) checkedIds.get(i));
		    	}
		    	button.setText(getResources().getString(R.string.accessory)+"("+workOrderImages.size()+")"+"   选择"+checkedIds.size()+"个附件");
		    	return;
			}
	}
	 
     //在后台线程加载图片数据
	public void fetchImages(String json) {
		new Thread(new ImageFetchTask(this,json)).start();
	}

	public void setEditable(boolean editable, Activity activity) {
		this.editable = editable ;
		this.activity = activity ;
	}
	
	/**
	 * Null before loadImages; after it, this holds all loaded IDs until a picker result replaces
	 * them.
	 */
	public List getCheckIds(){
		return checkedIds ;
	}

}
