/*
 * Shows a paged, pull-to-refresh list of work-log notes of one type, fetched from the server as
 * JSON and rebuilt into WorkNoteBean rows for NoteMainRvAdapter. Nothing loads until a sticky
 * PermissionGetEvent with PERMISSION_RECEIVE_OK arrives on the EventBus. That event picks the
 * userId filter and calls initView, whose lrv.refresh() leads into onRefresh and then loadData.
 * Later OperateEvents with the same listType either patch the adapter's list in place or trigger a
 * reload from page 1. The page counter, the isOnRefresh flag and userId are shared between the
 * list callbacks and the network callback, which reads isOnRefresh to decide whether to replace or
 * append rows.
 */
package com.caltavel.worknote.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltavel.worknote.R;
import com.caltavel.worknote.config.GlobalInit;
import com.caltavel.worknote.config.HttpConstant;
import com.caltavel.worknote.config.SysConstant;
import com.caltavel.worknote.data.bean.CommunityBean;
import com.caltavel.worknote.data.bean.RequestNoteListBean;
import com.caltavel.worknote.data.bean.ResponseMainNoteListBean;
import com.caltavel.worknote.data.bean.WorkNoteBean;
import com.caltavel.worknote.event.BaseEvent;
import com.caltavel.worknote.event.OperateEvent;
import com.caltavel.worknote.event.PermissionGetEvent;
import com.caltavel.worknote.ui.adapter.NoteMainRvAdapter;
import com.caltavel.worknote.uitls.LogUtils;
import com.caltavel.worknote.uitls.SharedPUtils;
import com.caltavel.worknote.uitls.ToastUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理全部日志,收到日志,发布日志界面主页面
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link NoteListFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link NoteListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NoteListFragment extends Fragment implements OnRefreshListener,OnLoadMoreListener{
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";//选择的日志类型
    private static final String ARG_PARAM2 = "param2";
    /**
     * Read from the ARG_PARAM1 argument; it selects the URL segment through listType/10, is
     * matched against OperateEvent.getListType, and the value 20 drops the userId filter.
     */
    private int listType;
    /**
     * Passed unchanged to the NoteMainRvAdapter constructor in initView.
     */
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private NoteMainRvAdapter mRvAdapter;
    private LRecyclerViewAdapter mLAdapter;

    /**
     * Set true by onRefresh and false by onLoadMore; the response handler reads it only when the
     * request returns, so it reflects whichever of those two ran last.
     */
    private boolean isOnRefresh;//是否正在刷新
    /**
     * 1-based page number sent with each request; reset to 1 on refresh and incremented before
     * each load-more, so after a refresh and two load-mores it is 3.
     */
    private int mPageCont=1;//开始页
    /**
     * Sent as the page size in every request and also handed to lrv.refreshComplete.
     */
    private int mPageSize=20;//每页加载数量,默认20.

    /**
     * Kept from onCreateView so that initView can pass it to the adapter through getInflater.
     */
    private LayoutInflater inflater;
    public NoteMainRvAdapter getRvAdapter() {
        return mRvAdapter;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    LRecyclerView lrv;
    /**
     * Stays empty until a successful permission event sets it; when the filter is dropped, the
     * empty value is what goes into the request.
     */
    private String userId="";
    public NoteListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param listType 日志类型
     * @return A new instance of fragment NoteListFragment.
     */
    public static NoteListFragment newInstance(int listType, String param2) {
        // The values go into the arguments Bundle rather than fields, so onCreate can read them
        // back when the fragment is recreated.
        NoteListFragment fragment = new NoteListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, listType);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the empty constructor is used directly, listType stays 0 and
        // mParam2 stays null.
        if (getArguments() != null) {
            listType = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater=inflater;
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_note_list, container, false);
        // lrv must be assigned before any event can reach initView, which is why EventBus
        // registration waits until onViewCreated.
        lrv= (LRecyclerView) view.findViewById(R.id.lrv);
        LogUtils.d("onCreateView");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.d("onViewCreated");
        // Because the subscription is sticky, a PermissionGetEvent posted before this call is
        // still delivered at registration, so the list can start even if permissions arrived
        // first; onDestroyView unregisters, keeping the pair balanced when the view is recreated.
        EventBus.getDefault().register(this);//注册事件接收器
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d("onDestroyView");
        // After this, no events reach the fragment while it has no view, so onEvent never touches
        // an lrv from a destroyed layout.
        EventBus.getDefault().unregister(this);//注销事件接收器
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 接收到了权限按钮后才能够加载数据
     * 同时接收到OperateEvent事件，并作相应的处理,只有事件listType匹配才能够刷新本页的数据
     * @param event
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // The permission check and the operation check are separate ifs, so one event object is
        // tested against both types.
        if (event instanceof PermissionGetEvent){//接收到权限按钮模块发送的权限获取结果
            LogUtils.d("接收到权限事件");
            PermissionGetEvent permissionGetEvent = (PermissionGetEvent) event;
            if (permissionGetEvent.getEvent()== PermissionGetEvent.Event.PERMISSION_RECEIVE_OK)//权限获取成功
            {
                //获取权限成功后才能够显示正常的数据列表Adapter
                if(SharedPUtils.instance(getActivity()).getIntConfig(SysConstant.PERMISSION_CHECK,0)==1||listType==20){
                    userId="";//如果全力审批权限，但是是“我”日志标签的话，就不需要userId
                }else {
                    userId = SysConstant.userId;
                }

                LogUtils.d("initview方法执行");
                // Each successful permission event builds a new adapter, so a repeated event drops
                // the current rows and reloads from page 1.
                initView();
            }
        }
        if (event instanceof OperateEvent)//接收到其他模块发送的操作数据的事件
        {
            OperateEvent operateEvent = (OperateEvent) event;//接收到事件
            // Events for other list types are ignored, so several instances with different types
            // can share the bus without touching each other's rows.
            if (operateEvent.getListType()==listType)//判断类型是否和本页面匹配,只有匹配了才更新数据
            {
                LogUtils.d("执行了onEvent():"+listType);
                switch (operateEvent.getEvent()){
                    case APPROVE_ONE://通过单条日志
                        // Approve, unapprove and delete each remove the one row whose id equals
                        // the event's note id; when no id matches, the list and the view are left
                        // unchanged.
                        for (WorkNoteBean workNoteBean:mRvAdapter.getData()){
                            if (workNoteBean.getId().equals(operateEvent.getNoteId()))
                            {
                                LogUtils.d("APPROVE_ONE:remove列表中数据之前:"+mRvAdapter.getData().size());
                                //remove()方法如果没有这个对象的话会返回false并不进行任何操作
                                LogUtils.d("APPROVE_ONE:remove列表中数据之后:"+mRvAdapter.getData().remove(workNoteBean)+":"+mRvAdapter.getData().size());
                                mRvAdapter.notifyDataSetChanged();
                                break;//列表已被修改，停止遍历
                            }
                        }
                        break;
                    case UNAPPROVE_ONE://不通过单条日志
                        for (WorkNoteBean workNoteBean:mRvAdapter.getData()){
                            if (workNoteBean.getId().equals(operateEvent.getNoteId()))
                            {
                                LogUtils.d("UNAPPROVE_ONE:remove列表中数据之前:"+mRvAdapter.getData().size());
                                LogUtils.d("UNAPPROVE_ONE:remove列表中数据之后:"+mRvAdapter.getData().remove(workNoteBean)+":"+mRvAdapter.getData().size());
                                mRvAdapter.notifyDataSetChanged();
                                break;//列表已被修改，停止遍历
                            }
                        }
                        break;
                    case DELETE_ONE://删除单条日志
                        for (WorkNoteBean workNoteBean:mRvAdapter.getData()){
                            if (workNoteBean.getId().equals(operateEvent.getNoteId()))
                            {
                                LogUtils.d("DELETE_ONE:remove列表中数据之前:"+mRvAdapter.getData().size());
                                LogUtils.d("DELETE_ONE:remove列表中数据之后:"+mRvAdapter.getData().remove(workNoteBean)+":"+mRvAdapter.getData().size());
                                mRvAdapter.notifyDataSetChanged();
                                break;//列表已被修改，停止遍历
                            }
                        }
                        break;
                    // Bulk operations can affect rows on any loaded page, so instead of patching
                    // the list the fragment reloads from the first page through refreshData.
                    case APPROVE_MUTI://通过多条日志
                        LogUtils.d("APPROVE_MUTI");
                        refreshData();
                        break;
                    case UNAPPROVE_MUTI://不通过多条日志
                        LogUtils.d("UNAPPROVE_MUTI");
                        refreshData();
                        break;
                    case DELETE_MUTI://删除多条日志
                        LogUtils.d("DELETE_MUTI");
                        refreshData();
                        break;
                    case DOLIKE://点赞
                        LogUtils.d("DOLIKE");
                        // Replaces the row's favours with the list carried by the event. Unlike
                        // the removal cases, the loop keeps going because it changes a field and
                        // not the list's size, so every row with that id is updated.
                        for (WorkNoteBean workNoteBean:mRvAdapter.getData()){
                            if (workNoteBean.getId().equals(operateEvent.getNoteId()))
                            {
                                LogUtils.d("DOLIKE:before:"+workNoteBean.getFavours().size());
                                workNoteBean.setFavours(operateEvent.getFavours());
                                LogUtils.d("DOLIKE:after:"+workNoteBean.getFavours().size());
                                mRvAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case DOCOMMENT://评论
                        LogUtils.d("DOCOMMENT");
                        // Same pattern as DOLIKE, with the event's comment list replacing the
                        // row's comments.
                        for (WorkNoteBean workNoteBean:mRvAdapter.getData()){
                            if (workNoteBean.getId().equals(operateEvent.getNoteId()))
                            {
                                LogUtils.d("DOCOMMENT:before:"+workNoteBean.getComments().size());
                                workNoteBean.setComments(operateEvent.getComments());
                                LogUtils.d("DOCOMMENT:after:"+workNoteBean.getComments().size());
                                mRvAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    // A newly added note is picked up by reloading from page 1 rather than by
                    // inserting it locally.
                    case ADDNOTE:
                        LogUtils.d("ADDNOTE");
                        refreshData();
                        break;
                }
            }
        }
    }

    /**
     * 滚回到顶部以及pagecont设置为1，主动触发刷新数据事件
     */
    private void refreshData(){
        // Scrolling to the top and resetting the page before lrv.refresh() makes the reload begin
        // at the first page. The fragment is registered as the refresh listener in initView, so
        // refresh() runs onRefresh, which sets isOnRefresh so that the response replaces rows
        // instead of appending.
        lrv.scrollToPosition(0);
        mPageCont=1;
        lrv.refresh();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The LRecyclerViewAdapter wraps NoteMainRvAdapter to add the refresh header and load-more
        // footer; loadData notifies both after changing the data.
        mRvAdapter = new NoteMainRvAdapter(getInflater(), listType,mParam2);
        mLAdapter = new LRecyclerViewAdapter(mRvAdapter);
        lrv.setAdapter(mLAdapter);
        lrv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment itself handles pull-down and scroll-to-end, which both end in loadData.
        lrv.setOnRefreshListener(this);
        lrv.setOnLoadMoreListener(this);
        lrv.setHeaderViewColor(R.color.colorAccent,R.color.text_date,R.color.back_global );//设置刷新三个状态字体颜色以及背景颜色
        lrv.setFooterViewColor(R.color.colorAccent,R.color.text_date,R.color.back_global);
        lrv.setFooterViewHint("拼命加载中", "没有更多数据了", "网络不给力，重新加载");//设置加载中，加载完毕和网络不给力的字符串
        // Starts the first load through the same refresh path that a pull-down uses.
        lrv.refresh();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        LogUtils.d("onRefresh");
        isOnRefresh=true;
        mPageCont=1;
        loadData();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        LogUtils.d("onLoadMore");
        isOnRefresh=false;
        // The page is advanced before the request and is not rolled back on failure or on an empty
        // result; the network-error reload then asks again for the same page.
        mPageCont++;
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        LogUtils.d("执行了loadData()方法，请求日志类型为:"+listType);
        // Every community in GlobalInit.communityList contributes its id; with an empty list, an
        // empty id array is sent.
        ArrayList<String> communityIds=new ArrayList<>();
        for (CommunityBean communityBean: GlobalInit.communityList) {
            communityIds.add(communityBean.getCommunityId());
        }
        // The body carries page size, page number, community ids and userId, serialized with Gson
        // into the JSON string posted below.
        RequestNoteListBean requestNoteListBean = new RequestNoteListBean(mPageSize, mPageCont, communityIds,userId);
        String req = new Gson().toJson(requestNoteListBean);
        LogUtils.d("日志列表请求参数："+req);
        // Integer division picks the path segment: listType 20 gives /dailylog/2/list, and 25
        // would also give /dailylog/2/list.
        LogUtils.d("日志列表请求url："+ HttpConstant.TEST_SERVER+"/dailylog/"+listType/10+"/list");
        // Posts the JSON body with token, os and x-app-key headers; both outcomes come back
        // through the StringCallback below.
        OkHttpUtils.postString().addHeader("token", SysConstant.TokenI.accessToken()).addHeader("os", SysConstant.os).addHeader("x-app-key", "YOUR_APP_KEY")
                .url(HttpConstant.TEST_SERVER+"/dailylog/"+listType/10+"/list")
                .content(req)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d("id:"+id);
                        LogUtils.d("onError:"+e.toString());
                        ToastUtils.show(getActivity(),"请检查手机网络");
                        // Stops the header or footer indicator and installs a reload listener that
                        // calls loadData again with the current mPageCont and isOnRefresh, so a
                        // tap on the error footer retries the same request.
                        lrv.refreshComplete(mPageSize);//加载静止并显示默认的加载失败界面
                        lrv.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                            @Override
                            public void reload() {
                                //处理点击网络不给力后的重新加载事件
                                loadData();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d("id:"+id);
                        LogUtils.d("onResponse:loadData:"+response);

                        // The indicator is stopped before parsing, so it ends even when the body
                        // cannot be parsed.
                        lrv.refreshComplete(mPageSize);
                        ResponseMainNoteListBean responseMainNoteListBean = null;
                        // On a JsonSyntaxException the bean stays null, and the code below then
                        // leaves the list untouched and shows no message.
                        try {
                            responseMainNoteListBean = new Gson().fromJson(response,ResponseMainNoteListBean.class);
                        }catch (JsonSyntaxException e){
                            e.printStackTrace();
                        }
                        if (responseMainNoteListBean!=null)
                        {
                            // A response code other than HTTP_CODE_SUCCESS shows a toast and keeps
                            // the rows already shown.
                            if (responseMainNoteListBean.getCode()!= HttpConstant.HTTP_CODE_SUCCESS)
                            {
                                LogUtils.d(responseMainNoteListBean.getMsg());
                                ToastUtils.show(getActivity(),"获取数据失败");
                            }

                            else{
                                if (responseMainNoteListBean.getData()!=null&&responseMainNoteListBean.getData().size()>0){
                                    List<ResponseMainNoteListBean.DataBean> dataBean = responseMainNoteListBean.getData();
                                    LogUtils.d("加载数据类型="+listType+"  总数="+dataBean.size());
                                    ArrayList<WorkNoteBean> workNoteList=new ArrayList<>();
                                    for (int i=0;i<dataBean.size();i++){
                                        // Photos are copied into WorkNoteBean.PhotosBean objects;
                                        // a null photo list in the response gives the row an empty
                                        // list.
                                        List<WorkNoteBean.PhotosBean> photoList=new ArrayList<>();
                                        if (dataBean.get(i).getPhotos()!=null){
                                            for (int j=0;j<dataBean.get(i).getPhotos().size();j++){
                                                ResponseMainNoteListBean.DataBean.PhotosBean photoBean = dataBean.get(i).getPhotos().get(j);
                                                photoList.add(new WorkNoteBean.PhotosBean(photoBean.getId(),photoBean.getPostId(),photoBean.getUrl(),Integer.valueOf(photoBean.getType()),photoBean.getSortNo()));
                                            }
                                            //根据照片sortno属性排序，数值升序
                                            Collections.sort(photoList, new Comparator<WorkNoteBean.PhotosBean>()
                                            {
                                                @Override
                                                public int compare(WorkNoteBean.PhotosBean o1, WorkNoteBean.PhotosBean o2)
                                                {
                                                    return  o1.getSortNo() - o2.getSortNo();
                                                }
                                            });
                                        }
                                        // Only the user id and name of each favour are kept; a
                                        // null list gives an empty one.
                                        List<WorkNoteBean.FavoursBean> favoursList=new ArrayList<>();
                                        if (dataBean.get(i).getFavours()!=null){
                                            for (int j=0;j<dataBean.get(i).getFavours().size();j++){
                                                ResponseMainNoteListBean.DataBean.FavoursBean favoursBean = dataBean.get(i).getFavours().get(j);
                                                favoursList.add(new WorkNoteBean.FavoursBean(favoursBean.getUserId(),favoursBean.getUserName()));
                                            }
                                        }
                                        // Comments keep id, text, author and target user, with 1L
                                        // passed as the final argument for every comment.
                                        List<WorkNoteBean.CommentsBean> commentsList=new ArrayList<>();
                                        if (dataBean.get(i).getComments()!=null){
                                            for (int j=0;j<dataBean.get(i).getComments().size();j++){
                                                ResponseMainNoteListBean.DataBean.CommentsBean commentsBean = dataBean.get(i).getComments().get(j);
                                                commentsList.add(new WorkNoteBean.CommentsBean(commentsBean.getId(),commentsBean.getComment(),commentsBean.getUserId(),commentsBean.getUserName(),commentsBean.getTargetUserId(),commentsBean.getTargetUserName(),1L));
                                            }
                                        }
                                        WorkNoteBean workNoteBean = new WorkNoteBean(dataBean.get(i).getId(), dataBean.get(i).getCommunityId(), dataBean.get(i).getCommunityName(), dataBean.get(i).getUserId(), dataBean.get(i).getUserName(),
                                                dataBean.get(i).getUserProfilePhoto(), dataBean.get(i).getDisplayContent(), dataBean.get(i).getCreationDate(), dataBean.get(i).getCheckeTime(), dataBean.get(i).getDailyLogType(),
                                                dataBean.get(i).getCheckerLogo(), dataBean.get(i).getCheckerId(), dataBean.get(i).getCheckerName(), dataBean.get(i).getCheckState(), dataBean.get(i).getRejectContent(),photoList,
                                                favoursList,commentsList);
                                        workNoteList.add(workNoteBean);
                                    }
                                    // For example, a refresh returning 20 notes clears the list
                                    // and shows 20; a following load-more returning 5 appends them
                                    // for 25.
                                    if (isOnRefresh)
                                    {
                                        mRvAdapter.clearData();
                                    }
                                    // Rows are added straight into the adapter's own list through
                                    // getData, so no copy is made and the adapter sees them once
                                    // notified.
                                    mRvAdapter.getData().addAll(workNoteList);//直接使用getData()进行了更新
                                    mRvAdapter.notifyDataSetChanged();
                                    mLAdapter.notifyDataSetChanged();
                                }else {
                                    LogUtils.d("无更多数据");
                                    // An empty or missing data list means different things
                                    // depending on which action started the request.
                                    if (isOnRefresh)//如果是刷新后的空数据，那么清空列表
                                    {
                                        mRvAdapter.clearData();
                                        mRvAdapter.notifyDataSetChanged();
                                        mLAdapter.notifyDataSetChanged();
                                    }else {
                                        // The rows stay as they are and the footer shows its
                                        // end-of-data text; mPageCont remains at the page that
                                        // came back empty.
                                        lrv.setNoMore(true);//如果是加载更多后的空数据，显示没有更多数据提示，但是不清空列表
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 自定义数据,加载更多数据
     */
    private void myAddData() {
        // Builds 10 notes from fixed literal values, each with 3 photos with sortNo 0 to 2, 4
        // favours and 2 comments, and appends them to the adapter's list without clearing it.
        ArrayList<WorkNoteBean> workNoteBeanArrayList=new ArrayList<>();
        for (int i=0;i<10;i++){
            List<WorkNoteBean.PhotosBean> photoList=new ArrayList<>();
            for (int j=0;j<3;j++){
                ResponseMainNoteListBean.DataBean.PhotosBean photosBean = new ResponseMainNoteListBean.DataBean.PhotosBean();
                photoList.add(new WorkNoteBean.PhotosBean("id","postId","http://1.jpg","type",j));
            }
            List<WorkNoteBean.FavoursBean> favoursList=new ArrayList<>();
            for (int j=0;j<4;j++){
                ResponseMainNoteListBean.DataBean.FavoursBean favoursBean = new ResponseMainNoteListBean.DataBean.FavoursBean();
                favoursList.add(new WorkNoteBean.FavoursBean("userId","userName"));
            }
            List<WorkNoteBean.CommentsBean> commentsList=new ArrayList<>();
            for (int j=0;j<2;j++){
                ResponseMainNoteListBean.DataBean.CommentsBean commentsBean = new ResponseMainNoteListBean.DataBean.CommentsBean();
                commentsList.add(new WorkNoteBean.CommentsBean("id","本条评论内容","userId","userName","targetUserId","targetUserName",1L));
            }
            WorkNoteBean workNoteBean = new WorkNoteBean("id", "CommunityId", "communityName", "userid", "username",
                    "UserProfilePhoto", "日志测试内容", 1L, 1L, 1,
                    "checkeLogo", "checkerId", "CheckerName", 1, "测试驳回内容",photoList,
                    favoursList,commentsList);
            workNoteBeanArrayList.add(workNoteBean);
        }
        mRvAdapter.getData().addAll(workNoteBeanArrayList);
        mRvAdapter.notifyDataSetChanged();

    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Forwards the uri to the host activity only while attached; after onDetach the listener is
     * null and the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; otherwise attaching fails with a
        // RuntimeException naming the host.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onButtonPressed after detaching does not reach the old activity.
        mListener = null;
    }
}
