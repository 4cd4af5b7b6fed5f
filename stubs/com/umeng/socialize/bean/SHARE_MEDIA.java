// Stand-in for the Umeng share SDK (not served by any registry): share does nothing but report
// through the listener that the share component is not installed.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    GOOGLEPLUS, GENERIC, SMS, EMAIL, SINA, QZONE, QQ, RENREN, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, TENCENT, DOUBAN,
    FACEBOOK, FACEBOOK_MESSAGER, TWITTER, LAIWANG, LAIWANG_DYNAMIC, YIXIN, YIXIN_CIRCLE, INSTAGRAM, PINTEREST, EVERNOTE,
    POCKET, LINKEDIN, FOURSQUARE, YNOTE, WHATSAPP, LINE, FLICKR, TUMBLR, ALIPAY, KAKAO, DROPBOX, VKONTAKTE, DINGTALK,
    MORE
}
