package com.pelrolio.palmtoplib.bean.model;

/**
 * 维修记录解决参数
 */
public class MaintenanceSolvingParam {

}
