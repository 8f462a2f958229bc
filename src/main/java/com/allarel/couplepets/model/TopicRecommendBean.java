/*
 * Response wrapper holding recommended topics as plain strings.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class TopicRecommendBean {
    public List<String> topics;
}
