/*
 * Builds a list screen in code: a gradient search bar, a two-button filter row, a divider and a
 * vertical RecyclerView of fixed sample rows whose taps open another screen by route. The search
 * box and its hidden label are driven by a per-thread SearchInputAnimator. After the text field
 * first gains focus, a layout listener on the root checks on each layout pass whether the window's
 * visible frame has lost enough height at the bottom. It then shrinks the box to reveal the label,
 * or grows the box back. The animator's isAnimator flag decides which animation may run, and
 * relaseAnimator drops the thread's instance.
 */
package com.pelrolio.palmtop.ui.activity.common.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.TitleBarHolder;

import rx.functions.Action1;

import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class CommonListViewHolder extends BaseViewHolder {

    /**
     * Created in initView, where it gets a vertical LinearLayoutManager and a LinkObjListAdapter;
     * null until initView runs.
     */
    private RecyclerView mRecyclerView;



    public CommonListViewHolder(@NonNull Context context, @NonNull IBaseViewImpl iBaseView) {
        super(context, iBaseView);
    }

    /**
     * Gates the keyboard listener in initView; it becomes true the first time the search EditText
     * gains focus, and nothing here sets it back to false.
     */
    private boolean isFocus = false;


    /**
     * 键盘是否显示
     */
    private boolean isKeyboardShown(View rootView) {

        // Compares the root's bottom edge with the bottom of the window's visible frame. For
        // example, if dp2px turns 128dp into 384px, a 900px gap counts as the keyboard being shown
        // and a 0px gap does not.
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > UIUtils.dp2px(rootView.getContext(), 128);
    }

    private ViewTrans searchViewTrans;
    @Override
    protected View initView() {
        // Fetched before the layout listener is registered because the listener reads it; every
        // caller on this thread shares the instance until relaseAnimator removes it.
        sAnimator = SearchInputAnimator.getInstance();
        LinearLayout root = ui.gLinearLayout(mContext, 0, 0xfff3f3f3, 0);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // Runs on every layout pass of the root, including the passes caused when the visible
        // window frame changes.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Growing back needs four things: keyboard hidden, box shrunk, empty input and the
                // label visible. The label only becomes visible when the shrink animation ends, so
                // a half-run shrink is never reversed.
                if (CommonListViewHolder.this.isFocus){
                    // Shrinks only when the keyboard is up and the box is not already shrunk, so
                    // repeated layout passes do not restart the animation.
                    if(isKeyboardShown(root)  && !sAnimator.isAnimator()){
                        //键盘弹出时显示搜索按钮
                        sAnimator.didSearchInputInAnimation();
                    }else if(!isKeyboardShown(root) && sAnimator.isAnimator() && searchViewTrans.castEditText(R.id.edtext1).getText().length() <= 0 && searchViewTrans.castTextView(R.id.label1).getVisibility() == View.VISIBLE){
                        //键盘收起且输入为空时隐藏搜索按钮
                        sAnimator.didSearchInputOutAnimation();
                    }
                }
            }
        });
        // Row that holds the search box and the label; it and the filter row below both use a
        // height of getWR(0.1222F).
        LinearLayout searchParent = ui.gLinearLayout(mContext, 1, 0, Gravity.CENTER_VERTICAL);
        searchViewTrans = new ViewTrans(searchParent);
        ui.setParams(searchParent, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.1222F), null, 0));
        // The first colour is repeated, so the upper half is solid before the vertical gradient
        // blends into the last colour.
        searchParent.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {0xff47a8ef,0xff47a8ef,0xff7383f6}));

        generateSearchParent(searchParent);

        // These lookups find views by the ids that generateSearchParent assigns, so they must come
        // after that call.
        sAnimator.setSearchViewParent(searchViewTrans.castLinearLayout(R.id.linearlayout1));
        sAnimator.setSearchView(searchViewTrans.castTextView(R.id.label1));

        root.addView(searchParent);

        LinearLayout filterParent = ui.gLinearLayout(mContext, 1, -1, 0);
        ui.setParams(filterParent, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.1222F), null, 0));
        root.addView(filterParent);

        generateFileterParent(filterParent);
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0018F), null, 0), 0));

        mRecyclerView = new RecyclerView(mContext);

        // As the last child with match-parent height, the list takes the space left below the rows
        // above it.
        mRecyclerView.setLayoutParams(ui.gLinearLayoutParams(-1, -1, null,0));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        root.addView(mRecyclerView);
        mRecyclerView.setAdapter(new LinkObjListAdapter(mContext));



        return  root;
    }

    /**
     * Splits the filter row into two equal halves (width 0, weight 1 each) around a thin vertical
     * divider; each half centres one button that has a right-side icon.
     */
    private void generateFileterParent(LinearLayout parent){

        LinearLayout leftDateStatus = ui.gLinearLayout(mContext, 1, 0, 17);
        leftDateStatus.setLayoutParams(ui.gLinearLayoutParams(0, -1, 1, null, 0));
        parent.addView(leftDateStatus);


        View btn_1 = ui.gButtonHasRightDraw(mContext, "时间筛选", R.mipmap.icon_speciality_sort_date_asc, 10);
        leftDateStatus.addView(btn_1);

        View lineView = ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018F), -1, null), 0);
        parent.addView(lineView);

        LinearLayout rightStateStatus = ui.gLinearLayout(mContext, 1, 0, 17);
        rightStateStatus.setLayoutParams(ui.gLinearLayoutParams(0, -1, 1, null, 0));
        View btn_2 = ui.gButtonHasRightDraw(mContext, "全部状态", R.mipmap.icon_speciality_sort_status_defalut, 10);

        rightStateStatus.addView(btn_2);
        parent.addView(rightStateStatus);


    }


    @Override
    protected void initToolBar(View toolbar) {
        // The title bar callback and the left area's click listener both finish the hosting
        // activity.
        TitleBarHolder mTitleBar = new TitleBarHolder(toolbar, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        mTitleBar.mTitle.setText("公共列表");
        mTitleBar.titleLeftRL.setOnClickListener(view -> castAct(mContext).finish());
    }



    /**
     * Obtained from SearchInputAnimator.getInstance in initView; after initView it holds this
     * holder's search box and label.
     */
    private SearchInputAnimator sAnimator;

    /**
     * Makes the search row's parent view focusable in touch mode and requests focus on it; does
     * nothing while searchViewTrans or its parent view is null.
     */
    private void requestFocus() {
        if(searchViewTrans != null && searchViewTrans.parentView != null){
            searchViewTrans.parentView.setFocusableInTouchMode(true);
            searchViewTrans.parentView.setFocusable(true);
            searchViewTrans.parentView.requestFocus();
        }
    }

    /**
     * Removes the current thread's animator, so the next getInstance on this thread creates a new
     * one with no views set.
     */
    public void relaseAnimator(){
        SearchInputAnimator.relaseInstance();
    }

    /**
     * Narrows the search box to make room for the label, and widens it back. There is one instance
     * per thread, so a second holder built on the same thread replaces the views set by the first.
     */
    public static class SearchInputAnimator{


        /**
         * initialValue makes get() create an instance lazily, on first use per thread and again
         * after remove().
         */
        private static final ThreadLocal<SearchInputAnimator> tlSearchInputAnimator = new ThreadLocal<SearchInputAnimator>(){
            @Override
            protected SearchInputAnimator initialValue() {
                return new SearchInputAnimator();
            }
        };

        private TextView searchView;
        private LinearLayout searchViewParent;

        /**
         * True means the box is shrinking or shrunk. It is set when the in-animation starts and
         * cleared only when the out-animation ends.
         */
        private boolean isAnimator = false;


        private SearchInputAnimator(){}



        public void setAnimating(boolean isAnimator){
            this.isAnimator = isAnimator;
        }

        public void setSearchView(TextView searchView){
            this.searchView = searchView;
        }

        public void setSearchViewParent(LinearLayout searchViewParent){
            this.searchViewParent = searchViewParent;
        }

        public boolean isAnimator(){
            return this.isAnimator;
        }

        public static SearchInputAnimator getInstance(){
            return tlSearchInputAnimator.get();
        }

        public static void relaseInstance(){
            tlSearchInputAnimator.remove();
        }

        /**
         * Animates a value from 0 to getWR(0.1851F) over 150 ms and subtracts it from the box's
         * full width each frame. With getWR(1)=1000, getWR(0.037F)=37 and getWR(0.1851F)=185, the
         * width goes from 926 to 741. Then 741 plus the 37 left margin plus the 222-wide label
         * fill 1000 once the right margin is 0.
         */
        public void didSearchInputInAnimation(){
            // Does nothing until setSearchView and setSearchViewParent have both been given views.
            if(searchViewParent == null || searchView == null)
                return;
            final Context context = searchViewParent.getContext();
            ValueAnimator mAnimator = ValueAnimator.ofInt(0,UIUtils.getWR(context, 0.1851F));

            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatorValue = (int) animation.getAnimatedValue();
                    LinearLayout.LayoutParams marginLayoutParams = (LinearLayout.LayoutParams) searchViewParent.getLayoutParams();
                    marginLayoutParams.width = UIUtils.getWR(context, 1) - UIUtils.getWR(context,0.037f) * 2 - animatorValue;

                    // Subtracts from the margin already on the params rather than from a start
                    // value, so the margin shrinks faster than the width; it is clamped at 0 and
                    // stays there.
                    int rightMargin = marginLayoutParams.rightMargin - animatorValue;
                    if(rightMargin <= 0)
                        rightMargin = 0;
                    marginLayoutParams.rightMargin = rightMargin;

                    searchViewParent.setLayoutParams(marginLayoutParams);
                }
            });
            mAnimator.setDuration(150);
            mAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setAnimating(true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setAnimating(true);

                    // The label appears and the box content aligns left only once the shrink
                    // completes; the grow-back check in the layout listener waits for this
                    // visibility.
                    searchView.setVisibility(View.VISIBLE);
                    searchViewParent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mAnimator.setTarget(searchViewParent);
            mAnimator.start();
        }


        /**
         * Mirrors the in-animation: the width starts from getWR(1) - getWR(0.2222F) -
         * getWR(0.037F) and adds the animated value. With the example numbers it runs from 741
         * back to 926, the full-width size set in generateSearchParent.
         */
        public void didSearchInputOutAnimation(){
            if(searchViewParent == null || searchView == null)
                return;
            final Context context = searchViewParent.getContext();
            ValueAnimator mAnimator = ValueAnimator.ofInt(0,UIUtils.getWR(context, 0.1851F));
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatorValue = (int) animation.getAnimatedValue();


                    int defRightMargin = UIUtils.getWR(context, 0.037F);

                    LinearLayout.LayoutParams marginLayoutParams = (LinearLayout.LayoutParams) searchViewParent.getLayoutParams();
                    marginLayoutParams.width = UIUtils.getWR(context, 1) - UIUtils.getWR(context,0.2222F) - defRightMargin + animatorValue;

                    // Adds the animated value to the current margin each frame, so the margin
                    // grows but is capped at the default getWR(0.037F), which restores the
                    // original right margin.
                    int rightMargin = marginLayoutParams.rightMargin + animatorValue;
                    if(rightMargin < defRightMargin)
                        defRightMargin = rightMargin;
                    marginLayoutParams.rightMargin = defRightMargin;

                    searchViewParent.setLayoutParams(marginLayoutParams);
                }
            });
            mAnimator.setDuration(150);
            mAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                    // The label is hidden at the start so the box has room to widen into.
                    searchView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the flag only here keeps the keyboard listener from starting a
                    // shrink while this animation runs.
                    setAnimating(false);

                    searchViewParent.setGravity(Gravity.CENTER);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mAnimator.setTarget(searchViewParent);
            mAnimator.start();
        }

    }

    /**
     * Builds the rounded search box (id linearlayout1) with its icon and EditText, plus the hidden
     * label (id label1) beside it; initView later looks up both ids through searchViewTrans.
     */
    private void generateSearchParent(LinearLayout searchParent) {
        // Runs before the EditText exists, and relies on initView having created searchViewTrans
        // just before this call.
        requestFocus();
        LinearLayout base = ui.gLinearLayout(mContext, 1, 0, Gravity.CENTER);
        ui.setPadding(base, new Rect(UIUtils.getWR(mContext, 0.037F), 0, 0, 0));
        base.setId(R.id.linearlayout1);
        // Full width with equal left and right margins of getWR(0.037F); the animations later
        // change this width and the right margin.
        ui.setParams(base, ui.gLinearLayoutParams(-1, UIUtils.getWR(mContext, 0.0888F), new Rect(UIUtils.getWR(mContext, 0.037F), 0, UIUtils.getWR(mContext, 0.037F), 0), 17));
        base.setBackgroundDrawable(ui.gGradientDrawable(Color.TRANSPARENT, 0x33c8deff, 0, 0, 10));

        searchParent.addView(base);

        ImageView search_iv = ui.gImageView(mContext, null, ui.gLinearLayoutParams(-2, -2, null, 17), R.mipmap.icon_speciality_search, null);
        base.addView(search_iv);

        EditText editText = ui.gEditText(mContext,new Rect(10, 0, 0, 0),ui.gLinearLayoutParams(-2, -1, null,17),16,"",0xffcbdeff,
                "请输入工单号/工单主题进行查询",0xffcbdeff, null);
        base.addView(editText);

        // Only gaining focus is recorded; losing focus leaves isFocus true.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                    CommonListViewHolder.this.isFocus = true;
            }
        });

        // The label width getWR(0.2222F) equals the space the in-animation frees (the 0.1851
        // shrink plus the 0.037 right margin). The label starts GONE until that animation ends.
        TextView tv = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.2222F), -1, null, 0), "搜索", 17, Color.WHITE);
        tv.setId(R.id.label1);
        ui.setTextSie(15f, tv, editText);
        tv.setVisibility(View.GONE);
        searchParent.addView(tv);

    }

    /**
     * Reports a fixed count of 10 rows, and every row shows the same content built in the holder's
     * constructor; position is not used.
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {

        private Context context;

        public LinkObjListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Each row's root is a LinearLayout because the holder casts its item view to one;
            // margins of getWR(0.037F) on the left, top and right separate the cards.
            LinearLayout base = ui.gLinearLayout(mContext, 0, -1, 0);
            ui.setParams(base, ui.gRecyclerViewLayoutParams(-1, -2, new Rect(UIUtils.getWR(context, 0.037F), UIUtils.getWR(context, 0.037F), UIUtils.getWR(context, 0.037F), 0)));


            return new LinkObjListAdapterViewHolder(base);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
            // Every bind sets a new listener in place of the previous one; a tap routes through
            // ARouter to the path below.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    ARouter
                            .getInstance()
                            .build("/main/FailedOrderCreateTypeActivity")
                            .navigation();
                }
            });
        }

        @Override
        public int getItemCount() {
            return 10;
        }


    }

    /**
     * Builds all row content once, in its constructor, so binding adds no views.
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder{

        private View           view;

        public LinkObjListAdapterViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // The cast requires the item view to be a LinearLayout, which onCreateViewHolder
            // supplies.
            initConvertView((LinearLayout) itemView);
        }

        public View getView(){
            return view;
        }

        private void initConvertView(LinearLayout base){



            // Header strip: the first two labels wrap their text, and the third takes the
            // remaining width with weight 1.
            TextView label1 = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -1, 0, null, Gravity.LEFT), "专业检查", 16, Color.WHITE);
            TextView label2 = ui.gTextView(mContext, ui.gLinearLayoutParams(-2, -1, 0, null, Gravity.LEFT), "1008610086", 16, Color.WHITE);
            TextView label3 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT), "新生成", 16, Color.WHITE);


            ui.setTextSie(15f, label1, label2, label3);


            View m1 = new LeftTextRightAnyViewBuilder(mContext).create()
                    .addHorizontalListItemView(label1, label2, label3).build();

            m1.setBackgroundColor(0xff56bbed);

            base.addView(m1);

            // Title row: the weighted label fills the width and the image follows it at the end.
            TextView label4 = ui.gTextView(mContext, ui.gLinearLayoutParams(0, -1, 1, null, Gravity.LEFT), "1号发电机保养", 16, 0xff666666);
            ui.setTextSie(17f, label4);

            ImageView imageView = ui.gImageView(mContext, null, null, R.mipmap.icon_speciality_list_save, null);

            View m2 = new LeftTextRightAnyViewBuilder(mContext).create()
                    .addHorizontalListItemView(label4, imageView).build();

            base.addView(m2);

            // Bottom line: full width and centred, with right and bottom margins of
            // getWR(0.0185F).
            TextView label5 = ui.gTextView(mContext, ui.gLinearLayoutParams(-1, -2, 0, new Rect(0,0, UIUtils.getWR(mContext, 0.0185F), UIUtils.getWR(mContext, 0.0185F)), Gravity.CENTER), "缓存日期:2017-03-16", 5, 0xff666666);

            ui.setTextSie(13f, label5);

            base.addView(label5);


        }



    }
}
