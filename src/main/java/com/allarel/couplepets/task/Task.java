/*
 * Holds one repeating timed reward task. Its progress is persisted through a SharePrefManager
 * chosen by its key: last completion time, position in the reward list, and total earned. A
 * completion counts only once more than cd milliseconds have passed since lastTime. It then adds
 * the current reward to bi and moves to the next reward, wrapping to the first after the last.
 * Each change is written through at once, so a new Task with the same key resumes it.
 */
package com.allarel.couplepets.task;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.utils.SharePrefManager;

public class Task {
    /**
     * Cooldown in milliseconds, compared against differences of System.currentTimeMillis.
     */
    public final long cd;//任务间隔
    /**
     * Must be non-empty, since rewards[currentIndex] is read starting at index 0.
     */
    public final int[] rewards;//任务奖励数

    public long lastTime; //上次完成时间
    public int currentIndex = 0; //当前任务序列
    public int bi = 0; //当前碧玺数

    public final SharePrefManager sharePrefManager;

    public String _lastTime="lastTime";
    public String _currentIndex="currentIndex";
    public String _bi="bi";

    public Task(String key, long cd, int[] rewards) {
        this.cd = cd;
        this.rewards = rewards;

        sharePrefManager = SharePrefManager.getInstance(ContextProvider.get().getContext(), key);
        lastTime = sharePrefManager.getLong(_lastTime, 0);
        // A missing or zero stored time is treated as a fresh task: zero defaults are written for
        // all three entries before being read back. A lastTime of 0 also makes cdOk true at once.
        if (lastTime == 0) {
            lastTime = 0;
            sharePrefManager.putLong(_lastTime,0);
            sharePrefManager.putInt(_currentIndex,currentIndex);
            sharePrefManager.putInt(_bi,bi);
        }

        currentIndex = sharePrefManager.getInt(_currentIndex, 0);
        bi = sharePrefManager.getInt(_bi, 0);
    }

    public long getCdTime() {
        return cd;
    }

    public int getNowTaskBi() {
        return rewards[currentIndex];
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void resetTime() {
        lastTime = System.currentTimeMillis();
        sharePrefManager.putLong(_lastTime, lastTime);
    }

    public long getCoolTime() {
        // Remaining cooldown in ms; it goes negative once the cooldown has passed, e.g. cd 300000
        // with 320000 ms elapsed gives -20000.
        return cd - (System.currentTimeMillis() - lastTime);
    }

    public boolean cdOk() {
        // Strictly greater, so at exactly cd elapsed the task is not ready yet.
        return System.currentTimeMillis() - lastTime > cd;
    }

    public int completeAndGet() {
        if (cdOk()) {
            lastTime = System.currentTimeMillis();
            // For example, rewards {50, 60}, index 1 and bi 50 give bi 110, and the index wraps to
            // 0.
            bi = bi + rewards[currentIndex];
            currentIndex++;
            if (currentIndex == rewards.length) {//重新轮换
                currentIndex = 0;
            }
            sharePrefManager.putLong(_lastTime, lastTime);
            sharePrefManager.putInt(_bi,bi);
            sharePrefManager.putInt(_currentIndex, currentIndex);
            // Returns the running total, not the single reward; -1 below means the cooldown is
            // still running.
            return bi;
        }
        return -1;
    }

    public int getCurrentBi() {
        return bi;
    }


    /**
     * lastTime is left unchanged, so a cooldown in progress still applies after clearing.
     */
    public void clearAll() {
        currentIndex = 0;
        bi = 0;
        sharePrefManager.putInt(_bi,0);
        sharePrefManager.putInt(_currentIndex,currentIndex);
    }

    public int completeAndDoubleGet() {
        if (cdOk()) {
            // Adds the current reward again without moving the index or updating lastTime, so it
            // succeeds only while the cooldown is over.
            bi += rewards[currentIndex];
            sharePrefManager.putInt(_bi,bi);
            return bi;
        } else {
            return -1;
        }
    }
}
