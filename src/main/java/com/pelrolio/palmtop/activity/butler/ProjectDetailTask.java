package com.pelrolio.palmtop.activity.butler;

/** Once the acceptance form's project is known: its decoration applications (the first fills the form). */
class ProjectDetailTask extends DecorationListTask {
	ProjectDetailTask(ButlerCreateDecorationAcceptanceActivity activity) {
		super(activity);
	}
}
