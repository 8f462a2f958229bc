/*
 * Submits a task by its tid to /pet/v1/task/submit and returns TaskData through the inherited
 * parser. load sets tid on the parameter object and then calls excute.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.TaskData;

public class TaskSubmitRequest extends HoroscopeRequest<TaskSubmitRequest.TaskSubmitParameter, TaskData> {

    public static String URL = PrisaviaConstants.host + "/pet/v1/task/submit";

    public TaskSubmitRequest() {
        super(URL);
    }

    public void load(int tid, HttpDefaultListener<TaskData> listener) {
        parameter.tid = tid;
        excute(listener);
    }

    public static class TaskSubmitParameter extends BasePostParameter {

        /**
         * Of all the fields in these files, only tid sets needAddEmptyValue = true, which asks for
         * the key to be added even when its value is empty.
         */
        @HttpReq(httpParams = "tid", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = true)
        public int tid;

        public TaskSubmitParameter(String desKey) {
            super(desKey);
        }
    }
}
