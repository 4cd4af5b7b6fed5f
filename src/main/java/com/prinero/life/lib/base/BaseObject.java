/*
 * Empty abstract base that makes every subclass Serializable.
 */
package com.prinero.life.lib.base;

import java.io.Serializable;

public abstract class BaseObject implements Serializable {
}
