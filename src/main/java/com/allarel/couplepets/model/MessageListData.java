/*
 * A message page with a more-pages flag and a total count. Each Message holds text, a scheme, a
 * read flag, a type, ids, users and an ext with a feed id and images.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class MessageListData {

    public boolean hasMore;
    public int total;
    public List<Message> messages;

    public static class Message {
        public MessageDetail ext;
        public String content;
        public String scheme;
        /**
         * isRead is an int flag, not a boolean.
         */
        public int isRead;
        public int type;
        public long cid;
        public long id;
        public List<UserBean> users;

        public static class MessageDetail {
            public long fid;
            public String image;
            public String txt;
            public String videoImage;
        }
    }
}
