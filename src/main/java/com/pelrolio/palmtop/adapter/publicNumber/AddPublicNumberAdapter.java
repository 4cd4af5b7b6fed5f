/*
 * Binds a caller-owned list of PublicNumberBean to RecyclerView rows and keeps one piece of state,
 * nposition, for the screen to read back. A row tap writes nposition and then starts the details
 * screen, so it must be read after that screen returns. setData only swaps the list reference and
 * does not notify. The caller refreshes the view itself after calling setData.
 */
package com.pelrolio.palmtop.adapter.publicNumber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.publicNumber.AddPublicNumberActivity;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtoplib.bean.im_db.PublicNumberBean;
import com.ralrizo.actvity.PublicNumDetails;
import com.ralrizo.bean.BnPublicNumberBean;

import java.util.List;

/**
 * Rows of all public numbers, grouped by pinyin letter, each with a follow button. Tapping a
 * row opens its details for result (AddPublicNumberActivity.CODE) and remembers the row as
 * getNposition(); tapping the button is passed to the ItemOnclick listener.
 */
public class AddPublicNumberAdapter extends RecyclerView.Adapter<AddPublicNumberAdapter.ViewHolder> {

    /**
     * Receives the tapped follow view and the holder's adapter position, read at click time. That
     * position can be RecyclerView.NO_POSITION if the holder is no longer bound.
     */
    public interface ItemOnclick {
        void setOnItemOnclick(View v, int currentSelectPos);
    }

    private Context context;
    private List<PublicNumberBean> list;
    private ItemOnclick itemOnclick;
    /**
     * Stays -1 until the first row tap, then holds that row's position.
     */
    private int nposition = -1;

    public AddPublicNumberAdapter(Context context, List<PublicNumberBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemOnclik(ItemOnclick itemOnclick) {
        this.itemOnclick = itemOnclick;
    }

    /**
     * Shares the caller's list rather than copying it. Nothing here calls notifyDataSetChanged.
     */
    public void setData(List<PublicNumberBean> list) {
        this.list = list;
    }

    public List<PublicNumberBean> getList() {
        return list;
    }

    /** The row whose details were opened last. */
    public int getNposition() {
        return nposition;
    }

    /** First row whose group letter is c, or -1. */
    public int getPositionForSelection(int c) {
        // Compares the uppercased first pinyin character with c as an int char code. With rows
        // "an", "bei" and c = 'B' (66), the result is 1. Null or empty pinyin never matches.
        for (int i = 0; i < list.size(); i++) {
            String pinyin = list.get(i).getFirstpinyin();
            if (pinyin != null && pinyin.length() > 0 && pinyin.toUpperCase().charAt(0) == c) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_public_number, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PublicNumberBean bean = list.get(position);
        // Concatenating with "" always passes a non-null String, which is "null" when there is no
        // image.
        MyGlide.displayImage(context, holder.head, bean.getsImage() + "");
        holder.name.setText(bean.getAddressName() == null ? "" : bean.getAddressName());
        String letter = bean.getFirstpinyin();
        // Shows the letter header only on the first row of its letter group. For rows with pinyin
        // "A", "A", "B", getPositionForSelection returns 0 for 'A' and 2 for 'B', so only
        // positions 0 and 2 show a header.
        if (letter != null && letter.length() > 0 && position == getPositionForSelection(letter.charAt(0))) {
            holder.tagTv.setVisibility(View.VISIBLE);
            holder.tagTv.setText(letter);
        } else {
            holder.tagTv.setVisibility(View.GONE);
        }
        // The label follows isFollow() as it was at bind time. A change shows only after the row
        // is rebound.
        holder.follow.setText(bean.isFollow() ? "取消关注" : "关注");
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnclick != null) {
                    // Reads the position at click time rather than capturing the bind-time
                    // position, so items moved since binding still report their current index.
                    itemOnclick.setOnItemOnclick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that isFastDoubleClick flags is dropped before nposition changes, and no
                // second details screen starts.
                if (SystemUtil.isFastDoubleClick()) {
                    return;
                }
                // Recorded before the launch so the result handling can find the row through
                // getNposition().
                nposition = holder.getAdapterPosition();
                Intent intent = new Intent(context, PublicNumDetails.class);
                intent.putExtra(PublicNumDetails.FROMID, BnPublicNumberBean.CreateBnPublicNumberBean(bean));
                ((Activity) context).startActivityForResult(intent, AddPublicNumberActivity.CODE);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the four views looked up once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name;
        TextView follow;
        TextView tagTv;

        ViewHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.item_public_number_head);
            name = (TextView) itemView.findViewById(R.id.item_public_number_name);
            follow = (TextView) itemView.findViewById(R.id.item_add_public_number_follow);
            tagTv = (TextView) itemView.findViewById(R.id.tagTv);
        }
    }
}
