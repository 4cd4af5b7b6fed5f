/*
 * Loads the enterprise directory, looks up local employees and reports each result to the
 * presenter's view mView. downLoadEnterprise fetches data over the network through
 * EnterpriseRequestUtils. insertDepartmentNdEmployee stores a response through an IEnterpriseMode
 * on an io thread. queryEmployeeByDid and searchContact read from DBRXEmployeeTools on an io
 * thread and sort the result. Results from the Rx chains reach the view on the Android main
 * thread, and only when mView implements OnDownEnterprise or OnQueryEnterprise as needed;
 * otherwise they are dropped. The presenter does not chain these steps, so a caller must pass a
 * downloaded response to insertDepartmentNdEmployee to store it.
 */
package com.yuntongxun.plugin.rxcontacts.net.presenter;

import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXEmployeeTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.net.EnterpriseRequestUtils;
import com.yuntongxun.plugin.rxcontacts.net.EnterpriseSimpleCallBack;
import com.yuntongxun.plugin.rxcontacts.net.model.EnterpriseMode;
import com.yuntongxun.plugin.rxcontacts.net.model.EnterpriseResponse;
import com.yuntongxun.plugin.rxcontacts.net.model.IEnterpriseMode;
import com.yuntongxun.plugin.rxcontacts.net.model.base.Response;
import com.yuntongxun.plugin.rxcontacts.net.model.base.ResponseHead;
import com.yuntongxun.plugin.rxcontacts.net.view.IEnterpriseView;
import com.yuntongxun.plugin.rxcontacts.net.view.OnDownEnterprise;
import com.yuntongxun.plugin.rxcontacts.net.view.OnQueryEnterprise;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EnterprisePresenter extends BasePresenter<IEnterpriseView> {
    private static final String TAG = "LoginReceiver-EnterprisePresenter";

    public void downLoadEnterprise() {

    }

    /**
     * Requests the enterprise data for ut. Both a server status failure and a transport failure
     * end in onDownloadEnterpriseFailed, so the view has a single failure callback.
     */
    public void downLoadEnterprise(String ut) {
        EnterpriseRequestUtils.downloadEnterprise(ut, new EnterpriseSimpleCallBack<EnterpriseResponse>() {
            @Override
            public void onGetResult(ResponseHead head, EnterpriseResponse data) {
                // The constant comes first, so a null status code counts as a failure instead of
                // throwing. The toast is shown even when no view is attached.
                if (!ResponseHead.SUCCESS_CODE.equals(head.getStatusCode())){
                    ToastUtil.showMessage(head.getStatusMsg());
                    if (mView != null && mView instanceof OnDownEnterprise) {
                        ((OnDownEnterprise) mView).onDownloadEnterpriseFailed(head.getStatusCode(),head.getStatusMsg());
                    }
                    return;
                }
                // This runs only when the status check above succeeded.
                if (mView != null && mView instanceof OnDownEnterprise) {
                    ((OnDownEnterprise) mView).onDownloadEnterprise(data);
                }
            }

            @Override
            public void onFailure(Call<Response<EnterpriseResponse>> call, Throwable t) {
                // Transport failure: after the base callback's handling, the view gets an empty
                // code and the throwable's message. The empty code tells it apart from a server
                // status failure.
                super.onFailure(call, t);
                if (mView != null && mView instanceof OnDownEnterprise) {
                    ((OnDownEnterprise) mView).onDownloadEnterpriseFailed("",t.getMessage());
                }
            }
        });
    }

    /**
     * Storage model used by insertDepartmentNdEmployee, created together with the presenter.
     */
    private IEnterpriseMode mode = new EnterpriseMode();

    /**
     * Writes a downloaded response to local storage through mode off the main thread, then reports
     * to the view on the main thread.
     */
    public void insertDepartmentNdEmployee(EnterpriseResponse data) {
        Single.just(data)
                .subscribeOn(Schedulers.io())
                .map(new Func1<EnterpriseResponse, Boolean>() {
                    @Override
                    public Boolean call(EnterpriseResponse o) {

                        // Runs on an io thread; the Boolean from the model is passed on to the
                        // subscriber.
                        return mode.insertDepartmentNdEmployee(o);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isNoChange) {

                        if (!isNoChange) {
                        }

                        LogUtil.e(TAG,"EnterprisePresenter--------insertDepartmentNdEmployee");

                        // The view receives onInsertEnterprise(true) whatever Boolean the model
                        // returned.
                        if (mView != null && mView instanceof OnDownEnterprise) {
                            ((OnDownEnterprise) mView).onInsertEnterprise(true);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed insert is only logged and the view gets no callback, so
                        // onInsertEnterprise does not arrive in that case.
                        LogUtil.e(TAG, "insertDepartmentNdEmployee insert to sqlite failed " + throwable.getMessage());
                    }
                });
    }


    /**
     * Loads the employees of one department and hands them, sorted, to onQueryEnterprise.
     */
    public void queryEmployeeByDid(int did) {
        Single.just(did)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Integer, List<RXEmployee>>() {
                    @Override
                    public List<RXEmployee> call(Integer integer) {
                        List<RXEmployee> employees;
                        // Zero selects everyone. For example, did 0 loads every stored employee,
                        // while did 12 queries only department 12.
                        if (integer.intValue() == 0) {
                            employees = DBRXEmployeeTools.getInstance().loadAllEmployee();
                        } else {
                            employees = DBRXEmployeeTools.getInstance().queryEmployeeByDid(integer.intValue());
                        }

                        return employees;
                    }
                })
                .map(new Func1<List<RXEmployee>, List<RXEmployee>>() {
                    @Override
                    public List<RXEmployee> call(List<RXEmployee> employees) {
                        // Sorts in place by RXEmployee's natural ordering, and the same list
                        // object is delivered.
                        Collections.sort(employees);
                        return employees;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<RXEmployee>>() {
                    @Override
                    public void call(List<RXEmployee> employees) {

                        if (mView != null && mView instanceof OnQueryEnterprise) {
                            ((OnQueryEnterprise) mView).onQueryEnterprise(employees);
                        }
                    }
                });
    }


    /**
     * Searches stored employees by searchContent and delivers the sorted matches together with the
     * original text, so the view can match results to the query that produced them.
     */
    public void searchContact(final String searchContent,boolean getMobileContact){
        Single.just(searchContent)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<RXEmployee>>() {
                    @Override
                    public List<RXEmployee> call(String s) {
                        List<RXEmployee> result = new ArrayList<RXEmployee>();
                        if (getMobileContact) {
                        }

                        //再查询企业联系人

                        List<RXEmployee> employees = DBRXEmployeeTools.getInstance().queryEmployeesBy(s);

                        // A null lookup result leaves the list empty, so the sort and the view
                        // always receive a list.
                        if (employees != null) {
                            result.addAll(employees);
                        }

                        return result;
                    }
                })
                .map(new Func1<List<RXEmployee>, List<RXEmployee>>() {
                    @Override
                    public List<RXEmployee> call(List<RXEmployee> employees) {
                        Collections.sort(employees);
                        return employees;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<RXEmployee>>() {
                    @Override
                    public void call(List<RXEmployee> employees) {
                        if(mView!=null &&mView instanceof OnQueryEnterprise){
                            ((OnQueryEnterprise)mView).onQueryContacts(employees,searchContent);
                        }

                    }
                });

    }


}
