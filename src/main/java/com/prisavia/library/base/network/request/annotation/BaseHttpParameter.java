package com.prisavia.library.base.network.request.annotation;

import java.io.Serializable;

/**
 * Common query fields. Fields marked with HttpReq are read by reflection into the request; url has
 * no HttpReq and is used as the base address instead.
 */
public class BaseHttpParameter implements Serializable {
    public static final long serialVersionUID = 1L;
    /**
     * A null cmd, page or count is left out of the request rather than sent empty.
     */
    @HttpReq(httpDefaultValue = "", needAddEmptyValue = false)
    public String cmd;
    /**
     * 页码
     */
    @HttpReq(needAddEmptyValue = false)
    public Integer page;
    /**
     * 每页显示数
     */
    @HttpReq(needAddEmptyValue = false)
    public Integer count;
    /**
     * API_BASE_URL
     */
    public String url;

    public BaseHttpParameter(String url) {
        this.url = url;
    }

    /**
     * @return the cmd
     */
    public String getCmd() {
        return cmd;
    }

    /**
     * @return the count
     */
    public Integer getCount() {
        return count;
    }

    /**
     * @return the page
     */
    public Integer getPage() {
        return page;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param cmd the cmd to set
     */
    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * @param count the count to set
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * @param page the page to set
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

}
