/*
 * Holds a question chat reply: an entity with the list of answer rows. Each row implements the
 * adapter library's MultiItemEntity, so a multi-type adapter calls getItemType to choose its
 * layout. That value comes from the constructor or setItemType and is separate from the type
 * field. Unlike the other beans, most row fields have setters, so rows can also be built and
 * filled in code.
 */
package com.selrevo.expert.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Question chat answer: entity.anserList; each answer is a MultiItemEntity row of the chat adapters.
 */
public class ExpertQuestionChatBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<AnserListBean> anserList;

        public List<AnserListBean> getAnserList() {
            return anserList;
        }

        public static class AnserListBean implements MultiItemEntity {
            private String content;
            private String filename;
            private int id;
            /**
             * type and flag have getters only, so a row built in code keeps both at 0.
             */
            private int type;
            private int flag;
            /**
             * getItemType returns this for the adapter's layout choice; nothing here keeps it in
             * step with type.
             */
            private int itemType;
            private String pic_img;
            private String createtime;
            private String username;
            /**
             * timelength is an int while duration and filelength are strings; the class does not
             * convert between them.
             */
            private int timelength;
            private String filelength;
            private String fileType;
            private String comeType;
            private String duration;
            /**
             * base64 and sendLocalPicPath are plain strings kept beside content; nothing in this
             * class links, encodes or checks them.
             */
            private String base64;
            private String sendLocalPicPath;

            /**
             * This is the only constructor, so every row starts with an item type, while all other
             * fields stay null or 0 until set.
             */
            public AnserListBean(int itemType) {
                this.itemType = itemType;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public int getFlag() {
                return flag;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getPic_img() {
                return pic_img;
            }

            public void setPic_img(String pic_img) {
                this.pic_img = pic_img;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public int getTimelength() {
                return timelength;
            }

            public void setTimelength(int timelength) {
                this.timelength = timelength;
            }

            public String getFilelength() {
                return filelength;
            }

            public void setFilelength(String filelength) {
                this.filelength = filelength;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public String getComeType() {
                return comeType;
            }

            public void setComeType(String comeType) {
                this.comeType = comeType;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getBase64() {
                return base64;
            }

            public void setBase64(String base64) {
                this.base64 = base64;
            }

            public String getSendLocalPicPath() {
                return sendLocalPicPath;
            }

            public void setSendLocalPicPath(String sendLocalPicPath) {
                this.sendLocalPicPath = sendLocalPicPath;
            }
        }
    }
}
