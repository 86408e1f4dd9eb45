/*
 * Plain data model for a home-screen guide payload: one object carries an array of tab cards, a
 * pop-up guide, a music entry and a topic entrance, with every field public. The nested entities
 * hold only data. The two that extend ISortBle also carry a shared position field that starts at
 * -1.
 */
package com.dradatec.haoshua.base;

import com.dradatec.haoshua.my.ProguardKeep;
import com.dradatec.haoshua.my.UserModel;

import java.util.List;

public class PopGuideCardModelEntity extends BaseModel implements ProguardKeep {

    public NewTabEntity[] cards;
    public PopGuideEntity paopao;
    public SoulMusicEntity maimeng;
    public HomeHallTopicEntranceEntity topic;

    public static class SoulMusicEntity implements ProguardKeep {
        public String heading;
        public String sub_heading;
        public String big_img;
        public String small_img;
        public String help_url;
        public int    is_show;
    }

    public static class PopGuideEntity extends ISortBle implements ProguardKeep {
        public int id;
        public String[]     img_male;
        public String[]     img_female;
        /**
         * action starts at -2 rather than 0, so it stays -2 until a value is assigned.
         */
        public int action = -2;
        public String           img;
        public String           little_img;
        public String           appearance;
        public List<UserModel> users;
        public String           num;
        public String           img_svga;
        public String           help_url;
    }

    public static class NewTabEntity extends ISortBle implements ProguardKeep {
        public int id;
        public String title;
        public String sub_desc;
        public String desc;
        public String back_img;
        public String[]     icons;
        public String           num;
        public String           img_svga;
        public String           help_url;
        public int show;
    }

    public static class HomeHallTopicEntranceEntity implements ProguardKeep {
        public int    show;
        public List<HomeHallTopicEntranceItem> topics;
        public String title;
        public String icon;

        /**
         * Inner (non-static) class, so each item holds a reference to an enclosing
         * HomeHallTopicEntranceEntity and cannot be created without one.
         */
        public class  HomeHallTopicEntranceItem implements ProguardKeep {
            public String name;
            public int    id;
        }
    }

    /**
     * Abstract base that gives PopGuideEntity and NewTabEntity a single pos field, -1 until a
     * position is assigned.
     */
    public static abstract class ISortBle {
        public int    pos = -1;
    }
}
