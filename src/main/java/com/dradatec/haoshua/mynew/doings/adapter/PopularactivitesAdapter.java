/*
 * Shows activity banners as image-only rows. Tapping a banner opens JsCallJavaActivity with the
 * activity's URL and title. RecyclerView inflates rows in onCreateViewHolder and loads each banner
 * in onBindViewHolder.
 */
package com.dradatec.haoshua.mynew.doings.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.doings.bean.PopularaActivitesBeanInfo;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.List;

public class PopularactivitesAdapter extends RecyclerView.Adapter<PopularactivitesAdapter.MViewHolder>{


    private Context context;
    /**
     * The constructor keeps this reference. It must be non-null, since getItemCount reads its size
     * directly.
     */
    private  List<PopularaActivitesBeanInfo> mList;

    public PopularactivitesAdapter(Context context, List<PopularaActivitesBeanInfo> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public MViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {


        // Passing the parent with attachToRoot false resolves the row's XML layout parameters
        // against the RecyclerView, and RecyclerView still does the attaching itself.
        View inflate= LayoutInflater.from(context).inflate(R.layout.populara_activites_item,parent,false);

        return new MViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {


        final PopularaActivitesBeanInfo popularaActivitesBeanInfo = mList.get(position);
        HSImageUtils.loadCenterCropWithBigErrorImage(context, popularaActivitesBeanInfo.getBanner_url(), holder.img_Icon);
        // Only the image is clickable. The listener is replaced on every bind so that it matches
        // the current bean.
        holder.img_Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, JsCallJavaActivity.class);
                // The URL and title go under the keys that JsCallJavaActivity declares as
                // constants.
                intent.putExtra(JsCallJavaActivity.LOAD_URL,popularaActivitesBeanInfo.getActivity_url());
                intent.putExtra(JsCallJavaActivity.TITLE,popularaActivitesBeanInfo.getTitle());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }



    class MViewHolder extends RecyclerView.ViewHolder{


        public ImageView img_Icon;
        public MViewHolder(View itemView) {
            super(itemView);
            // The field is named img_Icon, but it holds the view with id round_img.
            img_Icon=itemView.findViewById(R.id.round_img);
        }
    }


}
