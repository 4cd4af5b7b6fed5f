/*
 * Carries one product-line string as the condition of a project milestone query; toString prints
 * it quoted, and prints 'null' when it is unset.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

/**项目里程碑查询条件数据类
 *
 */
public class ProjectMilestoneMBO implements Serializable {

	private static final long serialVersionUID = -1L;
	
	private String productLine;// 产品线

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}
	
	public String getProductLine() {
		return productLine;
	}

	@Override
	public String toString() {
		return "ProjectMilestoneMBO{" +
				"productLine='" + productLine + '\'' +
				'}';
	}
}
