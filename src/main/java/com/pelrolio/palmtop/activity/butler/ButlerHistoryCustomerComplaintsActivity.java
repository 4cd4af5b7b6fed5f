/*
 * Shows one customer complaint from the butler history as a read-only work order, together with
 * its process record and attached images. onCreate sets the layout and runs initViews, which looks
 * up the widgets and wires the image list to the camera icon. It then runs initData, which
 * prepares the date format, evaluation dictionary and token, reads the order extra and starts two
 * threads, and finally bindListeners for the back, process-log and image buttons. The threads run
 * ComplaintsLoadTask and ComplaintsImagesLoadTask independently of each other. showDetail parses
 * detailJson into the form and processObjs, and showImages parses imagesJson into the images list
 * and the image count button.
 */
package com.pelrolio.palmtop.activity.butler;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.butler.model.ButlerHistoryOrder;
import com.pelrolio.palmtop.activity.vacanthousing.ImageInfo;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.CacheImageHorizontalListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: ButlerHistoryCustomerComplaintsActivity
 * @Description: 客户投诉历史记录界面
 */
public class ButlerHistoryCustomerComplaintsActivity extends BaseActivity {
	
	private ImageView backIcon;
	//项目工单相关
	private TextView projectName;
	private TextView businessId;
	private TextView buildingName;
	private TextView houseNum;
	private TextView customerName;
	private TextView customerPhone;
	private TextView sourceText;
	private TextView receptorName;
	private TextView receptTime;
	private TextView content;
	private TextView title;
	private TextView isNight;
	private TextView receiverName;
	private TextView duration;
	private TextView evaluate;
	private TextView statusText;
	private TextView responseTime;
	private EditText analysis;
	private EditText solution;
	private EditText solutionContent;
	private EditText feedback;
	private LinearLayout bottomLayout;
	private TextView mainTypeText;
	private TextView subTypeText;
	private EditText remark;
	ImageView takePhoto;
	private CacheImageHorizontalListView imageList;
	private Button imageCountBtn;
	private Button processLogBtn;
	private Button submitBtn;

	/**
	 * Process records of the displayed complaint; showDetail sets it to an empty array when there
	 * are none, so it is not null after a successful parse with items.
	 */
	JSONArray processObjs;
	String imagesJson;
	/**
	 * Raw list of ImageInfo entries, replaced by a new list each time showImages parses a reply.
	 */
	List images;

	//对象
	ButlerHistoryOrder butlerOrder = null;
	LoadingHelper loadingHelper = null;
	/**
	 * Local lookup that turns an evaluation code into its display name in showDetail.
	 */
	private DbHelper evaluateDict = null;
	/**
	 * Read from getToken during initData.
	 */
	String token = null;
	String detailJson = null;
	private String evaluateCode = null;
	private String projectId = null;
	private String mainType = null;
	private String subType = null;
	private String assignId = null;
	private String processId = null;
	/**
	 * Starts as the date-only pattern in initData; showDetail replaces it with a pattern that
	 * includes minutes, and it keeps that pattern afterwards.
	 */
	private SimpleDateFormat dateFormat = null;

	Handler handler = new ComplaintsHandler(ButlerHistoryCustomerComplaintsActivity.this);

	/**
	 * 初始化
	 */
	private void initViews() {
		((TextView) this.findViewById(R.id.ocrm_pending_b_title_tv)).setText(this.getString(R.string
				.butler_customer_complaints));
		this.backIcon = (ImageView) this.findViewById(R.id.ocrm_pending_b_title_back_iv);
		this.backIcon.setVisibility(View.VISIBLE);
		this.submitBtn = (Button) this.findViewById(R.id.ocrm_pending_b_btn);
		this.imageCountBtn = (Button) this.findViewById(R.id.ocrm_pending_b_image_count);
		this.analysis = (EditText) this.findViewById(R.id.ocrm_pending_b_eta);
		this.solution = (EditText) this.findViewById(R.id.ocrm_pending_b_etb);
		this.solutionContent = (EditText) this.findViewById(R.id.ocrm_pending_b_etc);
		this.feedback = (EditText) this.findViewById(R.id.ocrm_pending_b_etd);
		//项目工单相关
		this.projectName = (TextView) this.findViewById(R.id.ocrm_pending_b_tva);
		this.businessId = (TextView) this.findViewById(R.id.ocrm_pending_b_tvb);
		this.buildingName = (TextView) this.findViewById(R.id.ocrm_pending_b_tvc);
		this.houseNum = (TextView) this.findViewById(R.id.ocrm_pending_b_tvd);
		this.customerName = (TextView) this.findViewById(R.id.ocrm_pending_b_tve);
		this.customerPhone = (TextView) this.findViewById(R.id.ocrm_pending_b_tvf);
		this.receptorName = (TextView) this.findViewById(R.id.ocrm_pending_b_tvi);
		this.receptTime = (TextView) this.findViewById(R.id.ocrm_pending_b_tvj);
		this.isNight = (TextView) this.findViewById(R.id.ocrm_pending_b_tvk);
		this.sourceText = (TextView) this.findViewById(R.id.ocrm_pending_b_tvl);
		this.title = (TextView) this.findViewById(R.id.ocrm_pending_b_tvr);
		this.content = (TextView) this.findViewById(R.id.ocrm_pending_b_tvo);
		this.receiverName = (TextView) this.findViewById(R.id.ocrm_pending_b_tvp);
		this.duration = (TextView) this.findViewById(R.id.ocrm_pending_b_tvq);
		this.evaluate = (TextView) this.findViewById(R.id.ocrm_pending_b_tvm);
		this.statusText = (TextView) this.findViewById(R.id.ocrm_pending_b_tvn);
		this.responseTime = (TextView) this.findViewById(R.id.ocrm_pending_b_tvt);
		this.bottomLayout = (LinearLayout) this.findViewById(R.id.ocrm_pending_b_llb);
		//工单信息参数
		this.mainTypeText = (TextView) this.findViewById(R.id.ocrm_creat_work_type_b_tve);
		this.subTypeText = (TextView) this.findViewById(R.id.ocrm_creat_work_type_b_tvf);
		this.remark = (EditText) this.findViewById(R.id.ocrm_pending_b_ete);
		this.takePhoto = (ImageView) this.findViewById(R.id.ocrm_pending_b_take_photo);
		this.processLogBtn = (Button) this.findViewById(R.id.ocrm_pending_e_btn);
		this.imageList = (CacheImageHorizontalListView) this.findViewById(R.id.cacheImageListView);
		this.imageList.setInitActivity(ButlerHistoryCustomerComplaintsActivity.this);
		// The camera icon handed to the image list here is hidden again in initData.
		this.imageList.setUploadBtn(this.takePhoto);
	}


	private void initData() {
		loadingHelper = new LoadingHelper(ButlerHistoryCustomerComplaintsActivity.this);
		// Date-only pattern used to normalise ReceptorTime in showDetail.
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		this.evaluateDict = new DbHelper(ButlerHistoryCustomerComplaintsActivity.this);
		this.token = this.getToken();
		// INVISIBLE keeps the icon's layout space while hiding it.
		this.takePhoto.setVisibility(View.INVISIBLE);
		this.butlerOrder = (ButlerHistoryOrder) this.getIntent().getSerializableExtra("butlerHistoryOrder");
		// The two loads start back to back on separate threads, and neither waits for the other.
		loadDetail();
		loadImages();
	}

	/**
	 * 绑定
	 */
	private void bindListeners() {
		this.backIcon.setOnClickListener(new ComplaintsBackListener(ButlerHistoryCustomerComplaintsActivity.this));
		this.processLogBtn.setOnClickListener(new ProcessLogListener(ButlerHistoryCustomerComplaintsActivity.this));
		this.imageCountBtn.setOnClickListener(new ImageListListener(ButlerHistoryCustomerComplaintsActivity.this));
	}

	/**
	 * 加载客户投诉详情
	 */
	private void loadDetail() {
		// 启动线程来加载数据
		new Thread(new ComplaintsLoadTask(this)).start();
	}


	/**
	 * 展示客户投诉详情
	 *
	 * @throws JSONException 
	 */
	final void showDetail() throws JSONException {
		// JSONException propagates to the caller, while a null reply, a false Result or an empty
		// Items list only shows a toast and leaves the form as it was.
		if (detailJson != null) {
			JSONObject jsonObject = new JSONObject(detailJson);
			if (jsonObject.getBoolean("Result")) {
				JSONObject dataObject = jsonObject.getJSONObject("Data");
				JSONArray array = dataObject.getJSONArray("Items");
				// Only the first entry of Items is displayed; any further entries are ignored.
				if (array.length() == 0){
					CommonUtils.showToast(ButlerHistoryCustomerComplaintsActivity.this,
							this.getResources().getString(R.string.history_no_items));
				} else{
					JSONObject object = array.getJSONObject(0);
					this.projectName.setText(object.getString("ProjectName"));
					if(object.has("BusinessId")){
						this.businessId.setText(object.getString("BusinessId"));
					}
					// SimpleDateFormat.parse reads the leading date and ignores trailing text, so
					// a value that carries a time is reduced to its date, and an unparsable value
					// leaves the field unchanged.
					try {
						this.receptTime.setText(this.dateFormat.format(this.dateFormat.parse(object.getString
								("ReceptorTime"))));
					} catch (ParseException exception) {
						exception.printStackTrace();
					}
					if(object.has("ProjectId")){
						this.projectId = object.getString("ProjectId");
					}
					this.buildingName.setText(object.getString("BuildingName"));
					this.houseNum.setText(object.getString("HouseNum"));
					if (!CommonUtils.isEmpty(object.getString("CustomerName"))) {
						this.customerName.setText(object.getString("CustomerName"));
					}

					this.customerPhone.setText(object.getString("CustomerPhoneNumber"));
					this.sourceText.setText(object.getString("SourceText"));

					// getBoolean accepts a JSON boolean or the strings true or false and throws
					// for anything else.
					if (object.getBoolean("IsNight")) {
						this.isNight.setText("是");
					} else {
						this.isNight.setText("否");
					}

					this.statusText.setText(object.getString("StatusText"));

					if (!CommonUtils.isEmpty(object.getString("Title"))) {
						this.title.setText(object.getString("Title"));
					}
					if (!CommonUtils.isEmpty(object.getString("Content"))) {
						this.content.setText(object.getString("Content"));
					}

					this.receptorName.setText(object.getString("ReceptorName"));

					// A non-empty Evaluate code is kept and shown by its dictionary name; an empty
					// one shows 一般 and stores a fixed default code.
					if (!CommonUtils.isEmpty(object.getString("Evaluate"))) {
						this.evaluateCode = object.getString("Evaluate");
						this.evaluate.setText(this.evaluateDict.getEvaluateName(this.evaluateCode));
					} else {
						// 默认为一般
						this.evaluate.setText("一般");
						this.evaluateCode = "982397c4-bb87-44f5-818c-e87e5c028c2a";
					}

					if (!CommonUtils.isEmpty(object.getString("Duration"))) {
						this.duration.setText(object.getString("Duration"));
					}
					// ReceiverArr must be present. Each receiver's non-empty Remark overwrites the
					// previous one, so the last receiver with a remark wins. assignId likewise
					// ends as the AssignId of the last receiver whose DeadTime is empty. Every
					// entry needs a DeadTime key, or getString throws.
					JSONArray assignedPersonArr = object.getJSONArray("ReceiverArr");
					if (assignedPersonArr.length() > 0) {
						for (int i = 0; i < assignedPersonArr.length(); i++) {
							JSONObject assignedObject = assignedPersonArr.getJSONObject(i);
							if (assignedObject.has("Remark")) {
								String tmpRemark = assignedObject.getString("Remark");
								if (!CommonUtils.isEmpty(tmpRemark)) {
									this.remark.setText(tmpRemark);
								}
							}
							if (CommonUtils.isEmpty(assignedObject.getString("DeadTime"))) {
								if (assignedObject.has("AssignId")) {
									this.assignId = assignedObject.getString("AssignId");
								}
							}
						}
					}
					Drawable drawable = getResources().getDrawable(R.drawable.set_gray_side_select);
					this.remark.setBackground(drawable);

					//工单类型和子类型
					if (object.has("ProcessObj") && object.getJSONArray("ProcessObj").length() > 0) {
						this.processLogBtn.setText("查看日志(" + object.getJSONArray("ProcessObj").length() + ")");
						JSONObject tmpObject = object.getJSONArray("ProcessObj").getJSONObject(0);
						this.processObjs = object.getJSONArray("ProcessObj");
						if (tmpObject.has("ProcessId")) {
							this.processId = tmpObject.getString("ProcessId");
							this.mainType = tmpObject.getString("MainType");
							this.mainTypeText.setText(tmpObject.getString("MainTypeText"));
							this.subType = CommonUtils.normalize(tmpObject.getString("SubType"));
							this.subTypeText.setText(CommonUtils.normalize(tmpObject.getString("SubTypeText")));
						}
					} else {
						// With no records, processObjs is still an empty array rather than null.
						processObjs = new JSONArray();
					}
					this.mainTypeText.setBackground(drawable);
					this.subTypeText.setBackground(drawable);
					// 查看日志按钮始终显示
					this.processLogBtn.setVisibility(View.VISIBLE);

					// Every process field and the remark are disabled, so the record can only be
					// viewed.
					this.analysis.setEnabled(false);
					this.solution.setEnabled(false);
					this.solutionContent.setEnabled(false);
					this.feedback.setEnabled(false);
					this.remark.setEnabled(false);
					this.responseTime.setEnabled(false);

					this.bottomLayout.setVisibility(View.VISIBLE);
					// The bottom section is shown and the submit button is removed with GONE, so
					// the screen offers no submit action.
					this.submitBtn.setVisibility(View.GONE);

					// Only the first receiver's name is shown.
					JSONArray tmpReceiverArr = object.getJSONArray("ReceiverArr");
					if (tmpReceiverArr.length() > 0) {
						JSONObject tmpObject = tmpReceiverArr.getJSONObject(0);
						this.receiverName.setText(tmpObject.getString("ReceiverName"));
					}
					// ProcessObj must exist at this point, because getJSONArray throws
					// JSONException for a missing key.
					JSONArray tmpProcesses = object.getJSONArray("ProcessObj");
					if (tmpProcesses.length() > 0) {
						JSONObject tmpProcessObject = tmpProcesses.getJSONObject(0);
						try {
							// The pattern is switched to include minutes before ResponseTime is
							// parsed, and this.dateFormat keeps that pattern from then on.
							this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							this.responseTime.setText(this.dateFormat.format(this.dateFormat.parse(tmpProcessObject
									.getString("ResponseTime"))));
						} catch (ParseException exception) {
							exception.printStackTrace();
						}
						// Analysis, Solution, SlnContent and Feedback all come from the first
						// process record.
						this.analysis.setText(tmpProcessObject.getString("Analysis"));
						this.solution.setText(tmpProcessObject.getString("Solution"));
						this.solutionContent.setText(tmpProcessObject.getString("SlnContent"));
						this.feedback.setText(tmpProcessObject.getString("Feedback"));
					}

					this.responseTime.setBackground(drawable);
					this.analysis.setBackground(drawable);
					this.solution.setBackground(drawable);
					this.solutionContent.setBackground(drawable);

					this.feedback.setBackground(drawable);

				}
			} else {
				CommonUtils.showToast(ButlerHistoryCustomerComplaintsActivity.this, jsonObject.getString("Message"));
			}
		} else {
			CommonUtils.showToast(ButlerHistoryCustomerComplaintsActivity.this, "投诉内容获取失败");
		}
	}


	/**
	 * 加载图片列表
	 */
	private void loadImages() {
		// 启动线程来加载图片地址
		new Thread(new ComplaintsImagesLoadTask(this)).start();
	}

	/**
	 * 展示图片列表
	 */
	final void showImages() {
		// A null reply only shows the no-data toast, and a false Result shows the server's
		// Message.
		if (imagesJson != null) {
			try {
				JSONObject jobjAll = new JSONObject(imagesJson);
				// images is replaced before Result is checked, so a failed reply still leaves an
				// empty list behind.
				images = new ArrayList();
				if (jobjAll.getBoolean("Result")) {
					JSONObject data = jobjAll.getJSONObject("Data");
					JSONArray arrayList = data.getJSONArray("WorkOrgerImages");
					// The count button changes only when at least one image exists; two images,
					// for example, append (2) to the image_list_info text.
					if (arrayList.length() != 0) {
						ImageInfo imageInfo;
						for (int i = 0; i < arrayList.length(); i++) {
							imageInfo = new ImageInfo();
							// Each entry must be an object with all four keys. A missing key
							// throws and ends the loop, which leaves the images read so far in the
							// list without updating the count.
							JSONObject jobj = (JSONObject) arrayList.get(i);
							imageInfo.setUploaderUsername(jobj.getString("UploaderUsername"));
							imageInfo.setUploaderNickname(jobj.getString("UploaderNickname"));
							imageInfo.setUploadedTime(jobj.getString("UploadedTime"));
							imageInfo.setUrl(jobj.getString("Url"));
							images.add(imageInfo);
						}
						this.imageCountBtn.setText(this.getResources().getString(R.string.image_list_info).toString()
								+ "(" + images.size() + ")");
					}
				} else {
					CommonUtils.showToast(ButlerHistoryCustomerComplaintsActivity.this, jobjAll.getString("Message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			CommonUtils.showToast(ButlerHistoryCustomerComplaintsActivity.this,
					ButlerHistoryCustomerComplaintsActivity.this.getResources().getString(R.string.ocrm_k_no_data)
							.toString());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews must come first, because initData hides takePhoto and bindListeners uses the
		// buttons that initViews looks up.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_ocrm_pending_b);
		this.initViews();
		this.initData();
		this.bindListeners();
	}
}
