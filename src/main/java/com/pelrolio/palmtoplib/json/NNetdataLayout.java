/*
 * Shows a placeholder for a failed network request or an empty result. init inflates the no_result
 * layout once, sets its image and text for the given type, and adds it to this LinearLayout only
 * while the layout has no children.
 */
package com.pelrolio.palmtoplib.json;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;

public class NNetdataLayout extends LinearLayout {

    public static final int NET_ERROR = 0x111; // 网络连接出错
    public static final int NO_DATA = 0x112; // 网络没有数据

    View view;

    private Context context;

    public NNetdataLayout(Context context) {
        this(context, null);
    }

    public NNetdataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void init(int type) {
        // The inflated view is kept in the field, so later init calls restyle the same view and do
        // not inflate again.
        if (view == null)
            view = View.inflate(context, R.layout.no_result, null);
        ImageView img = (ImageView) view.findViewById(R.id.imgnetdata);
        TextView text = (TextView) view.findViewById(R.id.tvnetdata);
        // A type other than NET_ERROR or NO_DATA leaves the image and text unchanged.
        switch (type) {
            case NET_ERROR:
                img.setBackgroundResource(R.mipmap.nonet);
                text.setText(R.string.no_net);
                break;
            case NO_DATA:
                img.setBackgroundResource(R.mipmap.nodata);
                text.setText(R.string.no_data);
                break;
        }
        // If this layout already holds any child, the placeholder is not added.
        if (this.getChildCount() == 0) {
            addView(view);
        }
    }

}
