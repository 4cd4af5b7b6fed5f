/*
 * Reads lookup data from a Realm database and turns it into lists of DataDiscKey for selection
 * lists. Most methods follow one two-step pattern: findFirst locates the DataDiscKey row whose
 * Code equals a fixed string, then a second query returns every DataDiscKey whose ParentId equals
 * that row's Id, sometimes sorted by Code, Level or Name. Other methods read CcpgLoginObject,
 * AuthorizedProjectObject, BuildingInfoObject and FaultLibObject rows and copy an id and a name
 * into new DataDiscKey objects, while getHouseList alone queries a separate SQL database through
 * HouseDBConfigHelper. Every method is static and keeps no state; the caller supplies the Realm
 * and must keep it open while it uses any returned Realm results.
 */
package com.pelrolio.palmtoplib.utils;

import android.content.Context;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.bean.model.AuthorizedProjectObject;
import com.pelrolio.palmtoplib.bean.model.BuildingInfoObject;
import com.pelrolio.palmtoplib.bean.model.CcpgLoginObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.FaultLibObject;
import com.pelrolio.palmtoplib.bean.model.FaultReasonObject;
import com.pelrolio.palmtoplib.domain.HouseDBConfigHelper;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class CcpgRealmUtil {
    /**
     * 查询出orgTypeCode = PropertyManagementOffice
     * 的所有CcpgLoginObject数据，并封装为DataDiscKey对象的列表返回
     *
     * @param realm 数据库实例
     * @return 返回orgTypeCode = PropertyManagementOffice的数据
     */
    public static List<DataDiscKey> getOffice(Realm realm) {
        // Filtering happens in Java after loading every CcpgLoginObject, so the result keeps the
        // stored order and is an empty list, never null, when nothing matches.
        List<DataDiscKey> list = new ArrayList<>();
        RealmResults<CcpgLoginObject> loginList = realm.where(CcpgLoginObject.class).findAll();
        if (loginList != null && loginList.size() > 0) {
            for (int i = 0; i < loginList.size(); i++) {
                if (!CommonTextUtils.isEmpty(loginList.get(i).getOrgTypeCode())) {
                    // The comparison ignores case, so an orgTypeCode of propertymanagementoffice
                    // is accepted too; rows whose code is empty were already skipped by the check
                    // above.
                    if ("PropertyManagementOffice".equalsIgnoreCase(loginList.get(i).getOrgTypeCode())) {
                        DataDiscKey key = new DataDiscKey();
                        // The row's Id becomes the key id; getOrgs uses the Code here instead, so
                        // ids from the two methods cannot be swapped.
                        key.setId(loginList.get(i).getId());
                        key.setName(loginList.get(i).getName());
                        list.add(key);
                    }
                }
            }
        }
        return list;
    }


    /**
     * 查询出orgTypeCode = PropertyManagementOffice的所有CcpgLoginObject数据，
     * 以其Code值作为ID属性、Name值作为Name属性，
     * 并封装为DataDiscKey对象的列表返回
     *
     * @param realm 数据库实例
     * @return 返回orgTypeCode = PropertyManagementOffice的数据
     */
    public static List<DataDiscKey> getOrgs(Realm realm) {
        List<DataDiscKey> list = new ArrayList<>();
        RealmResults<CcpgLoginObject> loginList = realm.where(CcpgLoginObject.class).findAll();
        if (loginList != null && loginList.size() > 0) {
            for (int i = 0; i < loginList.size(); i++) {
                if (!CommonTextUtils.isEmpty(loginList.get(i).getOrgTypeCode())) {
                    if ("PropertyManagementOffice".equalsIgnoreCase(loginList.get(i).getOrgTypeCode())) {
                        DataDiscKey key = new DataDiscKey();
                        // Code rather than Id fills the key id, which is the only difference from
                        // getOffice.
                        key.setId(loginList.get(i).getCode());
                        key.setName(loginList.get(i).getName());
                        list.add(key);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 返回Code = WorkCategory 的 DataDiscKey下
     * parentid属性等于其id属性的DataDiscKey对象
     *
     * @param realm 数据库实例
     * @return 子项列表，未找到Code = WorkCategory时返回null
     */
    public static List<DataDiscKey> getCategoryList(Realm realm) {
        // findFirst returns the first DataDiscKey with this Code, or null; if several rows share
        // the Code, only that first row's children are returned.
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "WorkCategory")
                .findFirst();
        if (firstItem != null) {
            List<DataDiscKey> itemList = realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll();
            // The RealmResults are returned as they are, unsorted, and are usable only while the
            // Realm stays open; a parent with no children gives an empty list, while a missing
            // parent gives null.
            return itemList;
        }
        return null;
    }

    /**
     * 查询Code = DealProblemType 的 DataDiscKey下
     * parentid属性等于其id属性的集合返回
     *
     * @param realm 数据库实例
     * @return Code = DealProblemType的子项集合
     */
    public static List<DataDiscKey> getQuestionList(Realm realm) {
        // Same parent-then-children lookup as getCategoryList, keyed by DealProblemType; callers
        // must handle the null returned when the parent row is absent.
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "DealProblemType")
                .findFirst();
        if (firstItem != null) {
            List<DataDiscKey> itemList = realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll();
            return itemList;
        }
        return null;
    }

    /**
     * 查询Code = DealGrade的DataDiscKey下
     * parentid属性等于其id属性的集合返回
     *
     * @param realm 数据库实例
     * @return Code = DealGrade的子项集合
     */
    public static List<DataDiscKey> getPunishGradeList(Realm realm) {
        // Parent row keyed by DealGrade; its children come back unsorted.
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "DealGrade")
                .findFirst();
        if (firstItem != null) {
            List<DataDiscKey> itemList = realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll();
            return itemList;
        }
        return null;
    }

    /**
     * 查询Code = AwardsUnit的DataDiscKey下
     * parentid属性等于其id属性的集合返回
     *
     * @param realm 数据库实例
     * @return Code = AwardsUnit的子项集合，未找到时返回空列表
     */
    public static List<DataDiscKey> getPunishDateList(Realm realm) {
        // Starting from an empty ArrayList makes this method return an empty list, not null, when
        // the AwardsUnit parent is missing, unlike most of its neighbours.
        List<DataDiscKey> itemList = new ArrayList<>();
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "AwardsUnit")
                .findFirst();
        if (firstItem != null) {
            RealmResults<DataDiscKey> items = realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll();
            // Copying into an ArrayList gives the caller a list it can change without touching the
            // stored results; the elements are the objects the query returned.
            itemList = new ArrayList<>(items);
        }
        return itemList;
    }

    /**
     * 查询Code = CheckSubOrderType的DataDiscKey下
     * parentid属性等于其id属性的集合返回，共4项时去掉第4项
     *
     * @param realm 数据库实例
     * @return Code = CheckSubOrderType的子项集合
     */
    public static List<DataDiscKey> getOrderTypeList(Realm realm) {
        // Starts as null, so a missing CheckSubOrderType parent yields null rather than an empty
        // list.
        List<DataDiscKey> itemList = null;
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "CheckSubOrderType")
                .findFirst();
        if (firstItem != null) {
            RealmResults<DataDiscKey> items = realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll();
            itemList = new ArrayList<>(items);
            // Only exactly four children trigger the removal: items a, b, c, d become a, b, c,
            // while lists of three or five are left whole. Index 3 is the last item in the
            // unsorted query order, and the removal happens on the copy, not in the database.
            if (itemList.size()==4){
                itemList.remove(3);
            }
        }
        return itemList;
    }

    /**
     * 查询Code = Severity的DataDiscKey下
     * parentid属性等于其id属性的DataDiscKey对象集合返回，共4项时去掉第4项
     *
     * @param realm 数据库实例
     * @return Code = Severity的子项集合
     */
    public static List<DataDiscKey> getSeverityList(Realm realm) {
        List<DataDiscKey> itemList = null;
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "Severity")
                .findFirst();
        if (firstItem != null) {
            RealmResults<DataDiscKey> items = realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll();
            itemList = new ArrayList<>(items);
            // Same four-item rule as getOrderTypeList: only a list of exactly four loses its
            // fourth entry.
            if (itemList.size()==4){
                itemList.remove(3);
            }
        }
        return itemList;
    }

    /**
     * 查询Code = RiskGrade的DataDiscKey下
     * parentid属性等于其id属性的DataDiscKey对象集合返回
     *
     * @param realm 数据库实例
     * @return Code = RiskGrade的子项集合
     */
    public static List<DataDiscKey> getRiskGradeList(Realm realm) {
        // RiskGrade children, returned unsorted; null when the parent row is missing.
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "RiskGrade")
                .findFirst();
        if (firstItem != null) {
            List<DataDiscKey> itemList = realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll();
            return itemList;
        }
        return null;
    }

    /**
     * 返回ObjectTypeID属性等于参数id的FaultLibObject对象
     * 的故障现象，封装为DataDiscKey对象返回
     *
     * @param realm 数据库实例
     * @param id    ObjectType对象id
     * @return 故障现象的DataDiscKey集合
     */
    public static List<DataDiscKey> findPheno(Realm realm, String id) {
        // Each fault library row for the given object type becomes one key holding the row ID and
        // its phenomenon description.
        List<FaultLibObject> list = realm.where(FaultLibObject.class).equalTo("ObjectTypeID", id).findAll();
        List<DataDiscKey> ditkeylist = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DataDiscKey key = new DataDiscKey();
                key.setId(list.get(i).getID());
                key.setName(list.get(i).getFaultPhenomenonDesc());
                ditkeylist.add(key);
            }
        } else {//如果该部件类型下的故障现象为空，就选择公用的故障现象
            // The fallback query runs only when the type-specific query found nothing, so the two
            // sets are never mixed; if both are empty the method returns an empty list.
            List<FaultLibObject> publiclist = realm.where(FaultLibObject.class).equalTo("ObjectTypeID", "00000000-0000-0000-0000-000000000000").findAll();
            if (publiclist != null && publiclist.size() > 0) {
                for (int i = 0; i < publiclist.size(); i++) {
                    DataDiscKey key = new DataDiscKey();
                    key.setId(publiclist.get(i).getID());
                    key.setName(publiclist.get(i).getFaultPhenomenonDesc());
                    ditkeylist.add(key);
                }
            }

        }
        return ditkeylist;
    }

    /**
     * 查询ID等于参数Id的FaultLibObject对象
     * 对该对象FaultReasonObject列表的每个列表项属性赋值给ditkey对象
     * 并将集合返回
     *
     * @param realm 数据库实例
     * @param Id    FaultLibObject的id属性值
     * @return 故障原因DataDiscKey集合
     * */
    public static List<DataDiscKey> findReason(Realm realm, String Id) {
        // Only the first FaultLibObject with this ID is read; its FaultReasons supply the keys in
        // stored order, and an unknown ID gives an empty list.
        FaultLibObject obj = realm.where(FaultLibObject.class).equalTo("ID", Id).findFirst();
        List<DataDiscKey> ditkeylist = new ArrayList<>();
        if (obj != null) {
            List<FaultReasonObject> list = obj.getFaultReasons();
            for (int i = 0; i < list.size(); i++) {
                DataDiscKey key = new DataDiscKey();
                key.setId(list.get(i).getID());
                key.setName(list.get(i).getReasonDesc());
                ditkeylist.add(key);
            }
        }
        return ditkeylist;
    }

    /**
     * 返回验收结果列表
     *
     * @param realm 数据库实例
     * @return 返回查询到的列表数据
     */
    public static List<DataDiscKey> getDisvertifyList(Realm realm) {
        // Children of AcceptanceResult are sorted ascending by their Code field before they are
        // returned.
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "AcceptanceResult")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll()
                    .sort("Code");
        }
        return null;
    }

    /**
     * Builds one key per office from getOffice that has an authorized project: Id holds the
     * ProjectId, Name the ProjectName and ID the ManagementId. Only the first
     * AuthorizedProjectObject per office is used, so three offices of which one has no project
     * give two keys.
     */
    public static List<DataDiscKey> getProjectList(Realm realm) {
        List<DataDiscKey> projectList = new ArrayList<>();
        List<DataDiscKey> officeList = getOffice(realm);
        if (officeList == null || officeList.size() <= 0) {
            return projectList;
        }
        for (int i = 0; i < officeList.size(); i++) {
            // ManagementId is compared with the Id that getOffice copied from
            // CcpgLoginObject.getId, not with its Code.
            AuthorizedProjectObject obj = realm.where(AuthorizedProjectObject.class)
                    .equalTo("ManagementId", officeList.get(i).getId()).findFirst();
            if (obj == null) {
                continue;
            }
            DataDiscKey key = new DataDiscKey();
            key.setId(obj.getProjectId());
            key.setName(obj.getProjectName());
            key.setID(obj.getManagementId());
            projectList.add(key);
        }
        return projectList;

    }

    /**
     * Lists every building of one project in stored order, with BuildingInfoId as key id and
     * BuildingName as name; a ProjectId with no buildings gives an empty list.
     */
    public static List<DataDiscKey> getBuildingList(Realm realm, String ProjectId) {
        List<DataDiscKey> projectList = new ArrayList<>();
        List<BuildingInfoObject> buildingList = realm.where(BuildingInfoObject.class).equalTo("ProjectId", ProjectId).findAll();
        if (buildingList == null || buildingList.size() <= 0) {
            return projectList;
        }
        for (int i = 0; i < buildingList.size(); i++) {
            DataDiscKey key = new DataDiscKey();
            key.setId(buildingList.get(i).getBuildingInfoId());
            key.setName(buildingList.get(i).getBuildingName());
            projectList.add(key);
        }
        return projectList;
    }

    /**
     * Reads houses from the SQL database behind HouseDBConfigHelper, not from Realm, and creates a
     * new helper on each call.
     */
    public static List<DataDiscKey> getHouseList(Context context, String BuildingId) {
        // 转义单引号，避免拼接进SQL语句时被注入
        String safeBuildingId = BuildingId == null ? null : BuildingId.replace("'", "''");
        // With the quote doubling above, an id of ab'c produces the literal 'ab''c', which SQL
        // reads as the value ab'c.
        String sql = "select HouseInfoId,HouseName from HouseInfo where BuildingInfoId=" + "'" + safeBuildingId + "'";
        HouseDBConfigHelper houseDBConfigHelper = new HouseDBConfigHelper(context);
        return houseDBConfigHelper.findHouseInfo(sql);
    }

    /**
     * Source children sorted by Code; null when the Source parent row is missing.
     */
    public static List<DataDiscKey> getSourceList(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "Source")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll()
                    .sort("Code");
        }
        return null;
    }

    /**
     * Evaluation children sorted by Code; null when the parent row is missing.
     */
    public static List<DataDiscKey> getEvaluationList(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "Evaluation")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll()
                    .sort("Code");
        }
        return null;
    }

    /**
     * InquiryType children sorted by Code; null when the parent row is missing.
     */
    public static List<DataDiscKey> getInquiryTypeList(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "InquiryType")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll()
                    .sort("Code");
        }
        return null;
    }

    /**
     * Complaint main types are ordered by Level rather than Code; the inquiry and repair type
     * lookups and getClearWays use the same Level ordering.
     */
    public static List<DataDiscKey> getComplainMainTypes(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "MainTypes")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll()
                    .sort("Level");
        } else {
            return null;
        }
    }

    public static List<DataDiscKey> getInquiryMainTypes(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "InquiryMainTypes")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll()
                    .sort("Level");
        } else {
            return null;
        }
    }

    /**
     * Second level of the inquiry type tree: the caller passes the Id of a main type, such as one
     * from getInquiryMainTypes, and gets its children sorted by Level. No parent lookup is made,
     * so an unknown ParID gives an empty result, never null.
     */
    public static List<DataDiscKey> getInquirySubTypes(Realm realm, String ParID) {
        return realm.where(DataDiscKey.class)
                .equalTo("ParentId", ParID)
                .findAll()
                .sort("Level");
    }

    public static List<DataDiscKey> getRepairMainTypes(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "RepairMainTypes")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll()
                    .sort("Level");
        } else {
            return null;
        }
    }

    /**
     * Same query as getInquirySubTypes; the two differ only in which main-type Id the caller
     * supplies.
     */
    public static List<DataDiscKey> getRepairSubTypes(Realm realm, String ParID) {
        return realm.where(DataDiscKey.class)
                .equalTo("ParentId", ParID)
                .findAll()
                .sort("Level");
    }

    /**
     * RepairProperty children sorted by Level; null when the parent row is missing.
     */
    public static List<DataDiscKey> getRepairProperty(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "RepairProperty")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll()
                    .sort("Level");
        } else {
            return null;
        }
    }

    /**
     * QuestionState children sorted by Code; null when the parent row is missing.
     */
    public static List<DataDiscKey> getQuestionState(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "QuestionState")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll()
                    .sort("Code");
        } else {
            return null;
        }
    }

    /**
     * 返回缴费类型
     *
     * @param realm 数据库实例
     * @return 返回查询到的列表数据
     */
    public static List<DataDiscKey> getPayTypes(Realm realm) {
        // Pay types come back unsorted, in the order the query returns them.
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "PayTypes")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll();

        } else {
            return null;
        }
    }

    /**
     * 根据传入的DataDiscKey.id属性获取其name属性并返回
     *
     * @param realm 数据库实例
     * @param Id    Datadisckey.id
     * @return Datadisckey.name
     */
    public static String getDataText(Realm realm, String Id) {
        // Reverse of getDataId: looks up a key by Id and gives its Name, or an empty string when
        // no row matches.
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Id", Id)
                .findFirst();
        if (firstItem != null) {
            return firstItem.getName();

        } else {
            return "";
        }
    }

    /**
     * Looks up by display Name and returns the Id of the first match; if several rows share the
     * Name only the first one found is used, and an unknown Name gives an empty string.
     */
    public static String getDataId(Realm realm, String Name) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Name", Name)
                .findFirst();
        if (firstItem != null) {
            return firstItem.getId();

        } else {
            return "";
        }
    }

    /**
     * RepairTypes children sorted by Code; null when the parent row is missing.
     */
    public static List<DataDiscKey> getRepairTypes(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "RepairTypes")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll()
                    .sort("Code");
        } else {
            return null;
        }
    }

    public static List<DataDiscKey> getRepairAreas(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "RepairAreas")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll()
                    .sort("Code");
        } else {
            return null;
        }
    }

    /**
     * General form of the parent-then-children lookup: the parent Code is passed in instead of
     * fixed, and the children are sorted by Code.
     */
    public static List<DataDiscKey> getOrderStatusList(Realm realm, String parentCode) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", parentCode)
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll()
                    .sort("Code");
        } else {
            return null;
        }
    }

    /**
     * Fault_Type children, unsorted; null when the parent row is missing.
     */
    public static List<DataDiscKey> getFaultTypeList(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "Fault_Type")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll();
        }
        return null;
    }

    /**
     * Children of the problem_stage entry, unsorted; null when it is missing.
     */
    public static List<DataDiscKey> getFaultProcessList(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "problem_stage")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll();
        }
        return null;
    }

    /**
     * Looks up children of the PMSMaLevel entry, unsorted; null when it is missing.
     */
    public static List<DataDiscKey> getRepairType(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "PMSMaLevel")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll();
        }
        return null;
    }

    /**
     * CorrectStatus children, unsorted; null when the parent row is missing.
     */
    public static List<DataDiscKey> getViolationStauts(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "CorrectStatus")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll();
        }
        return null;
    }

    /**
     * IllegalType children, unsorted; null when the parent row is missing.
     */
    public static List<DataDiscKey> getViolationType(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "IllegalType")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll();
        }
        return null;
    }

    /**
     * ClearWays children sorted by Level; null when the parent row is missing.
     */
    public static List<DataDiscKey> getClearWays(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "ClearWays")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll()
                    .sort("Level");

        } else {
            return null;
        }
    }

    /**
     * CheckCondition children, unsorted; null when the parent row is missing.
     */
    public static List<DataDiscKey> getCheckCondition(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "CheckCondition")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll();
        }
        return null;
    }

    /**
     * MeterType children, unsorted; null when the parent row is missing.
     */
    public static List<DataDiscKey> getTypeList(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "MeterType")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll();
        }
        return null;
    }

    /**
     * Reverse of the lookup in getProjectList: finds the first authorized project with this
     * ProjectId and returns its ManagementId, or an empty string if none matches.
     */
    public static String getManagementId(Realm realm, String id) {
        AuthorizedProjectObject obj = realm.where(AuthorizedProjectObject.class)
                .equalTo("ProjectId", id).findFirst();
        if (obj != null) {
            return obj.getManagementId();
        }
        return "";
    }

    /**
     * Feedback types are ordered ascending by Name, as are the CheckroomType entries returned by
     * getHouseType.
     */
    public static List<DataDiscKey> getFeedBackTypeList(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "FeedbackType")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll()
                    .sort("Name");
        }
        return null;
    }

    public static List<DataDiscKey> getHouseType(Realm realm) {
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "CheckroomType")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll()
                    .sort("Name");
        }
        return null;
    }

    /**
     * 返回是非类型
     *
     * @param realm 数据库实例
     * @return 返回查询到的列表数据
     */
    public static List<DataDiscKey> getJudgeBool(Realm realm) {
        // JudgeBool children, unsorted; null when the parent row is missing.
        DataDiscKey firstItem = realm.where(DataDiscKey.class)
                .equalTo("Code", "JudgeBool")
                .findFirst();
        if (firstItem != null) {
            return realm.where(DataDiscKey.class)
                    .equalTo("ParentId", firstItem.getId())
                    .findAll();

        } else {
            return null;
        }
    }


}
