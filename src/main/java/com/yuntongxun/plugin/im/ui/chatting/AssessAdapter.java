/*
 * Adapter that shows labels as tappable cells and lets the user toggle each one. It collects the
 * ids of selected labels in tagcontent. setList must come before use, because getCount and getView
 * read the list and tagcontent it sets. Each call to setList also starts a new, empty selection.
 */
package com.yuntongxun.plugin.im.ui.chatting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.login.retrofit.model.LableInfo;

import java.util.ArrayList;
import java.util.List;

public class AssessAdapter extends BaseAdapter {

    private ArrayList<LableInfo.LabelVOsBean> list;

    private Context context;
    private List<String> tagcontent;

    public AssessAdapter(Context c) {
        this.context = c;
    }

    public void setList(ArrayList<LableInfo.LabelVOsBean> arrayList) {
        this.list = arrayList;
        this.tagcontent = new ArrayList<>();
    }

    /**
     * Returns the live list, which changes as the user taps cells.
     */
    public List<String> getTagcontent() {
        return tagcontent;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LableInfo.LabelVOsBean labelVOsBean = list.get(position);
        String labelContent = labelVOsBean.getLabelContent();
        // Labels longer than four characters are cut, e.g. a six-character label shows its first
        // four characters followed by "..".
        if (labelContent.length() > 4) labelContent = labelContent.substring(0, 4) + "..";
        // A new view is inflated on every call and convertView is ignored, so each listener binds
        // to fresh views.
        convertView = View.inflate(context, R.layout.assess_item, null);
        final RelativeLayout rl_background = (RelativeLayout) convertView.findViewById(R.id.item_back);
        final TextView textView = (TextView) convertView.findViewById(R.id.assess_tv);
        textView.setText(labelContent);
        // Highlight state is restored from tagcontent, since rows are rebuilt on each call.
        if (tagcontent.contains(labelVOsBean.getLabelId())) {
            rl_background.setBackgroundResource(R.drawable.item_background2);
            textView.setTextColor(context.getResources().getColor(R.color.white));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the selection: a selected id is removed and restyled as unselected,
                // otherwise it is added and highlighted. An id is added only when absent, so it is
                // never stored twice.
                boolean contains = tagcontent.contains(labelVOsBean.getLabelId());
                if (contains) {
                    rl_background.setBackgroundResource(R.drawable.item_background);
                    textView.setTextColor(context.getResources().getColor(R.color.dialog_desk_color));
                    tagcontent.remove(labelVOsBean.getLabelId());
                } else {
                    rl_background.setBackgroundResource(R.drawable.item_background2);
                    textView.setTextColor(context.getResources().getColor(R.color.white));
                    tagcontent.add(labelVOsBean.getLabelId());
                }
            }
        });
        return convertView;
    }
}
