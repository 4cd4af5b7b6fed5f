/*
 * Builds a searchable list screen: a gradient search bar, a row of two filter buttons, a divider
 * and a RecyclerView of ten cards that all look the same, plus a title bar whose back actions
 * finish the activity. A global layout listener on the root detects the soft keyboard by comparing
 * the root's bottom with the window's visible frame. Once the search field has had focus, the
 * listener drives SearchInputAnimator. When the keyboard comes up, the search box shrinks to
 * reveal the search button. When the keyboard goes down and the field is empty, the box grows
 * back. The animator is a per-thread singleton that keeps the search views handed to it in
 * initView, and relaseAnimator drops it for the calling thread.
 */
package com.pelrolio.palmtoplib.ui.activity.common.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.TitleBarHolder;

import rx.functions.Action1;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.UIUtils;
import track.com.ccpgccuifactory.base.BaseViewHolder;
import track.com.ccpgccuifactory.base.IBaseViewImpl;
import track.com.ccpgccuifactory.builder.LeftTextRightAnyViewBuilder;

public class CommonListViewHolder extends BaseViewHolder {
    /**
     * Set true the first time the search field gains focus and never reset; until then the layout
     * listener ignores keyboard changes.
     */
    private boolean isFocus = false;

    public CommonListViewHolder(Context context, IBaseViewImpl controller) {
        super(context, controller);
    }


    /**
     * 判断键盘是否弹起
     *
     * @param rootView
     * @return
     */
    private boolean isKeyboardShown(View rootView) {
        // Treats the keyboard as shown when the gap between the root's bottom and the bottom of
        // the window's visible frame exceeds what UIUtils.dp2px gives for 128; e.g. with a 384 px
        // threshold, a bottom of 1920 and a visible bottom of 1100 give 820, so true.
        final int softKeyboardHeight = 128;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getBottom();
        int heightDiff = screenHeight - r.bottom;
        return heightDiff > UIUtils.dp2px(rootView.getContext(), softKeyboardHeight);
    }

    /**
     * Wraps the search bar so its children can be fetched by the ids set in generateSearchParent;
     * read by the layout listener and by requestFocus.
     */
    private ViewTrans searchViewTrans;
    /**
     * This thread's shared animator, taken in initView; it keeps the search container and button
     * passed to it below.
     */
    private SearchInputAnimator sAnimator;

    @Override
    protected View initView() {
        // Fetched first because onGlobalLayout below calls it on every pass.
        sAnimator = SearchInputAnimator.getInstance();
        LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, 0xfff3f3f3, Gravity.NO_GRAVITY);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs on every layout pass, including the one caused by the keyboard resizing the window,
        // and decides whether to shrink or grow the search box.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isFocus) {
                    return;
                }
                // Keyboard up and the box not yet shrunk: start the shrink, whose start sets the
                // animating flag so later passes don't restart it.
                if (isKeyboardShown(root) && !sAnimator.isAnimator()) {
                    sAnimator.didSearchInputInAnimation();
                    return;
                }
                // Keyboard down after a shrink: grow back only if the field is empty and the
                // search button is already visible, i.e. the shrink has ended; typed text keeps
                // the button showing.
                if (!isKeyboardShown(root) && sAnimator.isAnimator()) {
                    if (searchViewTrans.castEditText(R.id.edtext1).getText().length() <= 0
                            && searchViewTrans.castTextView(R.id.label1).getVisibility() == View.VISIBLE) {
                        sAnimator.didSearchInputOutAnimation();
                    }
                    return;
                }
            }
        });
        LinearLayout searchInput = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, 0, Gravity.CENTER_VERTICAL);
        // Created before generateSearchParent so that requestFocus inside it finds a non-null
        // wrapper.
        searchViewTrans = new ViewTrans(searchInput);
        ui.setParams(searchInput, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1222f), null, 0));
        // Vertical gradient that holds the first colour for two stops, then blends into the third.
        searchInput.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xff47a8ef, 0xff47a8ef, 0xff7383f6}));
        generateSearchParent(searchInput);
        // Must follow generateSearchParent, which assigns the ids these lookups use.
        sAnimator.setSearchViewParent(searchViewTrans.castLinearLayout(R.id.linearlayout1));
        sAnimator.setSearchView(searchViewTrans.castTextView(R.id.label1));
        root.addView(searchInput);
        LinearLayout filetersLayout = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, Color.WHITE, Gravity.NO_GRAVITY);
        ui.setParams(filetersLayout, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.1222f), null, 0));
        root.addView(filetersLayout);
        generateFileterParent(filetersLayout);
        // Thin divider between the filter row and the list.
        root.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0018f), null, 0), 0));
        RecyclerView linkObjListRecyclerView = new RecyclerView(mContext);
        linkObjListRecyclerView.setLayoutParams(ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, null, 0));
        linkObjListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        root.addView(linkObjListRecyclerView);
        // The adapter is an inner class, so it builds rows with this holder's ui and mContext.
        linkObjListRecyclerView.setAdapter(new LinkObjListAdapter(mContext));
        return root;
    }

    /**
     * 筛选父类
     *
     * @param filetersLayout
     */
    private void generateFileterParent(LinearLayout filetersLayout) {
        LinearLayout timeFilterLayout = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, 0, Gravity.CENTER);
        // Zero width with weight 1 makes this half and the state half below split the row equally,
        // while the line between them keeps its own fixed width.
        timeFilterLayout.setLayoutParams(ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, 0));
        filetersLayout.addView(timeFilterLayout);
        timeFilterLayout.addView(ui.gButtonHasRightDraw(mContext, "时间筛选", R.mipmap.icon_speciality_sort_date_asc, 10));
        filetersLayout.addView(ui.gLineView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.0018f), ViewGroup.LayoutParams.MATCH_PARENT, null), 0));
        LinearLayout stateFilterLayout = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, 0, Gravity.CENTER);
        stateFilterLayout.setLayoutParams(ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, 0));
        stateFilterLayout.addView(ui.gButtonHasRightDraw(mContext, "全部状态", R.mipmap.icon_speciality_sort_status_defalut, 10));
        filetersLayout.addView(stateFilterLayout);
    }

    private void requestFocus() {
        // No-op unless searchViewTrans exists; otherwise makes its container focusable in touch
        // mode and gives it focus.
        if (searchViewTrans != null && searchViewTrans.parentView != null) {
            searchViewTrans.parentView.setFocusableInTouchMode(true);
            searchViewTrans.parentView.setFocusable(true);
            searchViewTrans.parentView.requestFocus();
        }
    }

    public void relaseAnimator() {
        // Removes this thread's animator, so the next getInstance makes a new one and the old
        // search views are no longer held; it only affects the thread that calls it.
        SearchInputAnimator.relaseInstance();
    }


    /**
     * 搜索父类
     *
     * @param searchInput linear布局
     */
    private void generateSearchParent(LinearLayout searchInput) {
        // Runs before the edit text is created, so focus goes to the wrapped container first and
        // the field sets isFocus only when it later gains focus itself.
        requestFocus();
        LinearLayout searchParent = ui.gLinearLayout(mContext, CommonUI.HORIZONTAL, 0, Gravity.CENTER);
        // Left padding equals the left and right margins below, so the icon sits inset inside the
        // rounded box.
        ui.setPadding(searchParent, new Rect(UIUtils.getWR(mContext, 0.037f), 0, 0, 0));
        // The animator resizes this box by changing its width and right margin.
        searchParent.setId(R.id.linearlayout1);
        ui.setParams(searchParent, ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getWR(mContext, 0.0888f),
                new Rect(UIUtils.getWR(mContext, 0.037f), 0, UIUtils.getWR(mContext, 0.037f), 0),
                Gravity.CENTER));
        searchParent.setBackgroundDrawable(ui.gGradientDrawable(0, 0x33c8deff, 0, 0, 10.0f));
        searchInput.addView(searchParent);

        searchParent.addView(ui.gImageView(mContext, null, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, Gravity.CENTER),
                R.mipmap.icon_speciality_search, null));
        EditText searchEditText = ui.gEditText(mContext, new Rect(10, 0, 0, 0),
                ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, null, Gravity.CENTER), Gravity.CENTER_VERTICAL,
                "", 0xffcbdeff, "请输入工单号/工单主题进行查询", 0xffcbdeff, null);
        searchEditText.setId(R.id.edtext1);
        searchParent.addView(searchEditText);
        // Only records that focus happened; losing focus leaves isFocus true, so keyboard tracking
        // stays on for the rest of the holder's life.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isFocus = true;
                }
            }
        });
        // Its width fraction, 0.2222, is about the box's right margin 0.037 plus the 0.1851 the
        // animations move, so the shrunk box leaves room for it.
        TextView searchButton = ui.gTextView(mContext, ui.gLinearLayoutParams(UIUtils.getWR(mContext, 0.2222f), ViewGroup.LayoutParams.MATCH_PARENT, null, 0),
                "搜索", Gravity.CENTER, 0xffffffff);
        searchButton.setId(R.id.label1);
        ui.setTextSie(15f, searchButton, searchEditText);
        // Starts hidden; the shrink animation shows it when it ends and the grow animation hides
        // it when it starts.
        searchButton.setVisibility(View.GONE);
        searchInput.addView(searchButton);
    }

    @Override
    protected void initToolBar(View view) {
        // The back action given to TitleBarHolder and the click on the left title area both finish
        // the hosting activity.
        TitleBarHolder holder = new TitleBarHolder(view, new Action1() {
            @Override
            public void call(Object o) {
                castAct(mContext).finish();
            }
        });
        holder.mTitle.setText("公共列表");
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                castAct(mContext).finish();
            }
        });
    }

    /**
     * Animates the search box between full width and a width that leaves room for the search
     * button, tracking progress in isAnimator so the layout listener neither restarts a shrink nor
     * grows the box too early.
     */
    public static class SearchInputAnimator {
        /**
         * 动画状态 true：收缩动画开始后、展开动画结束前 false：搜索框已展开
         */
        private boolean isAnimator = false;
        private LinearLayout searchViewParent;
        private TextView searchView;
        /**
         * One animator per thread, created lazily on the first get; instances on different threads
         * share nothing.
         */
        private static final ThreadLocal<SearchInputAnimator>
                tlSearchInputAnimator = new ThreadLocal<SearchInputAnimator>() {
            @Override
            protected SearchInputAnimator initialValue() {
                return new SearchInputAnimator();
            }
        };

        /**
         * Private so instances only come from getInstance.
         */
        private SearchInputAnimator() {
        }

        /**
         * set animating
         *
         * @param isAnimator
         */
        public void setAnimating(boolean isAnimator) {
            this.isAnimator = isAnimator;
        }

        public void setSearchView(TextView sView) {
            this.searchView = sView;
        }

        public void setSearchViewParent(LinearLayout sParend) {
            this.searchViewParent = sParend;
        }

        public boolean isAnimator() {
            return isAnimator;
        }

        /**
         * 获取当前线程的实例
         *
         * @return
         */
        public static SearchInputAnimator getInstance() {
            return tlSearchInputAnimator.get();
        }

        /**
         * 释放当前线程的实例
         */
        public static void relaseInstance() {
            tlSearchInputAnimator.remove();
        }

        /**
         * get search input animation in
         */
        public void didSearchInputInAnimation() {
            // Does nothing until both views have been set, as initView does.
            if (searchViewParent == null || searchView == null) {
                return;
            }
            final Context context = searchViewParent.getContext();
            // Animates a cumulative distance from 0 up to the 0.1851 width fraction over 150 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, UIUtils.getWR(context, 0.1851f));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int distance = (Integer) animation.getAnimatedValue();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchViewParent.getLayoutParams();
                    // Width is full width minus the two 0.037 side margins minus the current
                    // distance, so at the end the box is narrower by the whole distance.
                    layoutParams.width = UIUtils.getWR(context, 1.0f) - UIUtils.getWR(context, 0.037f) * 2 - distance;
                    // Subtracts the cumulative distance from the current margin on each frame and
                    // clamps at 0, so the right margin falls to 0 within a few frames.
                    layoutParams.rightMargin = layoutParams.rightMargin - distance > 0 ? layoutParams.rightMargin - distance : 0;
                    searchViewParent.setLayoutParams(layoutParams);
                }
            });
            valueAnimator.setDuration(150);
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Set at start so layout passes during the shrink don't start another one.
                    setAnimating(true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The flag stays true after the shrink, marking the box as shrunk so the
                    // listener may later grow it back.
                    setAnimating(true);
                    // Showing the button here is what lets the listener's visibility check allow a
                    // grow.
                    searchView.setVisibility(View.VISIBLE);
                    // Once shrunk, the icon and field sit at the left of the box instead of
                    // centred.
                    searchViewParent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.setTarget(searchViewParent);
            valueAnimator.start();
        }


        /**
         * get search input animation out
         */
        public void didSearchInputOutAnimation() {
            if (searchViewParent == null || searchView == null) {
                return;
            }
            final Context context = searchViewParent.getContext();
            // Same distance range and duration as the shrink, applied in reverse through the width
            // formula below.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, UIUtils.getWR(context, 0.1851f));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int distance = (Integer) animation.getAnimatedValue();
                    int margin = UIUtils.getWR(context, 0.037f);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchViewParent.getLayoutParams();
                    // Width starts at full width minus the button's 0.2222 and one 0.037 margin,
                    // matching where the shrink ended since 0.037 + 0.1851 ≈ 0.2222, and grows by
                    // the distance.
                    layoutParams.width = UIUtils.getWR(context, 1.0f) - UIUtils.getWR(context, 0.2222f) + distance - margin;
                    // Adds the cumulative distance to the margin on each frame, capped at the
                    // 0.037 margin.
                    layoutParams.rightMargin = layoutParams.rightMargin + distance < margin ?
                            layoutParams.rightMargin + distance : margin;
                    searchViewParent.setLayoutParams(layoutParams);
                }
            });
            valueAnimator.setDuration(150);
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Hiding the button first gives the growing box its space.
                    searchView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the flag only at the end lets the listener start a new shrink once
                    // the box is back to full size.
                    setAnimating(false);
                    // Re-centres the icon and field as in the first layout.
                    searchViewParent.setGravity(Gravity.CENTER);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.setTarget(searchViewParent);
            valueAnimator.start();
        }
    }

    /**
     * 关联对象列表适配器
     */
    public class LinkObjListAdapter extends RecyclerView.Adapter<LinkObjListAdapterViewHolder> {
        private Context context;

        public LinkObjListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public LinkObjListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout root = ui.gLinearLayout(mContext, CommonUI.VERTICAL, Color.WHITE, Gravity.NO_GRAVITY);
            // Left, top and right margins but no bottom one, so each card's top margin is its gap
            // from the row above.
            ui.setParams(root, ui.gRecyclerViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    new Rect(UIUtils.getWR(context, 0.037f), UIUtils.getWR(context, 0.037f),
                            UIUtils.getWR(context, 0.037f), 0)));
            return new LinkObjListAdapterViewHolder(root);
        }

        @Override
        public void onBindViewHolder(LinkObjListAdapterViewHolder holder, int position) {
            // Binding only sets a click listener and ignores position, so every row shows the
            // content built in initConvertView and opens the same ARouter route.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/main/FailedOrderCreateTypeActivity").navigation();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always reports ten rows, independent of any data.
            return 10;
        }
    }

    /**
     * 关联对象列表适配器继承Holder
     */
    public class LinkObjListAdapterViewHolder extends RecyclerView.ViewHolder {
        private View view;

        public LinkObjListAdapterViewHolder(View view) {
            super(view);
            this.view = view;
            // Content is built once per holder here; the cast requires the item view to be a
            // LinearLayout, which onCreateViewHolder supplies.
            initConvertView((LinearLayout) view);
        }

        public View getView() {
            return view;
        }

        private void initConvertView(LinearLayout parentView) {
            // Header strip: the first two labels wrap their text, and the third, with zero width
            // and weight 1, fills the rest.
            TextView leftCheckItemText = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.0f, null, Gravity.LEFT),
                    "专业检查", Gravity.CENTER_VERTICAL, 0xffffffff);
            TextView centerCheckItemText = ui.gTextView(mContext, ui.gLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.0f, null, Gravity.LEFT),
                    "1008610086", Gravity.CENTER_VERTICAL, 0xffffffff);
            TextView rightCheckItemText = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT),
                    "新生成", Gravity.CENTER_VERTICAL, 0xffffffff);
            ui.setTextSie(15f, leftCheckItemText, centerCheckItemText, rightCheckItemText);
            View checkItemView = new LeftTextRightAnyViewBuilder(mContext).create()
                    .addHorizontalListItemView(leftCheckItemText, centerCheckItemText, rightCheckItemText)
                    .build();
            checkItemView.setBackgroundColor(0xff56bbed);
            parentView.addView(checkItemView);

            // The title fills the row with weight 1, pushing the save icon to the right end.
            TextView leftOrderItemText = ui.gTextView(mContext, ui.gLinearLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f, null, Gravity.LEFT),
                    "1号发电机保养", Gravity.CENTER_VERTICAL, 0xff666666);
            ui.setTextSie(17f, leftOrderItemText);
            ImageView rightSaveImg = ui.gImageView(mContext, null, null, R.mipmap.icon_speciality_list_save, null);
            View orderItemView = new LeftTextRightAnyViewBuilder(mContext).create().addHorizontalListItemView(leftOrderItemText, rightSaveImg)
                    .build();
            parentView.addView(orderItemView);

            // Full-width line with right-aligned text and right and bottom margins of the 0.0185
            // fraction; the bottom margin spaces the content from the card's edge.
            TextView cacheTimeText = ui.gTextView(mContext,
                    ui.gLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f, new Rect(0, 0, UIUtils.getWR(mContext, 0.0185f), UIUtils.getWR(mContext, 0.0185f)), Gravity.CENTER),
                    "缓存日期:2017-03-16", Gravity.RIGHT, 0xff666666);
            ui.setTextSie(13f, cacheTimeText);
            parentView.addView(cacheTimeText);
        }
    }
}
