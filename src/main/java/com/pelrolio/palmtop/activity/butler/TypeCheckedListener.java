package com.pelrolio.palmtop.activity.butler;

/** The pending declaration's check box (same rule as the new declaration's). */
class TypeCheckedListener extends CheckedChangeListener {
	TypeCheckedListener(ButlerPendingDecorationDeclarationActivity activity) {
		super(activity);
	}
}
