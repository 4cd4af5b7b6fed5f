package com.pelrolio.palmtop.model.business_application;

import java.io.Serializable;

/** One area of the province/city cascade of the reception application (LoanEvectionData.areaVMap). */
public class AreaV implements Serializable {
	private static final long serialVersionUID = 1L;
}
