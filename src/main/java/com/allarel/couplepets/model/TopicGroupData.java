/*
 * Response that lists topics. TopicInfo is a static nested type holding an id, a title, a subtitle
 * and a cover.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class TopicGroupData {
    public List<TopicInfo> topicInfos;

    public static class TopicInfo {
        public long id;
        public String title;
        public String subTitle;
        public String cover;
    }
}
