/*
 * Holds one static SelectPicActivity reference so other classes can reach it directly.
 */
package com.caltavel.worknote.config;

import com.caltavel.worknote.ui.activity.SelectPicActivity;

/**
 * 编辑过程中额外操作的实例化
 */
public class OperationConstant {

    public static SelectPicActivity activity;
}
