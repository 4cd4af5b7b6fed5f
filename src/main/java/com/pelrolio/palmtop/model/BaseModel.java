/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
	
}
