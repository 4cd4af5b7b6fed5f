/*
 * Routes each per-class Realm operation to the generated proxy class that handles that model type.
 * MODEL_CLASSES fixes the 45 model types this mediator knows. Each overridden method settles a
 * model class, either from the caller or from an object's runtime class, and tests it against
 * those types in one fixed if-else order. It then calls the matching static method on that type's
 * RealmProxy class, and anything unmatched ends in getMissingProxyClassException. The class keeps
 * no mutable state of its own; it only touches the shared object context that newInstance fills
 * and then clears around the construction of a proxy.
 */
package io.realm;

import android.util.JsonReader;

import com.pelrolio.palmtoplib.bean.im_db.AddressManagerBean;
import com.pelrolio.palmtoplib.bean.im_db.LogUploadBean;
import com.pelrolio.palmtoplib.bean.im_db.PublicNumberBean;
import com.pelrolio.palmtoplib.bean.jsdb.BnGetUser;
import com.pelrolio.palmtoplib.bean.jsdb.Bnlog;
import com.pelrolio.palmtoplib.bean.jsdb.NOrgs;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;
import com.pelrolio.palmtoplib.bean.model.AuthorizedProjectObject;
import com.pelrolio.palmtoplib.bean.model.BuildingInfoObject;
import com.pelrolio.palmtoplib.bean.model.CcpgCommunityData;
import com.pelrolio.palmtoplib.bean.model.CcpgLoginObject;
import com.pelrolio.palmtoplib.bean.model.CheckHouseRepairOrderCacheObj;
import com.pelrolio.palmtoplib.bean.model.CheckItemListObject;
import com.pelrolio.palmtoplib.bean.model.ComprehensiveDetailObject;
import com.pelrolio.palmtoplib.bean.model.ComprenhensiveLocalObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DistributeCacheObject;
import com.pelrolio.palmtoplib.bean.model.DistributeOrderCacheObject;
import com.pelrolio.palmtoplib.bean.model.FacLoopCache;
import com.pelrolio.palmtoplib.bean.model.FailOrderDetailCacheObject;
import com.pelrolio.palmtoplib.bean.model.FailedOrderCacheObject;
import com.pelrolio.palmtoplib.bean.model.FaultLibObject;
import com.pelrolio.palmtoplib.bean.model.FaultReasonObject;
import com.pelrolio.palmtoplib.bean.model.GuaranteeCreateCacheObject;
import com.pelrolio.palmtoplib.bean.model.GuaranteeOrderConfirmCache;
import com.pelrolio.palmtoplib.bean.model.HouseInfoObject;
import com.pelrolio.palmtoplib.bean.model.ImgCache;
import com.pelrolio.palmtoplib.bean.model.InspectionQuestCacheObject;
import com.pelrolio.palmtoplib.bean.model.MeterCacheObject;
import com.pelrolio.palmtoplib.bean.model.PlanCacheObject;
import com.pelrolio.palmtoplib.bean.model.PmsCheckContentCache;
import com.pelrolio.palmtoplib.bean.model.PmsCheckContentObject;
import com.pelrolio.palmtoplib.bean.model.PushConfigObject;
import com.pelrolio.palmtoplib.bean.model.QualityCacheObject;
import com.pelrolio.palmtoplib.bean.model.QualityObject;
import com.pelrolio.palmtoplib.bean.model.QuestionAddCacheObject;
import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailCacheObject;
import com.pelrolio.palmtoplib.bean.model.RevisitObject;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailLoacllRealmObject;
import com.pelrolio.palmtoplib.bean.model.ViolationCreateCacheObject;
import com.pelrolio.palmtoplib.bean.model.ViolationListObject;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.CityObject;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.CommunityObject;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.LocalCityObject;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.OwnerWorkOrderObject;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Read-only registry of the model classes this mediator serves, built once during class
     * initialisation and returned as-is by getModelClasses. Because it is a Set, it carries no
     * order. The order in which classes are tested lives only in the if-else chains, which list
     * the types in the same sequence as the add calls below. A class missing here but present in a
     * chain, or the reverse, leaves the registry and the dispatch out of step.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // A plain HashSet is filled first because the wrapped set made below cannot be modified.
        // This local is the only reference to the backing set and goes out of scope when the
        // static block ends, so nothing else can change the registry afterwards. Adding the same
        // class twice would be harmless, because a HashSet ignores duplicates, but the 45 entries
        // below are all distinct.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        // DataDiscKey is registered first and is also the first test in each dispatch chain, so a
        // request for it resolves after a single equals check. A request for an unlisted class
        // must fail all 45 checks before it reaches the exception branch.
        modelClasses.add(DataDiscKey.class);
        modelClasses.add(CheckItemListObject.class);
        modelClasses.add(GuaranteeOrderConfirmCache.class);
        modelClasses.add(AuthorizedProjectObject.class);
        modelClasses.add(CommunityObject.class);
        modelClasses.add(BnGetUser.class);
        modelClasses.add(RepairOrderDetailCacheObject.class);
        modelClasses.add(PmsCheckContentCache.class);
        modelClasses.add(ComprenhensiveLocalObject.class);
        modelClasses.add(PublicNumberBean.class);
        modelClasses.add(NStewards.class);
        modelClasses.add(FaultReasonObject.class);
        modelClasses.add(ComprehensiveDetailObject.class);
        modelClasses.add(MeterCacheObject.class);
        modelClasses.add(FaultLibObject.class);
        modelClasses.add(DistributeOrderCacheObject.class);
        modelClasses.add(FailOrderDetailCacheObject.class);
        modelClasses.add(DistributeCacheObject.class);
        modelClasses.add(HouseInfoObject.class);
        modelClasses.add(CheckHouseRepairOrderCacheObj.class);
        modelClasses.add(QuestionAddCacheObject.class);
        modelClasses.add(GuaranteeCreateCacheObject.class);
        // CityObject and LocalCityObject are two separate entries. Dispatch compares exact Class
        // objects, never names or class hierarchy, so each needs its own registration here and its
        // own branch in every chain. A match on one never routes to the other's proxy.
        modelClasses.add(CityObject.class);
        modelClasses.add(LogUploadBean.class);
        modelClasses.add(CcpgCommunityData.class);
        modelClasses.add(NOrgs.class);
        modelClasses.add(ViolationListObject.class);
        modelClasses.add(BuildingInfoObject.class);
        modelClasses.add(ImgCache.class);
        modelClasses.add(PmsCheckContentObject.class);
        modelClasses.add(QualityCacheObject.class);
        modelClasses.add(AddressManagerBean.class);
        modelClasses.add(PushConfigObject.class);
        modelClasses.add(InspectionQuestCacheObject.class);
        modelClasses.add(OwnerWorkOrderObject.class);
        modelClasses.add(QualityObject.class);
        modelClasses.add(Bnlog.class);
        modelClasses.add(PlanCacheObject.class);
        modelClasses.add(RevisitObject.class);
        modelClasses.add(FailedOrderCacheObject.class);
        modelClasses.add(ViolationCreateCacheObject.class);
        modelClasses.add(CcpgLoginObject.class);
        modelClasses.add(FacLoopCache.class);
        // This is the 44th entry. Its proxy follows the naming used for every model here: the
        // model's simple name followed by RealmProxy, which is the class each chain calls for it.
        modelClasses.add(SpecialityCheckDetailLoacllRealmObject.class);
        // LocalCityObject is the 45th and last entry. In every chain it is the final test before
        // the else branch, so a call for it performs 45 equals comparisons before its proxy runs.
        modelClasses.add(LocalCityObject.class);
        // Collections.unmodifiableSet returns a view whose add, remove and clear methods throw
        // UnsupportedOperationException, so code that receives the registry through
        // getModelClasses can read it but not change it. The view reads through to the local
        // HashSet. Nothing else references that set once this block ends, so the contents stay
        // fixed for the life of the class.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Asks the proxy for the requested model type to describe that type inside realmSchema, and
     * returns the RealmObjectSchema it produces. This method only chooses the proxy; the schema
     * object is forwarded untouched. For example, HouseInfoObject.class fails the first 18
     * comparisons and matches the 19th, so HouseInfoObjectRealmProxy.createRealmObjectSchema does
     * the work. No branch catches anything, so an exception from a proxy reaches the caller
     * directly.
     */
    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        // checkClass from RealmProxyMediator runs before any comparison, so an argument it rejects
        // never reaches the chain or any proxy. Each method in this class that takes its Class
        // from the caller also calls it. The methods that take an object derive the class from
        // that object instead and do not call it.
        checkClass(clazz);

        // Class.equals is inherited from Object and compares identity, so each test matches only
        // the exact class object named. A subclass of a listed model, or a same-named class from
        // another class loader, fails every branch and reaches the exception at the end of the
        // chain.
        if (clazz.equals(DataDiscKey.class)) {
            return DataDiscKeyRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(CheckItemListObject.class)) {
            return CheckItemListObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(GuaranteeOrderConfirmCache.class)) {
            return GuaranteeOrderConfirmCacheRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(AuthorizedProjectObject.class)) {
            return AuthorizedProjectObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(CommunityObject.class)) {
            return CommunityObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(BnGetUser.class)) {
            return BnGetUserRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RepairOrderDetailCacheObject.class)) {
            return RepairOrderDetailCacheObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(PmsCheckContentCache.class)) {
            // PmsCheckContentCache, the 8th test, and PmsCheckContentObject, the 30th, are
            // separate types with separate proxies. Because matching is by exact Class, a request
            // builds only the schema of the class actually passed, never both.
            return PmsCheckContentCacheRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ComprenhensiveLocalObject.class)) {
            return ComprenhensiveLocalObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(PublicNumberBean.class)) {
            return PublicNumberBeanRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(NStewards.class)) {
            return NStewardsRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(FaultReasonObject.class)) {
            return FaultReasonObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ComprehensiveDetailObject.class)) {
            return ComprehensiveDetailObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(MeterCacheObject.class)) {
            return MeterCacheObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(FaultLibObject.class)) {
            // Chain position affects only how many comparisons run before a match. FaultLibObject
            // is the 15th test, so it costs 15 equals calls. Reordering branches would change no
            // result as long as each class keeps exactly one branch.
            return FaultLibObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(DistributeOrderCacheObject.class)) {
            return DistributeOrderCacheObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(FailOrderDetailCacheObject.class)) {
            return FailOrderDetailCacheObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(DistributeCacheObject.class)) {
            return DistributeCacheObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(HouseInfoObject.class)) {
            return HouseInfoObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(CheckHouseRepairOrderCacheObj.class)) {
            return CheckHouseRepairOrderCacheObjRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(QuestionAddCacheObject.class)) {
            return QuestionAddCacheObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(GuaranteeCreateCacheObject.class)) {
            return GuaranteeCreateCacheObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(CityObject.class)) {
            return CityObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(LogUploadBean.class)) {
            return LogUploadBeanRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(CcpgCommunityData.class)) {
            return CcpgCommunityDataRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(NOrgs.class)) {
            return NOrgsRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ViolationListObject.class)) {
            return ViolationListObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(BuildingInfoObject.class)) {
            return BuildingInfoObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ImgCache.class)) {
            return ImgCacheRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(PmsCheckContentObject.class)) {
            return PmsCheckContentObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(QualityCacheObject.class)) {
            return QualityCacheObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(AddressManagerBean.class)) {
            return AddressManagerBeanRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(PushConfigObject.class)) {
            return PushConfigObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(InspectionQuestCacheObject.class)) {
            return InspectionQuestCacheObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(OwnerWorkOrderObject.class)) {
            return OwnerWorkOrderObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(QualityObject.class)) {
            return QualityObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(Bnlog.class)) {
            return BnlogRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(PlanCacheObject.class)) {
            return PlanCacheObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RevisitObject.class)) {
            return RevisitObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(FailedOrderCacheObject.class)) {
            return FailedOrderCacheObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ViolationCreateCacheObject.class)) {
            return ViolationCreateCacheObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(CcpgLoginObject.class)) {
            return CcpgLoginObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(FacLoopCache.class)) {
            return FacLoopCacheRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(SpecialityCheckDetailLoacllRealmObject.class)) {
            return SpecialityCheckDetailLoacllRealmObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(LocalCityObject.class)) {
            return LocalCityObjectRealmProxy.createRealmObjectSchema(realmSchema);
        } else {
            // Reached only when clazz equals none of the 45 listed types.
            // getMissingProxyClassException only builds the exception and the throw happens here,
            // which is why the method needs no return after the chain. The same else ends each
            // dispatch chain in this class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Checks the existing table for one model type against what its proxy expects, and returns
     * that proxy's ColumnInfo. ColumnInfo is the same type that newInstance later takes as its
     * columnInfo argument. sharedRealm and allowExtraColumns are not inspected here; both go
     * straight to the proxy. What counts as a valid table, and whether surplus columns are
     * tolerated, is therefore decided entirely by the proxy of the chosen class.
     */
    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        checkClass(clazz);

        if (clazz.equals(DataDiscKey.class)) {
            // DataDiscKey matches on the first test. Whatever DataDiscKeyRealmProxy.validateTable
            // returns is passed back unchanged. Any exception it throws for a mismatched table
            // propagates, because no branch has a try block.
            return DataDiscKeyRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CheckItemListObject.class)) {
            return CheckItemListObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(GuaranteeOrderConfirmCache.class)) {
            return GuaranteeOrderConfirmCacheRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(AuthorizedProjectObject.class)) {
            return AuthorizedProjectObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CommunityObject.class)) {
            return CommunityObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(BnGetUser.class)) {
            return BnGetUserRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RepairOrderDetailCacheObject.class)) {
            return RepairOrderDetailCacheObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(PmsCheckContentCache.class)) {
            return PmsCheckContentCacheRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ComprenhensiveLocalObject.class)) {
            return ComprenhensiveLocalObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(PublicNumberBean.class)) {
            return PublicNumberBeanRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(NStewards.class)) {
            return NStewardsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(FaultReasonObject.class)) {
            return FaultReasonObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ComprehensiveDetailObject.class)) {
            return ComprehensiveDetailObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(MeterCacheObject.class)) {
            return MeterCacheObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(FaultLibObject.class)) {
            return FaultLibObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(DistributeOrderCacheObject.class)) {
            return DistributeOrderCacheObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(FailOrderDetailCacheObject.class)) {
            return FailOrderDetailCacheObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(DistributeCacheObject.class)) {
            return DistributeCacheObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(HouseInfoObject.class)) {
            return HouseInfoObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CheckHouseRepairOrderCacheObj.class)) {
            return CheckHouseRepairOrderCacheObjRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(QuestionAddCacheObject.class)) {
            return QuestionAddCacheObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(GuaranteeCreateCacheObject.class)) {
            return GuaranteeCreateCacheObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CityObject.class)) {
            return CityObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(LogUploadBean.class)) {
            return LogUploadBeanRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CcpgCommunityData.class)) {
            return CcpgCommunityDataRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(NOrgs.class)) {
            return NOrgsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ViolationListObject.class)) {
            return ViolationListObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(BuildingInfoObject.class)) {
            return BuildingInfoObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ImgCache.class)) {
            // ImgCache is the 29th test. A validation request for it performs 29 Class comparisons
            // and then returns the ColumnInfo from ImgCacheRealmProxy, which receives
            // allowExtraColumns with exactly the value the caller gave.
            return ImgCacheRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(PmsCheckContentObject.class)) {
            return PmsCheckContentObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(QualityCacheObject.class)) {
            return QualityCacheObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(AddressManagerBean.class)) {
            return AddressManagerBeanRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(PushConfigObject.class)) {
            return PushConfigObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(InspectionQuestCacheObject.class)) {
            return InspectionQuestCacheObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(OwnerWorkOrderObject.class)) {
            return OwnerWorkOrderObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(QualityObject.class)) {
            return QualityObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Bnlog.class)) {
            return BnlogRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(PlanCacheObject.class)) {
            return PlanCacheObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RevisitObject.class)) {
            return RevisitObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(FailedOrderCacheObject.class)) {
            return FailedOrderCacheObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ViolationCreateCacheObject.class)) {
            return ViolationCreateCacheObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CcpgLoginObject.class)) {
            return CcpgLoginObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(FacLoopCache.class)) {
            return FacLoopCacheRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(SpecialityCheckDetailLoacllRealmObject.class)) {
            return SpecialityCheckDetailLoacllRealmObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(LocalCityObject.class)) {
            return LocalCityObjectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else {
            // An unlisted class is rejected here without sharedRealm ever being touched, because
            // the proxy call inside each branch is the only place this method uses the realm.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the field names the matching proxy reports for a model type, without adding,
     * removing or reordering any. The List comes straight from the proxy and is never copied here,
     * so whether a caller may change it depends on what that proxy returns.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(DataDiscKey.class)) {
            // DataDiscKey resolves on the first comparison. The proxy call takes no arguments, so
            // nothing from the caller except the chosen class influences the list returned.
            return DataDiscKeyRealmProxy.getFieldNames();
        } else if (clazz.equals(CheckItemListObject.class)) {
            return CheckItemListObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(GuaranteeOrderConfirmCache.class)) {
            return GuaranteeOrderConfirmCacheRealmProxy.getFieldNames();
        } else if (clazz.equals(AuthorizedProjectObject.class)) {
            return AuthorizedProjectObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(CommunityObject.class)) {
            return CommunityObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(BnGetUser.class)) {
            return BnGetUserRealmProxy.getFieldNames();
        } else if (clazz.equals(RepairOrderDetailCacheObject.class)) {
            return RepairOrderDetailCacheObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(PmsCheckContentCache.class)) {
            return PmsCheckContentCacheRealmProxy.getFieldNames();
        } else if (clazz.equals(ComprenhensiveLocalObject.class)) {
            return ComprenhensiveLocalObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(PublicNumberBean.class)) {
            return PublicNumberBeanRealmProxy.getFieldNames();
        } else if (clazz.equals(NStewards.class)) {
            return NStewardsRealmProxy.getFieldNames();
        } else if (clazz.equals(FaultReasonObject.class)) {
            return FaultReasonObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(ComprehensiveDetailObject.class)) {
            return ComprehensiveDetailObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(MeterCacheObject.class)) {
            return MeterCacheObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(FaultLibObject.class)) {
            return FaultLibObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(DistributeOrderCacheObject.class)) {
            return DistributeOrderCacheObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(FailOrderDetailCacheObject.class)) {
            return FailOrderDetailCacheObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(DistributeCacheObject.class)) {
            return DistributeCacheObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(HouseInfoObject.class)) {
            return HouseInfoObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(CheckHouseRepairOrderCacheObj.class)) {
            return CheckHouseRepairOrderCacheObjRealmProxy.getFieldNames();
        } else if (clazz.equals(QuestionAddCacheObject.class)) {
            return QuestionAddCacheObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(GuaranteeCreateCacheObject.class)) {
            return GuaranteeCreateCacheObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(CityObject.class)) {
            // CityObject is the 23rd test here, as in every chain. A field-name lookup for it runs
            // 22 failed comparisons and then returns whatever CityObjectRealmProxy.getFieldNames
            // produces.
            return CityObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(LogUploadBean.class)) {
            return LogUploadBeanRealmProxy.getFieldNames();
        } else if (clazz.equals(CcpgCommunityData.class)) {
            return CcpgCommunityDataRealmProxy.getFieldNames();
        } else if (clazz.equals(NOrgs.class)) {
            return NOrgsRealmProxy.getFieldNames();
        } else if (clazz.equals(ViolationListObject.class)) {
            return ViolationListObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(BuildingInfoObject.class)) {
            return BuildingInfoObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(ImgCache.class)) {
            return ImgCacheRealmProxy.getFieldNames();
        } else if (clazz.equals(PmsCheckContentObject.class)) {
            return PmsCheckContentObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(QualityCacheObject.class)) {
            return QualityCacheObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(AddressManagerBean.class)) {
            return AddressManagerBeanRealmProxy.getFieldNames();
        } else if (clazz.equals(PushConfigObject.class)) {
            return PushConfigObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(InspectionQuestCacheObject.class)) {
            return InspectionQuestCacheObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(OwnerWorkOrderObject.class)) {
            return OwnerWorkOrderObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(QualityObject.class)) {
            return QualityObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(Bnlog.class)) {
            // Bnlog and BnGetUser come from the same package but are tested separately, BnGetUser
            // 6th and Bnlog 37th. Each request returns only the field list of its own proxy.
            return BnlogRealmProxy.getFieldNames();
        } else if (clazz.equals(PlanCacheObject.class)) {
            return PlanCacheObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(RevisitObject.class)) {
            return RevisitObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(FailedOrderCacheObject.class)) {
            return FailedOrderCacheObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(ViolationCreateCacheObject.class)) {
            return ViolationCreateCacheObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(CcpgLoginObject.class)) {
            return CcpgLoginObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(FacLoopCache.class)) {
            return FacLoopCacheRealmProxy.getFieldNames();
        } else if (clazz.equals(SpecialityCheckDetailLoacllRealmObject.class)) {
            return SpecialityCheckDetailLoacllRealmObjectRealmProxy.getFieldNames();
        } else if (clazz.equals(LocalCityObject.class)) {
            return LocalCityObjectRealmProxy.getFieldNames();
        } else {
            // Because this throws rather than returning null or an empty list, a caller never
            // receives an empty field list for a type this mediator does not know.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the table name under which a model type is stored by asking its proxy; the mediator
     * keeps no name table of its own. As in getFieldNames, the proxy call takes no arguments, so
     * the name depends only on which class was passed in.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(DataDiscKey.class)) {
            // The first branch returns DataDiscKeyRealmProxy.getTableName() directly, with no
            // prefix or formatting applied here. Any naming convention for tables therefore lives
            // entirely in the proxies.
            return DataDiscKeyRealmProxy.getTableName();
        } else if (clazz.equals(CheckItemListObject.class)) {
            return CheckItemListObjectRealmProxy.getTableName();
        } else if (clazz.equals(GuaranteeOrderConfirmCache.class)) {
            return GuaranteeOrderConfirmCacheRealmProxy.getTableName();
        } else if (clazz.equals(AuthorizedProjectObject.class)) {
            return AuthorizedProjectObjectRealmProxy.getTableName();
        } else if (clazz.equals(CommunityObject.class)) {
            return CommunityObjectRealmProxy.getTableName();
        } else if (clazz.equals(BnGetUser.class)) {
            return BnGetUserRealmProxy.getTableName();
        } else if (clazz.equals(RepairOrderDetailCacheObject.class)) {
            return RepairOrderDetailCacheObjectRealmProxy.getTableName();
        } else if (clazz.equals(PmsCheckContentCache.class)) {
            return PmsCheckContentCacheRealmProxy.getTableName();
        } else if (clazz.equals(ComprenhensiveLocalObject.class)) {
            return ComprenhensiveLocalObjectRealmProxy.getTableName();
        } else if (clazz.equals(PublicNumberBean.class)) {
            return PublicNumberBeanRealmProxy.getTableName();
        } else if (clazz.equals(NStewards.class)) {
            return NStewardsRealmProxy.getTableName();
        } else if (clazz.equals(FaultReasonObject.class)) {
            return FaultReasonObjectRealmProxy.getTableName();
        } else if (clazz.equals(ComprehensiveDetailObject.class)) {
            return ComprehensiveDetailObjectRealmProxy.getTableName();
        } else if (clazz.equals(MeterCacheObject.class)) {
            return MeterCacheObjectRealmProxy.getTableName();
        } else if (clazz.equals(FaultLibObject.class)) {
            return FaultLibObjectRealmProxy.getTableName();
        } else if (clazz.equals(DistributeOrderCacheObject.class)) {
            return DistributeOrderCacheObjectRealmProxy.getTableName();
        } else if (clazz.equals(FailOrderDetailCacheObject.class)) {
            return FailOrderDetailCacheObjectRealmProxy.getTableName();
        } else if (clazz.equals(DistributeCacheObject.class)) {
            return DistributeCacheObjectRealmProxy.getTableName();
        } else if (clazz.equals(HouseInfoObject.class)) {
            return HouseInfoObjectRealmProxy.getTableName();
        } else if (clazz.equals(CheckHouseRepairOrderCacheObj.class)) {
            return CheckHouseRepairOrderCacheObjRealmProxy.getTableName();
        } else if (clazz.equals(QuestionAddCacheObject.class)) {
            return QuestionAddCacheObjectRealmProxy.getTableName();
        } else if (clazz.equals(GuaranteeCreateCacheObject.class)) {
            return GuaranteeCreateCacheObjectRealmProxy.getTableName();
        } else if (clazz.equals(CityObject.class)) {
            return CityObjectRealmProxy.getTableName();
        } else if (clazz.equals(LogUploadBean.class)) {
            return LogUploadBeanRealmProxy.getTableName();
        } else if (clazz.equals(CcpgCommunityData.class)) {
            // CcpgCommunityData is the 25th test. The chain returns on the first match and stops,
            // so a table-name lookup for it never evaluates the 20 comparisons that follow.
            return CcpgCommunityDataRealmProxy.getTableName();
        } else if (clazz.equals(NOrgs.class)) {
            return NOrgsRealmProxy.getTableName();
        } else if (clazz.equals(ViolationListObject.class)) {
            return ViolationListObjectRealmProxy.getTableName();
        } else if (clazz.equals(BuildingInfoObject.class)) {
            return BuildingInfoObjectRealmProxy.getTableName();
        } else if (clazz.equals(ImgCache.class)) {
            return ImgCacheRealmProxy.getTableName();
        } else if (clazz.equals(PmsCheckContentObject.class)) {
            return PmsCheckContentObjectRealmProxy.getTableName();
        } else if (clazz.equals(QualityCacheObject.class)) {
            return QualityCacheObjectRealmProxy.getTableName();
        } else if (clazz.equals(AddressManagerBean.class)) {
            return AddressManagerBeanRealmProxy.getTableName();
        } else if (clazz.equals(PushConfigObject.class)) {
            return PushConfigObjectRealmProxy.getTableName();
        } else if (clazz.equals(InspectionQuestCacheObject.class)) {
            return InspectionQuestCacheObjectRealmProxy.getTableName();
        } else if (clazz.equals(OwnerWorkOrderObject.class)) {
            return OwnerWorkOrderObjectRealmProxy.getTableName();
        } else if (clazz.equals(QualityObject.class)) {
            return QualityObjectRealmProxy.getTableName();
        } else if (clazz.equals(Bnlog.class)) {
            return BnlogRealmProxy.getTableName();
        } else if (clazz.equals(PlanCacheObject.class)) {
            return PlanCacheObjectRealmProxy.getTableName();
        } else if (clazz.equals(RevisitObject.class)) {
            return RevisitObjectRealmProxy.getTableName();
        } else if (clazz.equals(FailedOrderCacheObject.class)) {
            return FailedOrderCacheObjectRealmProxy.getTableName();
        } else if (clazz.equals(ViolationCreateCacheObject.class)) {
            return ViolationCreateCacheObjectRealmProxy.getTableName();
        } else if (clazz.equals(CcpgLoginObject.class)) {
            return CcpgLoginObjectRealmProxy.getTableName();
        } else if (clazz.equals(FacLoopCache.class)) {
            return FacLoopCacheRealmProxy.getTableName();
        } else if (clazz.equals(SpecialityCheckDetailLoacllRealmObject.class)) {
            return SpecialityCheckDetailLoacllRealmObjectRealmProxy.getTableName();
        } else if (clazz.equals(LocalCityObject.class)) {
            return LocalCityObjectRealmProxy.getTableName();
        } else {
            // An unknown class throws instead of yielding a null or empty name, so a caller cannot
            // go on to use a table name that no proxy supplied.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy of the requested model type bound to an existing row. The realm, row,
     * ColumnInfo, default-value flag and excluded-field list are not passed to any constructor.
     * They are placed in the shared object context, then the matching proxy is built with its
     * no-argument constructor, and the context is cleared in the finally block whether
     * construction succeeds or throws. The order set, construct, clear is what this method exists
     * to keep.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // BaseRealm.objectContext is read once and held in a final local. The instance filled by
        // set below is therefore the same one the finally block clears.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Everything the new proxy needs is placed in the context before any constructor runs,
            // because each proxy here is built with no arguments and receives nothing else.
            // baseRealm arrives typed as Object and is cast to BaseRealm. A value of another type
            // makes the cast throw ClassCastException, and the finally block still runs clear.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context is filled and inside the try. A class it rejects
            // therefore still leaves through finally, and the context is emptied before the
            // exception reaches the caller.
            checkClass(clazz);

            if (clazz.equals(DataDiscKey.class)) {
                // clazz.cast converts the new proxy to the requested type E. It succeeds because
                // DataDiscKeyRealmProxy is a subtype of DataDiscKey. The object-based methods rely
                // on the same relationship when they recover a model class with getSuperclass.
                return clazz.cast(new DataDiscKeyRealmProxy());
            } else if (clazz.equals(CheckItemListObject.class)) {
                return clazz.cast(new CheckItemListObjectRealmProxy());
            } else if (clazz.equals(GuaranteeOrderConfirmCache.class)) {
                return clazz.cast(new GuaranteeOrderConfirmCacheRealmProxy());
            } else if (clazz.equals(AuthorizedProjectObject.class)) {
                return clazz.cast(new AuthorizedProjectObjectRealmProxy());
            } else if (clazz.equals(CommunityObject.class)) {
                return clazz.cast(new CommunityObjectRealmProxy());
            } else if (clazz.equals(BnGetUser.class)) {
                return clazz.cast(new BnGetUserRealmProxy());
            } else if (clazz.equals(RepairOrderDetailCacheObject.class)) {
                return clazz.cast(new RepairOrderDetailCacheObjectRealmProxy());
            } else if (clazz.equals(PmsCheckContentCache.class)) {
                return clazz.cast(new PmsCheckContentCacheRealmProxy());
            } else if (clazz.equals(ComprenhensiveLocalObject.class)) {
                return clazz.cast(new ComprenhensiveLocalObjectRealmProxy());
            } else if (clazz.equals(PublicNumberBean.class)) {
                return clazz.cast(new PublicNumberBeanRealmProxy());
            } else if (clazz.equals(NStewards.class)) {
                return clazz.cast(new NStewardsRealmProxy());
            } else if (clazz.equals(FaultReasonObject.class)) {
                return clazz.cast(new FaultReasonObjectRealmProxy());
            } else if (clazz.equals(ComprehensiveDetailObject.class)) {
                return clazz.cast(new ComprehensiveDetailObjectRealmProxy());
            } else if (clazz.equals(MeterCacheObject.class)) {
                return clazz.cast(new MeterCacheObjectRealmProxy());
            } else if (clazz.equals(FaultLibObject.class)) {
                return clazz.cast(new FaultLibObjectRealmProxy());
            } else if (clazz.equals(DistributeOrderCacheObject.class)) {
                return clazz.cast(new DistributeOrderCacheObjectRealmProxy());
            } else if (clazz.equals(FailOrderDetailCacheObject.class)) {
                return clazz.cast(new FailOrderDetailCacheObjectRealmProxy());
            } else if (clazz.equals(DistributeCacheObject.class)) {
                return clazz.cast(new DistributeCacheObjectRealmProxy());
            } else if (clazz.equals(HouseInfoObject.class)) {
                return clazz.cast(new HouseInfoObjectRealmProxy());
            } else if (clazz.equals(CheckHouseRepairOrderCacheObj.class)) {
                return clazz.cast(new CheckHouseRepairOrderCacheObjRealmProxy());
            } else if (clazz.equals(QuestionAddCacheObject.class)) {
                return clazz.cast(new QuestionAddCacheObjectRealmProxy());
            } else if (clazz.equals(GuaranteeCreateCacheObject.class)) {
                return clazz.cast(new GuaranteeCreateCacheObjectRealmProxy());
            } else if (clazz.equals(CityObject.class)) {
                // For CityObject.class, 22 comparisons fail and this 23rd one builds a
                // CityObjectRealmProxy. At that moment the context still holds the row,
                // ColumnInfo, acceptDefaultValue flag and excluded fields given by the caller.
                return clazz.cast(new CityObjectRealmProxy());
            } else if (clazz.equals(LogUploadBean.class)) {
                return clazz.cast(new LogUploadBeanRealmProxy());
            } else if (clazz.equals(CcpgCommunityData.class)) {
                return clazz.cast(new CcpgCommunityDataRealmProxy());
            } else if (clazz.equals(NOrgs.class)) {
                return clazz.cast(new NOrgsRealmProxy());
            } else if (clazz.equals(ViolationListObject.class)) {
                return clazz.cast(new ViolationListObjectRealmProxy());
            } else if (clazz.equals(BuildingInfoObject.class)) {
                return clazz.cast(new BuildingInfoObjectRealmProxy());
            } else if (clazz.equals(ImgCache.class)) {
                return clazz.cast(new ImgCacheRealmProxy());
            } else if (clazz.equals(PmsCheckContentObject.class)) {
                return clazz.cast(new PmsCheckContentObjectRealmProxy());
            } else if (clazz.equals(QualityCacheObject.class)) {
                return clazz.cast(new QualityCacheObjectRealmProxy());
            } else if (clazz.equals(AddressManagerBean.class)) {
                return clazz.cast(new AddressManagerBeanRealmProxy());
            } else if (clazz.equals(PushConfigObject.class)) {
                return clazz.cast(new PushConfigObjectRealmProxy());
            } else if (clazz.equals(InspectionQuestCacheObject.class)) {
                return clazz.cast(new InspectionQuestCacheObjectRealmProxy());
            } else if (clazz.equals(OwnerWorkOrderObject.class)) {
                return clazz.cast(new OwnerWorkOrderObjectRealmProxy());
            } else if (clazz.equals(QualityObject.class)) {
                return clazz.cast(new QualityObjectRealmProxy());
            } else if (clazz.equals(Bnlog.class)) {
                // A Bnlog request builds a BnlogRealmProxy in the 37th branch and casts it to
                // Bnlog. The cast cannot fail, because the branch was selected by the same class
                // object that performs the cast.
                return clazz.cast(new BnlogRealmProxy());
            } else if (clazz.equals(PlanCacheObject.class)) {
                return clazz.cast(new PlanCacheObjectRealmProxy());
            } else if (clazz.equals(RevisitObject.class)) {
                return clazz.cast(new RevisitObjectRealmProxy());
            } else if (clazz.equals(FailedOrderCacheObject.class)) {
                return clazz.cast(new FailedOrderCacheObjectRealmProxy());
            } else if (clazz.equals(ViolationCreateCacheObject.class)) {
                return clazz.cast(new ViolationCreateCacheObjectRealmProxy());
            } else if (clazz.equals(CcpgLoginObject.class)) {
                return clazz.cast(new CcpgLoginObjectRealmProxy());
            } else if (clazz.equals(FacLoopCache.class)) {
                return clazz.cast(new FacLoopCacheRealmProxy());
            } else if (clazz.equals(SpecialityCheckDetailLoacllRealmObject.class)) {
                return clazz.cast(new SpecialityCheckDetailLoacllRealmObjectRealmProxy());
            } else if (clazz.equals(LocalCityObject.class)) {
                return clazz.cast(new LocalCityObjectRealmProxy());
            } else {
                // An unlisted class throws from inside the try, so the finally block runs before
                // the exception leaves the method, exactly as on the normal return path.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally, on both the return path and the throwing path, stops this
            // call's row, column information and excluded-field list from staying in the shared
            // context, where the next proxy construction could pick them up.
            objectContext.clear();
        }
    }

    /**
     * Returns the registry built in the static block. The same unmodifiable instance is handed out
     * on every call without copying, so all callers see one fixed set of 45 classes, and any
     * attempt to change it throws UnsupportedOperationException.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into realm, or lets the proxy update a stored counterpart when update is true,
     * and returns the proxy's result as type E. The model class comes from obj rather than from
     * the caller, so checkClass is not called, and an object whose recovered class is unlisted
     * ends at the exception branch. The update flag and the cache map go through untouched, so the
     * proxy works with exactly the map the caller supplied.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Two kinds of input reach this branch: a managed DataDiscKeyRealmProxy, whose
        // getSuperclass is DataDiscKey, and an unmanaged DataDiscKey, whose getClass is
        // DataDiscKey. An unmanaged instance of some subclass of DataDiscKey would resolve to that
        // subclass instead and match no branch.
        if (clazz.equals(DataDiscKey.class)) {
            // obj is narrowed to DataDiscKey for the proxy call, and the returned object is cast
            // back to E with clazz.cast. Both casts hold because clazz was derived from obj itself
            // rather than supplied separately by the caller.
            return clazz.cast(DataDiscKeyRealmProxy.copyOrUpdate(realm, (DataDiscKey) obj, update, cache));
        } else if (clazz.equals(CheckItemListObject.class)) {
            return clazz.cast(CheckItemListObjectRealmProxy.copyOrUpdate(realm, (CheckItemListObject) obj, update, cache));
        } else if (clazz.equals(GuaranteeOrderConfirmCache.class)) {
            return clazz.cast(GuaranteeOrderConfirmCacheRealmProxy.copyOrUpdate(realm, (GuaranteeOrderConfirmCache) obj, update, cache));
        } else if (clazz.equals(AuthorizedProjectObject.class)) {
            return clazz.cast(AuthorizedProjectObjectRealmProxy.copyOrUpdate(realm, (AuthorizedProjectObject) obj, update, cache));
        } else if (clazz.equals(CommunityObject.class)) {
            return clazz.cast(CommunityObjectRealmProxy.copyOrUpdate(realm, (CommunityObject) obj, update, cache));
        } else if (clazz.equals(BnGetUser.class)) {
            return clazz.cast(BnGetUserRealmProxy.copyOrUpdate(realm, (BnGetUser) obj, update, cache));
        } else if (clazz.equals(RepairOrderDetailCacheObject.class)) {
            return clazz.cast(RepairOrderDetailCacheObjectRealmProxy.copyOrUpdate(realm, (RepairOrderDetailCacheObject) obj, update, cache));
        } else if (clazz.equals(PmsCheckContentCache.class)) {
            return clazz.cast(PmsCheckContentCacheRealmProxy.copyOrUpdate(realm, (PmsCheckContentCache) obj, update, cache));
        } else if (clazz.equals(ComprenhensiveLocalObject.class)) {
            return clazz.cast(ComprenhensiveLocalObjectRealmProxy.copyOrUpdate(realm, (ComprenhensiveLocalObject) obj, update, cache));
        } else if (clazz.equals(PublicNumberBean.class)) {
            return clazz.cast(PublicNumberBeanRealmProxy.copyOrUpdate(realm, (PublicNumberBean) obj, update, cache));
        } else if (clazz.equals(NStewards.class)) {
            return clazz.cast(NStewardsRealmProxy.copyOrUpdate(realm, (NStewards) obj, update, cache));
        } else if (clazz.equals(FaultReasonObject.class)) {
            return clazz.cast(FaultReasonObjectRealmProxy.copyOrUpdate(realm, (FaultReasonObject) obj, update, cache));
        } else if (clazz.equals(ComprehensiveDetailObject.class)) {
            return clazz.cast(ComprehensiveDetailObjectRealmProxy.copyOrUpdate(realm, (ComprehensiveDetailObject) obj, update, cache));
        } else if (clazz.equals(MeterCacheObject.class)) {
            return clazz.cast(MeterCacheObjectRealmProxy.copyOrUpdate(realm, (MeterCacheObject) obj, update, cache));
        } else if (clazz.equals(FaultLibObject.class)) {
            return clazz.cast(FaultLibObjectRealmProxy.copyOrUpdate(realm, (FaultLibObject) obj, update, cache));
        } else if (clazz.equals(DistributeOrderCacheObject.class)) {
            return clazz.cast(DistributeOrderCacheObjectRealmProxy.copyOrUpdate(realm, (DistributeOrderCacheObject) obj, update, cache));
        } else if (clazz.equals(FailOrderDetailCacheObject.class)) {
            return clazz.cast(FailOrderDetailCacheObjectRealmProxy.copyOrUpdate(realm, (FailOrderDetailCacheObject) obj, update, cache));
        } else if (clazz.equals(DistributeCacheObject.class)) {
            return clazz.cast(DistributeCacheObjectRealmProxy.copyOrUpdate(realm, (DistributeCacheObject) obj, update, cache));
        } else if (clazz.equals(HouseInfoObject.class)) {
            return clazz.cast(HouseInfoObjectRealmProxy.copyOrUpdate(realm, (HouseInfoObject) obj, update, cache));
        } else if (clazz.equals(CheckHouseRepairOrderCacheObj.class)) {
            return clazz.cast(CheckHouseRepairOrderCacheObjRealmProxy.copyOrUpdate(realm, (CheckHouseRepairOrderCacheObj) obj, update, cache));
        } else if (clazz.equals(QuestionAddCacheObject.class)) {
            return clazz.cast(QuestionAddCacheObjectRealmProxy.copyOrUpdate(realm, (QuestionAddCacheObject) obj, update, cache));
        } else if (clazz.equals(GuaranteeCreateCacheObject.class)) {
            return clazz.cast(GuaranteeCreateCacheObjectRealmProxy.copyOrUpdate(realm, (GuaranteeCreateCacheObject) obj, update, cache));
        } else if (clazz.equals(CityObject.class)) {
            return clazz.cast(CityObjectRealmProxy.copyOrUpdate(realm, (CityObject) obj, update, cache));
        } else if (clazz.equals(LogUploadBean.class)) {
            return clazz.cast(LogUploadBeanRealmProxy.copyOrUpdate(realm, (LogUploadBean) obj, update, cache));
        } else if (clazz.equals(CcpgCommunityData.class)) {
            return clazz.cast(CcpgCommunityDataRealmProxy.copyOrUpdate(realm, (CcpgCommunityData) obj, update, cache));
        } else if (clazz.equals(NOrgs.class)) {
            return clazz.cast(NOrgsRealmProxy.copyOrUpdate(realm, (NOrgs) obj, update, cache));
        } else if (clazz.equals(ViolationListObject.class)) {
            // ViolationListObject, the 27th test, and ViolationCreateCacheObject, the 41st, are
            // different models. An object of one never reaches the other's copyOrUpdate, because
            // dispatch compares exact classes.
            return clazz.cast(ViolationListObjectRealmProxy.copyOrUpdate(realm, (ViolationListObject) obj, update, cache));
        } else if (clazz.equals(BuildingInfoObject.class)) {
            return clazz.cast(BuildingInfoObjectRealmProxy.copyOrUpdate(realm, (BuildingInfoObject) obj, update, cache));
        } else if (clazz.equals(ImgCache.class)) {
            return clazz.cast(ImgCacheRealmProxy.copyOrUpdate(realm, (ImgCache) obj, update, cache));
        } else if (clazz.equals(PmsCheckContentObject.class)) {
            return clazz.cast(PmsCheckContentObjectRealmProxy.copyOrUpdate(realm, (PmsCheckContentObject) obj, update, cache));
        } else if (clazz.equals(QualityCacheObject.class)) {
            return clazz.cast(QualityCacheObjectRealmProxy.copyOrUpdate(realm, (QualityCacheObject) obj, update, cache));
        } else if (clazz.equals(AddressManagerBean.class)) {
            return clazz.cast(AddressManagerBeanRealmProxy.copyOrUpdate(realm, (AddressManagerBean) obj, update, cache));
        } else if (clazz.equals(PushConfigObject.class)) {
            return clazz.cast(PushConfigObjectRealmProxy.copyOrUpdate(realm, (PushConfigObject) obj, update, cache));
        } else if (clazz.equals(InspectionQuestCacheObject.class)) {
            return clazz.cast(InspectionQuestCacheObjectRealmProxy.copyOrUpdate(realm, (InspectionQuestCacheObject) obj, update, cache));
        } else if (clazz.equals(OwnerWorkOrderObject.class)) {
            return clazz.cast(OwnerWorkOrderObjectRealmProxy.copyOrUpdate(realm, (OwnerWorkOrderObject) obj, update, cache));
        } else if (clazz.equals(QualityObject.class)) {
            return clazz.cast(QualityObjectRealmProxy.copyOrUpdate(realm, (QualityObject) obj, update, cache));
        } else if (clazz.equals(Bnlog.class)) {
            return clazz.cast(BnlogRealmProxy.copyOrUpdate(realm, (Bnlog) obj, update, cache));
        } else if (clazz.equals(PlanCacheObject.class)) {
            return clazz.cast(PlanCacheObjectRealmProxy.copyOrUpdate(realm, (PlanCacheObject) obj, update, cache));
        } else if (clazz.equals(RevisitObject.class)) {
            return clazz.cast(RevisitObjectRealmProxy.copyOrUpdate(realm, (RevisitObject) obj, update, cache));
        } else if (clazz.equals(FailedOrderCacheObject.class)) {
            // FailedOrderCacheObject is the 40th comparison. A managed
            // FailedOrderCacheObjectRealmProxy resolves to FailedOrderCacheObject through
            // getSuperclass, so it takes this same branch as an unmanaged instance does.
            return clazz.cast(FailedOrderCacheObjectRealmProxy.copyOrUpdate(realm, (FailedOrderCacheObject) obj, update, cache));
        } else if (clazz.equals(ViolationCreateCacheObject.class)) {
            return clazz.cast(ViolationCreateCacheObjectRealmProxy.copyOrUpdate(realm, (ViolationCreateCacheObject) obj, update, cache));
        } else if (clazz.equals(CcpgLoginObject.class)) {
            return clazz.cast(CcpgLoginObjectRealmProxy.copyOrUpdate(realm, (CcpgLoginObject) obj, update, cache));
        } else if (clazz.equals(FacLoopCache.class)) {
            return clazz.cast(FacLoopCacheRealmProxy.copyOrUpdate(realm, (FacLoopCache) obj, update, cache));
        } else if (clazz.equals(SpecialityCheckDetailLoacllRealmObject.class)) {
            return clazz.cast(SpecialityCheckDetailLoacllRealmObjectRealmProxy.copyOrUpdate(realm, (SpecialityCheckDetailLoacllRealmObject) obj, update, cache));
        } else if (clazz.equals(LocalCityObject.class)) {
            return clazz.cast(LocalCityObjectRealmProxy.copyOrUpdate(realm, (LocalCityObject) obj, update, cache));
        } else {
            // An object whose resolved class is not among the 45 listed types is rejected here,
            // before any proxy is called. Nothing from it has been copied into the realm when this
            // throws.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into the realm through the proxy for its class and returns nothing, unlike
     * copyOrUpdate. The caller's cache map, keyed by object with Long values, is passed straight
     * through, so the same map can be reused across several calls. The collection overload below
     * reuses the same per-proxy single-object insert for its first element, with a map it creates
     * itself.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Class resolution follows the same rule as copyOrUpdate: a RealmObjectProxy resolves to
        // its superclass and any other object to its own class. Managed and unmanaged DataDiscKey
        // objects therefore both take this first branch.
        if (clazz.equals(DataDiscKey.class)) {
            // The proxy receives the caller's cache map as given, so any entries it records there
            // remain visible to the caller after this method returns.
            DataDiscKeyRealmProxy.insert(realm, (DataDiscKey) object, cache);
        } else if (clazz.equals(CheckItemListObject.class)) {
            CheckItemListObjectRealmProxy.insert(realm, (CheckItemListObject) object, cache);
        } else if (clazz.equals(GuaranteeOrderConfirmCache.class)) {
            GuaranteeOrderConfirmCacheRealmProxy.insert(realm, (GuaranteeOrderConfirmCache) object, cache);
        } else if (clazz.equals(AuthorizedProjectObject.class)) {
            AuthorizedProjectObjectRealmProxy.insert(realm, (AuthorizedProjectObject) object, cache);
        } else if (clazz.equals(CommunityObject.class)) {
            CommunityObjectRealmProxy.insert(realm, (CommunityObject) object, cache);
        } else if (clazz.equals(BnGetUser.class)) {
            BnGetUserRealmProxy.insert(realm, (BnGetUser) object, cache);
        } else if (clazz.equals(RepairOrderDetailCacheObject.class)) {
            RepairOrderDetailCacheObjectRealmProxy.insert(realm, (RepairOrderDetailCacheObject) object, cache);
        } else if (clazz.equals(PmsCheckContentCache.class)) {
            PmsCheckContentCacheRealmProxy.insert(realm, (PmsCheckContentCache) object, cache);
        } else if (clazz.equals(ComprenhensiveLocalObject.class)) {
            ComprenhensiveLocalObjectRealmProxy.insert(realm, (ComprenhensiveLocalObject) object, cache);
        } else if (clazz.equals(PublicNumberBean.class)) {
            PublicNumberBeanRealmProxy.insert(realm, (PublicNumberBean) object, cache);
        } else if (clazz.equals(NStewards.class)) {
            NStewardsRealmProxy.insert(realm, (NStewards) object, cache);
        } else if (clazz.equals(FaultReasonObject.class)) {
            FaultReasonObjectRealmProxy.insert(realm, (FaultReasonObject) object, cache);
        } else if (clazz.equals(ComprehensiveDetailObject.class)) {
            ComprehensiveDetailObjectRealmProxy.insert(realm, (ComprehensiveDetailObject) object, cache);
        } else if (clazz.equals(MeterCacheObject.class)) {
            MeterCacheObjectRealmProxy.insert(realm, (MeterCacheObject) object, cache);
        } else if (clazz.equals(FaultLibObject.class)) {
            FaultLibObjectRealmProxy.insert(realm, (FaultLibObject) object, cache);
        } else if (clazz.equals(DistributeOrderCacheObject.class)) {
            DistributeOrderCacheObjectRealmProxy.insert(realm, (DistributeOrderCacheObject) object, cache);
        } else if (clazz.equals(FailOrderDetailCacheObject.class)) {
            FailOrderDetailCacheObjectRealmProxy.insert(realm, (FailOrderDetailCacheObject) object, cache);
        } else if (clazz.equals(DistributeCacheObject.class)) {
            DistributeCacheObjectRealmProxy.insert(realm, (DistributeCacheObject) object, cache);
        } else if (clazz.equals(HouseInfoObject.class)) {
            HouseInfoObjectRealmProxy.insert(realm, (HouseInfoObject) object, cache);
        } else if (clazz.equals(CheckHouseRepairOrderCacheObj.class)) {
            CheckHouseRepairOrderCacheObjRealmProxy.insert(realm, (CheckHouseRepairOrderCacheObj) object, cache);
        } else if (clazz.equals(QuestionAddCacheObject.class)) {
            QuestionAddCacheObjectRealmProxy.insert(realm, (QuestionAddCacheObject) object, cache);
        } else if (clazz.equals(GuaranteeCreateCacheObject.class)) {
            GuaranteeCreateCacheObjectRealmProxy.insert(realm, (GuaranteeCreateCacheObject) object, cache);
        } else if (clazz.equals(CityObject.class)) {
            // LogUploadBean is the 24th comparison. Its proxy's insert receives the object cast to
            // LogUploadBean and the caller's cache. No outcome is reported back, because this
            // method returns void.
            CityObjectRealmProxy.insert(realm, (CityObject) object, cache);
        } else if (clazz.equals(LogUploadBean.class)) {
            LogUploadBeanRealmProxy.insert(realm, (LogUploadBean) object, cache);
        } else if (clazz.equals(CcpgCommunityData.class)) {
            CcpgCommunityDataRealmProxy.insert(realm, (CcpgCommunityData) object, cache);
        } else if (clazz.equals(NOrgs.class)) {
            NOrgsRealmProxy.insert(realm, (NOrgs) object, cache);
        } else if (clazz.equals(ViolationListObject.class)) {
            ViolationListObjectRealmProxy.insert(realm, (ViolationListObject) object, cache);
        } else if (clazz.equals(BuildingInfoObject.class)) {
            BuildingInfoObjectRealmProxy.insert(realm, (BuildingInfoObject) object, cache);
        } else if (clazz.equals(ImgCache.class)) {
            ImgCacheRealmProxy.insert(realm, (ImgCache) object, cache);
        } else if (clazz.equals(PmsCheckContentObject.class)) {
            PmsCheckContentObjectRealmProxy.insert(realm, (PmsCheckContentObject) object, cache);
        } else if (clazz.equals(QualityCacheObject.class)) {
            QualityCacheObjectRealmProxy.insert(realm, (QualityCacheObject) object, cache);
        } else if (clazz.equals(AddressManagerBean.class)) {
            AddressManagerBeanRealmProxy.insert(realm, (AddressManagerBean) object, cache);
        } else if (clazz.equals(PushConfigObject.class)) {
            PushConfigObjectRealmProxy.insert(realm, (PushConfigObject) object, cache);
        } else if (clazz.equals(InspectionQuestCacheObject.class)) {
            InspectionQuestCacheObjectRealmProxy.insert(realm, (InspectionQuestCacheObject) object, cache);
        } else if (clazz.equals(OwnerWorkOrderObject.class)) {
            OwnerWorkOrderObjectRealmProxy.insert(realm, (OwnerWorkOrderObject) object, cache);
        } else if (clazz.equals(QualityObject.class)) {
            QualityObjectRealmProxy.insert(realm, (QualityObject) object, cache);
        } else if (clazz.equals(Bnlog.class)) {
            BnlogRealmProxy.insert(realm, (Bnlog) object, cache);
        } else if (clazz.equals(PlanCacheObject.class)) {
            PlanCacheObjectRealmProxy.insert(realm, (PlanCacheObject) object, cache);
        } else if (clazz.equals(RevisitObject.class)) {
            RevisitObjectRealmProxy.insert(realm, (RevisitObject) object, cache);
        } else if (clazz.equals(FailedOrderCacheObject.class)) {
            FailedOrderCacheObjectRealmProxy.insert(realm, (FailedOrderCacheObject) object, cache);
        } else if (clazz.equals(ViolationCreateCacheObject.class)) {
            ViolationCreateCacheObjectRealmProxy.insert(realm, (ViolationCreateCacheObject) object, cache);
        } else if (clazz.equals(CcpgLoginObject.class)) {
            CcpgLoginObjectRealmProxy.insert(realm, (CcpgLoginObject) object, cache);
        } else if (clazz.equals(FacLoopCache.class)) {
            FacLoopCacheRealmProxy.insert(realm, (FacLoopCache) object, cache);
        } else if (clazz.equals(SpecialityCheckDetailLoacllRealmObject.class)) {
            SpecialityCheckDetailLoacllRealmObjectRealmProxy.insert(realm, (SpecialityCheckDetailLoacllRealmObject) object, cache);
        } else if (clazz.equals(LocalCityObject.class)) {
            LocalCityObjectRealmProxy.insert(realm, (LocalCityObject) object, cache);
        } else {
            // An unlisted object throws before any proxy runs, so nothing from it has been written
            // when the exception leaves.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection whose elements must all share one model class, because only the
     * first element's class is examined. The first element goes through the single-object proxy
     * insert. The rest of the collection is then handed, as an iterator, to the same proxy's bulk
     * insert, and both steps share one cache map. For an empty collection neither step runs, and
     * the method returns without touching the realm or throwing.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared by both steps. The first next() below consumes
        // element one, so the bulk call later starts at element two and no element is handed over
        // twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Declared before the emptiness check so that it exists outside the if. It stays null when
        // the collection is empty, and nothing reads it in that case.
        RealmModel object = null;
        // The cache is sized to the collection up front. For a list of 3 CityObject instances it
        // starts with capacity 3, and it is then shared by the first insert and the bulk insert,
        // so both work on the same map.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Guards the empty case. Without this check, next() on an empty iterator would throw
        // NoSuchElementException.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element is inserted through the single-object proxy method, the same one
            // the overload above calls, using the newly created map. This both writes element one
            // and fixes clazz for the bulk step below.
            if (clazz.equals(DataDiscKey.class)) {
                DataDiscKeyRealmProxy.insert(realm, (DataDiscKey) object, cache);
            } else if (clazz.equals(CheckItemListObject.class)) {
                CheckItemListObjectRealmProxy.insert(realm, (CheckItemListObject) object, cache);
            } else if (clazz.equals(GuaranteeOrderConfirmCache.class)) {
                GuaranteeOrderConfirmCacheRealmProxy.insert(realm, (GuaranteeOrderConfirmCache) object, cache);
            } else if (clazz.equals(AuthorizedProjectObject.class)) {
                AuthorizedProjectObjectRealmProxy.insert(realm, (AuthorizedProjectObject) object, cache);
            } else if (clazz.equals(CommunityObject.class)) {
                CommunityObjectRealmProxy.insert(realm, (CommunityObject) object, cache);
            } else if (clazz.equals(BnGetUser.class)) {
                BnGetUserRealmProxy.insert(realm, (BnGetUser) object, cache);
            } else if (clazz.equals(RepairOrderDetailCacheObject.class)) {
                RepairOrderDetailCacheObjectRealmProxy.insert(realm, (RepairOrderDetailCacheObject) object, cache);
            } else if (clazz.equals(PmsCheckContentCache.class)) {
                PmsCheckContentCacheRealmProxy.insert(realm, (PmsCheckContentCache) object, cache);
            } else if (clazz.equals(ComprenhensiveLocalObject.class)) {
                ComprenhensiveLocalObjectRealmProxy.insert(realm, (ComprenhensiveLocalObject) object, cache);
            } else if (clazz.equals(PublicNumberBean.class)) {
                PublicNumberBeanRealmProxy.insert(realm, (PublicNumberBean) object, cache);
            } else if (clazz.equals(NStewards.class)) {
                NStewardsRealmProxy.insert(realm, (NStewards) object, cache);
            } else if (clazz.equals(FaultReasonObject.class)) {
                FaultReasonObjectRealmProxy.insert(realm, (FaultReasonObject) object, cache);
            } else if (clazz.equals(ComprehensiveDetailObject.class)) {
                ComprehensiveDetailObjectRealmProxy.insert(realm, (ComprehensiveDetailObject) object, cache);
            } else if (clazz.equals(MeterCacheObject.class)) {
                MeterCacheObjectRealmProxy.insert(realm, (MeterCacheObject) object, cache);
            } else if (clazz.equals(FaultLibObject.class)) {
                FaultLibObjectRealmProxy.insert(realm, (FaultLibObject) object, cache);
            } else if (clazz.equals(DistributeOrderCacheObject.class)) {
                DistributeOrderCacheObjectRealmProxy.insert(realm, (DistributeOrderCacheObject) object, cache);
            } else if (clazz.equals(FailOrderDetailCacheObject.class)) {
                FailOrderDetailCacheObjectRealmProxy.insert(realm, (FailOrderDetailCacheObject) object, cache);
            } else if (clazz.equals(DistributeCacheObject.class)) {
                DistributeCacheObjectRealmProxy.insert(realm, (DistributeCacheObject) object, cache);
            } else if (clazz.equals(HouseInfoObject.class)) {
                HouseInfoObjectRealmProxy.insert(realm, (HouseInfoObject) object, cache);
            } else if (clazz.equals(CheckHouseRepairOrderCacheObj.class)) {
                CheckHouseRepairOrderCacheObjRealmProxy.insert(realm, (CheckHouseRepairOrderCacheObj) object, cache);
            } else if (clazz.equals(QuestionAddCacheObject.class)) {
                QuestionAddCacheObjectRealmProxy.insert(realm, (QuestionAddCacheObject) object, cache);
            } else if (clazz.equals(GuaranteeCreateCacheObject.class)) {
                GuaranteeCreateCacheObjectRealmProxy.insert(realm, (GuaranteeCreateCacheObject) object, cache);
            } else if (clazz.equals(CityObject.class)) {
                // For a 3-element list of CityObject instances, element one is written by this
                // 23rd branch, and the iterator still holds elements two and three for the bulk
                // step.
                CityObjectRealmProxy.insert(realm, (CityObject) object, cache);
            } else if (clazz.equals(LogUploadBean.class)) {
                LogUploadBeanRealmProxy.insert(realm, (LogUploadBean) object, cache);
            } else if (clazz.equals(CcpgCommunityData.class)) {
                CcpgCommunityDataRealmProxy.insert(realm, (CcpgCommunityData) object, cache);
            } else if (clazz.equals(NOrgs.class)) {
                NOrgsRealmProxy.insert(realm, (NOrgs) object, cache);
            } else if (clazz.equals(ViolationListObject.class)) {
                ViolationListObjectRealmProxy.insert(realm, (ViolationListObject) object, cache);
            } else if (clazz.equals(BuildingInfoObject.class)) {
                BuildingInfoObjectRealmProxy.insert(realm, (BuildingInfoObject) object, cache);
            } else if (clazz.equals(ImgCache.class)) {
                ImgCacheRealmProxy.insert(realm, (ImgCache) object, cache);
            } else if (clazz.equals(PmsCheckContentObject.class)) {
                PmsCheckContentObjectRealmProxy.insert(realm, (PmsCheckContentObject) object, cache);
            } else if (clazz.equals(QualityCacheObject.class)) {
                QualityCacheObjectRealmProxy.insert(realm, (QualityCacheObject) object, cache);
            } else if (clazz.equals(AddressManagerBean.class)) {
                AddressManagerBeanRealmProxy.insert(realm, (AddressManagerBean) object, cache);
            } else if (clazz.equals(PushConfigObject.class)) {
                PushConfigObjectRealmProxy.insert(realm, (PushConfigObject) object, cache);
            } else if (clazz.equals(InspectionQuestCacheObject.class)) {
                InspectionQuestCacheObjectRealmProxy.insert(realm, (InspectionQuestCacheObject) object, cache);
            } else if (clazz.equals(OwnerWorkOrderObject.class)) {
                OwnerWorkOrderObjectRealmProxy.insert(realm, (OwnerWorkOrderObject) object, cache);
            } else if (clazz.equals(QualityObject.class)) {
                QualityObjectRealmProxy.insert(realm, (QualityObject) object, cache);
            } else if (clazz.equals(Bnlog.class)) {
                BnlogRealmProxy.insert(realm, (Bnlog) object, cache);
            } else if (clazz.equals(PlanCacheObject.class)) {
                PlanCacheObjectRealmProxy.insert(realm, (PlanCacheObject) object, cache);
            } else if (clazz.equals(RevisitObject.class)) {
                RevisitObjectRealmProxy.insert(realm, (RevisitObject) object, cache);
            } else if (clazz.equals(FailedOrderCacheObject.class)) {
                FailedOrderCacheObjectRealmProxy.insert(realm, (FailedOrderCacheObject) object, cache);
            } else if (clazz.equals(ViolationCreateCacheObject.class)) {
                ViolationCreateCacheObjectRealmProxy.insert(realm, (ViolationCreateCacheObject) object, cache);
            } else if (clazz.equals(CcpgLoginObject.class)) {
                CcpgLoginObjectRealmProxy.insert(realm, (CcpgLoginObject) object, cache);
            } else if (clazz.equals(FacLoopCache.class)) {
                FacLoopCacheRealmProxy.insert(realm, (FacLoopCache) object, cache);
            } else if (clazz.equals(SpecialityCheckDetailLoacllRealmObject.class)) {
                SpecialityCheckDetailLoacllRealmObjectRealmProxy.insert(realm, (SpecialityCheckDetailLoacllRealmObject) object, cache);
            } else if (clazz.equals(LocalCityObject.class)) {
                LocalCityObjectRealmProxy.insert(realm, (LocalCityObject) object, cache);
            } else {
                // If the first element's class is unknown, this throws before anything is written
                // and before the remaining elements are examined. A collection of unsupported
                // objects therefore leaves the realm unchanged.
                throw getMissingProxyClassException(clazz);
            }

            // A one-element collection ends here, having been handled entirely by the
            // single-object insert. For three elements, two remain and go to the iterator overload
            // of the same proxy.
            if (iterator.hasNext()) {
                // The remaining elements are routed to the same proxy as the first one.
                if (clazz.equals(DataDiscKey.class)) {
                    // The proxy's iterator overload receives the live iterator, already advanced
                    // past element one, together with the same cache map. The remaining elements
                    // therefore continue from where the first step stopped rather than starting
                    // over.
                    DataDiscKeyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CheckItemListObject.class)) {
                    CheckItemListObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GuaranteeOrderConfirmCache.class)) {
                    GuaranteeOrderConfirmCacheRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AuthorizedProjectObject.class)) {
                    AuthorizedProjectObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CommunityObject.class)) {
                    CommunityObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BnGetUser.class)) {
                    BnGetUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RepairOrderDetailCacheObject.class)) {
                    RepairOrderDetailCacheObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PmsCheckContentCache.class)) {
                    PmsCheckContentCacheRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ComprenhensiveLocalObject.class)) {
                    ComprenhensiveLocalObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PublicNumberBean.class)) {
                    PublicNumberBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NStewards.class)) {
                    NStewardsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FaultReasonObject.class)) {
                    FaultReasonObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ComprehensiveDetailObject.class)) {
                    ComprehensiveDetailObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MeterCacheObject.class)) {
                    MeterCacheObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FaultLibObject.class)) {
                    FaultLibObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DistributeOrderCacheObject.class)) {
                    DistributeOrderCacheObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FailOrderDetailCacheObject.class)) {
                    FailOrderDetailCacheObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DistributeCacheObject.class)) {
                    DistributeCacheObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(HouseInfoObject.class)) {
                    HouseInfoObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CheckHouseRepairOrderCacheObj.class)) {
                    CheckHouseRepairOrderCacheObjRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(QuestionAddCacheObject.class)) {
                    QuestionAddCacheObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GuaranteeCreateCacheObject.class)) {
                    GuaranteeCreateCacheObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CityObject.class)) {
                    // In the 3-CityObject example, CityObjectRealmProxy.insert is given the
                    // iterator positioned at element two, along with the map the first step used.
                    CityObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LogUploadBean.class)) {
                    LogUploadBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CcpgCommunityData.class)) {
                    CcpgCommunityDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NOrgs.class)) {
                    NOrgsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ViolationListObject.class)) {
                    ViolationListObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BuildingInfoObject.class)) {
                    BuildingInfoObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ImgCache.class)) {
                    ImgCacheRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PmsCheckContentObject.class)) {
                    PmsCheckContentObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(QualityCacheObject.class)) {
                    QualityCacheObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AddressManagerBean.class)) {
                    AddressManagerBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PushConfigObject.class)) {
                    PushConfigObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InspectionQuestCacheObject.class)) {
                    InspectionQuestCacheObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OwnerWorkOrderObject.class)) {
                    OwnerWorkOrderObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(QualityObject.class)) {
                    QualityObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Bnlog.class)) {
                    BnlogRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PlanCacheObject.class)) {
                    PlanCacheObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RevisitObject.class)) {
                    RevisitObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FailedOrderCacheObject.class)) {
                    FailedOrderCacheObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ViolationCreateCacheObject.class)) {
                    ViolationCreateCacheObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CcpgLoginObject.class)) {
                    CcpgLoginObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FacLoopCache.class)) {
                    FacLoopCacheRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SpecialityCheckDetailLoacllRealmObject.class)) {
                    SpecialityCheckDetailLoacllRealmObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LocalCityObject.class)) {
                    LocalCityObjectRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Routes the same way as the single-object insert, but each branch calls the proxy's
     * insertOrUpdate, which lets the proxy update a stored object instead of always adding one.
     * The caller's cache map is passed straight through, no value is returned, and checkClass is
     * not called because the class is derived from obj.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // As in insert, a proxy object resolves through getSuperclass and a plain object through
        // getClass. DataDiscKey in either form is caught by this first comparison.
        if (clazz.equals(DataDiscKey.class)) {
            DataDiscKeyRealmProxy.insertOrUpdate(realm, (DataDiscKey) obj, cache);
        } else if (clazz.equals(CheckItemListObject.class)) {
            CheckItemListObjectRealmProxy.insertOrUpdate(realm, (CheckItemListObject) obj, cache);
        } else if (clazz.equals(GuaranteeOrderConfirmCache.class)) {
            GuaranteeOrderConfirmCacheRealmProxy.insertOrUpdate(realm, (GuaranteeOrderConfirmCache) obj, cache);
        } else if (clazz.equals(AuthorizedProjectObject.class)) {
            AuthorizedProjectObjectRealmProxy.insertOrUpdate(realm, (AuthorizedProjectObject) obj, cache);
        } else if (clazz.equals(CommunityObject.class)) {
            CommunityObjectRealmProxy.insertOrUpdate(realm, (CommunityObject) obj, cache);
        } else if (clazz.equals(BnGetUser.class)) {
            BnGetUserRealmProxy.insertOrUpdate(realm, (BnGetUser) obj, cache);
        } else if (clazz.equals(RepairOrderDetailCacheObject.class)) {
            RepairOrderDetailCacheObjectRealmProxy.insertOrUpdate(realm, (RepairOrderDetailCacheObject) obj, cache);
        } else if (clazz.equals(PmsCheckContentCache.class)) {
            PmsCheckContentCacheRealmProxy.insertOrUpdate(realm, (PmsCheckContentCache) obj, cache);
        } else if (clazz.equals(ComprenhensiveLocalObject.class)) {
            ComprenhensiveLocalObjectRealmProxy.insertOrUpdate(realm, (ComprenhensiveLocalObject) obj, cache);
        } else if (clazz.equals(PublicNumberBean.class)) {
            PublicNumberBeanRealmProxy.insertOrUpdate(realm, (PublicNumberBean) obj, cache);
        } else if (clazz.equals(NStewards.class)) {
            NStewardsRealmProxy.insertOrUpdate(realm, (NStewards) obj, cache);
        } else if (clazz.equals(FaultReasonObject.class)) {
            FaultReasonObjectRealmProxy.insertOrUpdate(realm, (FaultReasonObject) obj, cache);
        } else if (clazz.equals(ComprehensiveDetailObject.class)) {
            ComprehensiveDetailObjectRealmProxy.insertOrUpdate(realm, (ComprehensiveDetailObject) obj, cache);
        } else if (clazz.equals(MeterCacheObject.class)) {
            MeterCacheObjectRealmProxy.insertOrUpdate(realm, (MeterCacheObject) obj, cache);
        } else if (clazz.equals(FaultLibObject.class)) {
            FaultLibObjectRealmProxy.insertOrUpdate(realm, (FaultLibObject) obj, cache);
        } else if (clazz.equals(DistributeOrderCacheObject.class)) {
            DistributeOrderCacheObjectRealmProxy.insertOrUpdate(realm, (DistributeOrderCacheObject) obj, cache);
        } else if (clazz.equals(FailOrderDetailCacheObject.class)) {
            FailOrderDetailCacheObjectRealmProxy.insertOrUpdate(realm, (FailOrderDetailCacheObject) obj, cache);
        } else if (clazz.equals(DistributeCacheObject.class)) {
            DistributeCacheObjectRealmProxy.insertOrUpdate(realm, (DistributeCacheObject) obj, cache);
        } else if (clazz.equals(HouseInfoObject.class)) {
            HouseInfoObjectRealmProxy.insertOrUpdate(realm, (HouseInfoObject) obj, cache);
        } else if (clazz.equals(CheckHouseRepairOrderCacheObj.class)) {
            CheckHouseRepairOrderCacheObjRealmProxy.insertOrUpdate(realm, (CheckHouseRepairOrderCacheObj) obj, cache);
        } else if (clazz.equals(QuestionAddCacheObject.class)) {
            QuestionAddCacheObjectRealmProxy.insertOrUpdate(realm, (QuestionAddCacheObject) obj, cache);
        } else if (clazz.equals(GuaranteeCreateCacheObject.class)) {
            GuaranteeCreateCacheObjectRealmProxy.insertOrUpdate(realm, (GuaranteeCreateCacheObject) obj, cache);
        } else if (clazz.equals(CityObject.class)) {
            CityObjectRealmProxy.insertOrUpdate(realm, (CityObject) obj, cache);
        } else if (clazz.equals(LogUploadBean.class)) {
            LogUploadBeanRealmProxy.insertOrUpdate(realm, (LogUploadBean) obj, cache);
        } else if (clazz.equals(CcpgCommunityData.class)) {
            CcpgCommunityDataRealmProxy.insertOrUpdate(realm, (CcpgCommunityData) obj, cache);
        } else if (clazz.equals(NOrgs.class)) {
            NOrgsRealmProxy.insertOrUpdate(realm, (NOrgs) obj, cache);
        } else if (clazz.equals(ViolationListObject.class)) {
            ViolationListObjectRealmProxy.insertOrUpdate(realm, (ViolationListObject) obj, cache);
        } else if (clazz.equals(BuildingInfoObject.class)) {
            BuildingInfoObjectRealmProxy.insertOrUpdate(realm, (BuildingInfoObject) obj, cache);
        } else if (clazz.equals(ImgCache.class)) {
            ImgCacheRealmProxy.insertOrUpdate(realm, (ImgCache) obj, cache);
        } else if (clazz.equals(PmsCheckContentObject.class)) {
            PmsCheckContentObjectRealmProxy.insertOrUpdate(realm, (PmsCheckContentObject) obj, cache);
        } else if (clazz.equals(QualityCacheObject.class)) {
            QualityCacheObjectRealmProxy.insertOrUpdate(realm, (QualityCacheObject) obj, cache);
        } else if (clazz.equals(AddressManagerBean.class)) {
            AddressManagerBeanRealmProxy.insertOrUpdate(realm, (AddressManagerBean) obj, cache);
        } else if (clazz.equals(PushConfigObject.class)) {
            PushConfigObjectRealmProxy.insertOrUpdate(realm, (PushConfigObject) obj, cache);
        } else if (clazz.equals(InspectionQuestCacheObject.class)) {
            InspectionQuestCacheObjectRealmProxy.insertOrUpdate(realm, (InspectionQuestCacheObject) obj, cache);
        } else if (clazz.equals(OwnerWorkOrderObject.class)) {
            OwnerWorkOrderObjectRealmProxy.insertOrUpdate(realm, (OwnerWorkOrderObject) obj, cache);
        } else if (clazz.equals(QualityObject.class)) {
            QualityObjectRealmProxy.insertOrUpdate(realm, (QualityObject) obj, cache);
        } else if (clazz.equals(Bnlog.class)) {
            BnlogRealmProxy.insertOrUpdate(realm, (Bnlog) obj, cache);
        } else if (clazz.equals(PlanCacheObject.class)) {
            PlanCacheObjectRealmProxy.insertOrUpdate(realm, (PlanCacheObject) obj, cache);
        } else if (clazz.equals(RevisitObject.class)) {
            RevisitObjectRealmProxy.insertOrUpdate(realm, (RevisitObject) obj, cache);
        } else if (clazz.equals(FailedOrderCacheObject.class)) {
            FailedOrderCacheObjectRealmProxy.insertOrUpdate(realm, (FailedOrderCacheObject) obj, cache);
        } else if (clazz.equals(ViolationCreateCacheObject.class)) {
            ViolationCreateCacheObjectRealmProxy.insertOrUpdate(realm, (ViolationCreateCacheObject) obj, cache);
        } else if (clazz.equals(CcpgLoginObject.class)) {
            CcpgLoginObjectRealmProxy.insertOrUpdate(realm, (CcpgLoginObject) obj, cache);
        } else if (clazz.equals(FacLoopCache.class)) {
            FacLoopCacheRealmProxy.insertOrUpdate(realm, (FacLoopCache) obj, cache);
        } else if (clazz.equals(SpecialityCheckDetailLoacllRealmObject.class)) {
            SpecialityCheckDetailLoacllRealmObjectRealmProxy.insertOrUpdate(realm, (SpecialityCheckDetailLoacllRealmObject) obj, cache);
        } else if (clazz.equals(LocalCityObject.class)) {
            LocalCityObjectRealmProxy.insertOrUpdate(realm, (LocalCityObject) obj, cache);
        } else {
            // An unlisted object throws here before any proxy has run, so neither an insert nor an
            // update has happened for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, built like the collection insert. The first element fixes
     * the class and goes through the single-object call. The remaining elements go through the
     * proxy's iterator overload, and both stages share one cache map sized to the collection. An
     * empty collection does nothing, and mixing classes is not supported, because only element one
     * is inspected.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator drives both stages, so the element consumed by next() below is not passed
        // to the bulk call a second time.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized from objects.size() before any element is read. For an empty collection the map is
        // created with capacity 0 and then never used.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Skips all work for an empty collection. This also means that an empty collection never
        // reaches the exception branch, since no class is ever resolved.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element's class decides the proxy for the whole collection. That element's
            // single-object insertOrUpdate runs with the new cache map before the bulk stage
            // starts.
            if (clazz.equals(DataDiscKey.class)) {
                DataDiscKeyRealmProxy.insertOrUpdate(realm, (DataDiscKey) object, cache);
            } else if (clazz.equals(CheckItemListObject.class)) {
                CheckItemListObjectRealmProxy.insertOrUpdate(realm, (CheckItemListObject) object, cache);
            } else if (clazz.equals(GuaranteeOrderConfirmCache.class)) {
                GuaranteeOrderConfirmCacheRealmProxy.insertOrUpdate(realm, (GuaranteeOrderConfirmCache) object, cache);
            } else if (clazz.equals(AuthorizedProjectObject.class)) {
                AuthorizedProjectObjectRealmProxy.insertOrUpdate(realm, (AuthorizedProjectObject) object, cache);
            } else if (clazz.equals(CommunityObject.class)) {
                CommunityObjectRealmProxy.insertOrUpdate(realm, (CommunityObject) object, cache);
            } else if (clazz.equals(BnGetUser.class)) {
                BnGetUserRealmProxy.insertOrUpdate(realm, (BnGetUser) object, cache);
            } else if (clazz.equals(RepairOrderDetailCacheObject.class)) {
                RepairOrderDetailCacheObjectRealmProxy.insertOrUpdate(realm, (RepairOrderDetailCacheObject) object, cache);
            } else if (clazz.equals(PmsCheckContentCache.class)) {
                PmsCheckContentCacheRealmProxy.insertOrUpdate(realm, (PmsCheckContentCache) object, cache);
            } else if (clazz.equals(ComprenhensiveLocalObject.class)) {
                ComprenhensiveLocalObjectRealmProxy.insertOrUpdate(realm, (ComprenhensiveLocalObject) object, cache);
            } else if (clazz.equals(PublicNumberBean.class)) {
                PublicNumberBeanRealmProxy.insertOrUpdate(realm, (PublicNumberBean) object, cache);
            } else if (clazz.equals(NStewards.class)) {
                NStewardsRealmProxy.insertOrUpdate(realm, (NStewards) object, cache);
            } else if (clazz.equals(FaultReasonObject.class)) {
                FaultReasonObjectRealmProxy.insertOrUpdate(realm, (FaultReasonObject) object, cache);
            } else if (clazz.equals(ComprehensiveDetailObject.class)) {
                ComprehensiveDetailObjectRealmProxy.insertOrUpdate(realm, (ComprehensiveDetailObject) object, cache);
            } else if (clazz.equals(MeterCacheObject.class)) {
                MeterCacheObjectRealmProxy.insertOrUpdate(realm, (MeterCacheObject) object, cache);
            } else if (clazz.equals(FaultLibObject.class)) {
                FaultLibObjectRealmProxy.insertOrUpdate(realm, (FaultLibObject) object, cache);
            } else if (clazz.equals(DistributeOrderCacheObject.class)) {
                DistributeOrderCacheObjectRealmProxy.insertOrUpdate(realm, (DistributeOrderCacheObject) object, cache);
            } else if (clazz.equals(FailOrderDetailCacheObject.class)) {
                FailOrderDetailCacheObjectRealmProxy.insertOrUpdate(realm, (FailOrderDetailCacheObject) object, cache);
            } else if (clazz.equals(DistributeCacheObject.class)) {
                DistributeCacheObjectRealmProxy.insertOrUpdate(realm, (DistributeCacheObject) object, cache);
            } else if (clazz.equals(HouseInfoObject.class)) {
                HouseInfoObjectRealmProxy.insertOrUpdate(realm, (HouseInfoObject) object, cache);
            } else if (clazz.equals(CheckHouseRepairOrderCacheObj.class)) {
                CheckHouseRepairOrderCacheObjRealmProxy.insertOrUpdate(realm, (CheckHouseRepairOrderCacheObj) object, cache);
            } else if (clazz.equals(QuestionAddCacheObject.class)) {
                QuestionAddCacheObjectRealmProxy.insertOrUpdate(realm, (QuestionAddCacheObject) object, cache);
            } else if (clazz.equals(GuaranteeCreateCacheObject.class)) {
                GuaranteeCreateCacheObjectRealmProxy.insertOrUpdate(realm, (GuaranteeCreateCacheObject) object, cache);
            } else if (clazz.equals(CityObject.class)) {
                CityObjectRealmProxy.insertOrUpdate(realm, (CityObject) object, cache);
            } else if (clazz.equals(LogUploadBean.class)) {
                LogUploadBeanRealmProxy.insertOrUpdate(realm, (LogUploadBean) object, cache);
            } else if (clazz.equals(CcpgCommunityData.class)) {
                CcpgCommunityDataRealmProxy.insertOrUpdate(realm, (CcpgCommunityData) object, cache);
            } else if (clazz.equals(NOrgs.class)) {
                NOrgsRealmProxy.insertOrUpdate(realm, (NOrgs) object, cache);
            } else if (clazz.equals(ViolationListObject.class)) {
                ViolationListObjectRealmProxy.insertOrUpdate(realm, (ViolationListObject) object, cache);
            } else if (clazz.equals(BuildingInfoObject.class)) {
                BuildingInfoObjectRealmProxy.insertOrUpdate(realm, (BuildingInfoObject) object, cache);
            } else if (clazz.equals(ImgCache.class)) {
                ImgCacheRealmProxy.insertOrUpdate(realm, (ImgCache) object, cache);
            } else if (clazz.equals(PmsCheckContentObject.class)) {
                PmsCheckContentObjectRealmProxy.insertOrUpdate(realm, (PmsCheckContentObject) object, cache);
            } else if (clazz.equals(QualityCacheObject.class)) {
                QualityCacheObjectRealmProxy.insertOrUpdate(realm, (QualityCacheObject) object, cache);
            } else if (clazz.equals(AddressManagerBean.class)) {
                AddressManagerBeanRealmProxy.insertOrUpdate(realm, (AddressManagerBean) object, cache);
            } else if (clazz.equals(PushConfigObject.class)) {
                PushConfigObjectRealmProxy.insertOrUpdate(realm, (PushConfigObject) object, cache);
            } else if (clazz.equals(InspectionQuestCacheObject.class)) {
                InspectionQuestCacheObjectRealmProxy.insertOrUpdate(realm, (InspectionQuestCacheObject) object, cache);
            } else if (clazz.equals(OwnerWorkOrderObject.class)) {
                OwnerWorkOrderObjectRealmProxy.insertOrUpdate(realm, (OwnerWorkOrderObject) object, cache);
            } else if (clazz.equals(QualityObject.class)) {
                QualityObjectRealmProxy.insertOrUpdate(realm, (QualityObject) object, cache);
            } else if (clazz.equals(Bnlog.class)) {
                BnlogRealmProxy.insertOrUpdate(realm, (Bnlog) object, cache);
            } else if (clazz.equals(PlanCacheObject.class)) {
                PlanCacheObjectRealmProxy.insertOrUpdate(realm, (PlanCacheObject) object, cache);
            } else if (clazz.equals(RevisitObject.class)) {
                RevisitObjectRealmProxy.insertOrUpdate(realm, (RevisitObject) object, cache);
            } else if (clazz.equals(FailedOrderCacheObject.class)) {
                FailedOrderCacheObjectRealmProxy.insertOrUpdate(realm, (FailedOrderCacheObject) object, cache);
            } else if (clazz.equals(ViolationCreateCacheObject.class)) {
                ViolationCreateCacheObjectRealmProxy.insertOrUpdate(realm, (ViolationCreateCacheObject) object, cache);
            } else if (clazz.equals(CcpgLoginObject.class)) {
                CcpgLoginObjectRealmProxy.insertOrUpdate(realm, (CcpgLoginObject) object, cache);
            } else if (clazz.equals(FacLoopCache.class)) {
                FacLoopCacheRealmProxy.insertOrUpdate(realm, (FacLoopCache) object, cache);
            } else if (clazz.equals(SpecialityCheckDetailLoacllRealmObject.class)) {
                SpecialityCheckDetailLoacllRealmObjectRealmProxy.insertOrUpdate(realm, (SpecialityCheckDetailLoacllRealmObject) object, cache);
            } else if (clazz.equals(LocalCityObject.class)) {
                LocalCityObjectRealmProxy.insertOrUpdate(realm, (LocalCityObject) object, cache);
            } else {
                // An unknown first element throws before anything is written, and the remaining
                // elements are never looked at.
                throw getMissingProxyClassException(clazz);
            }

            // Only collections with at least two elements reach the bulk stage. For five elements,
            // the iterator holds four at this point.
            if (iterator.hasNext()) {
                // The remaining elements are routed to the same proxy as the first one.
                if (clazz.equals(DataDiscKey.class)) {
                    // Receives the iterator already past element one and the same cache map the
                    // first call used, so both stages for one collection share a single map.
                    DataDiscKeyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CheckItemListObject.class)) {
                    CheckItemListObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GuaranteeOrderConfirmCache.class)) {
                    GuaranteeOrderConfirmCacheRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AuthorizedProjectObject.class)) {
                    AuthorizedProjectObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CommunityObject.class)) {
                    CommunityObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BnGetUser.class)) {
                    BnGetUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RepairOrderDetailCacheObject.class)) {
                    RepairOrderDetailCacheObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PmsCheckContentCache.class)) {
                    PmsCheckContentCacheRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ComprenhensiveLocalObject.class)) {
                    ComprenhensiveLocalObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PublicNumberBean.class)) {
                    PublicNumberBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NStewards.class)) {
                    NStewardsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FaultReasonObject.class)) {
                    FaultReasonObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ComprehensiveDetailObject.class)) {
                    ComprehensiveDetailObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MeterCacheObject.class)) {
                    MeterCacheObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FaultLibObject.class)) {
                    FaultLibObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DistributeOrderCacheObject.class)) {
                    DistributeOrderCacheObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FailOrderDetailCacheObject.class)) {
                    FailOrderDetailCacheObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DistributeCacheObject.class)) {
                    DistributeCacheObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(HouseInfoObject.class)) {
                    HouseInfoObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CheckHouseRepairOrderCacheObj.class)) {
                    CheckHouseRepairOrderCacheObjRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QuestionAddCacheObject.class)) {
                    QuestionAddCacheObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GuaranteeCreateCacheObject.class)) {
                    GuaranteeCreateCacheObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CityObject.class)) {
                    CityObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LogUploadBean.class)) {
                    LogUploadBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CcpgCommunityData.class)) {
                    CcpgCommunityDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NOrgs.class)) {
                    NOrgsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ViolationListObject.class)) {
                    ViolationListObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BuildingInfoObject.class)) {
                    BuildingInfoObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ImgCache.class)) {
                    ImgCacheRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PmsCheckContentObject.class)) {
                    PmsCheckContentObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QualityCacheObject.class)) {
                    QualityCacheObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AddressManagerBean.class)) {
                    AddressManagerBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PushConfigObject.class)) {
                    PushConfigObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(InspectionQuestCacheObject.class)) {
                    InspectionQuestCacheObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OwnerWorkOrderObject.class)) {
                    OwnerWorkOrderObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QualityObject.class)) {
                    QualityObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Bnlog.class)) {
                    BnlogRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PlanCacheObject.class)) {
                    PlanCacheObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RevisitObject.class)) {
                    RevisitObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FailedOrderCacheObject.class)) {
                    FailedOrderCacheObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ViolationCreateCacheObject.class)) {
                    ViolationCreateCacheObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CcpgLoginObject.class)) {
                    CcpgLoginObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FacLoopCache.class)) {
                    FacLoopCacheRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SpecialityCheckDetailLoacllRealmObject.class)) {
                    SpecialityCheckDetailLoacllRealmObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LocalCityObject.class)) {
                    LocalCityObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates a stored object from a JSONObject by delegating to the proxy for the
     * requested class, then returns the proxy's result as type E. The update flag is forwarded
     * untouched. A JSONException raised by the proxy leaves this method as declared in its throws
     * clause, since nothing here catches it.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike the object-based methods, the class here is supplied by the caller, so checkClass
        // validates it before the chain runs, as in the schema and table methods.
        checkClass(clazz);

        if (clazz.equals(DataDiscKey.class)) {
            // The proxy receives realm, json and update unchanged. Its return value is cast to E
            // by clazz.cast, which throws ClassCastException if that value is not an instance of
            // the requested class.
            return clazz.cast(DataDiscKeyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CheckItemListObject.class)) {
            return clazz.cast(CheckItemListObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GuaranteeOrderConfirmCache.class)) {
            return clazz.cast(GuaranteeOrderConfirmCacheRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AuthorizedProjectObject.class)) {
            return clazz.cast(AuthorizedProjectObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CommunityObject.class)) {
            return clazz.cast(CommunityObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BnGetUser.class)) {
            return clazz.cast(BnGetUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RepairOrderDetailCacheObject.class)) {
            return clazz.cast(RepairOrderDetailCacheObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PmsCheckContentCache.class)) {
            return clazz.cast(PmsCheckContentCacheRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ComprenhensiveLocalObject.class)) {
            return clazz.cast(ComprenhensiveLocalObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PublicNumberBean.class)) {
            return clazz.cast(PublicNumberBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NStewards.class)) {
            return clazz.cast(NStewardsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FaultReasonObject.class)) {
            return clazz.cast(FaultReasonObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ComprehensiveDetailObject.class)) {
            return clazz.cast(ComprehensiveDetailObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MeterCacheObject.class)) {
            return clazz.cast(MeterCacheObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FaultLibObject.class)) {
            return clazz.cast(FaultLibObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DistributeOrderCacheObject.class)) {
            return clazz.cast(DistributeOrderCacheObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FailOrderDetailCacheObject.class)) {
            return clazz.cast(FailOrderDetailCacheObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DistributeCacheObject.class)) {
            return clazz.cast(DistributeCacheObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(HouseInfoObject.class)) {
            return clazz.cast(HouseInfoObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CheckHouseRepairOrderCacheObj.class)) {
            return clazz.cast(CheckHouseRepairOrderCacheObjRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QuestionAddCacheObject.class)) {
            return clazz.cast(QuestionAddCacheObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GuaranteeCreateCacheObject.class)) {
            return clazz.cast(GuaranteeCreateCacheObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CityObject.class)) {
            // For CityObject.class, the 23rd comparison matches and CityObjectRealmProxy reads the
            // JSONObject. Any JSONException it raises while reading passes straight out of this
            // method.
            return clazz.cast(CityObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LogUploadBean.class)) {
            return clazz.cast(LogUploadBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CcpgCommunityData.class)) {
            return clazz.cast(CcpgCommunityDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NOrgs.class)) {
            return clazz.cast(NOrgsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ViolationListObject.class)) {
            return clazz.cast(ViolationListObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BuildingInfoObject.class)) {
            return clazz.cast(BuildingInfoObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ImgCache.class)) {
            return clazz.cast(ImgCacheRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PmsCheckContentObject.class)) {
            return clazz.cast(PmsCheckContentObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QualityCacheObject.class)) {
            return clazz.cast(QualityCacheObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AddressManagerBean.class)) {
            // AddressManagerBean comes from a different package than most models here but is
            // dispatched the same way. Package plays no part, only Class identity, and it is the
            // 32nd test.
            return clazz.cast(AddressManagerBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PushConfigObject.class)) {
            return clazz.cast(PushConfigObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InspectionQuestCacheObject.class)) {
            return clazz.cast(InspectionQuestCacheObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OwnerWorkOrderObject.class)) {
            return clazz.cast(OwnerWorkOrderObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QualityObject.class)) {
            return clazz.cast(QualityObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Bnlog.class)) {
            return clazz.cast(BnlogRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PlanCacheObject.class)) {
            return clazz.cast(PlanCacheObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RevisitObject.class)) {
            return clazz.cast(RevisitObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FailedOrderCacheObject.class)) {
            return clazz.cast(FailedOrderCacheObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ViolationCreateCacheObject.class)) {
            return clazz.cast(ViolationCreateCacheObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CcpgLoginObject.class)) {
            return clazz.cast(CcpgLoginObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FacLoopCache.class)) {
            return clazz.cast(FacLoopCacheRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SpecialityCheckDetailLoacllRealmObject.class)) {
            return clazz.cast(SpecialityCheckDetailLoacllRealmObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LocalCityObject.class)) {
            return clazz.cast(LocalCityObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Thrown before the JSONObject is read at all, so an unknown class is reported even
            // when the JSON given with it is malformed.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object from an android.util.JsonReader through the matching proxy and returns it
     * as the requested type. Only realm and reader reach the proxy. Any IOException from reading
     * propagates as declared, since nothing here catches it.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The class comes from the caller, so it is checked before the chain, as in the JSONObject
        // variant.
        checkClass(clazz);

        if (clazz.equals(DataDiscKey.class)) {
            // Unlike the JSONObject variant, there is no update flag to forward. The proxy's
            // result is cast back to E, which succeeds for the class that selected this branch.
            return clazz.cast(DataDiscKeyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CheckItemListObject.class)) {
            return clazz.cast(CheckItemListObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GuaranteeOrderConfirmCache.class)) {
            return clazz.cast(GuaranteeOrderConfirmCacheRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AuthorizedProjectObject.class)) {
            return clazz.cast(AuthorizedProjectObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CommunityObject.class)) {
            return clazz.cast(CommunityObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BnGetUser.class)) {
            return clazz.cast(BnGetUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RepairOrderDetailCacheObject.class)) {
            return clazz.cast(RepairOrderDetailCacheObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PmsCheckContentCache.class)) {
            return clazz.cast(PmsCheckContentCacheRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ComprenhensiveLocalObject.class)) {
            return clazz.cast(ComprenhensiveLocalObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PublicNumberBean.class)) {
            return clazz.cast(PublicNumberBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NStewards.class)) {
            return clazz.cast(NStewardsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FaultReasonObject.class)) {
            return clazz.cast(FaultReasonObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ComprehensiveDetailObject.class)) {
            return clazz.cast(ComprehensiveDetailObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MeterCacheObject.class)) {
            return clazz.cast(MeterCacheObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FaultLibObject.class)) {
            return clazz.cast(FaultLibObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DistributeOrderCacheObject.class)) {
            return clazz.cast(DistributeOrderCacheObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FailOrderDetailCacheObject.class)) {
            return clazz.cast(FailOrderDetailCacheObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DistributeCacheObject.class)) {
            return clazz.cast(DistributeCacheObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(HouseInfoObject.class)) {
            return clazz.cast(HouseInfoObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CheckHouseRepairOrderCacheObj.class)) {
            return clazz.cast(CheckHouseRepairOrderCacheObjRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QuestionAddCacheObject.class)) {
            return clazz.cast(QuestionAddCacheObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GuaranteeCreateCacheObject.class)) {
            return clazz.cast(GuaranteeCreateCacheObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CityObject.class)) {
            return clazz.cast(CityObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LogUploadBean.class)) {
            return clazz.cast(LogUploadBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CcpgCommunityData.class)) {
            return clazz.cast(CcpgCommunityDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NOrgs.class)) {
            return clazz.cast(NOrgsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ViolationListObject.class)) {
            return clazz.cast(ViolationListObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BuildingInfoObject.class)) {
            return clazz.cast(BuildingInfoObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ImgCache.class)) {
            return clazz.cast(ImgCacheRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PmsCheckContentObject.class)) {
            return clazz.cast(PmsCheckContentObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QualityCacheObject.class)) {
            return clazz.cast(QualityCacheObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AddressManagerBean.class)) {
            return clazz.cast(AddressManagerBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PushConfigObject.class)) {
            return clazz.cast(PushConfigObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InspectionQuestCacheObject.class)) {
            return clazz.cast(InspectionQuestCacheObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OwnerWorkOrderObject.class)) {
            return clazz.cast(OwnerWorkOrderObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QualityObject.class)) {
            return clazz.cast(QualityObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Bnlog.class)) {
            return clazz.cast(BnlogRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PlanCacheObject.class)) {
            return clazz.cast(PlanCacheObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RevisitObject.class)) {
            return clazz.cast(RevisitObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FailedOrderCacheObject.class)) {
            return clazz.cast(FailedOrderCacheObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ViolationCreateCacheObject.class)) {
            return clazz.cast(ViolationCreateCacheObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CcpgLoginObject.class)) {
            return clazz.cast(CcpgLoginObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FacLoopCache.class)) {
            return clazz.cast(FacLoopCacheRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SpecialityCheckDetailLoacllRealmObject.class)) {
            return clazz.cast(SpecialityCheckDetailLoacllRealmObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LocalCityObject.class)) {
            // LocalCityObject is the 45th and final comparison, so a stream read for it is
            // dispatched only after every other listed class has been ruled out.
            return clazz.cast(LocalCityObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // An unknown class throws before any proxy is handed the reader, so this method has
            // not read from the stream when it fails.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces a detached copy of an object through the proxy for its model class, passing
     * maxDepth and the caller's cache map. The class is always taken as the object's superclass,
     * with no check for RealmObjectProxy, so the input must be a generated proxy. An object whose
     * superclass is not a listed model matches no branch and ends at the exception.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // For a managed DataDiscKeyRealmProxy, the superclass is DataDiscKey and this first branch
        // matches. An unmanaged DataDiscKey resolves to its own superclass, which is not
        // DataDiscKey, and falls through.
        if (clazz.equals(DataDiscKey.class)) {
            // 0 is the starting depth given to the proxy, and maxDepth is the limit it receives
            // alongside it, so the copy begins at the object passed in. With maxDepth 3, the proxy
            // is called with the object, 0, 3 and the unchanged cache map.
            return clazz.cast(DataDiscKeyRealmProxy.createDetachedCopy((DataDiscKey) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CheckItemListObject.class)) {
            return clazz.cast(CheckItemListObjectRealmProxy.createDetachedCopy((CheckItemListObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GuaranteeOrderConfirmCache.class)) {
            return clazz.cast(GuaranteeOrderConfirmCacheRealmProxy.createDetachedCopy((GuaranteeOrderConfirmCache) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AuthorizedProjectObject.class)) {
            return clazz.cast(AuthorizedProjectObjectRealmProxy.createDetachedCopy((AuthorizedProjectObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CommunityObject.class)) {
            return clazz.cast(CommunityObjectRealmProxy.createDetachedCopy((CommunityObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BnGetUser.class)) {
            return clazz.cast(BnGetUserRealmProxy.createDetachedCopy((BnGetUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RepairOrderDetailCacheObject.class)) {
            return clazz.cast(RepairOrderDetailCacheObjectRealmProxy.createDetachedCopy((RepairOrderDetailCacheObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PmsCheckContentCache.class)) {
            return clazz.cast(PmsCheckContentCacheRealmProxy.createDetachedCopy((PmsCheckContentCache) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ComprenhensiveLocalObject.class)) {
            return clazz.cast(ComprenhensiveLocalObjectRealmProxy.createDetachedCopy((ComprenhensiveLocalObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PublicNumberBean.class)) {
            return clazz.cast(PublicNumberBeanRealmProxy.createDetachedCopy((PublicNumberBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NStewards.class)) {
            return clazz.cast(NStewardsRealmProxy.createDetachedCopy((NStewards) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FaultReasonObject.class)) {
            return clazz.cast(FaultReasonObjectRealmProxy.createDetachedCopy((FaultReasonObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ComprehensiveDetailObject.class)) {
            return clazz.cast(ComprehensiveDetailObjectRealmProxy.createDetachedCopy((ComprehensiveDetailObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MeterCacheObject.class)) {
            return clazz.cast(MeterCacheObjectRealmProxy.createDetachedCopy((MeterCacheObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FaultLibObject.class)) {
            return clazz.cast(FaultLibObjectRealmProxy.createDetachedCopy((FaultLibObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DistributeOrderCacheObject.class)) {
            return clazz.cast(DistributeOrderCacheObjectRealmProxy.createDetachedCopy((DistributeOrderCacheObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FailOrderDetailCacheObject.class)) {
            return clazz.cast(FailOrderDetailCacheObjectRealmProxy.createDetachedCopy((FailOrderDetailCacheObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DistributeCacheObject.class)) {
            return clazz.cast(DistributeCacheObjectRealmProxy.createDetachedCopy((DistributeCacheObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(HouseInfoObject.class)) {
            return clazz.cast(HouseInfoObjectRealmProxy.createDetachedCopy((HouseInfoObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CheckHouseRepairOrderCacheObj.class)) {
            return clazz.cast(CheckHouseRepairOrderCacheObjRealmProxy.createDetachedCopy((CheckHouseRepairOrderCacheObj) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(QuestionAddCacheObject.class)) {
            return clazz.cast(QuestionAddCacheObjectRealmProxy.createDetachedCopy((QuestionAddCacheObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GuaranteeCreateCacheObject.class)) {
            return clazz.cast(GuaranteeCreateCacheObjectRealmProxy.createDetachedCopy((GuaranteeCreateCacheObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CityObject.class)) {
            return clazz.cast(CityObjectRealmProxy.createDetachedCopy((CityObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LogUploadBean.class)) {
            return clazz.cast(LogUploadBeanRealmProxy.createDetachedCopy((LogUploadBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CcpgCommunityData.class)) {
            return clazz.cast(CcpgCommunityDataRealmProxy.createDetachedCopy((CcpgCommunityData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NOrgs.class)) {
            return clazz.cast(NOrgsRealmProxy.createDetachedCopy((NOrgs) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ViolationListObject.class)) {
            return clazz.cast(ViolationListObjectRealmProxy.createDetachedCopy((ViolationListObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BuildingInfoObject.class)) {
            return clazz.cast(BuildingInfoObjectRealmProxy.createDetachedCopy((BuildingInfoObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ImgCache.class)) {
            return clazz.cast(ImgCacheRealmProxy.createDetachedCopy((ImgCache) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PmsCheckContentObject.class)) {
            return clazz.cast(PmsCheckContentObjectRealmProxy.createDetachedCopy((PmsCheckContentObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(QualityCacheObject.class)) {
            return clazz.cast(QualityCacheObjectRealmProxy.createDetachedCopy((QualityCacheObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AddressManagerBean.class)) {
            return clazz.cast(AddressManagerBeanRealmProxy.createDetachedCopy((AddressManagerBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PushConfigObject.class)) {
            return clazz.cast(PushConfigObjectRealmProxy.createDetachedCopy((PushConfigObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InspectionQuestCacheObject.class)) {
            return clazz.cast(InspectionQuestCacheObjectRealmProxy.createDetachedCopy((InspectionQuestCacheObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OwnerWorkOrderObject.class)) {
            return clazz.cast(OwnerWorkOrderObjectRealmProxy.createDetachedCopy((OwnerWorkOrderObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(QualityObject.class)) {
            return clazz.cast(QualityObjectRealmProxy.createDetachedCopy((QualityObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Bnlog.class)) {
            return clazz.cast(BnlogRealmProxy.createDetachedCopy((Bnlog) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PlanCacheObject.class)) {
            return clazz.cast(PlanCacheObjectRealmProxy.createDetachedCopy((PlanCacheObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RevisitObject.class)) {
            return clazz.cast(RevisitObjectRealmProxy.createDetachedCopy((RevisitObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FailedOrderCacheObject.class)) {
            return clazz.cast(FailedOrderCacheObjectRealmProxy.createDetachedCopy((FailedOrderCacheObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ViolationCreateCacheObject.class)) {
            return clazz.cast(ViolationCreateCacheObjectRealmProxy.createDetachedCopy((ViolationCreateCacheObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CcpgLoginObject.class)) {
            return clazz.cast(CcpgLoginObjectRealmProxy.createDetachedCopy((CcpgLoginObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FacLoopCache.class)) {
            return clazz.cast(FacLoopCacheRealmProxy.createDetachedCopy((FacLoopCache) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SpecialityCheckDetailLoacllRealmObject.class)) {
            return clazz.cast(SpecialityCheckDetailLoacllRealmObjectRealmProxy.createDetachedCopy((SpecialityCheckDetailLoacllRealmObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LocalCityObject.class)) {
            return clazz.cast(LocalCityObjectRealmProxy.createDetachedCopy((LocalCityObject) realmObject, 0, maxDepth, cache));
        } else {
            // Reached by any object whose superclass is not one of the 45 listed types. No copy
            // has started when this throws.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the constant true. The value is fixed in code rather than computed from any state,
     * so every caller gets the same answer for the life of the process.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
