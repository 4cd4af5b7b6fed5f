package com.pelrolio.palmtop.activity;

/**
 * 所有用户
 */
public class AllYuLongUsersActivity extends BaseActivity {
}
