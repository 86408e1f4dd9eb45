/*
 * Lists a shop's sale orders in a RecyclerView and runs a printing flow from each row's print
 * button. Rows come in through addFirst and addMore. Each bind fills in the time, item count,
 * total and status label, and gives the row's nested ListView a new ShopAdapter of its goods.
 * Tapping print starts a chain that must run in order: getData fetches printers, then
 * getZhuoHaoList fetches tables, then either showSelectListNew lets the user pick a table and
 * printer, or printOrder is called with no table. The steps share order_numberStr, the filtered
 * printer list and the two current selections, all held on the adapter.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.customview.ninegridview.NineGirdImageContainer;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.model.OrderInfoNew;
import com.dradatec.haoshua.mynew.bean.DayinjiBean;
import com.dradatec.haoshua.mynew.bean.ZhuoHaoBean;
import com.dradatec.haoshua.mynew.page.PageIndicatorView;
import com.dradatec.haoshua.mynew.page.PageRecyclerView;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.CollectionUtils;
import com.dradatec.haoshua.utils.DialogManager;
import com.dradatec.haoshua.utils.DialogView;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopSellOrderAdapter extends RecyclerView.Adapter<ShopSellOrderAdapter.ProductViewHolder> {
    /**
     * Backing rows for the list. addFirst replaces them, addMore extends them, and the print
     * button reads them through the holder's stored index.
     */
    ArrayList<OrderInfoNew> mVideoList = new ArrayList<>();
    protected Context mContext;

    /*底部上下滑动布局*/
    private List<DayinjiBean> mDayinJiBeanlist = new ArrayList<>();
    /**
     * Order number of the last row whose print button was tapped. Each step of the print flow
     * keeps its own copy and puts it back here before the next step, so printOrder sends it.
     */
    private String order_numberStr = null;
    /**
     * Printer picked in the dialog. printOrder reads it and adds printer_id only when it is set
     * and its id isn't -1. It is cleared when the dialog closes by either button.
     */
    private DayinjiBean selectDayinjiBean = null;
    /**
     * Table picked in the dialog. The confirm button refuses to print while it is null, and both
     * dialog buttons clear it.
     */
    private ZhuoHaoBean selectZhuoHaoBean = null;
    /**
     * Paged grids inside the selection dialog, reassigned each time showSelectListNew runs: the
     * first holds tables, the second printers.
     */
    private PageRecyclerView pageRecyclerView , pageRecyclerView_dayinji ;
    /**
     * Adapters for those grids. The cell click callbacks call notifyDataSetChanged on them so the
     * red highlight moves to the new selection.
     */
    private PageRecyclerView.PageAdapter myAdapter = null , myAdapter_Dayinji = null ;

    public ShopSellOrderAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shop_order_item, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {

        final OrderInfoNew dataBean = mVideoList.get(position);
        holder.itemView.setTag(position);
        holder.tv_Info_time.setText(dataBean.getCreate_at());
        // The count is the number of entries in the goods list, e.g. an order with three entries
        // shows "总计(3件):".
        holder.tv_goodsCount.setText("总计(" + dataBean.getGoods_list().size() + "件):");
        // The sum is held in hundredths and shown divided by 100 as a double, e.g. a sum of 1250
        // shows "¥12.5" and 1200 shows "¥12.0".
        double goodsSum = Long.valueOf(dataBean.getSum_money());
        holder.tv_goodsNum.setText("¥" + goodsSum / 100);
        // The holder keeps the position from its latest bind, so its print click reads the order
        // at that index in mVideoList.
        holder.setIndex(position);

        // Status strings from MyUtil are mapped to labels: "已消费" and "未消费" show as "已使用" and
        // "未使用", and cancelled and deleted orders get their own colour. Any other status sets only
        // the colour and leaves the label text unchanged.
        String orderStatus = MyUtil.getOrderStatus(dataBean);
        if (orderStatus.equals("已取消")) {
            holder.tv_CurState.setText("已取消");
            holder.tv_CurState.setTextColor(mContext.getResources().getColor(R.color.colorFFDD86));
        } else if (orderStatus.equals("已删除")) {
            holder.tv_CurState.setText("已删除");
            holder.tv_CurState.setTextColor(mContext.getResources().getColor(R.color.colorFFDD86));
        } else if (orderStatus.equals("未支付")) {
            holder.tv_CurState.setText("未支付");
            holder.tv_CurState.setTextColor(mContext.getResources().getColor(R.color.colorLittleText));
        } else if (orderStatus.equals("已消费")) {
            holder.tv_CurState.setText("已使用");
            holder.tv_CurState.setTextColor(mContext.getResources().getColor(R.color.colorLittleText));
        } else if (orderStatus.equals("未消费")) {
            holder.tv_CurState.setText("未使用");
            holder.tv_CurState.setTextColor(mContext.getResources().getColor(R.color.colorLittleText));
        } else if (orderStatus.equals("已退款")) {
            holder.tv_CurState.setText("已退款");
            holder.tv_CurState.setTextColor(mContext.getResources().getColor(R.color.colorLittleText));
        } else {
            holder.tv_CurState.setTextColor(mContext.getResources().getColor(R.color.colorLittleText));
        }

        // The goods list gets a new ShopAdapter on every bind, so a recycled row never keeps the
        // previous order's goods.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<OrderInfoNew.GoodsListBean> goods_list = dataBean.getGoods_list();

                ShopAdapter goodsListAdapter = new ShopAdapter(mContext, goods_list);
                holder.shop_GoodsList.setAdapter(goodsListAdapter);
                goodsListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    /**
     * True when at least one order row is loaded.
     */
    public boolean hasData() {
        return !CollectionUtils.isEmpty(mVideoList);
    }

    /**
     * A null list returns early without clearing. A refresh that comes back empty clears the
     * previous rows.
     */
    public void addFirst(List<OrderInfoNew> list) {//首次加载
        if (list == null) {
            return;
        }
        mVideoList.clear();
        mVideoList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a page of orders. A null or empty page is ignored, so this method never clears rows.
     */
    public void addMore(List<OrderInfoNew> list) {//加载下一页的时候
        if (list == null || list.isEmpty()) {
            return;
        }
        mVideoList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holder for one order row. The print click listener is attached once here and looks up its
     * order by the index set on each bind.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView tv_CurState, tv_Info_time, tv_goodsCount, tv_goodsNum;
        ListView shop_GoodsList;
        TextView print;

        private NineGirdImageContainer.onClickDeleteListener mListener;
        private int index;

        public ProductViewHolder(View itemView) {
            super(itemView);
            tv_CurState = (TextView) itemView.findViewById(R.id.tv_CurState);
            tv_Info_time = (TextView) itemView.findViewById(R.id.tv_Info_time);
            tv_goodsCount = (TextView) itemView.findViewById(R.id.tv_goodsCount);
            tv_goodsNum = (TextView) itemView.findViewById(R.id.tv_goodsNum);
            shop_GoodsList = (ListView) itemView.findViewById(R.id.shop_GoodsList);
            print = (TextView) itemView.findViewById(R.id.print);
            print.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An order with an empty number starts nothing. Otherwise the number is stored
                    // for the whole print chain before getData runs.
                    String order_number = mVideoList.get(getIndex()).getOrder_number();
                    if (!TextUtils.isEmpty(order_number)) {
                        order_numberStr =  order_number;
                        getData();
                    }


                }
            });
        }

        public void setIndex(int position) {
            this.index = position;
        }

        public int getIndex() {
            return index;
        }
    }


    /**
     * Second step of the print chain, called from getData's reply once the printer list is stored.
     * With no current user, token info or token, it returns without a message. If the reply's data
     * parses to at least one table, it opens the selection dialog. If data is null or empty, or
     * parses to no tables, it prints at once with no table number. Errors and failed responses
     * show a toast and end the chain.
     */
    private void getZhuoHaoList() {
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        if (userInfo == null) {
            return;
        }
        if (userInfo.getTokenInfo() == null) {
            return;
        }
        if (userInfo.getTokenInfo().getToken() == null) {
            return;
        }

        final String orderNumber = order_numberStr;
        String orderModileUrl = "https://api.shop-service.example/shop/get_shop_table_list";
        HttpUtils.with(mContext).url(orderModileUrl)
                .header("token", userInfo.getTokenInfo().getToken())
                .post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show(e.getMessage() + "");
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // Parse errors in the reply, including a non-JSON body, are caught and shown
                    // as a toast, and nothing is printed.
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.isNull("data")) {
                        String resultDataString = jsonObject.getString("data");
                        if (!TextUtils.isEmpty(resultDataString)) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    order_numberStr = orderNumber;
                                    List<ZhuoHaoBean> zhuoHaoBeanList = GsonUtil.getObjectList(resultDataString, ZhuoHaoBean.class);
                                    if (zhuoHaoBeanList != null && zhuoHaoBeanList.size() > 0) {
                                        List<String> zhuohaoStrList = new ArrayList<>();
                                        for (ZhuoHaoBean item : zhuoHaoBeanList) {
                                            zhuohaoStrList.add(item.getTable_num());
                                        }
                                        showSelectListNew(zhuoHaoBeanList);
                                    } else {
                                        // A table list that parses to null or empty still prints,
                                        // just without a table number.
                                        printOrder(null);
                                    }
                                }
                            });

                        } else {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    order_numberStr = orderNumber;
                                    printOrder(null);
                                }
                            });
                        }
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                order_numberStr = orderNumber;
                                printOrder(null);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    HSToastUtil.show(e.getMessage());
                }

            }

            @Override
            public void noNetWorkConnect() {
                HSToastUtil.show("网络异常，请稍后再试...");
            }

            @Override
            public void onFailResponse(HttpResBean httpResBean) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                    }
                });

            }

            @Override
            public void onTokenLapse() {

            }
        });
    }

    /**
     * Final step: posts the print request for order_numberStr with the shop id and verification
     * set to 1. printer_id is added only when a printer is selected and its id isn't -1, and
     * table_num only when zhuohao is non-null. So printOrder(null) with no printer sends just
     * shop_id, order_num and verification. Values are copied into the parameter map during this
     * call, so callers may clear the selections as soon as it returns.
     */
    private void printOrder(String zhuohao) {
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        if (userInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(order_numberStr)) {
            return;
        }

        if (userInfo.getTokenInfo() == null) {
            return;
        }
        if (userInfo.getTokenInfo().getToken() == null) {
            return;
        }

        String orderModileUrl = "https://api.shop-service.example/order/print_order";
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", userInfo.getShop_id());
        params.put("order_num", order_numberStr);  //订单编号
        params.put("verification", 1);
        if (selectDayinjiBean != null) {
            if (selectDayinjiBean.getId() != -1) {
                params.put("printer_id", selectDayinjiBean.getId()); //打印机ID
            }
        }
        if (zhuohao != null) {
            params.put("table_num", zhuohao); //桌面号
        }

        HttpUtils.with(mContext).url(orderModileUrl)
                .header("token", userInfo.getTokenInfo().getToken())
                .addParams(params)
                .post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show(e.getMessage() + "");
            }

            @Override
            public void onSuccess(String result) {
                // Any reply that reaches onSuccess shows "打印成功"; the body is not inspected.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HSToastUtil.show("打印成功");
                    }
                });
            }

            @Override
            public void noNetWorkConnect() {
                HSToastUtil.show("网络异常，请稍后再试...");
            }

            @Override
            public void onFailResponse(HttpResBean httpResBean) {
                HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
            }

            @Override
            public void onTokenLapse() {

            }
        });
    }

    /**
     * Opens a bottom dialog with two paged grids: tables from zhuoHaolist and printers from
     * mDayinJiBeanlist. It returns at once for a null or empty table list. Tapping a cell stores
     * that item as the selection and redraws its grid, drawing the item with the matching id in
     * red and the rest in grey. The leave button clears both selections and closes the dialog. The
     * confirm button needs a table, while the printer is optional.
     */
    public void showSelectListNew(List<ZhuoHaoBean> zhuoHaolist) {
        if (zhuoHaolist == null || zhuoHaolist.size() == 0) {
            return;
        }

        final String orderNumber = order_numberStr;
        DialogView dialogView = DialogManager.getInstance().initView(mContext, R.layout.select_zhuohao_and_dayinji, Gravity.BOTTOM);
        Button button = (Button) dialogView.findViewById(R.id.btn_leave);
        Button btn_dashang = (Button) dialogView.findViewById(R.id.btn_dashang);

        //桌号
        pageRecyclerView = (PageRecyclerView) dialogView.findViewById(R.id.cusom_swipe_view);
        pageRecyclerView_dayinji = (PageRecyclerView) dialogView.findViewById(R.id.cusom_swipe_view_dayinji);
        PageIndicatorView indicatorView = (PageIndicatorView) dialogView.findViewById(R.id.indicator);
        PageIndicatorView indicatorView_dayinji = (PageIndicatorView) dialogView.findViewById(R.id.indicator_dayinji);

        pageRecyclerView.setIndicator(indicatorView);
        pageRecyclerView_dayinji.setIndicator(indicatorView_dayinji);

        pageRecyclerView.setPageSize(3, 3);
        pageRecyclerView.setPageMargin(30);
        // The table grid reads zhuoHaolist directly, so the positions in its callbacks index that
        // list.
        myAdapter = pageRecyclerView.new PageAdapter(zhuoHaolist, new PageRecyclerView.CallBack() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                //自定义的布局
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_view, viewGroup, false);
                return new MyHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                final ZhuoHaoBean item = zhuoHaolist.get(i);
                MyHolder myHolder = (MyHolder) viewHolder;
                myHolder.tv.setText(item.getTable_num());
                // Selection is matched by id, not by object identity, so an item from a fresh
                // reply with the same id is still highlighted.
                if (selectZhuoHaoBean == null) {
                    myHolder.tv.setTextColor(Color.GRAY);
                } else {
                    if (item.getId() == selectZhuoHaoBean.getId()) {
                        myHolder.tv.setTextColor(Color.RED);
                    } else {
                        myHolder.tv.setTextColor(Color.GRAY);
                    }
                }

            }

            @Override
            public void onItemClickListener(View view, int position) {
                selectZhuoHaoBean = zhuoHaolist.get(position);
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClickListener(View view, int position) {

            }
        });
        pageRecyclerView.setAdapter(myAdapter);


        //打印机
        pageRecyclerView_dayinji.setPageSize(3, 3);
        pageRecyclerView_dayinji.setPageMargin(30);
        // The printer grid binds mDayinJiBeanlist itself, so it shows whatever getData last
        // stored. When that list is empty no printer can be picked, and the request goes out
        // without printer_id.
        myAdapter_Dayinji = pageRecyclerView_dayinji.new PageAdapter(mDayinJiBeanlist, new PageRecyclerView.CallBack() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                //自定义的布局
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_view, viewGroup, false);
                return new MyHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                final DayinjiBean item = mDayinJiBeanlist.get(i);
                MyHolder myHolder = (MyHolder) viewHolder;
                myHolder.tv.setText(item.getName());
                if (selectDayinjiBean == null) {
                    myHolder.tv.setTextColor(Color.GRAY);
                } else {
                    if (item.getId() == selectDayinjiBean.getId()) {
                        myHolder.tv.setTextColor(Color.RED);
                    } else {
                        myHolder.tv.setTextColor(Color.GRAY);
                    }
                }

            }

            @Override
            public void onItemClickListener(View view, int position) {
                selectDayinjiBean = mDayinJiBeanlist.get(position);
                myAdapter_Dayinji.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClickListener(View view, int position) {

            }
        });
        pageRecyclerView_dayinji.setAdapter(myAdapter_Dayinji);


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling drops both selections, so the next dialog starts with nothing
                // highlighted.
                selectDayinjiBean = null;
                selectZhuoHaoBean = null;
                dialogView.dismiss();
            }
        });
        btn_dashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectZhuoHaoBean == null) {
                    HSToastUtil.show("请选择打印桌号");
                    return;
                }

                order_numberStr = orderNumber;
                printOrder(selectZhuoHaoBean.getTable_num());


                // Selections are cleared only after printOrder, which has already copied the
                // printer id and table number into its request parameters.
                selectDayinjiBean = null;
                selectZhuoHaoBean = null;
                dialogView.dismiss();
            }
        });
        dialogView.show();
    }


    /**
     * Holder for a single grid cell, shared by the table and printer grids. Its text is a table
     * number or a printer name.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv = null;

        public MyHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.text);
        }
    }


    /**
     * First step of the print chain, started by a row's print button. It needs a current user with
     * a token and otherwise does nothing. On a reply with a non-null data field, it empties
     * mDayinJiBeanlist, then on the UI thread refills it with the parsed printers of type 1 and
     * moves on to getZhuoHaoList. If data is null or an empty string, or the request fails, the
     * chain stops without a message; only onError shows a toast.
     */
    private void getData() {
        UserInfo userInfo = AccountManagerNew.getInstance().getCurruntUser();
        if (userInfo == null) {
            return;
        }
        if (userInfo.getTokenInfo() == null) {
            return;
        }
        if (userInfo.getTokenInfo().getToken() == null) {
            return;
        }
        final String orderNumber = order_numberStr;
        String orderModileUrl = "https://api.shop-service.example/shop/get_shop_printer_list";
        HttpUtils.with(mContext).url(orderModileUrl)
                .header("token", userInfo.getTokenInfo().getToken())
                .post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show(e.getMessage() + "");
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.isNull("data")) {
                        String resultDataString = jsonObject.getString("data");
                        // The clear runs on the reply's callback thread, before the refill is
                        // posted to the UI thread.
                        mDayinJiBeanlist.clear();
                        if (!TextUtils.isEmpty(resultDataString)) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<DayinjiBean> dayinjiBeanList = GsonUtil.getObjectList(resultDataString, DayinjiBean.class);
                                    if (dayinjiBeanList != null && dayinjiBeanList.size() > 0) {
                                        for (DayinjiBean item : dayinjiBeanList) {
                                            // Only printers of type 1 are kept, e.g. a reply with
                                            // types 1, 2, 1 leaves two printers for the dialog.
                                            if (item.getType() == 1) {
                                                mDayinJiBeanlist.add(item);
                                            }
                                        }
                                    }
                                    order_numberStr = orderNumber;
                                    // Called even when no printer was kept, so the table step and
                                    // printing still follow.
                                    getZhuoHaoList();//接着获取桌号页面数据
                                }
                            });

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void noNetWorkConnect() {
            }

            @Override
            public void onFailResponse(HttpResBean httpResBean) {
            }

            @Override
            public void onTokenLapse() {

            }
        });
    }


}
