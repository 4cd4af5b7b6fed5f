package com.pelrolio.palmtop.utils.indexbar.suspension;

/**
 * An item of a list grouped under floating section headers.
 */
public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
