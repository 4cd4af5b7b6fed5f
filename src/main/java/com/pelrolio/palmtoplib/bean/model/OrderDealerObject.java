package com.pelrolio.palmtoplib.bean.model;

public class OrderDealerObject {
    
    private String UserID;
    private String UserName;
    
    /**
     * @return the userID
     */
    public String getUserID() {
        return this.UserID;
    }
    
    /**
     * @param userID
     *            the userID to set
     */
    public void setUserID(String userID) {
        this.UserID = userID;
    }
    
    /**
     * @return the userName
     */
    public String getUserName() {
        return this.UserName;
    }
    
    /**
     * @param userName
     *            the userName to set
     */
    public void setUserName(String userName) {
        this.UserName = userName;
    }
    
    @Override
    public String toString() {
        // Both values are quoted as they are. A null field prints as the text null, e.g.
        // UserName='null'.
        return "OrderDealerObject{UserID='" + this.UserID + "', UserName='" + this.UserName
            + "'}";
    }
    
    
}
