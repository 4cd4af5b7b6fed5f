/*
 * A ListView adapter over the friend list shared with the screen, whose contents setData rewrites
 * in place. Each row shows the note or name, an optional number and a check image drawn from the
 * friend's checked flag. Taps on the row and on the check box both end in the OnItemClick callback
 * with the row position, so the screen does the toggling and must refresh the list afterwards.
 */
package com.pelrolio.palmtop.adapter.team;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.utils.glide.MyGlide;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends to pick for a team: name, note or number, and a check box that reports taps to the screen.
 * Type 1 (searching / adding to an existing team) shows the friend's number under the name.
 */
public class TeamSelectAdapter extends BaseAdapter {

    /**
     * Receives the check-box view and the position of the row it belongs to.
     */
    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

    private Context ctx;
    private List<FriendInfo> datas;
    /**
     * Only the value 1 changes rendering, by showing the number line. Every other value hides it.
     */
    private int type;
    private OnItemClick onItemClick;

    public TeamSelectAdapter(Context ctx, List<FriendInfo> datas) {
        // Type 0, so no number line is shown.
        this(ctx, datas, 0);
    }

    public TeamSelectAdapter(Context ctx, List<FriendInfo> datas, int type) {
        this.ctx = ctx;
        this.datas = datas;
        this.type = type;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /** Replaces the contents of the screen's list in place; the caller calls notifyDataSetChanged. */
    public void setData(List<FriendInfo> list) {
        // Passing the adapter's own list returns early, because clear() would otherwise empty it
        // before addAll. The copy also keeps a list backed by datas, such as a subList, from
        // vanishing during clear(). A null list throws NullPointerException.
        if (list == datas) return;
        List<FriendInfo> copy = new ArrayList<>(list);
        datas.clear();
        datas.addAll(copy);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public FriendInfo getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // The Holder is kept in the view's tag, so a recycled row skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.team_friend_childitem, null);
            holder = new Holder();
            holder.checkbox = (ImageButton) convertView.findViewById(R.id.checkbox);
            holder.head = (ImageView) convertView.findViewById(R.id.child_image);
            holder.title = (TextView) convertView.findViewById(R.id.child_text);
            holder.desc = (TextView) convertView.findViewById(R.id.child_text2);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        FriendInfo friend = getItem(position);
        // A non-empty note takes precedence over the name. The chosen text is trimmed, and null
        // shows as "".
        String name = !TextUtils.isEmpty(friend.getFriendNote()) ? friend.getFriendNote() : friend.getFriendName();
        holder.title.setText(name == null ? "" : name.trim());
        // Shows the number only for type 1 with a non-empty number. Otherwise the line is hidden,
        // so a recycled row cannot keep a stale number.
        if (type == 1 && !TextUtils.isEmpty(friend.getFriendNo())) {
            holder.desc.setText(friend.getFriendNo());
            holder.desc.setVisibility(View.VISIBLE);
        } else {
            holder.desc.setVisibility(View.GONE);
        }
        // checked is a nullable Integer. Only the value 1 counts as checked, and null or any other
        // value shows the empty box.
        boolean checked = friend.getChecked() != null && friend.getChecked() == 1;
        holder.checkbox.setImageResource(checked ? R.drawable.list_checkbox_selected : R.drawable.list_checkbox);
        MyGlide.displayImageUserHead(ctx, holder.head, TextUtils.isEmpty(friend.getFriendHead()) ? "" : friend.getFriendHead());
        // The listener is replaced on every getView, so a recycled row reports its current
        // position rather than an old one.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) onItemClick.onItemClick(v, position);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards a row tap through the check box, so both taps reach the same callback
                // with the same position.
                holder.checkbox.performClick();
            }
        });
        return convertView;
    }

    class Holder {
        ImageButton checkbox;
        ImageView head;
        TextView title, desc;
    }
}
