/*
 * Enum of share targets that converts between its own constants, their name strings and the Umeng
 * SHARE_MEDIA values. toShareMedia turns a name into a constant, and toMediaform turns a constant
 * into a SHARE_MEDIA. Both work through chains of exact string comparisons against the constant
 * names that toString returns. Either method returns null when nothing matches, so callers must
 * check the result before use; GENERIC gives null in both directions. A new constant needs its own
 * branch in both methods.
 */
package com.prinero.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

public enum ShareMedia {

	GOOGLEPLUS, GENERIC, SMS, EMAIL, SINA, QZONE, QQ, RENREN, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, TENCENT, DOUBAN,
	FACEBOOK, FACEBOOK_MESSAGER, TWITTER, LAIWANG, LAIWANG_DYNAMIC, YIXIN, YIXIN_CIRCLE, INSTAGRAM, PINTEREST, EVERNOTE,
	POCKET, LINKEDIN, FOURSQUARE, YNOTE, WHATSAPP, LINE, FLICKR, TUMBLR, ALIPAY, KAKAO, DROPBOX, VKONTAKTE, DINGTALK,
	MORE;

	/**
	 * Returns the declared constant name unchanged. Both mapping methods compare against these
	 * exact spellings, so changing the text returned here would make every branch miss.
	 */
	@Override
	public String toString()
	{
		return super.toString();
	}

	/**
	 * Compares this constant's name branch by branch and returns the SHARE_MEDIA of the same name;
	 * the first match wins. For example, WEIXIN_CIRCLE fails nine comparisons and returns
	 * SHARE_MEDIA.WEIXIN_CIRCLE on the tenth.
	 */
	public SHARE_MEDIA toMediaform()
	{
		if(this.toString().equals("QQ")){
			return SHARE_MEDIA.QQ;
		}else if(this.toString().equals("SMS")){
			return SHARE_MEDIA.SMS;
		}else if(this.toString().equals("GOOGLEPLUS")){
			return SHARE_MEDIA.GOOGLEPLUS;
		}else if(this.toString().equals("GENERIC")){
			// GENERIC has no SHARE_MEDIA counterpart in this mapping, so callers receive null for
			// it and must not pass that on unchecked.
			return null;
		}else if(this.toString().equals("EMAIL")){
			return SHARE_MEDIA.EMAIL;
		}else if(this.toString().equals("SINA")){
			return SHARE_MEDIA.SINA;
		}else if(this.toString().equals("QZONE")){
			return SHARE_MEDIA.QZONE;
		}else if(this.toString().equals("RENREN")){
			return SHARE_MEDIA.RENREN;
		}else if(this.toString().equals("WEIXIN")){
			return SHARE_MEDIA.WEIXIN;
		}else if(this.toString().equals("WEIXIN_CIRCLE")){
			return SHARE_MEDIA.WEIXIN_CIRCLE;
		}else if(this.toString().equals("WEIXIN_FAVORITE")){
			return SHARE_MEDIA.WEIXIN_FAVORITE;
		}else if(this.toString().equals("TENCENT")){
			return SHARE_MEDIA.TENCENT;
		}else if(this.toString().equals("FACEBOOK")){
			return SHARE_MEDIA.FACEBOOK;
		}else if(this.toString().equals("FACEBOOK_MESSAGER")){
			return SHARE_MEDIA.FACEBOOK_MESSAGER;
		}else if(this.toString().equals("YIXIN")){
			return SHARE_MEDIA.YIXIN;
		}else if(this.toString().equals("TWITTER")){
			return SHARE_MEDIA.TWITTER;
		}else if(this.toString().equals("LAIWANG")){
			return SHARE_MEDIA.LAIWANG;
		}else if(this.toString().equals("LAIWANG_DYNAMIC")){
			return SHARE_MEDIA.LAIWANG_DYNAMIC;
		}else if(this.toString().equals("INSTAGRAM")){
			return SHARE_MEDIA.INSTAGRAM;
		}else if(this.toString().equals("YIXIN_CIRCLE")){
			return SHARE_MEDIA.YIXIN_CIRCLE;
		}else if(this.toString().equals("PINTEREST")){
			return SHARE_MEDIA.PINTEREST;
		}else if(this.toString().equals("EVERNOTE")){
			return SHARE_MEDIA.EVERNOTE;
		}else if(this.toString().equals("POCKET")){
			return SHARE_MEDIA.POCKET;
		}else if(this.toString().equals("LINKEDIN")){
			return SHARE_MEDIA.LINKEDIN;
		}else if(this.toString().equals("FOURSQUARE")){
			return SHARE_MEDIA.FOURSQUARE;
		}else if(this.toString().equals("YNOTE")){
			return SHARE_MEDIA.YNOTE;
		}else if(this.toString().equals("WHATSAPP")){
			return SHARE_MEDIA.WHATSAPP;
		}else if(this.toString().equals("LINE")){
			return SHARE_MEDIA.LINE;
		}else if(this.toString().equals("FLICKR")){
			return SHARE_MEDIA.FLICKR;
		}else if(this.toString().equals("TUMBLR")){
			return SHARE_MEDIA.TUMBLR;
		}else if(this.toString().equals("KAKAO")){
			return SHARE_MEDIA.KAKAO;
		}else if(this.toString().equals("DOUBAN")){
			return SHARE_MEDIA.DOUBAN;
		}else if(this.toString().equals("ALIPAY")){
			return SHARE_MEDIA.ALIPAY;
		}else if(this.toString().equals("MORE")){
			return SHARE_MEDIA.MORE;
		}else if(this.toString().equals("DINGTALK")){
			return SHARE_MEDIA.DINGTALK;
		}else if(this.toString().equals("VKONTAKTE")){
			return SHARE_MEDIA.VKONTAKTE;
		}else if(this.toString().equals("DROPBOX")){
			return SHARE_MEDIA.DROPBOX;
		}else{
			return null;
		}
	}

	/**
	 * Turns a name string into a constant by case-sensitive exact comparison, so "qq" or " QQ"
	 * returns null rather than QQ. Unlike valueOf, it returns null instead of throwing for an
	 * unknown name, but a null name throws NullPointerException at the first equals call. For
	 * example, toShareMedia("WEIXIN") returns WEIXIN, whose toMediaform gives SHARE_MEDIA.WEIXIN.
	 */
	public static ShareMedia toShareMedia(String name){
		if(name.equals("QQ")){
			return ShareMedia.QQ;
		}else if(name.equals("SMS")){
			return ShareMedia.SMS;
		}else if(name.equals("GOOGLEPLUS")){
			return ShareMedia.GOOGLEPLUS;
		}else if(name.equals("GENERIC")){
			return null;
		}else if(name.equals("EMAIL")){
			return ShareMedia.EMAIL;
		}else if(name.equals("SINA")){
			return ShareMedia.SINA;
		}else if(name.equals("QZONE")){
			return ShareMedia.QZONE;
		}else if(name.equals("RENREN")){
			return ShareMedia.RENREN;
		}else if(name.equals("WEIXIN")){
			return ShareMedia.WEIXIN;
		}else if(name.equals("WEIXIN_CIRCLE")){
			return ShareMedia.WEIXIN_CIRCLE;
		}else if(name.equals("WEIXIN_FAVORITE")){
			return ShareMedia.WEIXIN_FAVORITE;
		}else if(name.equals("TENCENT")){
			return ShareMedia.TENCENT;
		}else if(name.equals("FACEBOOK")){
			return ShareMedia.FACEBOOK;
		}else if(name.equals("FACEBOOK_MESSAGER")){
			return ShareMedia.FACEBOOK_MESSAGER;
		}else if(name.equals("YIXIN")){
			return ShareMedia.YIXIN;
		}else if(name.equals("TWITTER")){
			return ShareMedia.TWITTER;
		}else if(name.equals("LAIWANG")){
			return ShareMedia.LAIWANG;
		}else if(name.equals("LAIWANG_DYNAMIC")){
			return ShareMedia.LAIWANG_DYNAMIC;
		}else if(name.equals("INSTAGRAM")){
			return ShareMedia.INSTAGRAM;
		}else if(name.equals("YIXIN_CIRCLE")){
			return ShareMedia.YIXIN_CIRCLE;
		}else if(name.equals("PINTEREST")){
			return ShareMedia.PINTEREST;
		}else if(name.equals("EVERNOTE")){
			return ShareMedia.EVERNOTE;
		}else if(name.equals("POCKET")){
			return ShareMedia.POCKET;
		}else if(name.equals("LINKEDIN")){
			return ShareMedia.LINKEDIN;
		}else if(name.equals("FOURSQUARE")){
			return ShareMedia.FOURSQUARE;
		}else if(name.equals("YNOTE")){
			return ShareMedia.YNOTE;
		}else if(name.equals("WHATSAPP")){
			return ShareMedia.WHATSAPP;
		}else if(name.equals("LINE")){
			return ShareMedia.LINE;
		}else if(name.equals("FLICKR")){
			return ShareMedia.FLICKR;
		}else if(name.equals("TUMBLR")){
			return ShareMedia.TUMBLR;
		}else if(name.equals("KAKAO")){
			return ShareMedia.KAKAO;
		}else if(name.equals("DOUBAN")){
			return ShareMedia.DOUBAN;
		}else if(name.equals("ALIPAY")){
			return ShareMedia.ALIPAY;
		}else if(name.equals("MORE")){
			return ShareMedia.MORE;
		}else if(name.equals("DINGTALK")){
			return ShareMedia.DINGTALK;
		}else if(name.equals("VKONTAKTE")){
			return ShareMedia.VKONTAKTE;
		}else if(name.equals("DROPBOX")){
			return ShareMedia.DROPBOX;
		}else{
			return null;
		}

	}
}
