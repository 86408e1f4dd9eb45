/*
 * Keeps the title list in memory as mList, reloads it from local storage through readList on every
 * onResume, and renders it with TaitouAdapter. A row tap either returns the title to the caller in
 * select mode, or opens the editor and records the position and list size. onActivityResult later
 * uses those two values to drop the old entry once the editor has appended its replacement. The
 * invoice screen also calls readList to find the default title.
 */
package com.dradatec.haoshua.mynew.fapiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.mynew.fapiao.bean.FaPiaoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用发票抬头：列出保存在本地（SharedPreferences "data" 的 "fapiaolistStr"）的抬头，
 * 右上角“添加”进 AddFaPiaoTaitouActivity，点一行进 EditFaPiaoTaitouActivity 编辑。
 * 开具发票页以 EXTRA_SELECT 打开本页时，点一行就把这个抬头（"faPiaoBean"）交回去。
 */
public class MyOfenUseFapiaoTaitouActivity extends HSBaseActivity {

    /**
     * Boolean extra. When true, the screen title changes and a row tap returns the title with
     * RESULT_OK instead of opening the editor.
     */
    public static final String EXTRA_SELECT = "select";
    private static final int REQUEST_EDIT = 201;

    private TextView tvNoTaitou;
    private RecyclerView recycler;
    private TaitouAdapter mAdapter;

    /**
     * loadList replaces this list wholesale rather than mutating it, and the adapter always reads
     * the current field.
     */
    private List<FaPiaoBean> mList = new ArrayList<>();
    private boolean isSelect;
    /**
     * 正在编辑的抬头在列表里的位置和编辑前列表的长度。编辑页保存时把新抬头追加到列表末尾，
     * 回来后据此删掉旧的那条，编辑就成了替换。
     */
    private int mEditPosition = -1;
    private int mSizeBeforeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_ofen_use_fapiao_taitou);
        // Read before initView because the screen title depends on it.
        isSelect = getIntent().getBooleanExtra(EXTRA_SELECT, false);
        initView();
    }

    private void initView() {
        findViewById(R.id.img_back).setOnClickListener(this);
        TextView tvMainTitle = findViewById(R.id.tv_main_title);
        tvMainTitle.setText(isSelect ? "选择发票抬头" : "常用发票抬头");
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("添加");
        tvRight.setOnClickListener(this);
        tvNoTaitou = findViewById(R.id.tv_no_taitou);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TaitouAdapter();
        recycler.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 添加、编辑页都直接写本地列表，回到本页时重新读一遍
        loadList();
    }

    private void loadList() {
        // Replaces the list and refreshes the whole adapter, then shows either the empty text or
        // the recycler, never both.
        mList = readList(this);
        mAdapter.notifyDataSetChanged();
        tvNoTaitou.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        recycler.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 本地保存的常用抬头，没有时为空列表。
     */
    static List<FaPiaoBean> readList(Context context) {
        // When the key is absent, the default value makes TextUtils.isEmpty true, so parsing is
        // skipped.
        String listStr = context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("fapiaolistStr", "");
        List<FaPiaoBean> list = null;
        if (!TextUtils.isEmpty(listStr)) {
            // Gson can yield null, for example for the JSON text null. That case and the absent
            // key both end as a new empty ArrayList, so callers can iterate without null checks.
            list = new Gson().fromJson(listStr, new TypeToken<List<FaPiaoBean>>() {
            }.getType());
        }
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // Started without asking for a result; the added title appears because onResume
                // reloads the list.
                startActivity(new Intent(this, AddFaPiaoTaitouActivity.class));
                break;
        }
    }

    private void onItemClick(int position) {
        // position comes from getAdapterPosition at click time, so it indexes the current mList.
        FaPiaoBean faPiaoBean = mList.get(position);
        if (isSelect) {
            Intent data = new Intent();
            // FaPiaoBean is put as a Serializable extra, and the invoice screen reads it back
            // under the same key.
            data.putExtra("faPiaoBean", faPiaoBean);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // Position and size are recorded before the editor starts, and onActivityResult relies on
        // both.
        mEditPosition = position;
        mSizeBeforeEdit = mList.size();
        Intent intent = new Intent(this, EditFaPiaoTaitouActivity.class);
        intent.putExtra("faPiaoBean", faPiaoBean);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume, so storage is corrected before loadList reads it.
        if (requestCode == REQUEST_EDIT && mEditPosition >= 0) {
            List<FaPiaoBean> list = readList(this);
            // 多出一条说明编辑页保存了：去掉被编辑的旧抬头，新的留在末尾
            if (list.size() == mSizeBeforeEdit + 1) {
                list.remove(mEditPosition);
                // commit() writes synchronously and returns only after the change is stored.
                getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                        .putString("fapiaolistStr", new Gson().toJson(list)).commit();
            }
            // Reset so that a later result with no edit in progress does nothing.
            mEditPosition = -1;
        }
    }

    private class TaitouAdapter extends RecyclerView.Adapter<TaitouAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyOfenUseFapiaoTaitouActivity.this)
                    .inflate(R.layout.item_ofen_use_fapiao_taitou, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FaPiaoBean faPiaoBean = mList.get(position);
            // type 1 是公司抬头，0 是个人抬头
            if (faPiaoBean.getType() == 1) {
                holder.tv_taitou_name.setText(faPiaoBean.getCompany_name());
                holder.tv_taitou_type.setText("企业单位");
                holder.tv_taitou_shuihao.setVisibility(View.VISIBLE);
                holder.tv_taitou_shuihao.setText("税号：" + faPiaoBean.getCompany_duty_paragraph());
            } else {
                holder.tv_taitou_name.setText(faPiaoBean.getTaitou_name());
                holder.tv_taitou_type.setText("个人/非企业单位");
                holder.tv_taitou_shuihao.setVisibility(View.GONE);
            }
            // The default badge shows for every entry with getDefalut() == 1, so several rows can
            // show it, while the invoice screen picks the last one.
            holder.tv_taitou_default.setVisibility(faPiaoBean.getDefalut() == 1 ? View.VISIBLE : View.GONE);
            // A new listener is set on each bind. It reads the position at click time, so a row
            // that moved after binding still maps to the right entry.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    // NO_POSITION means the row has no current adapter position, so the click is
                    // ignored.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onItemClick(adapterPosition);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the mList field at call time, so the list loadList puts in place is picked up
            // once notifyDataSetChanged runs.
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_taitou_name;
            TextView tv_taitou_type;
            TextView tv_taitou_shuihao;
            TextView tv_taitou_default;

            ViewHolder(View itemView) {
                super(itemView);
                tv_taitou_name = itemView.findViewById(R.id.tv_taitou_name);
                tv_taitou_type = itemView.findViewById(R.id.tv_taitou_type);
                tv_taitou_shuihao = itemView.findViewById(R.id.tv_taitou_shuihao);
                tv_taitou_default = itemView.findViewById(R.id.tv_taitou_default);
            }
        }
    }
}
