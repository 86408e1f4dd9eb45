/*
 * Adapter over InKeHolderModel items. Each row's view type comes from its model's type, and each
 * holder receives the model's payload together with its position.
 */
package com.dradatec.haoshua.base;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

public class InkeBaseRecyclerAdapter extends BaseRecyclerAdapter<InKeHolderModel> {

    public InkeBaseRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        List<InKeHolderModel> data = getData();
        // Out-of-range positions and null models leave the holder unbound, so it keeps whatever it
        // showed before.
        if (data == null || data.size() == 0 || position > data.size() - 1) {
            return;
        }
        InKeHolderModel model = data.get(position);
        if (model == null) {
            return;
        }
        holder.onGetData(model.getData(), position);

    }

    @Override public int getItemViewType(int position) {
        List<InKeHolderModel> data = getData();
        // Missing data or a null model falls back to ITEM_CONTENT, so such rows are given a
        // content holder.
        if (data == null || data.size() == 0 || position > data.size() - 1) {
            return InKeHolderModel.ITEM_CONTENT;
        }
        InKeHolderModel model = data.get(position);
        if (model == null) {
            return InKeHolderModel.ITEM_CONTENT;
        }
        return model.getType();
    }

    @Override
    public int getItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public BaseRecycleViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
