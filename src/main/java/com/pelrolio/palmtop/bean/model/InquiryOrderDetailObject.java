/*
 * Holds one inquiry's details as package-private fields with public getters and setters and no
 * logic of its own. Almost every value is held as a String, including ids, flags, counts, codes
 * and times. The one structured value is a list of AskProcessObj entries. Nothing is initialized,
 * so each value is null until set. The class-level @SuppressWarnings("unused") only quiets
 * unused-member warnings.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.ArrayList;

@SuppressWarnings("unused") public class InquiryOrderDetailObject {
    /**
     * These fields have no access modifier, so code in the same package can read or write them
     * directly without going through the setters.
     */
    String BusinessId;//	string	å•†æˆ·ID
    String CityCompany;//	string	å›½é™…åŸå¸‚çš„æ‰€å±ç‰©ä¸šå…¬å¸ID
    String CityCompanyName;//	string	å›½é™…åŸå¸‚çš„æ‰€å±ç‰©ä¸šå…¬å¸åç§°
    String Content;//	string	è¯·æ±‚å†…å®¹æ˜¯å›½é™…ç‹¬æœ‰å±æ€§
    String CustomerId;//	string	ä¸šä¸»å®¢æˆ·IDå¯æ”¶ä»˜ç©ºå€¼
    String CustomerName;//	string	å®¢æˆ·å§“åå¯æ”¶ä»˜ç©ºå€¼
    String CustomerPhoneNumber;//	string	å®¢æˆ·ç”µè¯
    String HouseInfoId;//	string	æˆ¿é—´ID
    String HouseNum;//	string	æˆ¿å·
    String Id;//	string	ID
    /**
     * Held as text, and null rather than zero while unset. Integer.parseInt on it would throw
     * NumberFormatException until a value is stored.
     */
    String ImageCount;//int 0 å›¾ç‰‡æ•°é‡
    /**
     * InquiryType, Source and Status are Strings, each paired with a separate Text field. Each
     * pair is set independently, so nothing keeps a code and its description in step.
     */
    String InquiryType;//	int	æ ¹æ®è¯·æ±‚ç±»å‹å®šä¹‰ç±»å‹ç§ç±»åŠæ¯”ä¾‹
    String InquiryTypeText;//	string	è¯·æ±‚ç±»å‹æè¿°
    /**
     * IsNight and IsOnline are flags stored as text. Boolean.parseBoolean returns true only for
     * "true" in any letter case, so null or "1" would read as false.
     */
    String IsNight;//	bool	é¢„çº¦æ—¶é—´æ˜¯å¦åœ¨æ™šé—´
    String IsOnline;//	bool	æ˜¯å¦çº¿ä¸Šè¯·æ±‚
    /**
     * The list reference is stored and returned as is. setProcessObj keeps the caller's list, and
     * getProcessObj hands back that same object, so a change made through either reference shows
     * up in both. It is null, not empty, until set, so check for null before iterating.
     */
    ArrayList<AskProcessObj> ProcessObj;//	List<QueryProcessObj>	åŠç†è„šæ­¥
    String ProjectId;//	string	é¡¹ç›®ID
    String ProjectName;//	string	é¡¹ç›®åç§°
    String Receiver;//	string	æ¥å¾…äººå‘˜
    String Receptor;//	string	å½•å…¥äºº
    String ReceptorName;//	string	å½•å…¥äººåç§°
    /**
     * Kept as a String, so callers parse it themselves; null means unset.
     */
    String ReceptorTime;//	DateTimeå‘èµ·æ—¶é—´
    /**
     * Named like an object but held only as a String; nothing here parses any structure from it.
     */
    String RevisitObj;//	RevisitObjæ’å…¥ä¸€æ¡å›è¿”è¯·æ±‚ï¼Œå¯æ”¶ä»˜ç©ºå€¼
    String Source;//	int  0	æ ¹æ®è¯·æ±‚æ¥æºå®šä¹‰ç±»å‹ç§ç±»åŠæ¯”ä¾‹
    String SourceText;//	string	è¯·æ±‚æ¥æºæè¿°
    String Status;//	int  0	çŠ¶æ€
    String StatusText;//	string	è¯·æ±‚çŠ¶æ€æè¿°
    /**
     * Structure and StructureName are a code and its name that are set separately and not checked
     * against each other.
     */
    String Structure;//	string	ç»“æ„
    String StructureName;//	string	ç»“æ„åç§°
    String Title;//	string	è¯·æ±‚æ ‡é¢˜

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String businessId) {
        BusinessId = businessId;
    }

    public String getCityCompany() {
        return CityCompany;
    }

    public void setCityCompany(String cityCompany) {
        CityCompany = cityCompany;
    }

    public String getCityCompanyName() {
        return CityCompanyName;
    }

    public void setCityCompanyName(String cityCompanyName) {
        CityCompanyName = cityCompanyName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerPhoneNumber() {
        return CustomerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        CustomerPhoneNumber = customerPhoneNumber;
    }

    public String getHouseInfoId() {
        return HouseInfoId;
    }

    public void setHouseInfoId(String houseInfoId) {
        HouseInfoId = houseInfoId;
    }

    public String getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(String houseNum) {
        HouseNum = houseNum;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getInquiryType() {
        return InquiryType;
    }

    public void setInquiryType(String inquiryType) {
        InquiryType = inquiryType;
    }

    public String getInquiryTypeText() {
        return InquiryTypeText;
    }

    public void setInquiryTypeText(String inquiryTypeText) {
        InquiryTypeText = inquiryTypeText;
    }

    public String getIsNight() {
        return IsNight;
    }

    public void setIsNight(String isNight) {
        IsNight = isNight;
    }

    public String getIsOnline() {
        return IsOnline;
    }

    public void setIsOnline(String isOnline) {
        IsOnline = isOnline;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<AskProcessObj> getProcessObj() {
        return ProcessObj;
    }

    public void setProcessObj(ArrayList<AskProcessObj> processObj) {
        ProcessObj = processObj;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public String getReceptor() {
        return Receptor;
    }

    public void setReceptor(String receptor) {
        Receptor = receptor;
    }

    public String getReceptorName() {
        return ReceptorName;
    }

    public void setReceptorName(String receptorName) {
        ReceptorName = receptorName;
    }

    public String getReceptorTime() {
        return ReceptorTime;
    }

    public void setReceptorTime(String receptorTime) {
        ReceptorTime = receptorTime;
    }

    public String getRevisitObj() {
        return RevisitObj;
    }

    public void setRevisitObj(String revisitObj) {
        RevisitObj = revisitObj;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getSourceText() {
        return SourceText;
    }

    public void setSourceText(String sourceText) {
        SourceText = sourceText;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public String getStructure() {
        return Structure;
    }

    public void setStructure(String structure) {
        Structure = structure;
    }

    public String getStructureName() {
        return StructureName;
    }

    public void setStructureName(String structureName) {
        StructureName = structureName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Returns the text as stored, so callers must convert it to a number and handle null
     * themselves.
     */
    public String getImageCount() {
        return ImageCount;
    }

    public void setImageCount(String imageCount) {
        ImageCount = imageCount;
    }
}
