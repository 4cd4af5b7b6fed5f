/*
 * Copies bean properties by reflection and prepares chat message lists for display. The copy
 * methods pair each getter declared directly on the source class with the setter of the same
 * suffix declared directly on the target class, skipping null values and empty collections.
 * messageType sorts a message's content into a view type, and it and the other message methods set
 * showTime by comparing send times with the first or last list entry. The ChangeType methods walk
 * a batch from last to first and prepend each message, so the batch sits in front of existing
 * entries in its own order.
 */
package com.pelrolio.palmtop.utils;

import android.text.TextUtils;

import com.ralrizo.immessage.other.MessageBean;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.utils.Expression.ExpressionUtil;
import com.pelrolio.palmtop.utils.Expression.FindResult;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 简单java对象工具，同名属性之间转换.
 */
public class BeanUtil {
    /**
     * copy属性.
     *
     * @param source JavaBean源
     * @param target 拷贝到的目标JavaBean
     * @throws Exception the exception
     */
    public static void copyProperties(Object source, Object target)
            throws Exception {
        // A null exclude array means every matching getter and setter pair is copied.
        copyPropertiesExclude(source, target, null);
    }

    /**
     * copy属性.
     *
     * @param source        JavaBean源
     * @param target        拷贝到的目标JavaBean
     * @param excludePropertieseg: "id,manager,xxx"
     * @throws Exception the exception
     */
    public static void copyPropertiesExclude(Object source, Object target,
                                             String[] excludePropertieseg) throws Exception {

        // list stays null for a null or empty array, which turns off the exclusion check below.
        List<String> list = null;
        if ((excludePropertieseg != null) && (excludePropertieseg.length > 0))
            list = Arrays.asList(excludePropertieseg);


        // getDeclaredMethods returns only methods declared on the class itself, so inherited
        // getters and setters are not copied.
        Method[] sourceMethods = source.getClass().getDeclaredMethods();

        Method[] targetMethods = target.getClass().getDeclaredMethods();
        for (int i = 0; i < sourceMethods.length; ++i) {
            Method mSource = sourceMethods[i];
            String methodName = mSource.getName();
            // Only names starting with "get" pass this check. substring(3) then takes everything
            // after the first three characters.
            if (!methodName.startsWith("get")) {
                continue;
            }
            // The whole suffix is lowercased before the lookup, so getUserId is skipped only if
            // the excludes contain "userid"; entries have to be all lower case to match.
            if ((list != null) && (list.contains(methodName.substring(3).toLowerCase()))) {
                continue;
            }

            // The setter is matched by name alone; with several overloads the first one in the
            // array is used, and an argument of the wrong type makes invoke throw.
            Method mTarget = findMethodByName(targetMethods, "set" + methodName.substring(3));


            if (mTarget != null) {
                Object value = mSource.invoke(source, new Object[0]);

                // Null values and empty collections are not written, so the target keeps its own
                // value for those properties.
                if (value != null) {
                    if ((value instanceof Collection)) {
                        if (((Collection) value).size() > 0) {
                            mTarget.invoke(target, value);
                        }
                    } else {
                        mTarget.invoke(target, new Object[]{value});
                    }
                }
            }
        }
    }

    /**
     * copy 指定属性.
     *
     * @param source          JavaBean源
     * @param target          拷贝到的目标JavaBean
     * @param includeProperti 包含属性(eg: "id,name,amount")
     * @throws Exception the exception
     */
    public static void copyPropertiesInclude(Object source, Object target,
                                             String[] includeProperti) throws Exception {

        // Unlike the exclude variant, a null or empty include array copies nothing.
        List<String> includeList = null;
        if ((includeProperti != null) && (includeProperti.length > 0)) {
            includeList = Arrays.asList(includeProperti);
        } else {
            return;
        }

        Method[] sourceMethods = source.getClass().getDeclaredMethods();

        Method[] targetMethods = target.getClass().getDeclaredMethods();
        for (int i = 0; i < sourceMethods.length; ++i) {
            Method mSource = sourceMethods[i];
            String methodName = mSource.getName();
            if (!methodName.startsWith("get"))
                continue;
            String proName = methodName.substring(3);
            // Only the first letter is lowercased, so getUserId becomes "userId"; include entries
            // are compared in this camel-case form.
            proName = proName.substring(0, 1).toLowerCase() + proName.substring(1);
            // The empty statement skips properties that are not listed; listed ones go to the else
            // branch.
            if (!includeList.contains(proName))
                ;
            else {
                Method mTarget = findMethodByName(targetMethods,
                        "set" + methodName.substring(3));


                if (mTarget != null) {
                    Object value = mSource.invoke(source, new Object[0]);

                    if (value != null) {
                        if ((value instanceof Collection)) {
                            if (((Collection) value).size() > 0) {
                                mTarget.invoke(target, value);
                            }
                        } else {
                            mTarget.invoke(target, new Object[]{value});
                        }
                    }
                }
            }
        }
    }

    /**
     * Find method by name method.
     *
     * @param methods    the methods
     * @param methodName the method name
     * @return the method
     */
    public static Method findMethodByName(Method[] methods, String methodName) {
        // Linear scan comparing names only; null when nothing matches, which callers read as
        // having no setter.
        for (int m = 0; m < methods.length; ++m) {
            Method method = methods[m];
            if (method.getName().equals(methodName)) {
                return method;
            }
        }
        return null;
    }

    /**
     * 消息择消息类型.
     *
     * @param message 原始的消息
     * @param list    列表
     * @param empId   当前id
     */
    public static void messageChangeType(List<EmpMessage> message, List<EmpMessage> list, boolean showTime, long empId) {
        // Walking backwards and inserting at index 0 keeps the batch order: batch [a,b,c] on list
        // [d] gives [a,b,c,d]. Each call sets showTime on the entry already at the head from its
        // gap to the message about to go in front of it, so the final head is flagged only by the
        // check after the loop.
        for (int i = (message.size() - 1); i >= 0; i--) {
            EmpMessage empMessage = messageTypeNew(message.get(i), list, empId, false);
            list.add(0, empMessage);
        }
        // The oldest message has no earlier neighbour to compare with, so the showTime argument
        // decides whether it shows its time.
        if (showTime && list.size() > 0) {
            list.get(0).setShowTime(true);
        }
    }

    /**
     * 消息择消息类型.
     *
     * @param message 原始的消息
     * @param list    列表
     * @param empId   当前id
     * @param bottom  the bottom
     * @return emp message
     */
    public static EmpMessage messageType(EmpMessage message, List<EmpMessage> list, long empId, boolean bottom) {
        // temp keeps the original text; the type checks below read it, not the newline-adjusted
        // msg.
        String temp = message.getMsg();

        if (!TextUtils.isEmpty(temp)) {
            // Carriage returns become line feeds before getImageNewLine processes the text.
            message.setMsg(temp.replaceAll("\r", "\n"));
        }
        message.setMsg(StringUtil.getImageNewLine(message.getMsg()));

        List<FindResult> findResults = ExpressionUtil.getImageUrl(temp);
        // 图文消息
        if (findResults.size() > 0) {
            message.setMsgTypeView(2);
        } else if (ExpressionUtil.getVoiceUrl(temp).size() > 0) {
            //语音消息
            message.setMsgTypeView(3);
            // The duration is the text between the "!time!" and "@time@" markers; 6 skips
            // "!time!", so "...!time!15@time@" gives "15". With no marker after index 0 it stays
            // "0".
            int index = temp.indexOf("!time!");
            String timeTemp = "0";
            //含有语音时长
            if (index > 0) {
                int end = temp.indexOf("@time@");
                timeTemp = temp.substring(index + 6, end);
            }
            message.setVoiceTime(timeTemp);
        } else if (ExpressionUtil.getVideoUrl(temp).size() > 0) {
            // 视频消息
            message.setMsgTypeView(4);
            // The cover is read between "!img!" and "@img@", with 5 skipping "!img!"; with no
            // marker after index 0 the cover stays empty.
            int index = temp.indexOf("!img!");
            String timeTemp = "";
            //含有视频封面图
            if (index > 0) {
                int end = temp.indexOf("@img@");
                timeTemp = temp.substring(index + 5, end);
            }

            message.setUrlImg(timeTemp);
            // Only the first video URL found is kept.
            message.setUrlVideo(ExpressionUtil.getVideoUrl(temp).get(0).value);
        } else {
            //普通消息
            message.setMsgTypeView(1);
        }
        // With bottom true the message goes after the last entry and gets showTime when at least
        // 120000 ms separate them. With bottom false it goes in front, and the current first entry
        // gets showTime instead. For example, times 0 and 130000 ms give true.
        if (list.size() > 0) {
            if (bottom) {
                //两次发言间隔时间大于2分钟
                if ((message.getSendTime() - list.get(list.size() - 1).getSendTime()) >= 120 * 1000) {
                    message.setShowTime(true);
                } else {
                    message.setShowTime(false);
                }
            } else {
                //两次发言间隔时间大于2分钟
                if ((list.get(0).getSendTime() - message.getSendTime()) >= 120 * 1000) {
                    list.get(0).setShowTime(true);
                } else {
                    list.get(0).setShowTime(false);
                }
            }
        }

        return message;
    }

    public static EmpMessage messageTypeNew(EmpMessage msg, List<EmpMessage> list, long empId, boolean bottom) {
        if (!TextUtils.isEmpty(msg.getMsg())) {
            MessageBean messageBean = new MessageBean();
            String type = messageBean.getMessageType();
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "0":
                        break;
                    case "1":
                        break;
                    case "2":
                        break;
                    case "3":
                        break;
                    case "4":
                        break;
                }
            }

        }
        // Same two-minute rule as messageType, with no content classification.
        if (list.size() > 0) {
            if (bottom) {
                //两次发言间隔时间大于2分钟
                if ((msg.getSendTime() - list.get(list.size() - 1).getSendTime()) >= 120 * 1000) {
                    msg.setShowTime(true);
                } else {
                    msg.setShowTime(false);
                }
            } else {
                //两次发言间隔时间大于2分钟
                if ((list.get(0).getSendTime() - msg.getSendTime()) >= 120 * 1000) {
                    list.get(0).setShowTime(true);
                } else {
                    list.get(0).setShowTime(false);
                }
            }
        }

        return msg;
    }


    /**
     * 消息择消息类型.
     *
     * @param messages 原始的消息
     * @param list     列表
     * @param empId    当前id
     */
    public static void messageTemChangeType(List<TeamMessage> messages, List<TeamMessage> list, boolean showTime, long empId) {
        // Same backward insert as messageChangeType, applied to team messages through
        // messageTemType.
        for (int i = (messages.size() - 1); i >= 0; i--) {
            TeamMessage message = messageTemType(messages.get(i), list, empId, false);
            list.add(0, message);
        }
        if (showTime && list.size() > 0) {
            list.get(0).setShowTime(true);
        }
    }

    /**
     * 消息择消息类型.
     *
     * @param msg   原始的消息
     * @param list  列表
     * @param empId 当前id
     * @param next  the next
     * @return emp message
     */
    public static TeamMessage messageTemType(TeamMessage msg, List<TeamMessage> list, long empId, boolean next) {
        if (!TextUtils.isEmpty(msg.getMsg())) {
            MessageBean messageBean = new MessageBean();
            String type = messageBean.getMessageType();
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "0":
                        break;
                    case "1":
                        break;
                    case "2":
                        break;
                    case "3":
                        break;
                    case "4":
                        break;
                }
            }

        }
        if (list.size() > 0) {
            if (next) {
                //两次发言间隔时间大于2分钟
                if ((msg.getSendTime() - list.get(list.size() - 1).getSendTime()) >= 120 * 1000) {
                    msg.setShowTime(true);
                } else {
                    msg.setShowTime(false);
                }
            } else {
                //两次发言间隔时间大于2分钟
                if ((list.get(0).getSendTime() - msg.getSendTime()) >= 120 * 1000) {
                    list.get(0).setShowTime(true);
                } else {
                    list.get(0).setShowTime(false);
                }
            }
        }

        // isMe is set from whether the sender id equals empId, whatever the list holds.
        if (empId == msg.getSendEmpId()) {
            msg.setMe(true);
        } else {
            msg.setMe(false);
        }
        return msg;
    }

}
