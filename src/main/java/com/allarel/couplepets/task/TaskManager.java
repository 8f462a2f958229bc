package com.allarel.couplepets.task;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务管理
 */
public class TaskManager {
    /**
     * Guards singleton creation and every task access below.
     */
    public static final Object mutex = new Object();
    public static TaskManager manager;
    public final HashMap<Integer, Task> taskCache;

    /**
     * Tasks are keyed in memory by TaskType ordinal, while stored progress is keyed by the string
     * names. Building the tasks reads preferences, so ContextProvider must already hold a context.
     */
    public TaskManager() {
        // init task cache
        taskCache = new HashMap<>();

        // set alarm task
        long alarmCD = 5 * 60 * 1000;
        // One full alarm cycle pays 50+60+...+140 = 950 bi.
        int[] alarmRewards = new int[]{50, 60, 70, 80, 90, 100, 110, 120, 130, 140};
        Task alarmTask = new Task("ALARM_TASK_ORIGIN", alarmCD, alarmRewards);
        taskCache.put(TaskType.Alarm.ordinal(), alarmTask);

        // set Chest task
        long chestCD = 2 * 60 * 1000;
        // One full chest cycle pays 5400 bi, 4800 of it on the tenth completion.
        int[] chestRewards = new int[]{50, 50, 100, 50, 50, 50, 150, 50, 50, 4800};
        Task chestTask = new Task("CHEST_TASK_ORIGIN", chestCD, chestRewards);
        taskCache.put(TaskType.Chest.ordinal(), chestTask);
    }

    private Task get(TaskType taskType) {
        return taskCache.get(taskType.ordinal());
    }

    /**
     * Fast path skips the lock once the instance exists.
     */
    public static TaskManager getInstance() {
        if (manager != null) {
            return manager;
        }

        synchronized (mutex) {
            if (manager == null) {
                manager = new TaskManager();
            }
        }

        return manager;
    }

    /**
     * is the interval time elapsed
     *
     * @param taskType task type
     * @return is the interval time elapsed
     */
    public boolean cdOk(TaskType taskType) {
        // Every per-type method throws IllegalArgumentException for a type with no registered
        // task.
        synchronized (mutex) {
            Task task = get(taskType);
            if (task == null) {
                throw new IllegalArgumentException(String.format("task type err:%s", taskType.toString()));
            }
            return task.cdOk();
        }
    }

    /**
     * 清除全部任务进度
     */
    public void clearAll() {
        synchronized (mutex) {
            for (Map.Entry<Integer, Task> taskEntry : taskCache.entrySet()) {
                taskEntry.getValue().clearAll();
            }
        }
    }

    /**
     * complete task and get reward bi
     *
     * @param taskType task type
     * @return reward bi
     */
    public int completeAndDoubleGet(TaskType taskType) {
        synchronized (mutex) {
            // Only the alarm task supports the double reward; any other type throws.
            if (taskType != TaskType.Alarm) {
                throw new IllegalArgumentException(String.format("task type err:%s", taskType.toString()));
            } else {
                Task task = get(taskType);
                if (task == null) {
                    throw new IllegalArgumentException(String.format("task type err:%s", taskType.toString()));
                }
                return task.completeAndDoubleGet();
            }
        }
    }

    /**
     * complete task and get reward bi
     *
     * @param taskType task type
     * @return reward bi
     */
    public int completeAndGet(TaskType taskType) {
        // Returns the new total bi, or -1 while the cooldown is still running.
        synchronized (mutex) {
            Task task = get(taskType);
            if (task == null) {
                throw new IllegalArgumentException(String.format("task type err:%s", taskType.toString()));
            }
            return task.completeAndGet();
        }
    }

    /**
     * Total bi over all tasks. E.g. alarm 110 plus chest 100 gives 210.
     */
    public int getAllBi() {
        synchronized (mutex) {
            int allBi = 0;
            for (Map.Entry<Integer, Task> taskEntry : taskCache.entrySet()) {
                allBi += taskEntry.getValue().getCurrentBi();
            }
            return allBi;
        }
    }

    /**
     * get the interval
     *
     * @param taskType task type
     * @return interval
     */
    public long getCdTime(TaskType taskType) {
        synchronized (mutex) {
            Task task = get(taskType);
            if (task == null) {
                throw new IllegalArgumentException(String.format("task type err:%s", taskType.toString()));
            }
            return task.getCdTime();
        }
    }

    /**
     * get the time before the task is accomplished
     *
     * @param taskType task type
     * @return time before the task is accomplished
     */
    public long getCoolTime(TaskType taskType) {
        // Negative once the cooldown has passed.
        synchronized (mutex) {
            Task task = get(taskType);
            if (task == null) {
                throw new IllegalArgumentException(String.format("task type err:%s",taskType.toString()));
            } else {
                return task.getCoolTime();
            }
        }
    }

    /**
     * get accumulated bi of the task
     *
     * @param taskType task type
     * @return accumulated bi of the task
     */
    public int getCurrentBi(TaskType taskType) {
        synchronized (mutex) {
            Task task = get(taskType);
            if (task == null) {
                throw new IllegalArgumentException(String.format("task type err:%s", taskType.toString()));
            }
            return task.getCurrentBi();
        }
    }

    /**
     * get current task index
     *
     * @param taskType task type
     * @return current task index
     */
    public int getCurrentIndex(TaskType taskType) {
        synchronized (mutex) {
            Task task = get(taskType);
            if (task == null) {
                throw new IllegalArgumentException(String.format("task type err:%s",taskType.toString()));
            } else {
                return task.getCurrentIndex();
            }
        }
    }

    /**
     * get reward bi in current task
     *
     * @param taskType task type
     * @return reward bi in current task
     */
    public int getNowTaskBi(TaskType taskType) {
        synchronized (mutex) {
            Task task = get(taskType);
            if (task == null) {
                throw new IllegalArgumentException(String.format("task type err:%s",taskType.toString()));
            }
            return task.getNowTaskBi();
        }
    }

    /**
     * reset last time
     *
     * @param taskType task type
     */
    public void resetTime(TaskType taskType) {
        // Starts a new cooldown without paying a reward or moving the index.
        synchronized (mutex) {
            Task task = get(taskType);
            if (task == null) {
                throw new IllegalArgumentException(String.format("task type err:%s",taskType.toString()));
            } else {
                task.resetTime();
            }
        }
    }
}
