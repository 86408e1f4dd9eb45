/*
 * Holds gender constants in one numbering (female 0, male 1, default 3) and maps them to the
 * NEARBY_ numbering (default 0, female 1, male 2).
 */
package com.dradatec.haoshua.base;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 性别
 */

public final class Gender {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MALE, FEMALE, DEFAULT})
    public @interface Genders {
    }

    public static final int NEARBY_DEFAULT = 0;

    public static final int NEARBY_FEMALE = 1;

    public static final int NEARBY_MALE = 2;

    /**
     * 女
     */
    public static final int FEMALE = 0;

    /**
     * 男
     */
    public static final int MALE = 1;

    /**
     * 默认, 不必限制男女
     */
    public static final int DEFAULT = 3;

    /**
     * Translates between the two numberings; for example, MALE 1 becomes NEARBY_MALE 2, and any
     * unlisted value falls back to NEARBY_DEFAULT.
     */
    public static int getInterestParam(@Genders int gender) {
        switch (gender) {
            case FEMALE:
                return NEARBY_FEMALE;

            case MALE:
                return NEARBY_MALE;

            case DEFAULT:
                return NEARBY_DEFAULT;
        }

        return NEARBY_DEFAULT;
    }
}
