/*
 * Keeps an in-memory cache of playable pet scripts, keyed by pet id, where each entry is a list of
 * script-id and behavior-config pairs. fetchBehavior starts two background loads: one reads the
 * local script database, and the other sends the last saved update time to the server, persists
 * the returned scripts and then adjusts the cache. Both paths pass script beans through
 * addDataToMemory, which pads every behavior to the script's longest duration, drops zero-length
 * actions and builds BehaviorConfig objects before storing them with addData. getData then picks a
 * random cached script for a pet. Reads and writes of the cache go through synchronized methods
 * because the loads deliver on IO threads.
 */
package com.allarel.couplepets.manager;

import com.prisavia.lib_data.local.database.data.ActionData;
import com.prisavia.lib_data.local.database.data.BehaviorData;
import com.prisavia.lib_data.local.database.data.ScriptData;
import com.prisavia.lib_data.local.database.provider.script.ScriptRepository;
import com.prisavia.lib_data.local.mmkv.provider.ScriptMmkvRepository;
import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.UsePetScriptRequest;
import com.allarel.couplepets.apiv2.response.UserPetScriptBean;
import com.allarel.couplepets.model.BehaviorBean;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.petshow.bean.RemoteActionRef;
import com.allarel.couplepets.widget.pet.petshow.convert.ActionPoseConvert;
import com.allarel.couplepets.widget.pet.petshow.convert.BehaviorConfigFactory;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;

import retrofit2.Retrofit;

/**
 * 用于存储脚本行为
 */
public class PetScriptBehaviorRepository {
    /**
     * Shared Retrofit instance, taken once from RetrofitClient in the private constructor and used
     * to build ApiInterface for the script request.
     */
    public final Retrofit mRetrofit;
    //最多缓存多少个宠物的脚本
    public int MAX_PID_SCRIPT_SIZE = 20;


    public static String TAG=PetScriptBehaviorRepository.class.getSimpleName();
    /**
     * The default LinkedHashMap constructor keeps insertion order, so putting an existing pet id
     * again leaves its place unchanged. After a put that grows the map past MAX_PID_SCRIPT_SIZE,
     * the pet inserted earliest is dropped. Example: with the limit of 20, adding a 21st pet id
     * evicts the oldest pet id still present. Each list holds at most one SptOneData per script
     * id, because addData replaces entries by sid.
     */
    public LinkedHashMap<Long, List<SptOneData> > scriptData = new LinkedHashMap<Long, List<SptOneData> >() {
        @Override
        public boolean removeEldestEntry(Map.Entry<Long, List<SptOneData> > eldest) {
            // LinkedHashMap calls this after each insertion, and returning true removes the eldest
            // entry, so the size settles at the limit.
            return size() > MAX_PID_SCRIPT_SIZE;
        }
    };
    /**
     * Holder idiom: the instance is created when ScriptBehaviorRepositoryHolder is first
     * initialized, and class initialization runs only once.
     */
    public static PetScriptBehaviorRepository getInstance() {
        return ScriptBehaviorRepositoryHolder.instance;
    }

    private PetScriptBehaviorRepository() {
        mRetrofit = RetrofitClient.getInstance().getRetrofit();
    }

    /**
     * Scans every pet's list, not just one pet's, and removes each entry whose sid equals the
     * argument, so the parameter is compared against script ids. Removal goes through the
     * ListIterator so the list can shrink while it is being walked, and pet lists that become
     * empty stay in the map.
     */
    public synchronized void removeDate(long pid) {
        for (List<SptOneData> value : scriptData.values()) {
            if (value != null && !value.isEmpty()) {
                ListIterator<SptOneData> sptOneDataListIterator = value.listIterator();
                while (sptOneDataListIterator.hasNext()) {
                    SptOneData next = sptOneDataListIterator.next();
                    if (next!= null && next.sid == pid) {
                        sptOneDataListIterator.remove();
                    }
                }
            }
        }
    }


    public static class ScriptBehaviorRepositoryHolder {
        public static PetScriptBehaviorRepository instance = new PetScriptBehaviorRepository();
    }

    /** 获取然后使用数据 */
    public void fetchBehavior(long pid) {

        // -1 means no pet, so nothing is loaded or requested.
        if (pid == -1) {
            return;
        }
        // Both calls return at once and finish on IO threads, so their results reach the cache in
        // no fixed order. Because addData replaces entries by script id, whichever load finishes
        // later wins for a script present in both.
        listLocalData(pid);
        listRemoteData(pid);
    }


    private void listLocalData(long pid) {
        // Database rows are rebuilt into the same ScriptsBean, BehaviorBean and RemoteActionRef
        // shape the server returns, so addDataToMemory handles local and remote scripts through
        // one path.
        ScriptRepository.INSTANCE.listScript(pid)
                .subscribeOn(Schedulers.io())
                .subscribe(list -> {
                    if (list != null && !list.isEmpty()) {
                        List<UserPetScriptBean.ScriptsBean> userPetScriptBeanList = new ArrayList<>();

                        for (ScriptData data : list) {
                            UserPetScriptBean.ScriptsBean item = new UserPetScriptBean.ScriptsBean();
                            // Status and have are narrowed to int to fit the bean setters.
                            item.setStatus((int) data.getStatus());
                            item.setHave((int) data.getHave());
                            item.setCover(data.getCover());
                            item.setScriptId(data.getScriptId());
                            item.setName(data.getName());
                            List<BehaviorBean> behaviorBeans = new ArrayList<>();
                            // A null behavior list becomes an empty one, and addDataToMemory
                            // returns early for scripts with no behaviors.
                            if (data.getBehaviors() != null) {

                                for (BehaviorData behaviorData: data.getBehaviors()) {
                                    BehaviorBean behaviorBean = new BehaviorBean();
                                    behaviorBean.behaviorId = behaviorData.getBehaviorId();
                                    behaviorBean.borderType = behaviorData.getBorderType();
                                    behaviorBean.endBorderType = behaviorData.getEndBorderType();
                                    behaviorBean.petName = behaviorData.getPetName();
                                    behaviorBean.pid = behaviorData.getPid();

                                    List<RemoteActionRef> actionRefList = new ArrayList<>();
                                    List<ActionData> actionRefs = behaviorData.getActionRefs();
                                    if (actionRefs != null) {
                                        for (ActionData actionData : actionRefs) {
                                            // Null action rows are dropped rather than converted.
                                            if (actionData != null) {
                                                RemoteActionRef actionRef = new RemoteActionRef();
                                                actionRef.isJump = actionData.getJump();
                                                actionRef.duration = actionData.getDuration();
                                                actionRef.borderType = actionData.getBorderType();
                                                actionRef.startBorderType = actionData.getStartBorderType();
                                                actionRef.percent = actionData.getPercent();
                                                actionRef.startPercent = actionData.getStartPercent();
                                                actionRef.content = actionData.getContent();
                                                actionRef.contentType = actionData.getContentType();
                                                actionRef.ref = actionData.getRef();
                                                actionRefList.add(actionRef);
                                            }
                                        }
                                    }

                                    behaviorBean.actionRefs = actionRefList;
                                    behaviorBeans.add(behaviorBean);
                                }
                            }
                            item.setBehaviors(behaviorBeans);
                            userPetScriptBeanList.add(item);
                        }

                        for (UserPetScriptBean.ScriptsBean scriptsBean : userPetScriptBeanList) {
                            // Only status 0 scripts are cached from local data, and other statuses
                            // are ignored here; the remote path additionally removes them from the
                            // cache.
                            if (scriptsBean.getStatus() == 0) {
                                addDataToMemory(pid, scriptsBean);
                            }
                        }

                    }
                }, e -> {
                    // Query errors are only logged, and the cache keeps whatever it already held.
                    LogUtils.e(TAG, "查询" + e.getMessage());
                });




    }


    private void listRemoteData(long pid ){
        UsePetScriptRequest usePetScriptRequest = new UsePetScriptRequest();
        usePetScriptRequest.setPid(pid);
        // Incremental sync: the server is asked only for changes since the update time saved after
        // the last successful database insert.
        long scriptUpdateTime = ScriptMmkvRepository.INSTANCE.getScriptUpdateTime(pid);
        // A saved time below this fixed threshold is replaced with 0 before sending, so that pet's
        // request carries update time 0 instead of its stored value.
        if (1605266097402L > scriptUpdateTime) {
            scriptUpdateTime = 0;
        }
        usePetScriptRequest.setUpdateTime(scriptUpdateTime);
        mRetrofit.create(ApiInterface.class)
                .getUserPetScript(usePetScriptRequest)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseIoObserver<UserPetScriptBean>() {
                @Override
                public void onFailure(int code, String msg) {
                    LogUtils.e(TAG, msg);
                    //请求失败，使用本地数据（已经加入了）
                }
                @Override
                public void onSuccess(UserPetScriptBean userPetScriptBean) {
                    // A null response or an empty script list leaves both the database and the
                    // cache untouched.
                    if (userPetScriptBean == null) {
                        return;
                    }
                    if (userPetScriptBean.getScripts() == null ||  userPetScriptBean.getScripts().isEmpty()) {
                        return;
                    }

                    List<UserPetScriptBean.ScriptsBean> scripts = userPetScriptBean.getScripts();

                    if (scripts != null) {
                        // Persisting first matters. updateData copies every field into new
                        // ScriptData objects before addDataToMemory pads and prunes each
                        // behavior's actionRefs in place, so the database receives the server's
                        // unmodified actions.
                        updateData(scripts, pid);

                        for (UserPetScriptBean.ScriptsBean scriptsBean : scripts) {
                            // Status 0 adds or replaces the script in the pet's cache. Any other
                            // status removes that script id, so getData stops picking a script the
                            // server has switched off.
                            if (scriptsBean.getStatus() == 0) {
                                addDataToMemory(pid, scriptsBean   );
                            } else {
                                removeFromMemory(pid, scriptsBean.getScriptId());
                            }
                        }
                    }
                }
        });


    }

    /**
     * Reverses the conversion in listLocalData and tags each script with the pet id. Each script's
     * behaviors and each behavior's actionRefs must be non-null, because the loops dereference
     * them directly.
     */
    private void updateData(List<UserPetScriptBean.ScriptsBean> userPetScriptBean, long pid) {
        List<ScriptData> scriptData = new ArrayList<>();
        for (UserPetScriptBean.ScriptsBean scriptsBean : userPetScriptBean) {
            ScriptData sptData = new ScriptData();
            sptData.setScriptId(scriptsBean.getScriptId());
            sptData.setCover(scriptsBean.getCover());
            sptData.setHave(scriptsBean.getHave());
            sptData.setName(scriptsBean.getName());
            sptData.setStatus(scriptsBean.getStatus());
            sptData.setPid(pid);
            List<BehaviorData> behaviorData = new ArrayList<>();
            for (BehaviorBean behaviorBean : scriptsBean.getBehaviors()) {
                BehaviorData behaviorData1 = new BehaviorData();
                behaviorData1.setBehaviorId(behaviorBean.behaviorId);
                behaviorData1.setBorderType(behaviorBean.borderType);
                behaviorData1.setEndBorderType(behaviorBean.endBorderType);
                behaviorData1.setPetName(behaviorBean.petName);
                behaviorData1.setPid(behaviorBean.pid);

                List<ActionData> actionData = new ArrayList<>();
                for (RemoteActionRef actionRef : behaviorBean.actionRefs) {
                    ActionData actionData1 = new ActionData();
                    actionData1.setBorderType(actionRef.borderType);
                    actionData1.setStartPercent(actionRef.startPercent);
                    actionData1.setPercent(actionRef.percent);
                    actionData1.setStartBorderType(actionRef.startBorderType);
                    actionData1.setRef(actionRef.ref);
                    actionData1.setDirection(actionRef.direction);
                    actionData1.setDuration(actionRef.duration);
                    actionData1.setContent(actionRef.content);
                    actionData1.setContentType(actionRef.contentType);
                    actionData1.setJump(actionRef.isJump);
                    actionData.add(actionData1);
                }
                behaviorData1.setActionRefs(actionData);
                behaviorData.add(behaviorData1);
            }
            sptData.setBehaviors(behaviorData);
            scriptData.add(sptData);
        }


        ScriptRepository.INSTANCE
                .insetScript(scriptData)
                .subscribe(aLong -> {
                    // The update time is saved only after the insert succeeds, so a failed insert
                    // leaves the older time and the next request asks again for the same changes.
                    LogUtils.e(TAG,"插入成功");
                    //数据插入成功后，记录更新时间
                    ScriptMmkvRepository.INSTANCE.saveScriptUpdateTime(pid );
                }, e -> {
                    LogUtils.e(TAG,"插入" + e.getMessage());
                });
    }


    /**
     * Returns one of the pet's cached scripts, chosen uniformly at random, or null when the map is
     * empty or holds nothing for that pet. The listLocalData call only starts a background reload,
     * so its results appear in later calls, not in this return value. The identity hash log lets
     * the singleton instance be compared across calls.
     */
    public synchronized SptOneData getData(long pid) {
        LogUtils.e(TAG,""+ System.identityHashCode( this ));
        listLocalData(pid);

        if (scriptData.size() > 0) {
            List<SptOneData> items = scriptData.get(pid);
            if (items == null || items.isEmpty()) {
                return null;
            }
            // Example: with three cached scripts, nextInt(3) yields 0, 1 or 2.
            int random = new Random().nextInt(items.size());
            return items.get(random);
        }
        return null;
    }

    /**
     * Inserts or replaces the behavior configs for one script of one pet, and a null config list
     * is ignored. If the sid is already present, its configs are swapped in place; otherwise a new
     * SptOneData is appended. The list is always put back into the map, so a new list for an
     * unknown pet goes through the eviction check.
     */
    public synchronized void addData(long pid, long sid, List<BehaviorConfig> behaviorConfig) {
        if (behaviorConfig != null) {
            List<SptOneData> sptOneData = scriptData.get(pid);
            if (sptOneData == null) {
                sptOneData = new ArrayList<SptOneData>();
            }
            boolean add = false;
            for (SptOneData sptOneDatum : sptOneData) {
                if (sptOneDatum.sid == sid) {
                    sptOneDatum.behaviorConfigs = behaviorConfig;
                    add = true;
                    break;
                }
            }

            if (!add) {
                sptOneData.add(new SptOneData(sid, behaviorConfig));
            }
            scriptData.put(pid, sptOneData);
            LogUtils.e(TAG,"add pid:" + pid  + " sid:" + sptOneData.get(0).sid + " size:"+scriptData.size());



        }
    }

    /**
     * Returns the largest total duration among the behaviors, where each total is the sum of that
     * behavior's action duration strings parsed as int. An unparseable or null duration is logged
     * and counts as 0. Example: one behavior with actions of 300 and 200 and another with 250 give
     * totals 500 and 250, so the result is 500. Collections.max throws on an empty list, which is
     * why addDataToMemory checks for empty behaviors before calling this.
     */
    public int getMaxDuration(List<BehaviorBean> behaviors) {
            List<Integer> allDuration = new ArrayList<>();
            //每个行为中所有actionRefs的duration之和
            for (BehaviorBean behaviorBean : behaviors) {
                List<RemoteActionRef> actionRefs = behaviorBean.actionRefs;
                int sum = 0;
                for (RemoteActionRef remoteActionRef : actionRefs) {
                    try{
                        sum += Integer.parseInt(remoteActionRef.duration);
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
                allDuration.add(sum);
            }
            return Collections.max(allDuration);
    }

    /**
     * Computes the same sum as one step of getMaxDuration, for a single behavior. A behavior with
     * no actions gives 0, and a null actionRefs list throws.
     */
    public int getOneMaxDuration(BehaviorBean behaviors) {
        List<RemoteActionRef> actionRefs = behaviors.actionRefs;
        int sum = 0;
        for (RemoteActionRef remoteActionRef : actionRefs) {
            try{
                sum += Integer.parseInt(remoteActionRef.duration);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
        return sum;
    }

    /**
     * Drops the given script id from one pet's list. An unknown pet is a no-op, and an emptied
     * list stays in the map. It is synchronized because the network callback thread calls it while
     * getData may be reading.
     */
    private synchronized void removeFromMemory(long pid, long sid) {
        List<SptOneData> items = scriptData.get(pid);
        if (items != null) {
            ListIterator<SptOneData> iterator = items.listIterator();
            while (iterator.hasNext()) {
                SptOneData next = iterator.next();
                if (next != null && next.sid == sid) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Inner non-static class, so each instance holds a reference to the repository. It pairs a
     * script id with the BehaviorConfig list built from that script's behaviors.
     */
    public class SptOneData {
        public SptOneData(long sid, List<BehaviorConfig> behaviorConfigs) {
            this.sid = sid;
            this.behaviorConfigs = behaviorConfigs;
        }

        public SptOneData() {
        }

        public long sid;
        public List<BehaviorConfig> behaviorConfigs;
    }

    /**
     * Converts one script into BehaviorConfig objects and caches them under the pet. It changes
     * the bean's actionRefs in place, so a caller that needs the original actions must copy them
     * first, as listRemoteData does through updateData.
     */
    private void addDataToMemory(long pid, UserPetScriptBean.ScriptsBean scriptsBean) {
        List<BehaviorBean> behaviors = scriptsBean.getBehaviors();
        // This is computed outside the try, so an empty behaviors list is skipped first.
        if (behaviors.isEmpty()) {
            return;
        }
        // The longest total duration across the script's behaviors becomes the target length for
        // every behavior.
        int maxDuration = getMaxDuration(behaviors);
        List<BehaviorConfig> behaviorConfigs = new ArrayList<>();

        long sid;
        for (BehaviorBean behaviorBean : behaviors) {
            try {
                int curMaxDuration = getOneMaxDuration(behaviorBean);
                // 时长不足最长行为时，补一个停止动作对齐
                if (maxDuration > curMaxDuration) {
                    RemoteActionRef remoteActionRef = new RemoteActionRef();
                    remoteActionRef.duration = String.valueOf (maxDuration - curMaxDuration);
                    remoteActionRef.ref = "stop";
                    behaviorBean.actionRefs.add(remoteActionRef);
                }

                // Actions with a null or "0" duration are removed after padding, including those
                // getMaxDuration counted as 0. Using the iterator's remove keeps the walk valid.
                ListIterator<RemoteActionRef> remoteActionRefListIterator = behaviorBean.actionRefs.listIterator();
                while (remoteActionRefListIterator.hasNext()) {
                    RemoteActionRef next = remoteActionRefListIterator.next();
                    String duration = next.duration;
                    if (duration == null || "0".equals(duration)) {
                        remoteActionRefListIterator.remove();
                    }

                }

                BehaviorConfig behaviorConfig = BehaviorConfigFactory.convert(
                        ActionPoseConvert.getInstance().convertToEditAction(behaviorBean.actionRefs),
                        behaviorBean.petName, behaviorBean.pid);
                // A null result from the factory is skipped, which leaves this behavior out of the
                // script.
                if (behaviorConfig != null)
                    behaviorConfigs.add(behaviorConfig);

                sid = scriptsBean.getScriptId();
                // addData is called after each behavior with the same growing list and stores that
                // list reference for the script id, so the cached entry gains each behavior as it
                // converts. An exception skips only the current behavior.
                addData(pid, sid, behaviorConfigs);
            } catch (Exception e) {
                String message = e.getMessage();
                LogUtils.e(TAG, message);

                // When the message contains this text, ResChecker checks the pet's resources and
                // starts a download if they are missing; other errors are only logged.
                if (message != null && message.contains("资源不存在")) {
                    //检查资源不存在
                    ResChecker.getInstance().checkPetRes(behaviorBean.petName, behaviorBean.pid);
                }
            }
        }

    }




}
