package com.pelrolio.palmtop.activity;

/** Loads the warranty units. */
class WarrantyUnitLoadTask implements Runnable {
	private final PmsCreateGCWBActivity activity;

	WarrantyUnitLoadTask(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.warrantyUnitListJson = GcwbRequest.send(activity, activity.getLoginUserId(), "PMS/MaintenanceRecord/GetMaintenanceUnit", "OwnerUnitID",
				activity.projectSpinner.getSelectValue());
		activity.handler.sendEmptyMessage(ActivityHandler5.WARRANTY_UNITS);
	}
}
