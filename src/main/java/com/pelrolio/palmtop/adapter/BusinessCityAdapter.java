/*
 * Backs an alphabetically sectioned ListView of SortModel entries, each with a name, a sort letter
 * string and a selected flag. getSectionForPosition uses the char code of an entry's first sort
 * character as its section. getPositionForSection scans for the first entry with that character,
 * so getView shows the letter heading only on that first entry. Entries sharing a letter appear
 * under one heading only if the list keeps them next to each other. New data goes through
 * updateListView, which swaps the list and refreshes the view.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.model.SortModel;

import java.util.List;

public class BusinessCityAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> list = null;
    private Context mContext;

    public BusinessCityAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        // The list must not be null, so updateListView must not be given null.
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        final SortModel mContent = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.business_city_adatper, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.title_img = (ImageView) view.findViewById(R.id.title_img);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // For example, sort letter "B" gives section 66. If the first "B" entry sits at index 4,
        // only row 4 shows the B heading.
        int section = getSectionForPosition(position);
//如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            // The "#" group shows a string from resources instead of the raw symbol.
            if (mContent.getSortLetters().equals("#")) {
                viewHolder.tvLetter.setText(mContext.getResources().getString(R.string.str176));
            } else {
                viewHolder.tvLetter.setText(mContent.getSortLetters());
            }
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(this.list.get(position).getName());

        // The icon is set in both branches, so a recycled row never keeps another entry's selected
        // state.
        if (mContent.isIssele()) {
            viewHolder.title_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.qms_select_true));
        } else {
            viewHolder.title_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.qms_select));
        }

        return view;

    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        ImageView title_img;
    }

    public Object[] getSections() {
        // Returning null supplies no section labels for a fast-scroll indicator.
        return null;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Each entry needs a non-empty sort letter string, or charAt(0) throws.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // This is a linear scan, so each getView call costs time proportional to the list size. It
        // returns -1 when no entry has the letter.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            // Uppercased before comparing, so a section matches only an uppercase char code.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     *
     * @param str
     * @return
     */
    private String getAlpha(String str) {
        // Takes the first non-blank character, and an empty or all-blank string makes substring
        // throw. For example, " zhang" gives "Z" and "3rd" gives "#".
        String sortStr = str.trim().substring(0, 1).toUpperCase();
// 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }
}
