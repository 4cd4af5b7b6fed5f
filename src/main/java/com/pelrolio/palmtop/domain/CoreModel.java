/*
 * Keeps one process-wide CoreModel holding the login flag, the current UserObject, four integer
 * order and inventory settings, and a lookup table from screen class names to page path strings
 * built from the JSON array in piwikStr. getInstance creates the instance on its first call, and
 * the constructor parses piwikStr into piwikMap straight away. release clears the login state and
 * drops the singleton reference, so the next getInstance builds a fresh instance whose map is
 * parsed again and whose four settings start over at -1.
 */
package com.pelrolio.palmtop.domain;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtop.bean.model.UserObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CoreModel {

    /**
     * Single shared instance; null before the first getInstance call and again after release.
     */
    private static CoreModel mCoreModel = null;
    /**
     * JSON array of one-key objects, each pairing a class simple name with a page path.
     * SettingActivity and ChangePhoneActivity each occur twice; because init puts entries in array
     * order, the later path replaces the earlier one in piwikMap. Every value must be a JSON
     * string, since init casts it to String.
     */
    private String piwikStr = "[{\"LoginActivity\": \"/登录\" }, " +
            "{\"BindPhoneWebActivity\": \"/登录/绑定手机\" }, " +
            "{\"GlideActivity\": \"/打开手机/引导页\" }, " +
            "{\"HomepageScannerActivity\": \"/扫码页面\" }, " +
            "{\"SettingActivity\": \"/设置\" }, " +
            "{\"UserInfoActivity\": \"/设置/个人资料\" }, " +
            "{\"WelcomeActivity\": \"/打开应用\" }, " +
            "{\"ChangePhoneActivity\": \"/设置/个人资料/更改手机\" }, " +
            "{\"ServiceAreaActivity\": \"/设置/个人资料/服务区域\" }, " +
            "{\"OwnerInformationActivity\": \"/设置/个人资料/服务区域/业主信息\" }, " +
            "{\"ModifyPasswordActivity\": \"/登录/修改密码\" }, " +
            "{\"VerifyPasswordActivity\": \"/我的管家/物品搬出\" }, " +
            "{\"CreateRenovationRegistrationActivity\": \"/我的管家/装修申报\" }, " +
            "{\"CreateRenovationAcceptanceActivity\": \"/我的管家/装修验收\" }, " +
            "{\"SocialFragment\": \"/悦帮\" }, " +
            "{\"PrineroStoreFragment\": \"/便利店首页\" }, " +
            "{\"ShoppingCartActivity\": \"/购物车\" }, " +
            "{\"UserCenterFragment\": \"/个人中心主页\" }, " +
            "{\"ChangePsd1Activity\": \"/设置/修改密码\" }, " +
            "{\"SettingActivity\": \"/设置/设置项列表\" }, " +
            "{\"AgreementActivity\": \"/设置/会员协议\" }, " +
            "{\"AccountActivity\": \"/账户管理/账户信息\" }, " +
            "{\"AddressManagerUserActivity\": \"个人中心/收货地址列表\" }, " +
            "{\"EditAddressActivity\": \"/账户管理/编辑新增收货地址\" }, " +
            "{\"ServiceAndFeedbackActivity\": \"/服务与反馈/反馈提交\" }, " +
            "{\"MyCollectionsActivity\": \"/我的收藏\" }, " +
            "{\"MyCouponActivity\": \"/我的优惠券\" }, " +
            "{\"OrderListActivity\": \"/订单管理/订单列表\" }, " +
            "{\"OrderDetailGoodsActivity\": \"/订单管理/订单详情\" }, " +
            "{\"OrderEvaluateActivity\": \"/订单管理/订单评价\" }, " +
            "{\"OrderDetailServiceActivity\": \"/订单管理/订单投诉\" }, " +
            "{\"AfterServiceActivity\": \"/售后/售后服务列表\" }, " +
            "{\"AfterSalesProgressActivity\": \"/售后/售后进度\" }, " +
            "{\"MyActivitysActivity\": \"/我的社区活动\" }, " +
            "{\"ComplaintActivity\": \"/物业投诉/投诉工单列表\" }, " +
            "{\"ComplaintDetailActivity\": \"/物业投诉/投诉工单详情\" }, " +
            "{\"RepairActivity\": \"/公区报修/报修工单列表\" }, " +
            "{\"RepairDetailActivity\": \"/公区报修/报修工单详情\" }, " +
            "{\"InquirerActivity\": \"/物业问询/问询工单列表\" }, " +
            "{\"InquirerDetailActivity\": \"/物业问询/问询工单详情\" }, " +
            "{\"KeeperActivity\": \"/管家服务/工单列表\" }, " +
            "{\"MovoutRegistrationDetailActivity\": \"/管家服务/搬出工单详情\" }, " +
            "{\"MovingRegistrationDetailActivity\": \"/管家服务/搬家工单详情\" }, " +
            "{\"RenovationRegistrationDetailActivity\": \"/管家服务/装修申报工单详情\" }, " +
            "{\"RenovationAcceptanceDetailActivity\": \"/管家服务/装修验收工单详情\" }, " +
            "{\"FireRegistrationDetailActivity\": \"/管家服务/动火申报工单详情\" }, " +
            "{\"HouseKeeperInfoActivity\": \"/我的管家/管家详情\" }, " +
            "{\"PoliteNoticeDetailActivity\": \"/小区头条/头条详情\" }, " +
            "{\"PoliteNoticeActivity\": \"/小区头条/头条列表\" }, " +
            "{\"PublicRepairActivity\": \"/物业报事/公区报修\" }, " +
            "{\"PublicInquiryActivity\": \"/物业报事/物业问询\" }, " +
            "{\"PublicServiceActivity\": \"/预约服务列表\" }, " +
            "{\"ServiceImageDetailActivity\": \"/预约服务详情\" }, " +
            "{\"PublicSuggestActivity\": \"/物业报事/物业投诉\" }, " +
            "{\"PropertyFeePrePayActivity\": \"/生活缴费/预缴记录\" }, " +
            "{\"PropertyFeeBillActivity\": \"/生活缴费/费用预缴\" }, " +
            "{\"PropertyFeePaymentActivity\": \"/生活缴费/在线支付\" }, " +
            "{\"PropertyFeeHistoryActivity\": \"/生活缴费/缴费历史\" }, " +
            "{\"PropertyFeeActivity\": \"/生活缴费/费用概况\" }, " +
            "{\"CommunityActivityResultActivity\": \"/社区活动/活动结果\" }, " +
            "{\"CommunityActivityJoinerActivity\": \"/社区活动/活动成员\" }, " +
            "{\"CommunityActivityDetailActivity\": \"/社区活动/活动详情\" }, " +
            "{\"CommunityActivityCommentActivity\": \"/社区活动/活动评论\" }, " +
            "{\"CommunityActivityRichInfoActivity\": \"/社区活动/图文详情\" }, " +
            "{\"CommunityActivityActivity\": \"/社区活动/活动列表\" }, " +
            "{\"PayWayActivity\": \"/订单支付/支付方式选择\" }, " +
            "{\"PaySuccessActivity\": \"/订单支付/订单提交成功\" }, " +
            "{\"SelectedBusinessActivity\": \"/本地生活/卖家列表\" }, " +
            "{\"BusinessActivity\": \"/本地生活/卖家商品列表\" }, " +
            "{\"BusinessInfoActivity\": \"/本地生活/店铺详情\" }, " +
            "{\"DailySelectionActivity\": \"/在线购物/每日优选\" }, " +
            "{\"OnlineShoppingActivity\": \"/在线购物/商品列表\" }, " +
            "{\"GoodsSearchActivity\": \"/在线购物/商品搜索\" }, " +
            "{\"GoodsDetailActivity\": \"/在线购物/商品详情\" }, " +
            "{\"LightningSendActivity\": \"/在线购物/闪电送\" }, " +
            "{\"GoodsMakeOrderActivity\": \"/在线购物/确认订单\" }, " +
            "{\"GoodInvoiceActivity\": \"/在线购物/设置发票信息\" }, " +
            "{\"UseCouponActivity\": \"/在线购物/使用优惠券\" }, " +
            "{\"GoodCombinationActivity\": \"/在线购物/套装促销\" }, " +
            "{\"GoodsListActivity\": \"/在线购物/商品清单\" }, " +
            "{\"PromotionDetailActivity\": \"/秒杀/秒杀详情\" }, " +
            "{\"SecKillActivity\": \"/秒杀/秒杀列表\" }, " +
            "{\"QuantityLimitPromotionDetailActivity\": \"/限量抢购/抢购详情\" }, " +
            "{\"HomepageFragment\": \"/应用首页\" }, " +
            "{\"LimitedBuyingActivity\": \"/限量抢购/抢购列表\" }, " +
            "{\"GrouponDetailActivity\": \"/每日优选/团购详情\" }, " +
            "{\"BrowseActivity\": \"/网页浏览\" }, " +
            "{\"CouponCenterActivity\": \"/领券中心\" }, " +
            "{\"CommunityActivity\": \"/位置选择/选择小区\" }, " +
            "{\"CityActivity\": \"/位置选择/选择城市\" }, " +
            "{\"HouseAgentActivity\": \"/房屋租售/经纪人列表\" }, " +
            "{\"HouseRentalActivity\": \"/房屋租售\" }, " +
            "{\"HouseRentalDetailActivity\": \"/房屋租售/房屋租售详情\" } , " +
            "{\"TourismServiceActivity\": \"/旅游服务\" }, " +
            "{\"TourismServiceDetailActivity\": \"/服务详情\" }, " +
            "{\"VenueBookActivity\": \"/场馆预约\" }, " +
            "{\"SettingQuestionActivity\": \"/设置/安全保护问题\" }, " +
            "{\"CheckIdentityActivity\": \"/设置/验证身份\" }, " +
            "{\"ChangePhoneActivity\": \"/设置/更换手机号\" }]";

    /**
     * Filled by init from piwikStr and keyed by class simple name, so looking up "LoginActivity"
     * returns its path.
     */
    private HashMap<String, String> piwikMap = null;


    /**
     * False at start and on a fresh instance after release; changed only through setLogin.
     */
    private boolean isLogin = false;
    /**
     * Null until setMySelf is called, and cleared again by release.
     */
    private UserObject mySelf = null;

    /**
     * 订单自动完成时间
     */
    private int OrderAutomaticCompletionTime = -1;

    /**
     * 是否显示团购库存
     */
    private int DisplayGroupOnInventoryQuantity = -1;

    /**
     * 是否显示商品库存
     */
    private int DisplayGoodInventoryQuantity = -1;

    /**
     * 设置自动确认延迟收货时间
     */
    private int OrderDelayedReceiptTime = -1;

    /**
     * Creates the instance on the first call and returns that same object until release nulls the
     * reference.
     */
    public static CoreModel getInstance() {
        if (mCoreModel == null) {
            mCoreModel = new CoreModel();
        }
        return mCoreModel;
    }

    /**
     * Resets login state and the user on this object, then forgets the singleton. The four integer
     * settings and piwikMap are left as they are here, but any later getInstance returns a new
     * object, so code that kept the old reference keeps seeing the old values.
     */
    public void release() {
        isLogin = false;  //登录状态
        mySelf = null;

        mCoreModel = null;
    }

    /**
     * Private, so instances come only from getInstance; building the map here means getPiwikMap
     * normally finds it ready.
     */
    private CoreModel() {
        init();
    }

    /**
     * Rebuilds the table from scratch: a new HashMap replaces any earlier one, then each array
     * element's entries are copied in order.
     */
    private void init() {
        piwikMap = new HashMap<>();
        // Parsed with fastjson; each element is read back as a JSONObject below.
        JSONArray jsonArray = JSON.parseArray(piwikStr);
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Set<Map.Entry<String, Object>> entries = jsonObject.entrySet();

            Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                // Duplicate keys overwrite here; with one key per object, the map ends with one
                // entry per distinct class name.
                piwikMap.put(next.getKey(), (String) next.getValue());
            }
        }
    }

    /**
     * Returns the live map, not a copy, so edits by callers change what every later caller sees.
     * If the map is null or empty it is rebuilt first; with the fixed piwikStr a rebuild fills it
     * again, for example after a caller cleared it.
     */
    public HashMap<String, String> getPiwikMap() {
        if (piwikMap == null || piwikMap.size() == 0) {
            init();
        }
        return piwikMap;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public UserObject getMySelf() {
        return mySelf;
    }

    public void setMySelf(UserObject mySelf) {
        this.mySelf = mySelf;
    }

    /**
     * Returns -1 until setOrderAutomaticCompletionTime stores another value; the same -1 start
     * applies to the other three settings below.
     */
    public int getOrderAutomaticCompletionTime() {
        return OrderAutomaticCompletionTime;
    }

    public void setOrderAutomaticCompletionTime(int orderAutomaticCompletionTime) {
        OrderAutomaticCompletionTime = orderAutomaticCompletionTime;
    }

    public int getDisplayGroupOnInventoryQuantity() {
        return DisplayGroupOnInventoryQuantity;
    }

    public void setDisplayGroupOnInventoryQuantity(int displayGroupOnInventoryQuantity) {
        DisplayGroupOnInventoryQuantity = displayGroupOnInventoryQuantity;
    }

    public int getDisplayGoodInventoryQuantity() {
        return DisplayGoodInventoryQuantity;
    }

    public void setDisplayGoodInventoryQuantity(int displayGoodInventoryQuantity) {
        DisplayGoodInventoryQuantity = displayGoodInventoryQuantity;
    }

    public int getOrderDelayedReceiptTime() {
        return OrderDelayedReceiptTime;
    }

    public void setOrderDelayedReceiptTime(int orderDelayedReceiptTime) {
        OrderDelayedReceiptTime = orderDelayedReceiptTime;
    }

}
