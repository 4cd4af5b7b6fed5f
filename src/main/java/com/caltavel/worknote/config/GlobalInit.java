/*
 * Sets up app-wide networking, grid image loading and permission state, and fetches a work order's
 * pictures before opening the editor. init builds the shared OkHttp client with 15-second connect
 * and read timeouts and gives NineGridView a Glide-based loader. It also resets three permission
 * flags in shared preferences to 0 and empties the two static lists. newSNote parses a schedule
 * JSON and posts its order id to the attachment endpoint, using headers taken from SysConstant. It
 * merges the returned file URLs into the schedule and starts either the edit page or the
 * picture-picking page.
 */
package com.caltavel.worknote.config;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caltavel.worknote.R;
import com.caltavel.worknote.data.bean.CommunityBean;
import com.caltavel.worknote.data.bean.LoginObject;
import com.caltavel.worknote.data.bean.NoteScheduleDataBean;
import com.caltavel.worknote.data.bean.ResponseGetNotePicsBean;
import com.caltavel.worknote.ui.activity.AddWorkActivity;
import com.caltavel.worknote.ui.activity.SelectPicActivity;
import com.caltavel.worknote.uitls.LogUtils;
import com.caltavel.worknote.uitls.SharedPUtils;
import com.caltavel.worknote.uitls.ToastUtils;
import com.caltavel.worknote.widget.ProgressDialog;
import com.google.gson.Gson;
import com.lzy.ninegrid.NineGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class GlobalInit {

    /**
     * Both lists are shared through static access; the setters swap in the caller's list object
     * rather than copying it, so init's clear() empties whatever list was last assigned.
     */
    public static List<CommunityBean> communityList =new ArrayList<>();
    public static List<LoginObject> managementList =new ArrayList<>();

    public static void setCommunityList(List<CommunityBean> communityList) {
        GlobalInit.communityList = communityList;
    }

    public static void setManagementList(List<LoginObject> managementList) {
        GlobalInit.managementList = managementList;
    }

    public static void init(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                .build();
        // Requests made through OkHttpUtils after this call, including the one in newSNote, use
        // this client and its timeouts.
        OkHttpUtils.initClient(client);
        // Each grid cell image is loaded with Glide at high priority; the launcher icon shows
        // while loading and again if the load fails, and DiskCacheStrategy.ALL keeps both the
        // original and the resized image on disk.
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                //使用Glide框架
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            }

            @Override
            public Bitmap getCacheImage(String url) {
                return null;
            }
        });
        /**
         * 初始化权限
         */
        SharedPUtils.instance(context).setIntConfig(SysConstant.PERMISSION_CHECK, 0);
        // The permission code strings from SysConstant act as the preference keys, so every call
        // to init sets all three flags back to 0.
        SharedPUtils.instance(context).setIntConfig(SysConstant.PERMISSION_DELETE, 0);
        SharedPUtils.instance(context).setIntConfig(SysConstant.PERMISSION_CONFIG, 0);
        managementList.clear();
        communityList.clear();
    }

    /**
     * 获取工单图片（生成数据接收）
     */
    public static void newSNote(final String json, final Context context) {
        LogUtils.d("工单获取图片接口json1" + json);
        Gson gson = new Gson();
        // dataBean is final because the response callback later fills in its photos and serializes
        // it.
        final NoteScheduleDataBean dataBean = gson.fromJson(json, NoteScheduleDataBean.class);//解析计划 JSON
        String relationId = dataBean.getOrderId();
        // The order id is inserted as RelationID, so an order id X gives the body
        // {"requestInfo":{"RelationID":"X"}}.
        String json1 = "{\"requestInfo\":{\"RelationID\":\"" + relationId + "\"}}";

        LogUtils.d("工单获取图片接口：" + HttpConstant.NOTE_PHOTOS_GET + "/Attachment/GetAttachId");
        LogUtils.d("工单获取图片接口json2：" + json1);
        LogUtils.d("工单获取图片头参数：" + SysConstant.businessId + ":" + SysConstant.userCount);
        // The dialog is dismissed in both onError and onResponse, so it closes whether the call
        // fails or returns.
        final ProgressDialog dialog = ProgressDialog.createDialog(context);
        dialog.show();//加载中

        // Header values are read from SysConstant when the request is built, and accessToken() is
        // called at that point, so SysConstant.TokenI must already be assigned before newSNote
        // runs.
        OkHttpUtils
                .postString()
                .url(HttpConstant.NOTE_PHOTOS_GET + "/Attachment/GetAttachId")
                .content(json1)
                .addHeader("businessId", SysConstant.businessId)
                .addHeader("userName", SysConstant.userCount)
                .addHeader("password", SysConstant.password)
                .addHeader("token", SysConstant.TokenI.accessToken())
                .addHeader("os", SysConstant.os)
                .addHeader("x-app-key", "YOUR_APP_KEY")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d("id:" + id);
                        LogUtils.d("onError:获取工单图片:" + e.toString());
                        dialog.dismiss();//加载中
                        ToastUtils.show(context, "请检查手机网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d("id:" + id);
                        LogUtils.d("onResponse:获取工单图片:" + response);
                        dialog.dismiss();//加载中
                        //解析图片获取
                        Gson gson = new Gson();
                        ResponseGetNotePicsBean responsePic = gson.fromJson(response, ResponseGetNotePicsBean.class);
                        // Only code 0 counts as success here; any other code is logged with the
                        // server message and the user sees a failure toast.
                        if (responsePic.getCode() == 0) {
                            //加载图片数据整合到装配计划工单的数据模型中
                            if (responsePic.getData() != null) {
                                // A non-null data list replaces any photos already parsed from the
                                // schedule, keeping the response order; when data is null the
                                // parsed photos stay as they were.
                                dataBean.setPhotos(new ArrayList<String>());
                                for (ResponseGetNotePicsBean.DataBean picBean : responsePic.getData()) {
                                    dataBean.getPhotos().add(picBean.getFileUrl());
                                }
                            }
                            // Serialized after the merge so the next page receives the photo URLs
                            // in the noteJsonData extra.
                            String noteJsonData = gson.toJson(dataBean);//传递json格式,调取编辑页

                            /**
                             * 图片不多于三张直接进入编辑页，多于三张先进入选图页
                             */
                            if (dataBean.getPhotos().size() <= 3) {
                                //直接调取编辑页，按补登方式显示图片内容
                                Intent intent = new Intent(context, AddWorkActivity.class);
                                intent.putExtra("noteType", 1);//工单类型（0为正常录入；1为当天与计划匹配，可补登）
                                intent.putExtra("noteJsonData", noteJsonData);
                                context.startActivity(intent);
                            } else {
                                // Four or more photos, for example five returned URLs, open
                                // SelectPicActivity first, while two would have gone straight to
                                // AddWorkActivity above; both pages get noteType 1 and the same
                                // JSON.
                                Intent intent = new Intent(context, SelectPicActivity.class);
                                intent.putExtra("noteType", 1);//工单类型（0为正常录入；1为当天与计划匹配，可补登）
                                intent.putExtra("noteJsonData", noteJsonData);
                                context.startActivity(intent);
                            }
                        } else {
                            LogUtils.d("工单图片接口的返回数据有误:" + responsePic.getCode() + "==message:" + responsePic.getMessage());
                            ToastUtils.show(context, "工单图片接口访问失败");
                        }
                    }
                });
    }
}
