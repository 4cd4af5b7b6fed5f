/*
 * Backs a chat list of MsgInfo rows. TALK rows show their text on the right with an inline editor,
 * and other rows show text on the left, parsed as HTML when it holds a link. The add methods
 * append or replace rows and report through CallBackRobot.addfinish, but they do not refresh the
 * list. Editing runs in two steps: startEdit records the row view and position and swaps the text
 * for an EditText. clearEdit then swaps back and, only if the text changed, stores it, calls click
 * and refreshes.
 */
package com.ralrizo.robot.ui;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;

import java.util.ArrayList;
import java.util.List;

public class ListviewAdapter extends BaseAdapter {
    /**
     * Optional listener; every call site checks it for null first.
     */
    CallBackRobot callBackRobot;
    private Context context;
    private List<MsgInfo> datas = new ArrayList();
    private CharSequence editContext = null;
    private int seclectPosition = -1;
    private boolean isEdit = false;
    /**
     * Together with view, this is set by startEdit and used by clearEdit and getEditView, so both
     * must run after startEdit or view is still null.
     */
    private int position = -1;
    private boolean onOff = true;
    private View view;
    private boolean isChange = false;
    private ViewHolder viewHolder;

    public ListviewAdapter(Context context) {
        this.context = context;
    }

    public EditText getEditView() {
        return (EditText) view.findViewById(R.id.sub_robot_rightedt);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void startEdit(View view, int position) {
        this.view=view;
        this.position=position;
        // Reads the holder that getView stored in the tag, so the view passed in must be a row
        // produced by this adapter.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Prefills the editor with the displayed right-side text, so editing starts from the
        // current message.
        viewHolder.rightedt.setText(viewHolder.righttv.getText().toString());
        viewHolder.rightedt.setVisibility(View.VISIBLE);
        viewHolder.robtoliner.setVisibility(View.GONE);
    }

    public void clearEdit() {
        isEdit = false;
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.robtoliner.setVisibility(View.VISIBLE);
        viewHolder.rightedt.setVisibility(View.GONE);
        // Compares the row's stored text with the edited text; unchanged text skips the store, the
        // callback and the refresh.
        if (!datas.get(position).getLeftMsg().equals(viewHolder.rightedt.getText().toString())) {
            datas.get(position).setLeftMsg(viewHolder.rightedt.getText().toString());
            if (callBackRobot != null) {
                callBackRobot.click(viewHolder.rightedt.getText().toString(), position);
            }
            notifyDataSetChanged();
        }
    }

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public CharSequence getEditContext() {
        return editContext;
    }

    public void setEditContext(CharSequence editContext) {
        this.editContext = editContext;
    }

    public int getSeclectPosition() {
        return seclectPosition;
    }

    public void setSeclectPosition(int seclectPosition) {
        this.seclectPosition = seclectPosition;
    }

    public List<MsgInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<MsgInfo> datas) {
        this.datas = datas;
    }

    public void addDataToPositon(MsgInfo info, int pusition) {
        // Appends when pusition equals the size. Otherwise it removes the row at pusition and
        // appends the new one at the end, so the row moves instead of being replaced in place.
        // Example: with 3 rows and pusition 1, row 1 is removed and info becomes index 2. A
        // pusition past the size throws from remove.
        if (pusition==datas.size()) {
            datas.add(info);
        } else {
            datas.remove(pusition);
            datas.add(info);

        }
        if (callBackRobot != null) {
            callBackRobot.addfinish();
        }
    }

    public void addDataToAdapter(MsgInfo info) {
        datas.add(info);
        if (callBackRobot != null) {
            callBackRobot.addfinish();
        }
    }

    public void addDataToAdapter(MsgInfo info, int position) {
        // Places info just after position. It appends when position is the last index, replaces
        // the next row if that row is ROBOT, and otherwise inserts before it. Example: with 5 rows
        // and position 2, a ROBOT row 3 is replaced, while a TALK row 3 shifts to 4. If position +
        // 1 exceeds the size, nothing is added. No callback fires in any case.
        if (datas.size() == position + 1) {
            datas.add(info);
        } else if (datas.size() > position + 1) {
            if (datas.get(position + 1).getType() == MsgInfo.ROBOT) {
                datas.remove(position + 1);
                datas.add(position + 1, info);
            } else {
                datas.add(position + 1, info);
            }
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the index as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates robot_item only when no recycled view is given, and caches its child views in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.robot_item, null);
             viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String textReault = datas.get(position).getLeftMsg();
        if (datas.get(position).getType() == MsgInfo.TALK) {
            viewHolder.robotfram.setVisibility(View.VISIBLE);
            viewHolder.left.setVisibility(View.GONE);
            viewHolder.robtoliner.setVisibility(View.VISIBLE);
                viewHolder.righttv.setText(textReault);
            viewHolder.rightedt.setVisibility(View.GONE);

        } else {
            if (textReault.contains("https://")&&textReault.contains("href")){
                viewHolder.left.setText(Html.fromHtml(textReault));
                viewHolder.left.setMovementMethod(LinkMovementMethod.getInstance());
            }  else {
                viewHolder.left.setText(textReault);
            }
            viewHolder.left.setVisibility(View.VISIBLE);
            viewHolder.robotfram.setVisibility(View.GONE);
        }
        return convertView;
    }


    public CallBackRobot getCallBackRobot() {
        return callBackRobot;
    }

    public void setCallBackRobot(CallBackRobot callBackRobot) {
        this.callBackRobot = callBackRobot;
    }

    interface CallBackRobot {
        void click(String string, int position);

        void addfinish();
    }

    public static class ViewHolder {
        public View rootView;
        public TextView left;
        public TextView righttv;
        public EditText rightedt;
        public TextView isgone;
        public FrameLayout robotfram;
        public LinearLayout robtoliner;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.left = (TextView) rootView.findViewById(R.id.sub_robot_left);
            this.righttv = (TextView) rootView.findViewById(R.id.sub_robot_right);
            this.rightedt = (EditText) rootView.findViewById(R.id.sub_robot_rightedt);
            this.isgone = (TextView) rootView.findViewById(R.id.sub_robot_gone);
            this.robotfram = (FrameLayout) rootView.findViewById(R.id.robotfram);
            this.robtoliner = (LinearLayout) rootView.findViewById(R.id.robtoliner);
        }

    }
}
