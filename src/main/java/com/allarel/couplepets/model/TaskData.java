/*
 * Response wrapper holding a single TaskBean.
 */
package com.allarel.couplepets.model;

public class TaskData {
    public TaskBean task;
}
