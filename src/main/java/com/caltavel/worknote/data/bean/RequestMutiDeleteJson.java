/*
 * A single delete is a list holding one id.
 */
package com.caltavel.worknote.data.bean;

import java.util.List;

/**
 * 按 id 删除日志（单条或批量）的请求。
 */
public class RequestMutiDeleteJson {
    private List<String> ids;

    public RequestMutiDeleteJson(List<String> ids) {
        this.ids = ids;
    }
}
