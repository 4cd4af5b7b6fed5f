/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk.im;

public class ECGroup {
    public enum Permission { NONE, FREE, NEED_AUTH, PRIVATE }
    public enum Scope { TEMP, NORMAL, NORMAL_SENIOR, SENIOR, VIP }

    private String groupId;
    private String name;
    private String owner;
    private String declare;
    private String dateCreated;
    private String groupDomain;
    private int count;
    private int groupType;
    private boolean isDiscuss;
    private boolean isNotice = true;
    private Permission permission = Permission.FREE;
    private Scope scope = Scope.NORMAL;

    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOwner() { return owner; }
    public void setOwner(String owner) { this.owner = owner; }
    public String getDeclare() { return declare; }
    public void setDeclare(String declare) { this.declare = declare; }
    public String getDateCreated() { return dateCreated; }
    public void setDateCreated(String dateCreated) { this.dateCreated = dateCreated; }
    public String getGroupDomain() { return groupDomain; }
    public void setGroupDomain(String groupDomain) { this.groupDomain = groupDomain; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getGroupType() { return groupType; }
    public void setGroupType(int groupType) { this.groupType = groupType; }
    public boolean isDiscuss() { return isDiscuss; }
    public void setIsDiscuss(boolean discuss) { isDiscuss = discuss; }
    public boolean isNotice() { return isNotice; }
    public void setIsNotice(boolean notice) { isNotice = notice; }
    public Permission getPermission() { return permission; }
    public void setPermission(Permission permission) { this.permission = permission; }
    public Scope getScope() { return scope; }
    public void setScope(Scope scope) { this.scope = scope; }

    /** The server's own record: the hub keeps and hands out copies, never the plugin's objects. */
    public ECGroup copy() {
        ECGroup g = new ECGroup();
        g.groupId = groupId;
        g.name = name;
        g.owner = owner;
        g.declare = declare;
        g.dateCreated = dateCreated;
        g.groupDomain = groupDomain;
        g.count = count;
        g.groupType = groupType;
        g.isDiscuss = isDiscuss;
        g.isNotice = isNotice;
        g.permission = permission;
        g.scope = scope;
        return g;
    }
}
