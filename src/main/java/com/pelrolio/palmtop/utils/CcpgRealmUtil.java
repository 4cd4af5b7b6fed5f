/*
 * Reads lookup data from the local Realm database and turns it into lists of DataDiscKey id/name
 * entries. Most methods run the same two-step query: find the dictionary header whose Code is a
 * fixed category name, then return every entry whose ParentId equals that header's Id, sometimes
 * sorted by Code, Level or Name. Other methods map organisation, fault, project, building and
 * house records, and ids chain between them: getOffice feeds getProjectList, a project id feeds
 * getBuildingList, a building id feeds getHouseList, and a findPheno id feeds findReason. Whether
 * a miss gives null or an empty list differs per method.
 */
package com.pelrolio.palmtop.utils;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.bean.model.AuthorizedProjectObject;
import com.pelrolio.palmtop.bean.model.BuildingInfoObject;
import com.pelrolio.palmtop.bean.model.CcpgLoginObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.FaultLibObject;
import com.pelrolio.palmtop.bean.model.FaultReasonObject;
import com.pelrolio.palmtop.bean.model.HouseInfoObject;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods; each one takes a Realm the caller has already opened and neither
 * opens nor closes it.
 */
public class CcpgRealmUtil {

    /**
     * Keeps only organisations whose OrgTypeCode matches "PropertyManagementOffice" and uses each
     * record's Id as the entry id; getProjectList relies on these Ids matching
     * AuthorizedProjectObject.ManagementId. Returns an empty list, never null, when nothing
     * matches.
     */
    public static List<DataDiscKey> getOffice(Realm realm) {
        List<DataDiscKey> list = new ArrayList<>();
        List<CcpgLoginObject> orgs = realm.where(CcpgLoginObject.class).findAll();

        if(orgs != null && orgs.size() > 0) {
            for(int i=0;i<orgs.size();i++)
            {
                // The comparison ignores case, so "propertymanagementoffice" also matches; null or
                // empty type codes are skipped first.
                if(!CommonTextUtils.isEmpty(orgs.get(i).getOrgTypeCode()) && "PropertyManagementOffice".equalsIgnoreCase(orgs.get(i).getOrgTypeCode()))
                {
                    DataDiscKey dataDiscKey = new DataDiscKey();
                    dataDiscKey.setId(orgs.get(i).getId());
                    dataDiscKey.setName(orgs.get(i).getName());
                    list.add(dataDiscKey);
                }
            }
        }
        return list;
    }

    /*
    获得组织列表
     */
    public static List<DataDiscKey> getOrgs(Realm realm) {
        // Applies the same filter as getOffice, but the entry id is the organisation's Code rather
        // than its Id, so ids from the two lists cannot be compared with each other.
        List<DataDiscKey> list = new ArrayList<>();
        List<CcpgLoginObject> orgs = realm.where(CcpgLoginObject.class).findAll();

        if(orgs != null && orgs.size() > 0) {
            for(int i=0;i<orgs.size();i++)
            {
                if(!CommonTextUtils.isEmpty(orgs.get(i).getOrgTypeCode()) && "PropertyManagementOffice".equalsIgnoreCase(orgs.get(i).getOrgTypeCode()))
                {
                    DataDiscKey dataDiscKey = new DataDiscKey();
                    dataDiscKey.setId(orgs.get(i).getCode());
                    dataDiscKey.setName(orgs.get(i).getName());
                    list.add(dataDiscKey);
                }
            }
        }
        return list;
    }

    /*
    获得检查作业类别
     */
    public static List<DataDiscKey> getCategoryList(Realm realm) {
        // Finds the category header by Code; its child entries point back to it through ParentId.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","WorkCategory").findFirst();
        // Stays null when no "WorkCategory" header exists, so callers must null-check; when found,
        // the children come back in query order with no sort applied.
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll();
        }
        return checklist;
    }

    /*
    获得异常分类
     */
    public static List<DataDiscKey> getQuestionList(Realm realm) {
        // Same header-then-children pattern for "DealProblemType"; null when the header is
        // missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","DealProblemType").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll();
        }
        return checklist;
    }

    /*
    惩罚等级
     */
    public static List<DataDiscKey> getPunishGradeList(Realm realm) {
        // Null when no "DealGrade" header exists; children are unsorted.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","DealGrade").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll();
        }
        return checklist;
    }

    /*
    奖惩日期
     */
    public static List<DataDiscKey> getPunishDateList(Realm realm) {
        // Unlike most lookups here, this one never returns null: a missing "AwardsUnit" header
        // gives an empty list.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","AwardsUnit").findFirst();
        List<DataDiscKey> checklist;
        if(checkResult != null) {
            List<DataDiscKey> querylist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll();
            // Copies the query results into a plain ArrayList, so the list's membership no longer
            // follows later database changes and the caller can edit it.
            checklist = new ArrayList<>(querylist);
        }
        else
        {
            checklist = new ArrayList<>();
        }
        return checklist;
    }

    /*
    工单子类型
     */
    public static List<DataDiscKey> getOrderTypeList(Realm realm) {
        // Null when the "CheckSubOrderType" header is missing; otherwise a copied, editable list.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","CheckSubOrderType").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            List<DataDiscKey> querylist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll();
            // Copies into an ArrayList so an element can be removed below without touching the
            // database.
            checklist = new ArrayList<>(querylist);
            // Drops the fourth entry only when exactly four children exist: with four results,
            // index 3 goes and three remain; with three or five, nothing is removed. No sort is
            // applied, so index 3 is whichever row the query yields fourth.
            if(checklist.size() == 4) {
                checklist.remove(3);
            }
        }
        return checklist;
    }

    /*
    风险等级
     */
    public static List<DataDiscKey> getRiskGradeList(Realm realm) {
        // Null when no "RiskGrade" header exists; children are unsorted.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","RiskGrade").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll();
        }
        return checklist;
    }

    /*
    查故障表
     */
    public static List<DataDiscKey> findPheno(Realm realm,String objectTypeId) {
        // Each entry's id is the fault library record's ID, which is the value findReason expects.
        List<FaultLibObject> faultLibList = realm.where(FaultLibObject.class).equalTo("ObjectTypeID",objectTypeId).findAll();
        List<DataDiscKey> checklist = new ArrayList<>();
        // The fallback rows are used only when the given type has no rows at all: a type with two
        // faults yields exactly those two entries, while a type with none yields every row stored
        // under the fixed fallback ObjectTypeID instead.
        if(faultLibList != null && faultLibList.size() > 0) {
            for(int i=0;i<faultLibList.size();i++) {
                DataDiscKey dataDiscKey = new DataDiscKey();
                dataDiscKey.setId(faultLibList.get(i).getID());
                dataDiscKey.setName(faultLibList.get(i).getFaultPhenomenonDesc());
                checklist.add(dataDiscKey);
            }
        }
        else{
            //查出不限部位面
            List<FaultLibObject> nofaultLibList = realm.where(FaultLibObject.class).equalTo("ObjectTypeID","00000000-0000-0000-0000-000000000000").findAll();
            if(nofaultLibList != null && nofaultLibList.size() > 0) {
                for(int i=0;i<nofaultLibList.size();i++) {
                    DataDiscKey dataDiscKey = new DataDiscKey();
                    dataDiscKey.setId(nofaultLibList.get(i).getID());
                    dataDiscKey.setName(nofaultLibList.get(i).getFaultPhenomenonDesc());
                    checklist.add(dataDiscKey);
                }
            }
        }
        // Empty when neither query finds rows, never null.
        return checklist;
    }

    /**
     * Takes an id from findPheno and lists the reasons held in that fault record's FaultReasons
     * relation.
     */
    public static List<DataDiscKey> findReason(Realm realm,String phenoId) {
        FaultLibObject faultLibObject = realm.where(FaultLibObject.class).equalTo("ID",phenoId).findFirst();
        List<DataDiscKey> checklist = new ArrayList<>();
        // An unknown fault id leaves the list empty.
        if(faultLibObject != null) {
            List<FaultReasonObject> reasonList =  faultLibObject.getFaultReasons();
            for(int i=0;i<reasonList.size();i++) {
                DataDiscKey dataDiscKey = new DataDiscKey();
                dataDiscKey.setId(reasonList.get(i).getID());
                dataDiscKey.setName(reasonList.get(i).getReasonDesc());
                checklist.add(dataDiscKey);
            }
        }
        return checklist;
    }

    /*
    验证结果列表
     */
    public static List<DataDiscKey> getDisvertifyList(Realm realm) {
        // Results are sorted ascending by Code so the order stays the same between calls; null
        // when the "AcceptanceResult" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","AcceptanceResult").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll()
                    .sort("Code");
        }
        return checklist;
    }

    /*
    获得项目列表
     */
    public static List<DataDiscKey> getProjectList(Realm realm) {
        // Builds at most one entry per property management office: for each office Id from
        // getOffice, it takes the first authorized project whose ManagementId equals it. Offices
        // without a project are skipped, and extra projects for the same office are ignored.
        // Example: three offices, two of which have projects, give two entries.
        List<DataDiscKey> checklist = new ArrayList<>();
        List<DataDiscKey> officeList = CcpgRealmUtil.getOffice(realm);
        if (officeList != null && officeList.size() > 0) {
            for (int i = 0; i < officeList.size(); i++) {
                AuthorizedProjectObject projectObject = realm.where(AuthorizedProjectObject.class).equalTo("ManagementId", officeList.get(i).getId()).findFirst();
                if (projectObject != null) {
                    DataDiscKey dataDiscKey = new DataDiscKey();
                    dataDiscKey.setId(projectObject.getProjectId());
                    dataDiscKey.setName(projectObject.getProjectName());
                    // setID is a separate setter from setId: Id holds the project id, and ID holds
                    // the management id of the same entry.
                    dataDiscKey.setID(projectObject.getManagementId());
                    checklist.add(dataDiscKey);
                }
            }
        }
        return checklist;
    }

    /*
    获去楼座信息
     */
    public static List<DataDiscKey> getBuildingList(Realm realm,String projectId) {
        List<DataDiscKey> checklist = new ArrayList<>();
        // Matches buildings by ProjectId, such as an Id from getProjectList; each entry id is a
        // BuildingInfoId that getHouseList accepts.
        List<BuildingInfoObject> buildinglist = realm.where(BuildingInfoObject.class).equalTo("ProjectId",projectId).findAll();
        if (buildinglist != null && buildinglist.size() > 0) {
            for (int i = 0; i < buildinglist.size(); i++) {
                DataDiscKey dataDiscKey = new DataDiscKey();
                dataDiscKey.setId(buildinglist.get(i).getBuildingInfoId());
                dataDiscKey.setName(buildinglist.get(i).getBuildingName());
                checklist.add(dataDiscKey);
            }
        }
        return checklist;
    }

    /*
    获得房屋信息
     */
    public static List<DataDiscKey> getHouseList(Realm realm,String buildingId) {
        List<DataDiscKey> checklist = new ArrayList<>();
        // Matches houses by BuildingInfoId; an unknown building id gives an empty list.
        List<HouseInfoObject> houselist = realm.where(HouseInfoObject.class).equalTo("BuildingInfoId",buildingId).findAll();
        if (houselist != null && houselist.size() > 0) {
            for(int i=0;i<houselist.size();i++) {
                DataDiscKey dataDiscKey = new DataDiscKey();
                dataDiscKey.setId(houselist.get(i).getHouseInfoId());
                dataDiscKey.setName(houselist.get(i).getHouseName());
                checklist.add(dataDiscKey);
            }
        }
        return checklist;
    }

    /*
    咨询渠道
     */
    public static List<DataDiscKey> getSourceList(Realm realm) {
        // Channel entries sorted by Code; null when the "Source" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","Source").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll()
                    .sort("Code");
        }
        return checklist;
    }

    /*
    满意度
     */
    public static List<DataDiscKey> getEvaluationList(Realm realm) {
        // Sorted by Code; null when the "Evaluation" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","Evaluation").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll()
                    .sort("Code");
        }
        return checklist;
    }

    /*
    咨询类型
     */
    public static List<DataDiscKey> getInquiryTypeList(Realm realm) {
        // Sorted by Code; null when the "InquiryType" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","InquiryType").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll()
                    .sort("Code");
        }
        return checklist;
    }
    /*
    投诉类型
     */
    public static List<DataDiscKey> getComplainMainTypes(Realm realm) {
        // Sorted by Level rather than Code; null when the "MainTypes" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","MainTypes").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll()
                    .sort("Level");
        }
        return checklist;
    }

    /*
    咨询主类型
     */
    public static List<DataDiscKey> getInquiryMainTypes(Realm realm) {
        // Sorted by Level; the Id of a chosen entry is the parent id that getInquirySubTypes
        // expects.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","InquiryMainTypes").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll()
                    .sort("Level");
        }
        return checklist;
    }

    /*
    咨询子类型
     */
    public static List<DataDiscKey> getInquirySubTypes(Realm realm,String inquiryMainId) {
        // Skips the header lookup because the caller passes the parent Id directly, normally an Id
        // from getInquiryMainTypes; an unknown id gives empty results rather than null.
        List<DataDiscKey> checklist = realm
                .where(DataDiscKey.class)
                .equalTo("ParentId",inquiryMainId)
                .findAll()
                .sort("Level");
        return checklist;
    }

    /*
    报修主类型
     */
    public static List<DataDiscKey> getRepairMainTypes(Realm realm) {
        // Sorted by Level; the Id of a chosen entry is the parent id that getRepairSubTypes
        // expects.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","RepairMainTypes").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll()
                    .sort("Level");
        }
        return checklist;
    }

    /*
    报修子类型
     */
    public static List<DataDiscKey> getRepairSubTypes(Realm realm,String repairMainId) {
        // Same as getInquirySubTypes, with the parent Id taken from getRepairMainTypes.
        List<DataDiscKey> checklist = realm
                .where(DataDiscKey.class)
                .equalTo("ParentId",repairMainId)
                .findAll()
                .sort("Level");
        return checklist;
    }

    /*
    常用性质
     */
    public static List<DataDiscKey> getRepairProperty(Realm realm) {
        // Sorted by Level; null when the "RepairProperty" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","RepairProperty").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll()
                    .sort("Level");
        }
        return checklist;
    }

    /*
        质检状态
         */
    public static List<DataDiscKey> getQuestionState(Realm realm) {
        // Sorted by Code; null when the "QuestionState" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","QuestionState").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll()
                    .sort("Code");
        }
        return checklist;
    }

    /*
        付款类别
         */
    public static List<DataDiscKey> getPayTypes(Realm realm) {
        // Unsorted; null when the "PayTypes" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","PayTypes").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll();
        }
        return checklist;
    }

    public static String getDataText(Realm realm,String id) {
        // Reverse lookup from an entry Id to its display Name, searched across every dictionary
        // entry, not within one category.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Id",id).findFirst();
        // Returns an empty string, not null, when no entry has that Id.
        String dataText = "";
        if(checkResult != null) {
            dataText = checkResult.getName();
        }
        return dataText;
    }

    public static String getDataId(Realm realm,String text) {
        // Looks up by display Name across all categories, so when two entries share a name,
        // whichever the query yields first wins; returns an empty string when none match.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Name",text).findFirst();
        String dataId = "";
        if(checkResult != null) {
            dataId = checkResult.getId();
        }
        return dataId;
    }

    /*
    维修性质
     */
    public static List<DataDiscKey> getRepairTypes(Realm realm) {
        // Sorted by Code; null when the "RepairTypes" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","RepairTypes").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll()
                    .sort("Code");
        }
        return checklist;
    }

    /*
    缺陷区域
     */
    public static List<DataDiscKey> getRepairAreas(Realm realm) {
        // Sorted by Code; null when the "RepairAreas" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","RepairAreas").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll()
                    .sort("Code");
        }
        return checklist;
    }

    /*
    工单状态
     */
    public static List<DataDiscKey> getOrderStatusList(Realm realm,String code) {
        // The header Code comes from the caller, so one method serves several status dictionaries;
        // null when no header has that Code.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code",code).findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll()
                    .sort("Code");
        }
        return checklist;
    }

    /*
    故障反馈类型
     */
    public static List<DataDiscKey> getFaultTypeList(Realm realm) {
        // Unsorted; null when the "Fault_Type" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","Fault_Type").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll();
        }
        return checklist;
    }

    /*
    故障反馈-问题处理情况
     */
    public static List<DataDiscKey> getFaultProcessList(Realm realm) {
        // Unsorted; null when the "problem_stage" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","problem_stage").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll();
        }
        return checklist;
    }

    /*
    故障反馈-维修类型
     */
    public static List<DataDiscKey> getRepairType(Realm realm) {
        // Unsorted; null when the "PMSMaLevel" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","PMSMaLevel").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll();
        }
        return checklist;
    }

    /*
    查违章整改状态
     */
    public static List<DataDiscKey> getViolationStauts(Realm realm) {
        // Unsorted; null when the "CorrectStatus" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","CorrectStatus").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll();
        }
        return checklist;
    }
    /*
    查违章类型
     */
    public static List<DataDiscKey> getViolationType(Realm realm) {
        // Unsorted; null when the "IllegalType" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","IllegalType").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll();
        }
        return checklist;
    }

    /*
    清零方式
     */
    public static List<DataDiscKey> getClearWays(Realm realm) {
        // Sorted by Level; null when the "ClearWays" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","ClearWays").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll()
                    .sort("Level");
        }
        return checklist;
    }

    /*
    云查-检查条件
     */
    public static List<DataDiscKey> getCheckCondition(Realm realm) {
        // Unsorted; null when the "CheckCondition" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","CheckCondition").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll();
        }
        return checklist;
    }

    /*
    表计类型
     */
    public static List<DataDiscKey> getTypeList(Realm realm) {
        // Unsorted; null when the "MeterType" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","MeterType").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll();
        }
        return checklist;
    }

    public static String getManagementId(Realm realm,String projId) {
        // Reverses the mapping in getProjectList: it takes the first authorized project with this
        // ProjectId and returns its ManagementId, or an empty string when there is none.
        AuthorizedProjectObject projectObject = realm.where(AuthorizedProjectObject.class).equalTo("ProjectId",projId).findFirst();
        String managementId = "";
        if (projectObject != null) {
            managementId = projectObject.getManagementId();
        }
        return managementId;
    }

    /*
    设备维修反馈维修类型
     */
    public static List<DataDiscKey> getFeedBackTypeList(Realm realm) {
        // Sorted by Name, so the order follows the display text; null when the header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","FeedbackType").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll()
                    .sort("Name");
        }
        return checklist;
    }

    //查询数据字典表-房屋类型
    public static List<DataDiscKey> getHouseType(Realm realm) {
        // Sorted by Name; null when the "CheckroomType" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","CheckroomType").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll()
                    .sort("Name");
        }
        return checklist;
    }

    //查询数据字典表-是否
    public static List<DataDiscKey> getJudgeBool(Realm realm) {
        // Unsorted; null when the "JudgeBool" header is missing.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code","JudgeBool").findFirst();
        List<DataDiscKey> checklist = null;
        if(checkResult != null) {
            checklist = realm
                    .where(DataDiscKey.class)
                    .equalTo("ParentId",checkResult.getId())
                    .findAll();
        }
        return checklist;
    }

}
