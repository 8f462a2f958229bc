/*
 * Request carrying icon, sex, birthday and nickName, set either through the four-argument
 * constructor or through setters after the empty one.
 */
package com.allarel.couplepets.apiv2.request;

public class UpdateUserInfoRequest extends BaseRequest {

    /**
     * 用户人物头像
     */
    public String icon;
    /**
     * 用户性别
     */
    public int sex;
    /**
     * 出生时间时间戳
     */
    public long birthday;

    /**
     * 用户昵称
     */
    public String nickName;

    /**
     * Leaves icon and nickName null and sex and birthday at zero, so any field left unset keeps
     * those defaults.
     */
    public UpdateUserInfoRequest() {

    }

    /**
     * Parameters come in the order icon, sex, birthday, nickName.
     */
    public UpdateUserInfoRequest(String icon, int sex, long birthday, String nickName) {
        this.icon = icon;
        this.sex = sex;
        this.birthday = birthday;
        this.nickName = nickName;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
