/* Rows of the overflow menu. */
package com.yuntongxun.plugin.common.common.overflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Rows reuse the platform one-line text layout; getView puts each item's title and a left icon
 * into it.
 */
public class OverflowAdapter extends ArrayAdapter<OverflowAdapter.OverflowItem> {
    public static class OverflowItem {
        private final String title;
        /**
         * A drawable resource id; the default 0 means no icon.
         */
        private int icon;

        public OverflowItem(String title) {
            this.title = title;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        /**
         * ArrayAdapter shows toString() by default, so the title appears even without the getView
         * override.
         */
        @Override
        public String toString() {
            return title;
        }
    }

    public OverflowAdapter(Context context, OverflowItem[] items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because simple_list_item_1 has a single TextView as its root.
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setText(getItem(position).getTitle());
        // Also runs when icon is 0, which clears the drawable. Recycled row views would otherwise
        // keep the previous row's icon.
        v.setCompoundDrawablesWithIntrinsicBounds(getItem(position).icon, 0, 0, 0);
        return v;
    }
}
