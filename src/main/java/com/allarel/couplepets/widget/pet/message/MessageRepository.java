/*
 * Keeps per-screen pools of pet speech messages and, once init has filled them, runs a timer that
 * each minute picks one message for the current screen and queues it as a talk action in one of
 * two deques. Each tick merges the common pool with the current screen's pool, drops disabled
 * entries, keeps only the lowest-priority group and picks one entry at random. Permission and
 * daily VIP messages are rechecked when picked and may be removed instead of queued. Type 0
 * messages go to deque 1 and other types to deque 2, each only while that deque's status flag is
 * true. Callers switch screens with setCurrentPosition, which empties both deques, toggle messages
 * with the change methods, and drain the deques through get.
 */
package com.allarel.couplepets.widget.pet.message;

import android.util.ArrayMap;

import com.prisavia.lib_data.local.mmkv.provider.PetSettingRepositoryV2;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.TaskBean;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.petshow.bean.EditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.TalkEditAction;
import com.allarel.couplepets.widget.pet.petshow.convert.BehaviorConfigFactory;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Single shared instance reached through getInstance; its maps are filled by init and then read by
 * the timer and by callers.
 */
public class MessageRepository {

    public static final String TAG = "MessageRepository";

    /**
     * Holds the timer subscription; startCreateMessage only builds a timer while this is null, so
     * calling init again does not start a second timer.
     */
    public Disposable subscribe;

    /**
     * Tick period in milliseconds: 60 * 1000 = 60000, one minute. The first tick comes 1000 ms
     * after the timer starts.
     */
    public final int INTERVAL_TIME = 60 * 1000;

    /**
     * Screen key read on every tick to choose the extra message pool and to decide whether
     * anything is queued; with the starting value NONE, nothing is queued.
     */
    public @PetMessagePosition String currentPosition = PetMessagePosition.NONE ;

    /**
     * Output deques of talk actions keyed 1 and 2: the timer adds to them and get polls them.
     * setCurrentPosition swaps in new deques rather than clearing the old ones, so a deque
     * reference held across a position change stops receiving actions.
     */
    public Map<Integer, LinkedBlockingDeque<EditAction>> messageData;
    /**
     * Gate for each deque: while the flag for key 1 or 2 is false, a message picked for that deque
     * is dropped instead of stored. Both flags start false.
     */
    public Map<Integer,Boolean> petStatus;

    /**
     * Message pools keyed by position string, "common" plus one per screen; only the init methods
     * create them.
     */
    public HashMap<String, List<PetMessage>> messages;

    /**
     * Only keys 1 and 2 are created in both maps, so get returns null for any other type and the
     * status setters only ever touch these two keys.
     */
    private MessageRepository() {
        messageData = new HashMap<>();
        messageData.put(2,new LinkedBlockingDeque<>());
        messageData.put(1,new LinkedBlockingDeque<>());

        petStatus = new HashMap<>();
        petStatus.put(2,false);
        petStatus.put(1,false);

        messages = new HashMap<>();
    }


    /**
     * Builds the candidate list for one tick. The common pool must already exist, because it is
     * added without a null check; on the COMMON position it is not added a second time. Example on
     * the my-self page with the profile complete and no tasks loaded: the VIP message (priority 0,
     * enabled) plus five disabled my-self entries leaves only the VIP message.
     */
    private List<PetMessage> getPetMessages() {
        List<PetMessage> temps = new ArrayList<>();
        List<PetMessage> dst = new ArrayList<>();
        List<PetMessage>  commonMsgs = messages.get("common");
        boolean isAdded = temps.addAll(commonMsgs);
        LogUtils.i("公共消息添加结果 " + isAdded);
        if (!currentPosition.equals(PetMessagePosition.COMMON)){
            List<PetMessage> originMsg = messages.get(currentPosition);
            if (originMsg != null) {
                temps.addAll(originMsg);
            }
        }

        // Only the lowest priority group survives, so while the priority-0 VIP message exists it
        // is often the sole candidate. On the feed page the VIP message therefore comes before
        // the feed messages.
        Iterator<PetMessage> disabledIterator = temps.iterator();
        while (disabledIterator.hasNext()){
            if (!disabledIterator.next().isEnable()){
                disabledIterator.remove();
            }
        }
        List<PetMessage> sortedMsg = sortMessageByPriority(temps);

        // Disabled entries are dropped before the group is chosen, so the lowest group among
        // enabled messages is used.
        if (sortedMsg != null && !sortedMsg.isEmpty()){
            // sortedMsg already holds only enabled entries, so this loop copies the chosen group
            // into a new list; dst stays empty when nothing enabled remains.
            for (PetMessage message : sortedMsg) {
                if (message.isEnable()){
                    dst.add(message);
                }
            }
        }

        return dst;
    }




    /**
     * Priority 0 is below the 1 or 2 used by every screen message. Type 1 routes this message to
     * deque 2, and it shows for 10 seconds.
     */
    private void initCommonMessage(){

        ArrayList<PetMessage> items = new ArrayList<>();
        int vipPrice = 8;
        // Formatting 8 into the {%s} slot puts {8} in the text; the braces and the [click] tags
        // stay as literal characters.
        String vipMsg = String.format("您有一份永久会员，{%s}[click]请查收 >[/click]",vipPrice);
        PetMessage vipMessage = new PetMessage.Builder()
                .content(vipMsg)
                .contentType(PetMessage.CONTENT_TYPE_DAILY_ONCE_TO_BE_VIP)
                .duration(10 * 1000)
                .enable(true)
                .priority(0)
                .type(1)
                .build();

        items.add(vipMessage);

        messages.put("common",items);

    }



    /**
     * Four equal priority-1, type-0 messages: once the VIP message is gone, each tick picks one of
     * them with probability 1/4 and routes it to deque 1. changeFeedMessage toggles all four
     * together.
     */
    private void initFeedMessage() {
        ArrayList<PetMessage> items = new ArrayList<>();

        PetMessage item = new PetMessage.Builder()
                .content("我上次发了一条动态，第二天多了300粉丝")
                .duration(5000)
                .enable(true)
                .priority(1)
                .type(0)
                .build();
        items.add(item);

        PetMessage item1 = new PetMessage.Builder()
                .content("听说聪明的人会去点赞")
                .duration(5000)
                .enable(true)
                .priority(1)
                .type(0)
                .build();
        items.add(item1);

        PetMessage item2 = new PetMessage.Builder()
                .content("好的评论可以拉近你和宠友的关系噢")
                .duration(5000)
                .enable(true)
                .priority(1)
                .type(0)
                .build();
        items.add(item2);

        PetMessage item3 = new PetMessage.Builder()
                .content("喜欢Ta就去关注Ta吧")
                .duration(5000)
                .enable(true)
                .priority(1)
                .type(0)
                .build();

        items.add(item3);

        messages.put("fragment_feed_page",items);
    }


    /**
     * The profile hint is enabled only if the profile is incomplete when init runs. The four task
     * messages start disabled and carry a TaskBean tag and a "replace" placeholder, which
     * changeMySelfMessage(List) uses. The priority-2 task messages are picked only when no
     * priority-1 message is enabled.
     */
    private void initMySelfMessage(){
        ArrayList<PetMessage> items = new ArrayList<>();

        PetMessage item = new PetMessage.Builder()
                .content("填写个人资料就能领取4000喵喵币")
                .duration(5000)
                .enable(!GlobalData.getInstance().getIsCompleteInfo())
                .priority(1)
                .type(0)
                .build();

        items.add(item);

        PetMessage item2 = new PetMessage.Builder()
                .content("给予五星好评就能领取" + "replace"+"喵喵币")
                .duration(5000)
                .enable(false)
                .priority(1)
                .type(0)
                .tag(TaskBean.TYPE_COMMENT)
                .build();
        items.add(item2);


        PetMessage item3 = new PetMessage.Builder()
                .content("加入QQ群就能领取" + "replace" +"喵喵币")
                .duration(5000)
                .enable(false)
                .priority(1)
                .type(0)
                .tag(TaskBean.TYPE_JOIN_QGROUP)
                .build();

        items.add(item3);


        PetMessage item4 = new PetMessage.Builder()
                .content("看视频就能领取" + "replace" +"喵喵币")
                .duration(5000)
                .enable(false)
                .priority(2)
                .type(0)
                .tag(TaskBean.TYPE_VIDEO)
                .build();

        items.add(item4);

        PetMessage item5 = new PetMessage.Builder()
                .content("发布动态就能领取" + "replace" + "喵喵币")
                .duration(5000)
                .enable(false)
                .priority(2)
                .type(0)
                .tag(TaskBean.TYPE_SHARE_FEED)
                .build();
        items.add(item5);

        messages.put("fragment_my_self",items);
    }



    /**
     * The permission hint is enabled only if FloatPermissionUtils reports the permission missing
     * when init runs. It is marked CONTENT_TYPE_PERMISSION_CHECK so the timer can recheck it and
     * remove it once the permission is granted. All three messages are type 1, so they go to deque
     * 2.
     */
    private void initPetDetailMessage(){
        ArrayList<PetMessage> items = new ArrayList<>();

        int gold = 1;
        // %s becomes 1 here, so the text carries {1}.
        String content =  String.format("开启“悬浮窗权限”可以帮我解除封印\n{%s}[click]点击开启[/click]>>",gold);
        PetMessage item = new PetMessage.Builder()
                .content(content)
                .duration(5000)
                .enable(!FloatPermissionUtils.getInstance().checkPermission(ContextProvider.get().getContext()))
                .priority(1)
                .contentType(PetMessage.CONTENT_TYPE_PERMISSION_CHECK)
                .type(1)
                .build();

        items.add(item);

        PetMessage item2 = new PetMessage.Builder()
                .content("砍价一下更便宜噢")
                .duration(5000)
                .enable(true)
                .priority(1)
                .type(1)
                .build();

        items.add(item2);

        PetMessage item3 = new PetMessage.Builder()
                .content("最后一刀可能会砍999喵喵币")
                .duration(5000)
                .enable(true)
                .priority(1)
                .type(1)
                .build();

        items.add(item3);

        messages.put("activity_pet_detail",items);

    }


    /**
     * Compares the year, month and day of two epoch-millisecond times in the default time zone and
     * ignores the time of day; 23:59 on one day and 00:01 on the next give false.
     */
    private boolean isSameDate(long date1,long date2){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(date1));
        int date1Year = calendar.get(Calendar.YEAR);
        int date1Month = calendar.get(Calendar.MONTH);
        int date1Day = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date(date2));
        int date2Year = calendar2.get(Calendar.YEAR);
        int date2Month = calendar2.get(Calendar.MONTH);
        int date2Day = calendar2.get(Calendar.DAY_OF_MONTH);

        return date1Year == date2Year && date1Month == date2Month && date1Day == date2Day;
    }

    // 只返回优先级数值最小的那一组消息
    private List<PetMessage> sortMessageByPriority(List<PetMessage> messages){

        List<PetMessage> dsc = new ArrayList<>();
        List<Integer> priority = new ArrayList<>();

        // Null or empty input yields a new empty list.
        if (messages == null || messages.isEmpty()){
            return dsc;
        }

        //升序
        Collections.sort(messages);

        // Groups messages by priority. The sort above reorders the caller's list in place, and
        // getPetMessages passes its own scratch list. Example: priorities 2,1,2,1 give the groups
        // {1: two messages, 2: two messages} and the priority list [1, 2].
        Map<Integer, List<PetMessage>> temps = new ArrayMap<>();
        for (PetMessage message : messages) {
            if (!priority.contains(message.getPriority())){
                priority.add(message.getPriority());
            }
            List<PetMessage> items = temps.get(message.getPriority());
            if (items == null){
                items = new ArrayList<>();
                items.add(message);
                temps.put(message.getPriority(),items);
            } else {
                items.add(message);
            }
        }

        // The first priority in ascending order is the lowest, so the loop returns that group's
        // list object itself. Every listed priority has a group, so the null check never skips
        // one.
        Collections.sort(priority);
        for (Integer i : priority) {
            List<PetMessage> items = temps.get(i);
            if (items != null){
                dsc = items;
                break;
            }

        }

        return dsc;
    }

    /**
     * Observable.interval emits on RxJava's computation scheduler by default, so each tick reads
     * the shared maps from that thread. An exception inside a tick ends the subscription through
     * the error handler, which only logs it; subscribe stays non-null, so the timer is not
     * restarted.
     */
    private void startCreateMessage(){
        if (subscribe == null){
            subscribe = Observable.interval(1000,INTERVAL_TIME, TimeUnit.MILLISECONDS)
                    .subscribe(aLong -> {
                        // Empty when every candidate is disabled, and then the tick does nothing.
                        List<PetMessage> allMessage = getPetMessages();
                        if (!allMessage.isEmpty()){
                            PetMessage petMessage = null;

                            int position = -1;

                            // Maps the position string to a code. A known screen or COMMON gives 1
                            // to 4. NONE gives 0 and any other string leaves -1, and in both cases
                            // petMessage stays null, so nothing is queued.
                            switch (this.currentPosition){

                                case PetMessagePosition.FRAGMENT_FEED_PAGE:
                                    position = 1;
                                    break;
                                case PetMessagePosition.FRAGMENT_MY_SELF:
                                   position = 2;
                                   break;
                                case PetMessagePosition.ACTIVITY_PET_DETAIL:
                                    position = 3;
                                    break;
                                case PetMessagePosition.COMMON:
                                    position = 4;
                                    break;
                                case PetMessagePosition.NONE:
                                    position = 0;
                                    break;
                            }

                            switch (position){
                                case 1:
                                case 2:
                                case 3:
                                case 4:

                                    Random random = new Random();
                                    // Uniform pick: with three candidates, nextInt(3) returns 0, 1
                                    // or 2.
                                    int i = random.nextInt(allMessage.size());
                                    petMessage = allMessage.get(i);
                                    // Special messages are rechecked at pick time and may be
                                    // cancelled for this tick.
                                    if (petMessage.getContentType() == PetMessage.CONTENT_TYPE_PERMISSION_CHECK){
                                        boolean checkPermission
                                                = FloatPermissionUtils.getInstance().checkPermission(ContextProvider.get().getContext());
                                        // Once the permission is granted, the message is removed
                                        // from every list and is not queued.
                                        if (checkPermission) {
                                            removeOneMsg(PetMessage.CONTENT_TYPE_PERMISSION_CHECK);
                                            petMessage = null;
                                        }
                                    } else if (petMessage.getContentType() == PetMessage.CONTENT_TYPE_DAILY_ONCE_TO_BE_VIP){
                                        // Reads the last recorded time of the VIP hint; this class
                                        // never writes that value. A stored 0 skips the date
                                        // check, so the VIP message stays eligible on every tick
                                        // until a time is stored.
                                        long lastVipTipsTime = PetSettingRepositoryV2.getInstance().getLastVipTipsTime();

                                        if (lastVipTipsTime != 0 ){

                                            // If that time is today, the VIP message is removed
                                            // from every pool for the rest of the process, not
                                            // just for today, because only another init call would
                                            // add it back.
                                            if (isSameDate(lastVipTipsTime, System.currentTimeMillis())){
                                                removeOneMsg(PetMessage.CONTENT_TYPE_DAILY_ONCE_TO_BE_VIP);
                                                petMessage = null;
                                            }

                                        }

                                    }

                                    break;
                            }

                            // Type 0 goes to deque 1, gated by setPetStatus; any other type goes
                            // to deque 2, gated by setPetPreStatus. When the gate is false, the
                            // picked message is dropped, not held for later.
                            if (petMessage != null){
                                if (petMessage.getType() == 0 ){
                                    LinkedBlockingDeque<EditAction> queue = messageData.get(1);

                                    if (petStatus.get(1) != null && petStatus.get(1)){
                                        // Duration is narrowed from long to int milliseconds, for
                                        // example 10000 for the VIP message.
                                        queue.add(new TalkEditAction.Builder()
                                                .duration((int) petMessage.getDuration())
                                                .content(petMessage.getContent())
                                                .checkBorder(false)
                                                .build());
                                    }

                                } else {

                                    LinkedBlockingDeque<EditAction> queue = messageData.get(2);
                                    if (petStatus.get(2) != null && petStatus.get(2)){
                                        queue.add(new TalkEditAction.Builder()
                                                .duration((int) petMessage.getDuration())
                                                .content(petMessage.getContent())
                                                .checkBorder(false)
                                                .build());
                                    }
                                }

                            }

                        }

                    },e->{
                        LogUtils.e(TAG,e.getMessage());
                    });
        }

    }

    /**
     * Sets every feed message to the same state; false limits the feed page to common messages
     * until they are enabled again. Nothing changes before init creates the pool.
     */
    public void changeFeedMessage(boolean isEnable){

        List<PetMessage> messages = this.messages.get("fragment_feed_page");

        if (messages != null){
            for (PetMessage message : messages) {
                message.setEnable(isEnable);
            }
        }

    }

    /**
     * Overrides every my-self message at once, including the task messages and the profile hint
     * whose states were set by init or by the task overload.
     */
    public void changeMySelfMessage(boolean isEnable){
        List<PetMessage> messages = this.messages.get("fragment_my_self");

        if (messages != null){
            for (PetMessage message : messages) {
                message.setEnable(isEnable);
            }
        }
    }

    /**
     * Matches each task's tid against the message tags; messages with a null tag are skipped. A
     * task message is enabled while awardCount differs from totalCount: 1 of 3 awarded keeps it
     * shown, 3 of 3 hides it. The "replace" placeholder is swapped for rewardGold. Once replaced,
     * the placeholder is gone, so later calls only change the enabled state and leave the amount
     * as it is.
     */
    public void changeMySelfMessage(List<TaskBean> taskBeans){
        if (taskBeans != null){

            List<PetMessage> originMessages = messages.get("fragment_my_self");

            if (originMessages != null){

                for (TaskBean item : taskBeans) {

                    for (PetMessage msg : originMessages) {

                        if (msg.getTag() != null && msg.getTag().equals(item.tid)){
                            msg.setEnable(item.awardCount != item.totalCount);
                            msg.setContent(msg.getContent().replace("replace", "" + item.rewardGold));
                        }
                    }
                }
            }

        }

    }


    /**
     * Removes and converts the head action of deque type 1 or 2. Any other type, an empty deque or
     * a failed conversion returns null. The action is polled before conversion, so an action that
     * fails to convert is lost. The timer only queues TalkEditAction instances, and the cast
     * relies on that.
     */
    public BehaviorConfig get(long pid ,String petName, int type) {
        LinkedBlockingDeque<EditAction> actions = messageData.get(type);

        if (actions == null){
            return null;
        }

        EditAction action = actions.poll();
        if (action == null){
            return null;
        }
        try {
            BehaviorConfig actionInfo = BehaviorConfigFactory.convert((TalkEditAction) action, petName, pid);
            LogUtils.i("MessageRepository","当前宠物消息队列待消费数量:" + actions.size());
            return actionInfo;
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }


    /**
     * Fills the pools before starting the timer, because the first tick reads them 1000 ms later.
     * Calling init again rebuilds every pool, restoring enable flags, placeholders and removed
     * messages, without starting a second timer.
     */
    public void init() {
        initCommonMessage();
        initFeedMessage();
        initMySelfMessage();
        initPetDetailMessage();
        startCreateMessage();
    }

    /**
     * Removes every message whose contentType equals the argument from all pools. Passing 0 would
     * remove every ordinary message, since their contentType stays at the default 0.
     */
    public void removeOneMsg(int type){
        for (List<PetMessage> value : messages.values()) {
            if (value != null){
                Iterator<PetMessage> iterator = value.iterator();

                while (iterator.hasNext()){
                    PetMessage message = iterator.next();

                    if (message.getContentType() == type){
                        iterator.remove();
                    }
                }
            }
        }
    }


    /**
     * Only a real change has an effect: the new key is stored and both deques are replaced with
     * empty ones, so talk actions queued for the previous screen are discarded. Setting the same
     * position again keeps the queued actions.
     */
    public void setCurrentPosition(@PetMessagePosition String currentPosition) {

        if (!this.currentPosition.equals(currentPosition)){
            this.currentPosition = currentPosition;
            Set<Integer> actions = messageData.keySet();
            for (Integer action : actions) {
                messageData.put(action,new LinkedBlockingDeque<>());
            }
        }

    }

    /**
     * Sets the gate for deque 2. The key always exists after construction, so the check always
     * passes.
     */
    public void setPetPreStatus(boolean status) {
        if (petStatus.get(2) != null){
            petStatus.put(2,status);
        }

    }


    /**
     * Sets the gate for deque 1, which receives type-0 messages.
     */
    public void setPetStatus(boolean status) {
        if (petStatus.get(1) != null){
            petStatus.put(1,status);
        }

    }


    /**
     * Returns the single instance, created when the holder class is first initialized.
     */
    public static  MessageRepository getInstance(){
        return MessageRepositoryHolder.instance;
    }

    public static class MessageRepositoryHolder{
        public static MessageRepository instance = new MessageRepository();
    }



    /**
     * Used as an annotation on position strings; the same values serve as keys into messages,
     * where NONE has no pool.
     */
    public @interface PetMessagePosition {
        String NONE = "none";  //默认
        String COMMON = "common";  //公共
        String FRAGMENT_FEED_PAGE = "fragment_feed_page";  //广场
        String FRAGMENT_MY_SELF = "fragment_my_self";     //我的
        String ACTIVITY_PET_DETAIL = "activity_pet_detail"; //宠物详情
    }

}
