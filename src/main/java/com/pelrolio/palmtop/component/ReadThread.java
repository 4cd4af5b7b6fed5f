/*
 * Runs a receive loop on the shared UdpClientSocket singleton. It parses the first 61 bytes of
 * each packet into a HeadPojo and passes the raw packet and header to the NSockMessage callback.
 * If the socket is missing or not alive, the loop stops and asks the callback to reconnect. Any
 * exception during receive, parse or callback leads to a check of the SPUtil "outLogin" and
 * "app_background" flags. If neither is set, the loop restarts the connection and, on success,
 * sends a login through sendMessage("", 1).
 */
package com.pelrolio.palmtop.component;

import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.utils.SPUtil;
import com.pelrolio.palmtop.utils.socket.HeadPojo;
import com.pelrolio.palmtop.utils.socket.UdpClientSocket;

/** 消息接收线程 **/
class ReadThread extends Thread
{
	private String TAG = getName();
	private UdpClientSocket mSocket = UdpClientSocket.getInstance();
	/**
	 * Loop flag, cleared by setBool(false) or when the socket is found dead; it is checked once
	 * per iteration.
	 */
	private boolean bool = true;
	/** 网络接口    */
	private NSockMessage nSockConnectStutas;

	public void setBool(boolean bool)
	{
		this.bool = bool;
	}

	/**
	 * 设置网络连接接口
	 *@param nSockConnectStutas
	 */
	public ReadThread(NSockMessage nSockConnectStutas)
	{
		this.nSockConnectStutas = nSockConnectStutas;
	}

	/**
	 * 解析包头信息
	 */
	private HeadPojo getHeadPojo(byte[] by)
	{
		HeadPojo headPojo = null;
		//包头信息
		byte[] headData = new byte[61];
		// A packet shorter than 61 bytes makes arraycopy throw, which goes to the catch below and
		// its reconnect path.
		System.arraycopy(by, 0, headData, 0, headData.length);
		//转换包头实体对象
		headPojo = HeadPojo.getHeadPojo(headData, false);
		return headPojo;
	}

	@Override
	public void run()
	{
		super.run();
		byte[] data = null;
		while (bool)
		{
			LogUtils.i(TAG, "run---------开启了接收消息的线程111111");
			try
			{
				// Checked before every receive, so a dead socket ends this thread and hands
				// recovery to reConnect instead of spinning.
				if (mSocket == null || mSocket.getSocket() == null || !mSocket.isAlive())
				{
					LogUtils.i(TAG, "Socket服务停止状态");
					bool = false;
					if (nSockConnectStutas != null) nSockConnectStutas.reConnect();
					break;
				}
				data = mSocket.receive();
				// A null packet is skipped and the loop goes back to the socket check.
				if (data == null)
				{
					LogUtils.i(TAG, "接收到服务器发来的无法识别的包信息");
					continue;
				}
				//得到包头信息
				HeadPojo headPojo = getHeadPojo(data);
				LogUtils.i(TAG, "run-------接收到包头信息：" + headPojo.toString());
				LogUtils.i(TAG, "run-------接收到了包头中的命令：" + (int) headPojo.getUcCmdID());
				//消息回调
				if (nSockConnectStutas != null) nSockConnectStutas.nreceiveMessage(data, headPojo);
			} catch (Exception e)
			{
				LogUtils.i(TAG, "run--------- 与服务器断开");
				SPUtil sputil = new SPUtil(QEApp.ctx);
				boolean isOutLogin = sputil.getBoolean("outLogin", false);
				boolean isAppBack = sputil.getBoolean("app_background", false);
				boolean  isMyOutLogin = sputil.getBoolean("isMyOutLogin", false);
				try{
					LogUtils.i(TAG, "run--------- 与服务器断开11  outLogin："+isOutLogin+"  appBack："+isAppBack+"  isMyOutLogin："+isMyOutLogin);
					
					if(isMyOutLogin){
						LogUtils.i("", "-------------此时需要断开socket连接此时需要断开socket连接-----------------------------");
					}
					// When logged out or in the background, reconnection is skipped, and the next
					// pass reaches the socket check again.
					if (isOutLogin || isAppBack) continue;

				boolean startConnection = mSocket.startConnection();
				LogUtils.i(TAG, "run: 重连socket");
				if (startConnection)
				{
					
					LogUtils.i(TAG, "run: 重连socket,登录socket");
					// Runs only after startConnection reports success, so the login is sent over a
					// live socket.
					if (nSockConnectStutas != null) nSockConnectStutas.sendMessage("", 1);
				}
				}catch(Exception e1){
					e1.printStackTrace();
				}
			}
		}
	}

}
