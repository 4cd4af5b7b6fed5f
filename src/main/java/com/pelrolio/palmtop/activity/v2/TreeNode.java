package com.pelrolio.palmtop.activity.v2;

/** One department/system of the tree level a tree screen shows; children is the next level as JSON text. */
class TreeNode {
	final PmsCreateQuestionGetObjectTypeTreeActivity activity;
	String text;
	String id;
	String children;

	TreeNode(PmsCreateQuestionGetObjectTypeTreeActivity activity) {
		this.activity = activity;
	}

	/** A node with no children ("", "null" or "[]") is chosen rather than opened. */
	boolean isLeaf() {
		return children == null || children.trim().isEmpty() || "null".equals(children) || children.trim().equals("[]");
	}
}
