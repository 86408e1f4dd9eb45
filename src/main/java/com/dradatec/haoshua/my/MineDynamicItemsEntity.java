/*
 * Data model for the dynamic menu: a wrapper holds a list of sections, and each section has a
 * number, a description and a list of items. An item carries an id, an icon, a url, and title and
 * subtitle text with a color. Every level overrides equals and hashCode field by field with
 * null-safe comparisons. As a result, one equals call compares a whole response tree by value.
 */
package com.dradatec.haoshua.my;

import com.dradatec.haoshua.base.BaseModel;

import java.util.List;

public class MineDynamicItemsEntity extends BaseModel {
    public DataWrapper data;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass, not using instanceof, means an instance of a subclass never equals
        // an instance of this class.
        if (o == null || getClass() != o.getClass()) return false;

        MineDynamicItemsEntity that = (MineDynamicItemsEntity) o;

        // A null data field equals only another null data field.
        return data != null ? data.equals(that.data) : that.data == null;

    }

    @Override
    public int hashCode() {
        return data != null ? data.hashCode() : 0;
    }

    public static class DataWrapper implements ProguardKeep {

        public List<Section> body;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DataWrapper that = (DataWrapper) o;

            // List.equals compares elements in order through Section.equals, so the same sections
            // in a different order are not equal.
            return body != null ? body.equals(that.body) : that.body == null;

        }

        @Override
        public int hashCode() {
            return body != null ? body.hashCode() : 0;
        }
    }

    public static class Section implements ProguardKeep{
        public int section;
        public String desc;
        public List<Item> entities;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Section section1 = (Section) o;

            if (section != section1.section) return false;
            if (desc != null ? !desc.equals(section1.desc) : section1.desc != null) return false;
            return entities != null ? entities.equals(section1.entities) : section1.entities == null;

        }

        @Override
        public int hashCode() {
            // Every field compared in equals feeds the hash, which keeps the two consistent. For
            // example, section 2 with a null desc and null entities hashes to 31 × (31 × 2) =
            // 1922.
            int result = section;
            result = 31 * result + (desc != null ? desc.hashCode() : 0);
            result = 31 * result + (entities != null ? entities.hashCode() : 0);
            return result;
        }
    }

    public static class Item implements ProguardKeep{
        public int id;
        public String icon;
        public String url;
        public TextInfo title;
        public TextInfo subtitle;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Item item = (Item) o;

            if (id != item.id) return false;
            if (icon != null ? !icon.equals(item.icon) : item.icon != null) return false;
            if (url != null ? !url.equals(item.url) : item.url != null) return false;
            if (title != null ? !title.equals(item.title) : item.title != null) return false;
            return subtitle != null ? subtitle.equals(item.subtitle) : item.subtitle == null;

        }

        @Override
        public int hashCode() {
            // Same 31-multiplier pattern over all five fields; any null field contributes 0.
            int result = id;
            result = 31 * result + (icon != null ? icon.hashCode() : 0);
            result = 31 * result + (url != null ? url.hashCode() : 0);
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
            return result;
        }
    }

    public static class TextInfo implements ProguardKeep{
        public String text;
        public String color;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            TextInfo textInfo = (TextInfo) o;

            if (text != null ? !text.equals(textInfo.text) : textInfo.text != null) return false;
            return color != null ? color.equals(textInfo.color) : textInfo.color == null;

        }

        @Override
        public int hashCode() {
            // A TextInfo whose text and color are both null hashes to 0.
            int result = text != null ? text.hashCode() : 0;
            result = 31 * result + (color != null ? color.hashCode() : 0);
            return result;
        }
    }
}
