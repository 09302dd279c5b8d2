/*
 * Models a goods review response: summary counts in CommentsInfoData, then the individual reviews
 * in comments_list. The nested classes are inner, not static, and none of them is Serializable.
 * The PicturesData here is a separate type from DetailData.PicturesData and adds img_id.
 */
package com.jr.jingren.data;

import java.util.List;

public class DiscussData {
    private CommentsInfoData comments_info;
    private List<CommentsData> comments_list;

    public CommentsInfoData getComments_info() {
        return comments_info;
    }

    public List<CommentsData> getComments_list() {
        return comments_list;
    }

    /**
     * The counts and the favorable, medium and bad values are all strings; nothing here sums them
     * or checks them against count.
     */
    public class CommentsInfoData {
        private String count;
        private String favorable_count;
        private String medium;
        private String medium_count;
        private String bad_count;
        private String favorable;
        private String bad;

        public String getCount() {
            return count;
        }

        public String getFavorable_count() {
            return favorable_count;
        }

        public String getMedium_count() {
            return medium_count;
        }

        public String getBad_count() {
            return bad_count;
        }

        public String getFavorable() {
            return favorable;
        }

        public String getMedium() {
            return medium;
        }

        public String getBad() {
            return bad;
        }
    }

    /**
     * One review plus its reply fields, which carry the re_ prefix.
     */
    public class CommentsData {
        private String id;
        private String re_content;
        private String username;
        private String email;
        private String content;
        private String add_time;
        private String re_add_time;
        private String re_email;
        private String re_username;
        private String avatar;
        /**
         * The only numeric field in a review, so a missing rank reads as 0, not null.
         */
        private int rank;
        /**
         * Uses this file's PicturesData, not the one in DetailData.
         */
        private List<PicturesData> pictures;

        public String getAvatar() {
            return avatar;
        }

        public List<PicturesData> getPictures() {
            return pictures;
        }

        public String getId() {
            return id;
        }

        public String getEmail() {
            return email;
        }

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }

        public int getRank() {
            return rank;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getRe_content() {
            return re_content;
        }

        public String getRe_add_time() {
            return re_add_time;
        }

        public String getRe_email() {
            return re_email;
        }

        public String getRe_username() {
            return re_username;
        }
    }

    /**
     * Each picture carries its own id alongside the thumbnail and full image URLs.
     */
    public class PicturesData {
        private String img_id;
        private String thumb_url;
        private String img_url;

        public String getImg_id() {
            return img_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getThumb_url() {
            return thumb_url;
        }
    }
}
