/*
 * Builds the contact list's header area of entrance rows and sends each row's click to a screen or
 * callback. The inflated layout holds ContactHeadViewItem rows, and init gives most of them a
 * title. A click on the find-friends row opens MobileFriendActivity only once READ_CONTACTS is
 * granted, and asks for the permission otherwise. The group, official-account and transfer-file
 * rows hand the click to the callback registered in EnterpriseManager, while the all-contacts row
 * opens EnterpriseChartActivity directly. Public setters pass count strings to the matching row
 * and show or hide the recent-contact label.
 */
package com.yuntongxun.plugin.rxcontacts.contact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.utils.EasyPermissionsEx;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.common.EnterpriseManager;
import com.yuntongxun.plugin.rxcontacts.localcontacts.MobileFriendActivity;
import com.yuntongxun.plugin.rxcontacts.stub.EnterpriseChartActivity;

/**
 * 联系人首部-入口选择区域
 */
public class ContactEntranceView extends RelativeLayout implements View.OnClickListener {

    /**
     * Set by every constructor before init runs, because init inflates, reads strings and wires
     * listeners through it, and onClick uses it to start activities.
     */
    private Context mContext;
    /**
     * Parent of all the entrance rows, so setVisible can hide the rows without touching this view
     * itself.
     */
    private View mContainer;
    private ContactHeadViewItem myGroupLayout, enterpriseContactLayout, enterpriseLayout, specialFocusLayout, officialAccountLayout, transferFileLayout;
    private TextView recentContactText;

    /**
     * Rationale text passed with the READ_CONTACTS request when the permission has not been
     * granted yet.
     */
    public static final String rationaleReadContacts = "需要读取通讯录的权限";

    public ContactEntranceView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ContactEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ContactEntranceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    /**
     * Inflates with attachToRoot true, so the layout becomes a child of this view, then finds each
     * row inside the container. The official-account and transfer-file rows get no title here, so
     * their text comes only from the layout's own attributes.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.chatroom_contact_entrance_view_new, this, true);
        mContainer = findViewById(R.id.container);
        specialFocusLayout = mContainer.findViewById(R.id.specialFocusLayout);
        specialFocusLayout.setTitle(mContext.getString(R.string.find_friends_by_other));
        specialFocusLayout.setOnClickListener(this);

        myGroupLayout = mContainer.findViewById(R.id.myGroupLayout);
        myGroupLayout.setTitle(mContext.getString(R.string.menu_item_mygroup));
        myGroupLayout.setOnClickListener(this);

        enterpriseContactLayout = mContainer.findViewById(R.id.enterpriseContactsLayout);
        enterpriseContactLayout.setTitle(mContext.getString(R.string.enterprise_all_contacts));
        enterpriseContactLayout.setOnClickListener(this);

        enterpriseLayout = mContainer.findViewById(R.id.enterpriseLayout);
        enterpriseLayout.setTitle(mContext.getString(R.string.enterprise_architecture));
        enterpriseLayout.setOnClickListener(this);
        officialAccountLayout = mContainer.findViewById(R.id.officialAccountLayout);
        officialAccountLayout.setOnClickListener(this);
        transferFileLayout = mContainer.findViewById(R.id.transferFileLayout);
        transferFileLayout.setOnClickListener(this);
        // Looked up on this view rather than inside mContainer, so hiding the container alone does
        // not hide this label.
        recentContactText = (TextView) findViewById(R.id.recentContactText);
    }

    public void setVisible(boolean visible) {
        // GONE also frees the space the rows took in the layout, where INVISIBLE would keep it.
        mContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {

        // Each branch matches one row id, and a click from any other view does nothing.
        if (v.getId() == R.id.specialFocusLayout) {
            if (EasyPermissionsEx.hasPermissions(mContext, Manifest.permission.READ_CONTACTS)) {
                Intent intent = new Intent(mContext, MobileFriendActivity.class);
                mContext.startActivity(intent);
            } else {

                // No activity opens on this click. The user must tap again after granting, because
                // this view handles no permission result.
                EasyPermissionsEx.requestPermissions(mContext, rationaleReadContacts, 21, new String[]{Manifest.permission.READ_CONTACTS});
            }
            return;
        } else if (v.getId() == R.id.myGroupLayout) {
            // Without a registered callback, clicks on this row and on the official-account and
            // transfer-file rows do nothing.
            if (EnterpriseManager.getEnterpriseCallBack() != null) {
                EnterpriseManager.getEnterpriseCallBack().onMyGroupClicked(mContext);
            }
            return;
        } else if (v.getId() == R.id.enterpriseLayout) {

        } else if (v.getId() == R.id.enterpriseContactsLayout) {
            // Unlike the callback rows, this one opens its screen directly, with no permission or
            // callback check.
            Intent intent = new Intent(mContext, EnterpriseChartActivity.class);
            mContext.startActivity(intent);
        } else if (v.getId() == R.id.officialAccountLayout) {
            if (EnterpriseManager.getEnterpriseCallBack() != null) {
                EnterpriseManager.getEnterpriseCallBack().onOfficialClicked(mContext);
            }
            return;
        } else if (v.getId() == R.id.transferFileLayout) {
            if (EnterpriseManager.getEnterpriseCallBack() != null) {
                EnterpriseManager.getEnterpriseCallBack().onTransferFile(mContext);
            }
            return;
        }
    }

    public void setSpecialFocusContactCount(String count) {
        // ContactHeadViewItem.setCount clears the count text when it gets a null or empty string.
        specialFocusLayout.setCount(count);
    }

    public void setMyGroupCount(String count) {
        myGroupLayout.setCount(count);
    }

    public void setEnterpriseContactCount(String count) {
        // Appending "" turns a null argument into the text "null", so a null shows that word here
        // instead of clearing the count as setMyGroupCount does.
        enterpriseContactLayout.setCount(count + "");
    }

    public void setEnterpriseCount(String count) {
        // 企业层级
        enterpriseLayout.setCount(count + "");
    }

    public void setOfficialAccountCount(String count) {
        // 公众号
        officialAccountLayout.setCount(count + "");
    }

    public void showRecentContact() {
        // Shown and hidden with VISIBLE and GONE, so a hidden label takes no space.
        recentContactText.setVisibility(View.VISIBLE);
    }

    public void hideRecentContact() {
        recentContactText.setVisibility(View.GONE);
    }


}
