package com.yuntongxun.plugin.im.ui.chatting.model;

import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

/**
 * <h>ImEncodeAble</h>
 */
public interface ImEncodeAble extends ECGroupManager.OnQuitGroupListener, ECGroupManager.OnDeleteGroupListener {

    /**
     * 生成可供IMSDK 发送的数据对象{@see ECMessage}
     *
     * @param ecMessage
     * @return 返回该条消息会居的会话ID
     */
    String refactECMessageBeforeSend(ECMessage ecMessage);

    /**
     * 在将数据插入本地数据库之前，对消息再次处理
     *
     * @param ecMessage
     * @param sessionId 当前所属的会话ID
     */
    void refactECMessageBeforeInsertDB(ECMessage ecMessage, String sessionId);

    /**
     * 会话会被打开，调用方可做一些会话打开优化的操作
     *
     * @param sessionId 会话ID
     */
    void beforestartConversation(String sessionId);


    /**
     * 文本消息会被显示在界面之前会被调用此接口由调用者做一些文本消息的格式化操作
     *
     * @param ecMessage
     */
    void decodeTxtMsg(ECMessage ecMessage);

    /**
     * 对ECMessage携带的文件进行加密
     *
     * @param ecMessage
     * @return true 成功 false 加密失败
     */
    boolean encodeFile(ECMessage ecMessage);

    /**
     * 删除加密文件
     *
     * @param ecMessage
     * @return
     */
    boolean deleteEncodeFile(ECMessage ecMessage);


    /**
     * 解密文件
     *
     * @param ecMessage
     * @return
     */
    boolean decodeFile(ECMessage ecMessage);


    /**
     * 解密文件
     *
     * @param me 文件源
     * @param destPaths  文件解密后保存目录
     * @return
     */
    boolean decodeFile(String me,String toId,String destPaths) ;

    /**
     * Called with group notice messages. Implementers must also handle the quit-group and
     * delete-group callbacks, because this interface extends ECGroupManager.OnQuitGroupListener
     * and OnDeleteGroupListener.
     */
    void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage groupNoticeMessage);
}
