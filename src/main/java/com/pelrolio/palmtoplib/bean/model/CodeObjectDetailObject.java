/*
 * Holds the descriptive fields of one object as Strings behind plain accessors: ids, codes, name,
 * type, position, path, count and organisation. It implements Serializable, so instances can go
 * through Java object serialization.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

public class CodeObjectDetailObject implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes such as adding a field. Without it, the JVM derives an id from the class shape, and
     * any such change would make old streams fail to load.
     */
    private static final long serialVersionUID = -1653163511633240945L;
    private String ObjectID;
    private String Code;
    private String TypeName;
    private String Position;
    private String Path;
    /**
     * Count is text, not a number, so any arithmetic on it needs parsing first.
     */
    private String Count;
    private String BarCode;
    private String Name;
    private String Organization;

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getObjectID() {
        return ObjectID;
    }

    public void setObjectID(String objectID) {
        ObjectID = objectID;
    }

    public String getOrganization() {
        return Organization;
    }

    public void setOrganization(String organization) {
        Organization = organization;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }
}
