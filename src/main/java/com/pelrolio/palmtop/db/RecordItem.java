package com.pelrolio.palmtop.db;

import java.util.List;

/** Search history matches: the last (at most 10) matching entries and how many matched in all. */
public class RecordItem {
	private List<String> datas;
	private int count;

	public List<String> getDatas() {
		return datas;
	}

	public void setDatas(List<String> datas) {
		this.datas = datas;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
