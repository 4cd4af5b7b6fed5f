/*
 * Holds the five text fields of a server reply: BusinessId, Code, Data, Message and Result. Data
 * is a plain String, so any structured payload inside it is still unparsed here. Implementing
 * Serializable lets instances go through Java serialization.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

public class ZnResponseObject implements Serializable {
    String BusinessId;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    String Code;
    String Data;
    String Message;
    String Result;

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String businessId) {
        BusinessId = businessId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    @Override
    public String toString() {
        // Puts each field on its own line after a newline, and unset fields print as "null". For
        // example, with Code "0" and nothing else set, the output begins "\n BusinessId: null\n
        // Code: 0", and the Result label has no space after its colon.
        return "\n BusinessId: " + getBusinessId()
                + "\n Code: " + getCode()
                + "\n Data: " + getData()
                + "\n Message: " + getMessage()
                + "\n Result:" + getResult();
    }
}
