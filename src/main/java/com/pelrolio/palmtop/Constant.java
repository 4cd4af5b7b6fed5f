package com.pelrolio.palmtop;

/**
 * 即时通讯服务地址与全局常量（MESSAGE_HOST 可被 Nutils.setUat 改写）
 */
public class Constant {

    /** 消息服务器，端口 8851 */
    public static String MESSAGE_HOST = "im.corp.example";

    /** IM 后台（struts action 前缀） */
    public static final String SERVER_URL = "http://imweb.company.example:8080/im-web/";

    /** 头像等图片地址前缀 */
    public static final String IMG_URL = SERVER_URL + "heads/";

    /** 新版本安装包下载地址前缀 */
    public static final String NEW_SERVER_URL = "http://file.company.example/";

    /** 修改密码页面 */
    public static final String UPDATE_PASSWORD_URL = "http://sso.company.example/cas/password";

    /** CAS 单点登录取票地址 */
    public static final String CAS_URL_STR = "https://sso.company.example/cas/v1/tickets";

    /** 未读消息数变化的本地广播 */
    public static final String UPDATE_MSGCOUNT_ACTION = "com.pelrolio.palmtop.UPDATE_MSGCOUNT_ACTION";
}
