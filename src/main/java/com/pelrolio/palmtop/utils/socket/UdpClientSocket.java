/*
 * Keeps one shared TCP connection to Constant.MESSAGE_HOST on port 8851 and moves whole packets
 * over it. startConnection must succeed first: it opens the socket, sets its options and caches
 * the streams that send and receive use. receive reads a 61-byte header and then as many body
 * bytes as the header's length field gives, closing the connection on any read failure. close
 * releases the socket on a background thread and clears isConnection, so the next startConnection
 * opens a fresh socket.
 */
package com.pelrolio.palmtop.utils.socket;

import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.Constant;
import com.pelrolio.palmtop.utils.pool.ThreadManager;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

public class UdpClientSocket {
    private static final String TAG = "UdpClientSocket";
	private static UdpClientSocket clientSocket;
	private Socket socket = null;
	private OutputStream os = null;
	private InputStream is = null;

	/**
	 * This is the connect timeout in milliseconds (10 seconds).
	 */
	private int connetctTime = 10 * 1000;
	// 套接字是否可用标志
	private boolean isConnection = false;

	public static UdpClientSocket getInstance() {
		if (clientSocket == null) {
			synchronized (UdpClientSocket.class) {
				if (null == clientSocket) {
					clientSocket = new UdpClientSocket();
				}
			}
		}
		return clientSocket;
	}

	/**
	 * 开始连接服务器
	 */
	public boolean startConnection() throws NullPointerException, IOException {
		// An existing connection is reused; the flag is cleared only by close() or by a failed
		// isConnection().
		if (isConnection)
			return true;
		socket = new Socket();
		try {
            // A failed or timed-out connect returns false rather than throwing, but failures while
            // setting the options below still propagate as IOException.
            socket.connect(new InetSocketAddress(Constant.MESSAGE_HOST,8851),connetctTime);
		}catch (IOException e){
		    e.printStackTrace();
		    return false;
        }
		LogUtils.i(TAG, "startConnection:  socket " + Constant.MESSAGE_HOST);
		if (socket == null) {
			return false;
		}
		
		// 设置超时时间
		 socket.setSoTimeout(0);
		// 设置是否不延时发送 false:延时 true:不延时
		 socket.setTcpNoDelay(true);
		// 设置关闭时是否等待未发送的数据
		 socket.setSoLinger(true, 30);
		// 设置发送和接收缓冲区大小
		 socket.setSendBufferSize(1024 * 2);
		 socket.setReceiveBufferSize(1024 * 2);
		// 设置socket是否可重用地址
		 socket.setReuseAddress(true);

		// The streams are cached only once the socket is connected, and send and receive read
		// these fields.
		if (socket.isConnected()) {
			os = socket.getOutputStream();
			is = socket.getInputStream();
			isConnection = true;
			return true;
		} else {
			isConnection = false;
			return false;
		}

	}

	/**
	 * 设置Socket超时时间
	 * @param timeout 毫秒
	 */
	public void setSoTimeout(int timeout) {
		try {
			// 读取数据时阻塞的超时时间
			socket.setSoTimeout(timeout);
		} catch (SocketException e) {
			e.printStackTrace();
		}
	}
	public int getSoTimeout() throws Exception{
		return socket.getSoTimeout();
	}

	public Socket getSocket() {
		return socket;
	}

	/**
	 * 发送数据
	 * @throws IOException 
	 */
	final public synchronized void send(String host, int port, final byte[] buff
			) throws IOException {
		LogUtils.e(TAG, "--------------向服务端发送数据-----");
		if (socket == null || os == null) {
			return;
		}
		// The write runs on a pool thread, so this returns before any data is sent, and write
		// errors are only printed, never thrown to the caller.
		ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
			@Override
			public void run() {
				try {
				if (os == null)
					throw new IOException();
						os.write(buff);
						os.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * 接收数据
	 * @throws IOException 
	 * @return byte[]
	 */
	public byte[] receive() throws IOException {
		LogUtils.i(TAG, "接收从指定的服务端发回的数据 receive()");
		byte[] buff = null;

		int available = -1; 
		// 判断能否获取到服务器发来的数据
		if (true == socket.isConnected()) {

			if (!socket.isClosed()) {
				//创建61个byte数组用于接收头部数据
				buff = new byte[61];
				//bodyLength记录body的长度
				int bodyLength = -1;
				try {
					// 接收服务器消息（阻塞），读满整个包头
					int read = 0;
					// InputStream.read may return fewer bytes than requested, so this loops until
					// all 61 header bytes arrive; -1 means the peer closed the stream.
					while (read < buff.length) {
						available = is.read(buff, read, buff.length - read);
						if(available == -1){
							throw  new IOException();
						}
						read += available;
					}
					HeadPojo headPojo = HeadPojo.getHeadPojo(buff, false);
					if(headPojo!=null){
						// A zero body length returns just the 61 header bytes; otherwise exactly
						// usLength bytes are read one at a time and appended, so a usLength of 190
						// yields a 251-byte array.
						if(headPojo.getUsLength() > 0){
							//是否有包体
							byte[] body = new byte[headPojo.getUsLength()];
							for (int i = 0; i < body.length; i++) {
								int b = is.read();
								if (b == -1) {
									throw new EOFException();
								}
								body[i] = (byte) b;
							}
							bodyLength = headPojo.getUsLength();
							// 把包头和包体拼成一个新的数组
							byte[] temp = new byte[61+bodyLength];
							System.arraycopy(buff, 0, temp, 0, 61);
							System.arraycopy(body, 0, temp, 61, bodyLength);
							buff = temp;
						}
					}
					
				} catch (EOFException e) {
					LogUtils.i(TAG,"receive:11 -----------出现异常"+e);
                                    // Any read failure closes the socket before rethrowing, so the
                                    // caller must call startConnection again.
                                    close();
                                      throw e;
				} catch (IOException e) {
					LogUtils.i(TAG,"receive:22-----------出现异常"+e);
					close();
                                     throw e;
				}
			}
			
		}
		// This is null when the socket is not connected or is already closed.
		return buff;
	}

	/**
	 * 断开与服务器的连接
	 */
	 
	public void close() {
		LogUtils.i(TAG,"close: 关闭了socket");
		try {
			// Closing a captured reference lets the thread null the field only if startConnection
			// has not installed a newer socket in the meantime.
			final Socket closing = socket;
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						if (closing != null) {
							closing.close();
							if (socket == closing) {
								socket = null;
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			// The flag is cleared at once, before the thread runs, so startConnection will not
			// treat the old socket as connected.
			isConnection = false;
		}

	}

	/**
	 * 查看客户端的socket是否继续使用
	 * 
	 * @return
	 */
	public boolean isAlive() {
		// Socket.isConnected stays true after a close, so this mostly turns false once close() has
		// nulled the field.
		return (socket != null && socket.isConnected()) ? true : false;
	}

	/**
	 * 向服务端发送一个紧急数据字节，发送失败则关闭socket并返回false
	 * 
	 * @return
	 */
	public boolean isConnection() {
		// The field is read once so that a concurrent close() nulling it cannot cause a null
		// dereference during the check.
		Socket s = socket;
		if (s == null) {
			return false;
		}
		try {
			s.sendUrgentData(0xFF);
		} catch (IOException e) {
			LogUtils.e(TAG,e + "socket");
			e.printStackTrace();
			try {
				s.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// On failure the socket is closed but the field is left set; resetting the flag makes
			// the next startConnection open a new socket.
			isConnection = false;
			return false;
		}
		return true;
	}

	public static void main(String args[]) throws Exception {

	}

}
