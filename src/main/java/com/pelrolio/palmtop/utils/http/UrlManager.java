/*
 * Holds the endpoint strings that the app's HTTP calls use, built once when the class is
 * initialised. Most are a path appended to one of two roots taken from Nconstants: baseU, which is
 * imtoken followed by api/, or baseUrl, which is Nbase as it is. A few are absolute, and
 * publicNumberBase is a separate root for the article pages. Changing a root moves every endpoint
 * built on it, and moving a path to the other root changes the server it reaches.
 */
package com.pelrolio.palmtop.utils.http;

import com.pelrolio.palmtoplib.Nconstants;

/**
 * 功能：路由地址存放类
 */
public class UrlManager {
    /**
     * Fixed root with its own host and port, kept apart from the roots below that come from
     * Nconstants.
     */
    public static final String base = "http://192.168.5.164:19763/";

    /**
     * Declared before every constant that concatenates it, because a static initializer cannot
     * refer by simple name to a field declared later. For example, getTopMessage becomes imtoken +
     * api/information/page.
     */
    public static final String baseU=Nconstants.imtoken+ "api/";

    /**
     * The same ordering rule as baseU applies here. Paths built on this root get no api/ segment,
     * so getMyTeamList is Nbase + teaminfo/getTeamListApp.
     */
    public static final String baseUrl = Nconstants.Nbase;

    //获取即时消息
    public static final String getTopMessage=baseU+"information/page";
    //获取离线消息
    public static final String getOffLienMessage=baseUrl+"im/mymsg/queryUnrecvMsg";
    //获取离线消息个数
    public static final String getOffLineMessageCount=baseUrl+"im/mymsg/countUnrecvMsg";
    //确认已读离线消息
    public static final String readOffLineMessage=baseUrl+"im/mymsg/recvMsgs";

    //获取群资料
    public static final String getTeamInfo=baseU+"imc/teaminfo/getTeamInfoApp";

    /**
     * 获取我的好友列表
     */
    public static final String getMyFriendList = baseU + "friend/getFriendListAndroid";

    /**
     * 通过关键字搜索好友
     */
    public static final String searchFriendByKeyWords = baseU + "friend/findSou";

    /***
     * 通过imID查询好友信息
     */
    public static final String queryFriendInfoByImId = baseU + "user/getEmpInfoAndroid";

    /**
     * 获取我的群列表
     */
    public static final String getMyTeamList = baseUrl + "teaminfo/getTeamListApp";

    /**
     * 根据关键字搜索群列表
     */
    public static final String queryTeamList = baseUrl + "teaminfo/findTeamApp";


    /**
     * 根据teamId查询群人员信息
     */
    public static final String queryTeamNumberByTeamId = baseUrl + "teaminfo/getTeamEmpInfoApp";

    /**
     * 更新群信息
     */
    public static final String updateTeamInfo = baseUrl + "teaminfo/updateTeamInfoApp";

    /**
     * 新建群
     */
    public static final String createTeam = baseUrl + "teaminfo/saveTeamInfoApp";

    /**
     * 更新社团信息 (a path of our choosing: the code names none)
     */
    public static final String updateCommunityTeamInfo = baseUrl + "teaminfo/updateCommunityTeamInfoApp";

    /**
     * 解散社团 (a path of our choosing: the code names none)
     */
    public static final String deleteCommunityTeamInfo = baseUrl + "teaminfo/deleteCommunityTeamInfoApp";


    /**
     * 获取sso的getToken
     */
    public static final String getSSOToken = "http://gateway.company.example/accessToken";



    /**
     * 上传文件所使用的路径
     */
    public static final String uploadFilePath = baseU + "imc/im/uploadFile";

    /**
     * 查询服务列表
     */
    public static final String queryServiceList = baseUrl + "imservice/query";

    /**
     * 查询商家列表
     */
    public static final String queryShopList = baseU + "convenienceStore/page";

    /**
     * 查询所有公众号列表
     */
    public static final String getPublicNumberList = baseU + "imc/addressbook/getAppAddressBookList";

    /**
     * 查询公众号详情
     */
    public static final String getPublicNumberDesc = baseU + "imc/addressbook/get/";


    /**
     * 关注公众号
     */
    public static final String focusPublicNumber = baseU + "imc/addressUser/insertOrUpdate";
    /**
     * 获取图文列表
     */
    public static final String getPublicArticleList = baseU + "imc/shuttle/queryPublicNumberList";



    /**
     * Root for web pages rather than API calls. The two constants after it end in id= and ?, so
     * callers append the id value or the query parameters.
     */
    public static final String publicNumberBase="http://imweb.company.example:8080/im-web/";
    /**
     * 获取图文网址 by id
     */
    public static final String publicArticleUrlById = publicNumberBase+"publicNumber/listZn.html?id=";

    /**
     * 发送图文
     */
    public static final String sendPublicArticle = publicNumberBase+"publicNumber/print.html?";


    /*
    * 日志上传
    * */
    public static final String uploadCrashLog = baseU + "imc/im/mdm/exceptionLogInfo";
    /**
     * Unlike uploadCrashLog, this one sits under api/log rather than api/imc/im.
     */
    public static final String uploadActionLog = baseU + "log/get";

    /**
     * 根据身份编码、入参  查看个人信息
     */
    public static final String getUserInfoByImId = baseU + "imc/user/getLookingForPersonal";



    /**
     * IM账号登出
     */
    public static final String loginOutImToken = baseU + "logout";
    /**
     * sso 登出
     */
    public static final String loginOutSdkToken="http://gateway.company.example/api/logout";

    /**
     * Like the offline-message endpoints, this appends an im/ path to baseUrl, not to baseU.
     */
    public static final String getMyManagerList =baseUrl+"im/mdm/postOwnerIdByStewardId";
    //图文里面的图片链接地址
    public static final String publicArticleImageBaseUrl="http://file.company.example/attaches";

}
