/*
 * Inflates the fragment_xiangqing layout and stores its RecyclerView in recy.
 */
package com.dradatec.haoshua.mynew.zhuoma;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;

public class XiangqingFragment extends Fragment{
    private RecyclerView recy;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here (false), because the fragment manager adds the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.fragment_xiangqing, container, false);
        recy = view.findViewById(R.id.xiang_recy);
        return view;
    }

}
