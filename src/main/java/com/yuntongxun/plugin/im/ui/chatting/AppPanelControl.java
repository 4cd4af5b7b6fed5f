/*
 * Holds the ordered items of the chat input panel and turns them, one page at a time, into
 * Capability entries that pair a label string with an icon resource. Callers add items.
 * getCapabilities slices the list by page and page size and maps each item through getCapability.
 * That method resolves text resources from the application context and takes the icon either from
 * the item or from a table keyed on the text resource id. Some icons depend on whether
 * CustomserviceManger reports the user as owner. Item is Parcelable, so panel entries can be
 * written to a Parcel.
 */
package com.yuntongxun.plugin.im.ui.chatting;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.view.CustomserviceManger;
import com.yuntongxun.plugin.im.R;

import java.util.ArrayList;
import java.util.List;

public class AppPanelControl {

    /**
     * Application context, set in the constructor and reloaded by getContext if it is null.
     */
    private Context mContext;

    /**
     * Public and mutable. The order here is the order of panel slots.
     */
    public List<Item> items = new ArrayList<>();


    @Deprecated
    private static int[][] cap = new int[][]{
            {R.string.app_panel_pic, R.drawable.chattingfooter_image_selector},
            {R.string.app_panel_file, R.drawable.chattingfooter_file_selector},
            {R.string.app_panel_tackpic, R.drawable.chattingfooter_takephoto_selector},
            {R.string.app_panel_call, R.drawable.chattingfooter_call_selector},
            {R.string.app_panel_p2pvideo, R.drawable.chattingfooter_video_selector},
            {R.string.app_panel_personcard, R.drawable.chattingfooter_personcard_selector},
            {R.string.app_panel_richtext, R.drawable.chattingfooter_richtxt_selector},
            {R.string.app_panel_location, R.drawable.chattingfooter_location_selector}};

    public AppPanelControl() {
        this.mContext = RongXinApplicationContext.getContext();
    }

    /**
     * Appends the whole list as is, without the checks that addItem applies.
     */
    public void addItems(final List<Item> list) {
        this.items.addAll(list);
    }

    public void addItem(final Item... item) {
        for (Item i : item) {
            // Keeps only non-null items with a positive text or icon resource id. An item built
            // from a String with icon 0 is dropped even though its text is set.
            if (i != null && (i.getTxtResId() > 0 || i.getIconResId() > 0)) {
                items.add(i);
            }
        }
    }

    /**
     * Returns page page with averageNumbers entries per page. E.g. page 1, averageNumbers 8 and 10
     * items gives indices 8 and 9. A page past the end gives an empty list. An entry can be null
     * where getCapability rejects its item.
     */
    public List<Capability> getCapabilities(int page, int averageNumbers) {
        List<Capability> capabilities = new ArrayList<>();
        for (int index = page * averageNumbers; index < page * averageNumbers + averageNumbers && index < items.size(); index++) {
            Capability capability = getCapability(index, items.get(index));
            capabilities.add(capabilities.size(), capability);
        }
        return capabilities;
    }

    private Capability getCapability(int index, Item resid) {
        // A null return still fills a slot in the page list.
        if (resid.getIconResId() <= 0 && resid.getTxtResId() <= 0)
            return null;
        Capability capability;
        // The owner flag picks the alternate icons for the picture, take-picture, location and
        // photo entries.
        boolean flag = CustomserviceManger.getInstance().isOwner();
        // Branch order matters. With no text resource, the icon must be positive, and the item's
        // own string and icon are used. With both ids, both are used. With a text resource alone,
        // the icon comes from the table below, falling back to the image selector.
        if (resid.getTxtResId() <= 0) {
            // 使用自定义的String
            capability = new Capability(resid.getTxt(), resid.getIconResId());
        } else if (resid.getIconResId() > 0) {
            // 使用默认的，自定义图标
            capability = new Capability(getContext().getString(resid.getTxtResId()), resid.getIconResId());
        } else if (resid.getTxtResId() == R.string.app_panel_pic) {
            capability = new Capability(getContext().getString(resid.getTxtResId()), flag ? R.drawable.cc_im_icon_images_on2 : R.drawable.cc_im_icon_images_on);
        } else if (resid.getTxtResId() == R.string.app_panel_tackpic) {
            capability = new Capability(getContext().getString(resid.getTxtResId()), flag ? R.drawable.cc_im_video_selector2 : R.drawable.cc_im_video_selector);
        } else if (resid.getTxtResId() == R.string.app_panel_file) {
            capability = new Capability(getContext().getString(resid.getTxtResId()), R.drawable.chattingfooter_file_selector);
        } else if (resid.getTxtResId() == R.string.app_panel_p2pvideo) {
            capability = new Capability(getContext().getString(resid.getTxtResId()), R.drawable.chattingfooter_video_selector);
        } else if (resid.getTxtResId() == R.string.app_panel_talkroom) {
            capability = new Capability(getContext().getString(resid.getTxtResId()), R.drawable.chattingfooter_talkroom_selector);
        } else if (resid.getTxtResId() == R.string.app_panel_call) {
            capability = new Capability(getContext().getString(resid.getTxtResId()), R.drawable.chattingfooter_call_selector);
        } else if (resid.getTxtResId() == R.string.app_voice_meeting) {
            capability = new Capability(getContext().getString(resid.getTxtResId()), R.drawable.chattingfooter_call_selector);
        } else if (resid.getTxtResId() == R.string.app_vedio_meeting) {
            capability = new Capability(getContext().getString(resid.getTxtResId()), R.drawable.chattingfooter_video_selector);
        } else if (resid.getTxtResId() == R.string.app_panel_personcard) {
            capability = new Capability(getContext().getString(resid.getTxtResId()), R.drawable.chattingfooter_personcard_selector);
        } else if (resid.getTxtResId() == R.string.app_panel_location) {
            capability = new Capability(getContext().getString(resid.getTxtResId()), flag ? R.drawable.cc_im_location_selector2 : R.drawable.cc_im_location_selector);
        } else if (resid.getTxtResId() == R.string.app_panel_richtext) {
            capability = new Capability(getContext().getString(resid.getTxtResId()), R.drawable.chattingfooter_richtxt_selector);
        } else if (resid.getTxtResId() == R.string.app_panel_photo_pic) {
            capability = new Capability(getContext().getString(resid.getTxtResId()), flag ? R.drawable.cc_im_takephoto_selector2 : R.drawable.cc_im_takephoto_selector);
        } else if (resid.getTxtResId() == R.string.app_panel_burnmsg) {
            capability = new Capability(getContext().getString(resid.getTxtResId()), R.drawable.fast_entry_burnafterread_icon);
        } else {
            capability = new Capability(getContext().getString(resid.getTxtResId()), R.drawable.chattingfooter_image_selector);
        }
        // The id is the text resource id. That id is 0 for string-based items, so several of them
        // share id 0.
        capability.setId(resid.txtResId);
        return capability;

    }


    /**
     * Falls back to the application context if mContext is null.
     */
    private Context getContext() {
        if (mContext == null) {
            mContext = RongXinApplicationContext.getContext();
        }
        return mContext;
    }


    /**
     * One panel entry: a text resource id or a literal string, plus an icon resource id. 0 counts
     * as unset for both ids.
     */
    public static class Item implements Parcelable {
        private int txtResId;
        private int iconResId;
        private String txt;


        public Item(int txtResId, int iconResId) {
            this.txtResId = txtResId;
            this.iconResId = iconResId;
        }

        public Item(String txt, int iconResId) {
            this.txt = txt;
            this.iconResId = iconResId;
        }

        /**
         * Leaves iconResId at 0, so getCapability picks the icon from its table.
         */
        public Item(int txtResId) {
            this.txtResId = txtResId;
        }

        /**
         * Reads txtResId, txt and iconResId in the same order that writeToParcel writes them.
         * Changing one order without the other would mix up the fields.
         */
        protected Item(Parcel in) {
            txtResId = in.readInt();
            txt = in.readString();
            iconResId = in.readInt();
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };

        public int getTxtResId() {
            return txtResId;
        }

        public void setTxtResId(int txtResId) {
            this.txtResId = txtResId;
        }

        public int getIconResId() {
            return iconResId;
        }

        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(txtResId);
            parcel.writeString(txt);
            parcel.writeInt(iconResId);
        }
    }
}
