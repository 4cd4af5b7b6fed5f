package com.pelrolio.palmtop.model.office;

import java.io.Serializable;

/** Summary of rule days of an attendance day report (DayReportResultMBO.eHRReturnMBO). */
public class DayReportReturnMBO implements Serializable {
	private static final long serialVersionUID = 1L;
}
