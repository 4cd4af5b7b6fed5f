/*
 * Stores, lists and removes PublicNumberBean records in the thread's default Realm. Each write
 * opens and commits its own transaction on the one mRealm instance. Callers finish with
 * closeRealm, after which results returned by getAll can no longer be read.
 */
package com.pelrolio.palmtop.db.db_dao;

import android.content.Context;

import com.pelrolio.palmtoplib.bean.im_db.PublicNumberBean;

import io.realm.Realm;

import java.sql.SQLException;
import java.util.List;

public class PublicNumberDao {
	private Realm mRealm;
	public PublicNumberDao(Context context) {

		mRealm = Realm.getDefaultInstance();
	}

	public void insert(PublicNumberBean bean) throws SQLException {
		mRealm.beginTransaction();
		mRealm.copyToRealm(bean);
		mRealm.commitTransaction();
	}

	/**
	 * Returns live Realm query results rather than a copy, so the list reflects later writes.
	 */
	public List<PublicNumberBean> getAll() throws SQLException {
		return mRealm.where(PublicNumberBean.class).findAll();

	}

	public void deleteById(String fromm,int id) throws SQLException {
		// fromm is the field name to match. When nothing matches, the method returns before any
		// transaction starts.
		PublicNumberBean bean = mRealm.where(PublicNumberBean.class).equalTo(fromm, id).findFirst();
		if (bean == null) {
			return;
		}
		mRealm.beginTransaction();
		bean.deleteFromRealm();
		mRealm.commitTransaction();


	}

	public void deleteAll() throws SQLException {
		mRealm.beginTransaction();
		mRealm.where(PublicNumberBean.class).findAll().deleteAllFromRealm();
		mRealm.commitTransaction();
	}

	public void closeRealm(){
		mRealm.close();
	}
	/**
	 * Clears the same records as deleteAll, but through Realm.delete on the class with no query.
	 */
	public void delete() throws SQLException {

		mRealm.beginTransaction();
		mRealm.delete(PublicNumberBean.class);
		mRealm.commitTransaction();

	}
}
