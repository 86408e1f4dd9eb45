/*
 * Holds a total count and one list of comments, each with a nickname, avatar, content and creation
 * time.
 */
package com.dradatec.haoshua.mynew.doings.bean;

import java.util.List;

public class CommentBean {

    /**
     * total is stored apart from list, so list.size() can differ from it. Neither class here is
     * Serializable.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String nickname;
        private String avatar;
        private String content;
        private String create_at;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_at() {
            return create_at;
        }
    }
}
