/*
 * One entrance row that inflates its own title, icon, count, unread badge and arrow views, fills
 * them first from XML attributes and later from public setters.
 */
package com.yuntongxun.plugin.rxcontacts.contact;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yuntongxun.plugin.rxcontacts.R;

public class ContactHeadViewItem extends RelativeLayout {

    private Context mContext;
    private TextView mTitle, countTv;
    private TextView unReadCountTv;
    private ImageView icon, enter;


    /**
     * Both constructors need an AttributeSet, because initView reads the title, count, icon and
     * arrow from it.
     */
    public ContactHeadViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(attrs);
    }

    public ContactHeadViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(mContext).inflate(R.layout.layout_contact_head_view_item, this, true);
        mTitle = (TextView) findViewById(R.id.titleTv);
        icon = (ImageView) findViewById(R.id.icon);
        countTv = (TextView) findViewById(R.id.countTv);
        unReadCountTv = (TextView) findViewById(R.id.unReadCount);
        enter = (ImageView) findViewById(R.id.enter);

        // Every attribute is optional. A missing title or count gives an empty string in the
        // setters, a missing icon leaves the icon view as the layout set it, and a missing arrow
        // flag defaults to hidden.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.enterance_info);
        this.setTitle(typedArray.getString(R.styleable.enterance_info_head_title));
        this.setCount(typedArray.getString(R.styleable.enterance_info_head_count));
        this.setIcon(typedArray.getDrawable(R.styleable.enterance_info_head_icon));
        this.enter.setVisibility((typedArray.getBoolean(R.styleable.enterance_info_head_arrow, false)) ? VISIBLE : GONE);
        // Recycled only after every attribute has been read, since a TypedArray must not be used
        // after recycle.
        typedArray.recycle();
    }


    public void setTitle(String title) {
        // A null or empty title shows an empty string, so any old text is cleared.
        if (TextUtils.isEmpty(title)) {
            mTitle.setText("");
        } else {
            mTitle.setText(title);
        }
    }

    public void setCount(String count) {
        if (TextUtils.isEmpty(count)) {
            countTv.setText("");
        } else {
            countTv.setText(count);
        }

    }

    private void setIcon(Drawable icon) {
        // A null drawable changes nothing, so the icon keeps the visibility set in the layout.
        if (icon != null) {
            this.icon.setVisibility(VISIBLE);
            this.icon.setImageDrawable(icon);
        }
    }

    public void setUnreadCounts(int unReadCount) {
        // Zero or a negative count hides the badge. For example, 5 shows "5", 100 shows "100" and
        // 101 shows "...".
        if (unReadCount <= 0) {
            unReadCountTv.setVisibility(View.GONE);
        } else {
            unReadCountTv.setVisibility(View.VISIBLE);
            String count = unReadCount > 100 ? "..." : String.valueOf(unReadCount);
            unReadCountTv.setText(count);
        }
    }
}
