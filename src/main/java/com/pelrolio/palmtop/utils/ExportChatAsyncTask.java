/*
 * Exports a chat group's stored messages to a text file on external storage while a modal dialog
 * shows progress. startExecute checks free space before running the task. onPreExecute builds the
 * dialog and binds its views. doInBackground loads the group's messages and member names, then
 * writes a header line and an indented content line for each message, publishing progress after
 * each one. The shared max and fileName fields are set in the background and read by
 * onProgressUpdate, which marks success and enables the view button once progress reaches max. A
 * FriendInfo argument returns the no-record code without writing anything.
 */
package com.pelrolio.palmtop.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.db.TeamMemberDB;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.TeamMessage;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes a FriendInfo or TeamInfo as its parameter, reports how many messages have been written as
 * progress, and returns 0 on success or one of the two codes below; it also handles clicks on the
 * dialog's buttons.
 */
public class ExportChatAsyncTask extends AsyncTask<Object, Integer, Integer> implements View.OnClickListener {
		
	/** RESULT_CODE_EXPORT_FAILED：导出失败  */
	private final int RESULT_CODE_EXPORT_FAILED = 1;
	
	/** RESULT_CODE_NO_CHAT_RECORD：无聊天记录  */
	private final int RESULT_CODE_NO_CHAT_RECORD = 2;
	
	/** activity：Activity */
	private Activity activity;
	
	/**
	 * The cast requires the activity's Application to be a QEApp; it supplies the current user and
	 * string resources.
	 */
	private QEApp app;
	
	/** 需要导出的消息总数 */
	private int max;

	/** 导出的文件路径 */
	private String filePath = "QE_chat/chat/";
	
	private String fileName;
	
	private AlertDialog alertDialog;
	
	/** 布局文件中的控件，该控件显示当前导出的进度，格式是1/10*/
	private TextView tv_progress;
	
	/** 布局文件中的控件，该控件显示提示信息*/
	private TextView tv_msg;
	
	/** 布局文件中的控件，该控件一旦导出成功则可浏览*/
	private Button btn_view;
	
	/** 布局文件中的控件，进度条*/
	private ProgressBar pb;
	
	/** isSuccess：表示导出是否已经成功  */
	private boolean isSuccess; 
	
	public ExportChatAsyncTask(Activity activity) {
		super();
		this.activity = activity;
		// Nothing else is set up here; the dialog views stay null until onPreExecute runs.
		this.app = (QEApp)(activity.getApplication());
	}
	
	public void startExecute(Object obj) {
		// The task runs only when available space exceeds 1024 * 1024 = 1,048,576; otherwise only
		// a toast appears and no dialog is created, and since an AsyncTask executes once, each
		// instance should be started once.
		if (FileUtil.getSDAvailableSize() > 1024 * 1024) {
			execute(obj);
		} else {
			T.showShort(activity, activity.getString(R.string.sd_available_size_is_not_enough));
		}
	}
	
	/**
	 * 1.显示等待窗口
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		alertDialog = new AlertDialog.Builder(activity, R.style.AlertDialogCustom).create();
		// 设置点击外部的不能取消...
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		// The content is 80% of the screen width, so a 1080-pixel display gives an 864-pixel-wide
		// dialog.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (width * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
		Window window = alertDialog.getWindow();
		// A ColorDrawable with no color is transparent, so only the inflated layout's own
		// background shows.
		window.setBackgroundDrawable(new ColorDrawable());
		// 为显示窗口设置布局
		View view = LayoutInflater.from(activity).inflate(R.layout.alert_progress, null);
		// The window content is set after show(), so it replaces the layout AlertDialog installs
		// when shown.
		window.setContentView(view, params);
		// 初始化布局文件中的控件
		btn_view = (Button) view.findViewById(R.id.btn_view);
		tv_progress = (TextView) view.findViewById(R.id.tv_progress);
		tv_msg = (TextView) view.findViewById(R.id.tv_msg);
		pb = (ProgressBar) view.findViewById(R.id.progressBar);
		// 初始化事件
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);
		// Both buttons share this task's onClick, which tells them apart by view id.
		btn_view.setOnClickListener(this);
	}
	
	/**
	 * 2.导出聊天记录
	 */
	@Override
	protected Integer doInBackground(Object... params) {
		
		/** 导出的是好友的聊天记录*/
		if (params[0] instanceof FriendInfo) {
			FriendInfo friendInfo = (FriendInfo) params[0];
			User user = app.getCurrentUser();
			// user对应我自身的信息
			String myName = user.getEmpName();
			
			// friendInfo对应当前聊天好友的信息
			String friendName = friendInfo.getFriendName();
			// A missing IM id on either side returns the failure code; otherwise the friend branch
			// ends with the no-record code.
			if (user.getImId() == null || friendInfo.getFriendImid() == null) {
				return RESULT_CODE_EXPORT_FAILED;
			}
			EmpMsgDB empMsgDB = new EmpMsgDB();
			// 好友聊天记录暂不导出
			return RESULT_CODE_NO_CHAT_RECORD;
		} else if (params[0] instanceof TeamInfo) {
			/** 导出的是群的聊天记录 */
			TeamInfo teamInfo = (TeamInfo) params[0];
			User user = app.getCurrentUser();
			// user对应我自身的信息
			String myName = user.getEmpName();
			// 当前聊天群的imTeamId
			String imTeamId = teamInfo.getImTeamId().toString();
			
			// Failure here becomes an "export failed" toast in onPostExecute.
			if (TextUtils.isEmpty(imTeamId) || user.getImId() == null) {
				return RESULT_CODE_EXPORT_FAILED;
			}
			// 群聊天记录
			ArrayList<TeamMessage> teamMessageList;
			TeamMsgDB teamMsgDB = new TeamMsgDB(activity);
			teamMsgDB.open();
			// Every message of the group is loaded into memory at once, and the database is closed
			// before any writing starts.
			teamMessageList = teamMsgDB.selectAllPage(imTeamId);
			teamMsgDB.close();
			
			if (teamMessageList == null || teamMessageList.isEmpty()) {
				return RESULT_CODE_NO_CHAT_RECORD;
			}
			// max must be set before publishProgress(0), because onProgressUpdate uses it as the
			// progress bar's maximum on that first call.
			max = teamMessageList.size();
			publishProgress(0);
			
			// 导出的聊天记录，文件名由群的imTeamId生成
			fileName = "QE_T_" + imTeamId.toUpperCase() + ".txt";
			List<TeamMessage> newTeamMsgList = new ArrayList<TeamMessage>();
			// 获取到SQLite中聊天记录的List
			BeanUtil.messageTemChangeType(teamMessageList, newTeamMsgList, false, user.getImId());
			BufferedWriter out = FileUtil.getFileBufferedWriter(filePath, fileName, false);
			// A null writer means the file could not be opened, so nothing is written.
			if (out == null) {
				return RESULT_CODE_EXPORT_FAILED;
			} else {
				try {
					// 获取群成员信息，以便获取成员名字
					TeamMemberDB teamMemberDB = new TeamMemberDB(activity);
					teamMemberDB.open();
					ArrayList<User> list = teamMemberDB.fetchByImTeamId(teamInfo, 1);
					teamMemberDB.close();
					// 将群成员的imId -> User信息保存到members<imId, User>中
					Map<Long, User> members = getTeamMembers(list);
					
					// 准备往文件中写入聊天信息
					String sendTime = "";
					String sendName = "";
					String content = "";
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					for (int i = 0; i < newTeamMsgList.size(); i++) {
						TeamMessage msg = newTeamMsgList.get(i);
						// The send time is read as epoch milliseconds and printed as
						// year-month-day hour:minute:second.
						sendTime = sdf.format(new Date(msg.getSendTime()));
						
						// 发送者是自己
						if (msg.isMe()) {
							sendName = myName;
						} else {
							// 发送者是群成员
							User sender = members.get(msg.getSendEmpId());
							// Senders missing from the member map fall back to their numeric id.
							sendName = sender != null ? sender.getEmpName() : String.valueOf(msg.getSendEmpId());
						}
						
						// Each message becomes a "name time" line, followed by an optional content
						// line indented by three spaces.
						out.append(sendName).append(" ").append(sendTime);
						out.newLine();
						
						// 判断消息类型
						int msgType = msg.getMsgTypeView();
						// Types 0 to 2 are text passed through filterContent; 3 and 4 become voice
						// and video placeholders; any other type writes only the header line.
						if (msgType == 0
								|| msgType == 1
								|| msgType == 2) {
								content = filterContent(msg.getMsg());
						} else if (msgType == 4) {
							content = app.getString(R.string.video_type);
						} else if (msgType == 3) {
							content = app.getString(R.string.voice_type);
						} else {
							// 其他类型的消息不导出内容
							content = "";
						}
						
						if (!TextUtils.isEmpty(content)) {
							out.append("   ").append(content);
							out.newLine();
						}
						
						// 一条数据写入完成后，显示导出进度
						publishProgress(i + 1);
					}
				} catch (Exception e) {
					// Any exception returns the failure code; the finally block still flushes and
					// closes the writer before that return takes effect.
					QELog.e("Exception", e);
					return RESULT_CODE_EXPORT_FAILED;
				} finally {
					try {
						out.flush();
						out.close();
					} catch (IOException e) {
						QELog.e("Exception", e);
					}
				}
			}
		}
		// Reached after a successful team export, or when the parameter is neither a FriendInfo
		// nor a TeamInfo; onPostExecute shows no toast for 0.
		return 0;
	}
	
	/**
	 * 3.更新进度条的显示，格式是1/10的显示
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		if (values[0] == 0) {
			pb.setMax(max);
		}
		tv_progress.setText(values[0] + "/" + max);

		pb.setProgress(values[0]);
		
		// 100% 的时候，打开Button、修改提示信息对应的文件路径和颜色
		if (values[0] == max) {
			isSuccess = true;
			btn_view.setEnabled(true);
			btn_view.setBackgroundResource(R.drawable.rounded_btn);
			btn_view.setTextColor(activity.getResources().getColor(R.color.white));
			
			tv_progress.setVisibility(View.GONE);
			pb.setVisibility(View.GONE);
			
			tv_msg.setVisibility(View.VISIBLE);
			tv_msg.setText(app.getString(R.string.export_success) + ":" + FileUtil.SDPATH + filePath + fileName);
		}
		
	}

	/**
	 * 4.导出完毕，弹出Toast
	 */
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// The dialog is not dismissed here; it stays open until the user taps one of its buttons.
		if (result == RESULT_CODE_EXPORT_FAILED) {
			T.showShort(activity, activity.getString(R.string.export_failed));
		} else if (result == RESULT_CODE_NO_CHAT_RECORD) {
			T.showShort(activity, activity.getString(R.string.no_chat_record));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
		{
			// Cancel only closes the dialog; the task itself is not cancelled.
			alertDialog.dismiss();
			break;
		}
		case R.id.btn_view:
		{
			// Before success, the view button just closes the dialog; after success, it offers a
			// chooser for the export directory rather than the file itself.
			if (isSuccess) {
				File file = new File(FileUtil.SDPATH + filePath);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "*/*");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.choose_a_file_explorer)));
			}
			alertDialog.dismiss();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 得到imId -> User映射表*/
	private Map<Long, User> getTeamMembers(List<User> list) {
		Map<Long, User> members = new HashMap<Long, User>();
		for (User user : list) {
			// If two users share an imId, the later one in the list wins.
			members.put(user.getImId(), user);
		}
		return members;
	}
	
	/**
	 * 过滤聊天字符串，把表情转换为“[表情]”，<br>
	 * 把图片处理为“[图片]”*/
	private String filterContent(String content) {
		// Emoticon tags are replaced first, then image tags, each loop searching again from the
		// start because every replacement changes the indexes.
		StringBuilder builder = new StringBuilder(content);
		
		// 代表表情的开始
		final String expressionTagStart = "%#{~*";
		// 代表图片的开始
		final String imageTagStart = "%#{~$";
		// 代表表情和图片的结束
		final String imageTagEnd = "%#}~";
		
		// 1.把表情替换为“[表情]”
		// 得到"%#{~*"的位置，如果是-1，表示没有找到这样一串字符串
		int firstIndex = builder.indexOf(expressionTagStart);
		// 循环替换全部表情
		while (firstIndex != -1) {
			// 得到"%#}~"第一次出现的位置
			int secondIndex = builder.indexOf(imageTagEnd, firstIndex);
			// The span from the start tag through the end of the "%#}~" tag becomes the emoticon
			// placeholder text.
			builder.replace(firstIndex, secondIndex + imageTagEnd.length(), app.getString(R.string.expression_type));
			// 继续查找下一个表情
			firstIndex = builder.indexOf(expressionTagStart);
		}
		
		// 2.把图片替换为“[图片]”
		firstIndex = builder.indexOf(imageTagStart);
		// 循环替换全部图片
		while (firstIndex != -1) {
			// 得到"%#}~"第一次出现的位置
			int secondIndex = builder.indexOf(imageTagEnd, firstIndex);
			// 图片前后可能带有换行符，需要一并删除
			if (builder.length() - (secondIndex + imageTagEnd.length()) > 1) {
				// Only when more than one character follows the end tag, up to two newlines right
				// after it are removed, so "X%#}~\n\nY" loses both newlines.
				if (builder.charAt(secondIndex + imageTagEnd.length()) == '\n') {
					builder.deleteCharAt(secondIndex + imageTagEnd.length());
				}
				if (builder.charAt(secondIndex + imageTagEnd.length()) == '\n') {
					builder.deleteCharAt(secondIndex + imageTagEnd.length());
				}
			}
			
			// The image tag span is replaced with the image placeholder text, which starts at
			// firstIndex.
			builder.replace(firstIndex, secondIndex + imageTagEnd.length(), app.getString(R.string.image_type));
			// When firstIndex is greater than 1, up to two newlines just before the placeholder
			// are also removed.
			if (firstIndex > 1) {
				if (builder.charAt(firstIndex - 1) == '\n') {
					builder.deleteCharAt(firstIndex - 1);
				}
				if (builder.charAt(firstIndex - 2) == '\n') {
					builder.deleteCharAt(firstIndex - 2);
				}
			}
			// 继续查找下一个图片
			firstIndex = builder.indexOf(imageTagStart);
		}
		
		// Every remaining newline gets three spaces after it, so "a\nb" becomes "a\n   b" and
		// lines up under the content indent.
		return builder.toString().replaceAll("\n", "\n   ");
	}
}
