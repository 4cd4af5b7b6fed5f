/*
 * Keeps one asset record as nine strings. It can be written with Java serialization because it
 * implements Serializable and every field is a String.
 */
package com.pelrolio.palmtop.bean.model;

import java.io.Serializable;

/**
 * 读取固定资产 记录。
 */
public class CodeObjectDetailObject implements Serializable {
  /**
   * A fixed serialVersionUID lets streams written before a compatible field change still load.
   * Changing this number makes older serialized copies fail to deserialize with
   * InvalidClassException.
   */
  private static final long serialVersionUID = -1653163511633240945L;

  private String BarCode;
  private String Code;
  /**
   * Count is text, so a caller that needs a number must parse it and deal with null or non-numeric
   * values itself.
   */
  private String Count;
  private String Name;
  private String ObjectID;
  private String Organization;
  private String Path;
  private String Position;
  private String TypeName;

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
