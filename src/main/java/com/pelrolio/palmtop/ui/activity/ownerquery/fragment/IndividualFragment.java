/*
 * Shows one individual owner's details in a fragment. onCreateView inflates
 * fragment_individual_owner and binds its views through ButterKnife. onActivityCreated, which runs
 * after that, reads a PersonalOwnerInfo from the arguments and writes its fields into the bound
 * TextViews. onDestroyView unbinds the views, so the view fields are only usable between
 * onCreateView and onDestroyView. The owner object must be in the arguments under the key
 * "mIndividualOwnerInfo" by the time onActivityCreated runs.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.PersonalOwnerInfo;

import java.util.List;

/**
 * 个人业主详情，Fragment
 */
public class IndividualFragment extends Fragment {

    /**
     * Holds the hosting activity from onCreate onward. It is null before onCreate and keeps
     * whatever getActivity returned at that moment.
     */
    public Context mContext;
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.recyclerViewLine)
    View mRecyclerViewLine;
    @InjectView(R.id.speciality_detail_checkroad_textview)
    TextView mSpecialityDetailCheckroadTextview;
    @InjectView(R.id.speciality_detail_uploadimage_list_recyclerview)
    RecyclerView mSpecialityDetailUploadimageListRecyclerview;
    @InjectView(R.id.scrollView)
    ScrollView mScrollView;
    @InjectView(R.id.house_num_text)
    TextView mHouseNumText;
    @InjectView(R.id.owner_type_text)
    TextView mOwnerTypeText;
    @InjectView(R.id.owner_name_text)
    TextView mOwnerNameText;
    @InjectView(R.id.owner_gender_text)
    TextView mOwnerGenderText;
    @InjectView(R.id.birthday_text)
    TextView mBirthdayText;
    @InjectView(R.id.nationality_text)
    TextView mNationalityText;
    @InjectView(R.id.marital_status_text)
    TextView mMaritalStatusText;
    @InjectView(R.id.hukou_location_text)
    TextView mHukouLocation_text;
    @InjectView(R.id.credentials_type_text)
    TextView mCredentialsTypeText;
    @InjectView(R.id.credentials_num_text)
    TextView mCredentialsNumText;
    @InjectView(R.id.owner_telephone_text)
    TextView mOwnerTelephoneText;
    /**
     * Set once in initData from the fragment arguments; setData reads every displayed value from
     * it.
     */
    private PersonalOwnerInfo mIndividualOwnerInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        init();
    }

    private void init() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing null as the parent returns the inflated layout as its own root.
        // ButterKnife.inject then fills the @InjectView fields from that tree, so the view writes
        // in setData depend on this having run first.
        View view = inflater.inflate(R.layout.fragment_individual_owner, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must come after onCreateView because setData writes into the injected views.
        // onActivityCreated is called after onCreateView in the fragment lifecycle, which gives
        // that order.
        initData();
        initEvent();
    }

    private void initData() {
        // getArguments must be non-null and hold a PersonalOwnerInfo under this exact key. A
        // missing entry yields null here, and setData then throws NullPointerException on its
        // first getter call.
        mIndividualOwnerInfo = (PersonalOwnerInfo) getArguments().getSerializable("mIndividualOwnerInfo");
        setData();
    }

    private void setData() {
        mHouseNumText.setText(mIndividualOwnerInfo.getHouseNum());
        mOwnerTypeText.setText(mIndividualOwnerInfo.getOwnerType());
        mOwnerNameText.setText(mIndividualOwnerInfo.getName());
        mOwnerGenderText.setText(mIndividualOwnerInfo.getGenderText());
        mBirthdayText.setText(mIndividualOwnerInfo.getBirthdate());
        mNationalityText.setText(mIndividualOwnerInfo.getNationalityText());
        mMaritalStatusText.setText(mIndividualOwnerInfo.getMaritalStatusText());
        // These three checks only write a debug log line when the value is the empty string; the
        // display is the same either way. A null value from the getter would throw here.
        if(mIndividualOwnerInfo.getBirthdate().equals("")){
            LogUtils.d("textTest","生日===为空串！！");
        }
        if(mIndividualOwnerInfo.getNationalityText().equals("")){
            LogUtils.d("textTest","民族===为空串！！");
        }
        if(mIndividualOwnerInfo.getMaritalStatusText().equals("")){
            LogUtils.d("textTest","婚姻状况===为空串！！");
        }
        mHukouLocation_text.setText(mIndividualOwnerInfo.getHukouLocation());
        mCredentialsTypeText.setText(mIndividualOwnerInfo.getCredentialsTypeText());
        mCredentialsNumText.setText(mIndividualOwnerInfo.getCredentialsNo());
        List<PersonalOwnerInfo.PhoneNumbersBean> phoneNumbers = mIndividualOwnerInfo.getPhoneNumbers();
        // Appends each entry's phone followed by a space. Two entries give "a b " with a
        // trailing space, and an empty list gives "". The list itself must be non-null.
        StringBuilder sb = new StringBuilder();
        for (PersonalOwnerInfo.PhoneNumbersBean phoneNumber : phoneNumbers) {
            sb.append(phoneNumber.getPhone() + " ");
        }
        mOwnerTelephoneText.setText(sb.toString());
    }

    private void initEvent() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

}
