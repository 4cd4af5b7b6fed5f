package com.pelrolio.palmtop.model;

/** A row of a letter-sorted list (e.g. cities): its name, the letter it sorts under ("#" for others), selected. */
public class SortModel {
	private String name;
	private String sortLetters;
	private boolean issele;

	public String getName() {
		return name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public boolean isIssele() {
		return issele;
	}
}
