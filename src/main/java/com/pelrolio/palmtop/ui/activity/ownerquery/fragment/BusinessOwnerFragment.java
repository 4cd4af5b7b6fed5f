package com.pelrolio.palmtop.ui.activity.ownerquery.fragment;

import android.support.v4.app.Fragment;

/**
 * 企业业主详情，Fragment (OwnerDetailsActivity shows it, without arguments, for owners that are not "个人").
 */
public class BusinessOwnerFragment extends Fragment {
}
