/* Stand-in for Android-PickerView 4.x's com.bigkoo.pickerview.view.OptionsPickerView (not served by any
   registry): a small working replacement written from the app's calls. One to three linked wheels: the second
   column lists options2Items.get(first pick), the third options3Items.get(first).get(second). An item shows its
   getPickerViewText() when it has one, otherwise its toString(). */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<?> items1 = Collections.emptyList();
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;
    private int option1;
    private int option2;
    private int option3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, PickerOptions options) {
        super(context, options);
        this.listener = listener;
        option1 = options.option1;
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        items1 = options1Items == null ? Collections.emptyList() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
        option2 = 0;
        option3 = 0;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        option1 = fit(option1, items1);
        NumberPicker wheel1 = addWheel(row);
        NumberPicker wheel2 = items2 == null ? null : addWheel(row);
        NumberPicker wheel3 = items3 == null ? null : addWheel(row);
        fill(wheel1, items1, option1);
        fillLower(wheel2, wheel3);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            option1 = newVal;
            option2 = 0;
            option3 = 0;
            fillLower(wheel2, wheel3);
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> {
                option2 = newVal;
                option3 = 0;
                fillLower(null, wheel3);
            });
        }
        if (wheel3 != null) {
            wheel3.setOnValueChangedListener((picker, oldVal, newVal) -> option3 = newVal);
        }
    }

    private void fillLower(NumberPicker wheel2, NumberPicker wheel3) {
        List<?> second = at(items2, option1);
        option2 = fit(option2, second);
        if (wheel2 != null) {
            fill(wheel2, second, option2);
        }
        List<?> third = at(at(items3, option1), option2);
        option3 = fit(option3, third);
        if (wheel3 != null) {
            fill(wheel3, third, option3);
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            listener.onOptionsSelect(option1, option2, option3, v);
        }
    }

    private static <T> T at(List<? extends T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static int fit(int index, List<?> list) {
        return list == null || list.isEmpty() ? 0 : Math.max(0, Math.min(index, list.size() - 1));
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        int count = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(1, count)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            labels[i] = label(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(selected);
        wheel.setWrapSelectorWheel(false);
    }

    private static String label(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}
