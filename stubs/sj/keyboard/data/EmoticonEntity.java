// Stand-in for XhsEmoticonsKeyBoard's EmoticonEntity: one emoticon (icon uri such as "assets://emoji/x.png", text).
package sj.keyboard.data;

public class EmoticonEntity {
    private long eventType;
    private String iconUri;
    private String content;

    public EmoticonEntity() {
    }

    public EmoticonEntity(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public long getEventType() {
        return eventType;
    }

    public void setEventType(long eventType) {
        this.eventType = eventType;
    }

    public String getIconUri() {
        return iconUri;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "EmoticonEntity{eventType=" + eventType + ", iconUri=" + iconUri + ", content=" + content + "}";
    }
}
