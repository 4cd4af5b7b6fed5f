/*
 * Binds the views of an inflated owner-detail layout into the fields of an IndividualFragment, and
 * later clears them again. IndividualFragment.onCreateView calls ButterKnife.inject(this, view),
 * which reaches inject here, and onDestroyView calls ButterKnife.reset(this), which reaches reset.
 * Both methods touch the same sixteen fields, so a field added to one must be added to the other.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrolio.palmtop.R;

public class IndividualFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which throws with the quoted field description when
   * the id is absent from source instead of returning null. The cast that follows then throws
   * ClassCastException if the layout puts a different widget type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final IndividualFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.speciality_detail_checkroad_textview, "field 'mSpecialityDetailCheckroadTextview'");
    target.mSpecialityDetailCheckroadTextview = (TextView) view;
    view = finder.findRequiredView(source, R.id.house_num_text, "field 'mHouseNumText'");
    target.mHouseNumText = (TextView) view;
    view = finder.findRequiredView(source, R.id.owner_type_text, "field 'mOwnerTypeText'");
    target.mOwnerTypeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.owner_name_text, "field 'mOwnerNameText'");
    target.mOwnerNameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.owner_gender_text, "field 'mOwnerGenderText'");
    target.mOwnerGenderText = (TextView) view;
    view = finder.findRequiredView(source, R.id.birthday_text, "field 'mBirthdayText'");
    target.mBirthdayText = (TextView) view;
    view = finder.findRequiredView(source, R.id.nationality_text, "field 'mNationalityText'");
    target.mNationalityText = (TextView) view;
    view = finder.findRequiredView(source, R.id.marital_status_text, "field 'mMaritalStatusText'");
    target.mMaritalStatusText = (TextView) view;
    view = finder.findRequiredView(source, R.id.hukou_location_text, "field 'mHukouLocation_text'");
    target.mHukouLocation_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.credentials_type_text, "field 'mCredentialsTypeText'");
    target.mCredentialsTypeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.credentials_num_text, "field 'mCredentialsNumText'");
    target.mCredentialsNumText = (TextView) view;
    view = finder.findRequiredView(source, R.id.owner_telephone_text, "field 'mOwnerTelephoneText'");
    target.mOwnerTelephoneText = (TextView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    // mRecyclerViewLine is declared as a plain View, so it is stored without a cast and any widget
    // type under recyclerViewLine is accepted.
    view = finder.findRequiredView(source, R.id.recyclerViewLine, "field 'mRecyclerViewLine'");
    target.mRecyclerViewLine = view;
    view = finder.findRequiredView(source, R.id.speciality_detail_uploadimage_list_recyclerview, "field 'mSpecialityDetailUploadimageListRecyclerview'");
    target.mSpecialityDetailUploadimageListRecyclerview = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = (ScrollView) view;
  }

  /**
   * Sets every bound field back to null so the fragment drops its references to the destroyed view
   * tree. Until the next inject, any access to these fields in IndividualFragment would throw
   * NullPointerException.
   */
  public static void reset(IndividualFragment target) {
    target.mSpecialityDetailCheckroadTextview = null;
    target.mHouseNumText = null;
    target.mOwnerTypeText = null;
    target.mOwnerNameText = null;
    target.mOwnerGenderText = null;
    target.mBirthdayText = null;
    target.mNationalityText = null;
    target.mMaritalStatusText = null;
    target.mHukouLocation_text = null;
    target.mCredentialsTypeText = null;
    target.mCredentialsNumText = null;
    target.mOwnerTelephoneText = null;
    target.mRecyclerView = null;
    target.mRecyclerViewLine = null;
    target.mSpecialityDetailUploadimageListRecyclerview = null;
    target.mScrollView = null;
  }
}
