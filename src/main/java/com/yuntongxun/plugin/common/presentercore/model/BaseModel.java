/* Marker of the presenters' models. */
package com.yuntongxun.plugin.common.presentercore.model;

public interface BaseModel {
}
