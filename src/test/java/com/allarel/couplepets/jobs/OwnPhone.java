package com.allarel.couplepets.jobs;

import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.model.UserData;
import com.prisavia.library.base.utils.GlobalParams;

import org.junit.rules.ExternalResource;

/** Runs a test as a new user on a phone of its own (the server knows users by device), and leaves the next test the user it found. */
public class OwnPhone extends ExternalResource {
    public String deviceId;
    private UserData user;

    @Override
    protected void before() {
        user = GlobalData.getInstance().currentUser;
        deviceId = "phone-" + System.nanoTime();
        GlobalParams.getInstance().deviceId = deviceId;
    }

    @Override
    protected void after() {
        GlobalData.getInstance().currentUser = user;
    }
}
