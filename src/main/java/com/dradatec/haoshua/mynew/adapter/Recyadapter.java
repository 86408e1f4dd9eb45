/*
 * Shows table code images with their table numbers and a download status for each row, and saves
 * the code images as JPEG files to external storage. A row's button downloads one image, passing
 * its row index as position and -1 as the batch index. getdata starts a batch that walks the list
 * from a given index, tracked in the currentDownload field. Each download loads the bitmap with
 * Glide; saveImage writes it and sets the row's status to 2 on success or 3 on failure, and
 * downloadNextInBatch then starts the next batch entry.
 */
package com.dradatec.haoshua.mynew.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.bean.ZhuoMaJiluBean;
import com.dradatec.haoshua.mynew.zhuoma.XiangqingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

public class Recyadapter extends  RecyclerView.Adapter<Recyadapter.Vh>{
    /**
     * The row saveImage is working on; it is set at the start of each save and shared between
     * calls.
     */
    private ZhuoMaJiluBean.DataBean.ListBean.TableCodesBean bean;
    private List<ZhuoMaJiluBean.DataBean.ListBean.TableCodesBean> list;
    private XiangqingActivity context;

    public Recyadapter(List<ZhuoMaJiluBean.DataBean.ListBean.TableCodesBean> list, XiangqingActivity context) {
        this.list = list;
        this.context = context;
    }

    /**
     * A row index in position takes the single download path. Otherwise, if the currentDownload
     * argument is 0 or more, the entry at the currentDownload field is loaded. Calls with both
     * arguments negative do nothing.
     */
    private void downLoadImage(final int position,final int currentDownload) {
        if (position > -1){
            final String url = list.get(position).getTable_code();
            getBitMap(url, position, currentDownload);
        }else if (currentDownload > -1){
            getBitMap(list.get(this.currentDownload).getTable_code(), position, this.currentDownload);
        }
    }
    /**
     * Index of the current batch entry, set by getdata and advanced by downloadNextInBatch. Batch
     * mode means a negative position argument together with this field being 0 or above.
     */
    private int currentDownload;
    /**
     * Glide loads the bitmap asynchronously and saveImage runs in onResourceReady. A failed load
     * marks the row failed in onLoadFailed and a batch moves on to the next entry.
     */
    private void getBitMap(String url,final int position,final int currentDownload) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveImage(resource,position,currentDownload);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // position is -1 in batch mode, so the failed row is taken from the field
                        // instead.
                        list.get(position > -1 ? position : Recyadapter.this.currentDownload).setDownLoadStatus(3);
                        notifyDataSetChanged();
                        downloadNextInBatch(position);
                    }
                });
    }
    private void saveImage(Bitmap bitmap, final int position,final int currentDownload) {
        if (position > -1){
            ZhuoMaJiluBean.DataBean.ListBean.TableCodesBean tableCodesBean = list.get(position);
            bean = tableCodesBean;
        }else if (currentDownload > -1){
            bean = list.get(this.currentDownload);
        }
        String savedImagePath = null;
        String imageFileName = "JPEG_down" + new Random().nextInt(2000000000) + ".jpg";
        // The folder is the public Pictures path with "test" appended to its own name, not a
        // folder inside it: ".../Pictures" becomes ".../Picturestest".
        File storageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES)
                        + "test");
        boolean success = true;
        // If mkdirs fails, success stays false and the else branch marks the row as failed.
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }
        if (success) {
            File imageFile = new File(storageDir, imageFileName);
            savedImagePath = imageFile.getAbsolutePath();
            boolean written = true;
            // try-with-resources closes the stream even if compress throws; quality 100 is the
            // highest JPEG setting.
            try (OutputStream fOutput = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutput);
            } catch (Exception e) {
                e.printStackTrace();
                written = false;
            }
            // Batch downloads are scanned here; single downloads are scanned by galleryAddPic
            // below.
            if (written && position <= -1 && this.currentDownload > -1) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File f = new File(savedImagePath);
                Uri contentUri = Uri.fromFile(f);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
            }
            // onBindViewHolder shows status 2 as success and status 3 as failure.
            bean.setDownLoadStatus(written ? 2 : 3);
            // Single downloads scan the file and show the toast on every save.
            if (written && position > -1){
                galleryAddPic(savedImagePath,0);
            }
            notifyDataSetChanged();
        } else {
            bean.setDownLoadStatus(3);
            notifyDataSetChanged();
        }


        // Runs after a failed write as well as a successful one, so a batch does not stop at one
        // entry; single downloads are left unchanged by it.
        downloadNextInBatch(position);
    }

    /**
     * Batches run one after another. The next download starts only after this one is saved or has
     * failed. For example, getdata(0) with three codes saves 0, 1 and 2, then shows the toast once.
     */
    private void downloadNextInBatch(int position) {
        if (position <= -1 && this.currentDownload > -1){
            this.currentDownload++;
            if (this.currentDownload<list.size()) {
                downLoadImage(-1,this.currentDownload);
            }else {
                getxiang();
            }
        }
    }

    public void getxiang(){
        Toast.makeText(context,"桌码已保存至您的相册",Toast.LENGTH_SHORT).show();
    }

    /**
     * Broadcasts a media scan for the file URI so the gallery picks it up, then shows the toast.
     */
    public void galleryAddPic(String path, int position) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
        Toast.makeText(context,"桌码已保存至您的相册",Toast.LENGTH_SHORT).show();
    }
    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false keeps the root view's layout parameters without
        // attaching the view here.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_recy_adapter, parent, false);
        return new Vh(inflate);
    }

    @Override
    public void onBindViewHolder(Vh holder, final int position) {
        final ZhuoMaJiluBean.DataBean.ListBean.TableCodesBean bean = list.get(position);

        Glide.with(context).load(bean.getTable_code()).into(holder.img);
        holder.zhouna.setText(bean.getTable_num());
        int downLoadStatus = bean.getDownLoadStatus();
        // There is no default case, so any other status keeps the text and colour from the
        // previous bind or from the layout.
        switch (downLoadStatus) {
            case 0:
                holder.xia.setText("等待下载...");
                // Puts back the layout's original colours, which a recycled row may have replaced
                // with the success or failure colour.
                holder.xia.setTextColor(holder.xiaColors);
                break;
            case 2:
                holder.xia.setText("下载成功");
                holder.xia.setTextColor(context.getResources().getColor(R.color.xiang));
                break;
            case 3:
                holder.xia.setText("下载失败");
                holder.xia.setTextColor(context.getResources().getColor(R.color.xiang));
                break;
        }
        // The listener uses the position from this bind, not the row's current adapter position.
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null table code shows a toast and starts no download.
                if (list.get(position).getTable_code() != null) {
                    downLoadImage(position,-1);
                } else {
                    Toast.makeText(context, "未有二维码图，请检查！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // list must be non-null.
        return list.size();
    }

    /**
     * Starts a batch at this index. It must be a valid index, because downLoadImage reads that
     * entry at once.
     */
    public void getdata(int currentDownload){
        this.currentDownload = currentDownload;
        downLoadImage(-1,currentDownload);
    }

    public class Vh extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView zhouna;
        private TextView xia;
        private Button add;
        private ColorStateList xiaColors;

        public Vh(View itemView) {
            super(itemView);
            add = itemView.findViewById(R.id.xiang_add);
            img = itemView.findViewById(R.id.xiang_img);
            zhouna = itemView.findViewById(R.id.xiang_zhuoma);
            xia = itemView.findViewById(R.id.xiang_xia);
            // Saves the text colours once at creation so later status changes can restore them.
            xiaColors = xia.getTextColors();
        }
    }
}
