/*
 * Read-only page of evaluations. The nested comment class carries one reviewer's name, picture and
 * text, a float crank and its time.
 */
package com.dalririo.zcmj.bean.goods;

import java.util.ArrayList;

/**
 * A page of a goods' evaluations.
 */
public class GoodsComment {
    private ArrayList<comment> list;

    public ArrayList<comment> getList() {
        return list;
    }

    /**
     * One evaluation.
     */
    public static class comment {
        private String userName;
        private String userPic;
        private String comment;
        private float crank;
        /**
         * All pictures of one evaluation come in this single String, not in a list.
         */
        private String pics;
        private String createTime;

        public String getUserName() {
            return userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getComment() {
            return comment;
        }

        public float getCrank() {
            return crank;
        }

        public String getPics() {
            return pics;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
