/*
 * Lists Recound.Con records with one footer row after them that reports paging state. updateList
 * appends a page, stores hasMore and redraws. When hasMore is false, the footer shows a no-more
 * message and a main-thread handler hides it one second later. That callback then sets fadeTips
 * and restores hasMore to true. resetDatas swaps in an empty list and leaves the redraw to a later
 * updateList.
 */
package com.ixvoro.moheng.Adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvoro.moheng.Bean.Recound;
import com.ixvoro.moheng.R;

import java.util.ArrayList;
import java.util.List;

public class Yadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int normalType = 0;//普通布局
    private int footType = 1;//脚布局
    private Context context;

    private List<Recound.Con> datas;


    /**
     * Whether more pages may follow; it decides which message the footer shows on its next bind.
     */
    private boolean hasMore = true;
    /**
     * Becomes true only once the no-more footer has been hidden, and is cleared whenever a footer
     * bind sees hasMore true; callers read it through isFadeTips.
     */
    private boolean fadeTips = false;

    /**
     * Bound to the main looper, so the delayed footer hide runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());




    public Yadapter(List<Recound.Con> datas, Context context, boolean hasMore) {
        this.datas=datas;
        this.context=context;
        this.hasMore=hasMore;

    }


    @Override
    public int getItemCount() {
        // One extra slot holds the footer: 3 records give 4 items, with positions 0 to 2 for
        // records and 3 for the footer.
        return datas.size() + 1;
    }

    /**
     * 如果有多个ViewType类型，那么就需要判断哪一个Item使用哪个ViewHolder
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return footType;
        }
        return normalType;
    }

    /**
     * Equals the footer's position because the footer follows the last record; with 3 records it
     * returns 3.
     */
    public int getRealLastPosition() {
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == normalType) {
            // The layout is chosen by the type from getItemViewType, so each holder class is
            // created only for its own row kind.
            return new NormalHolder(LayoutInflater.from(this.context).inflate(R.layout.recycle_itme_layout, null));
        } else {
            return new FootHolder(LayoutInflater.from(this.context).inflate(R.layout.jiazaigengduo_layout, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NormalHolder) {
            NormalHolder hold = (NormalHolder) holder;
            // Here position is always below datas.size(), since only the final slot is the footer.
            hold.Title.setText(datas.get(position).getConsumetype());
            hold.Size.setText(datas.get(position).getRecdate());
            hold.Money.setText("￥" + datas.get(position).getTotalmoney());
        } else {


            FootHolder hold = (FootHolder) holder;
            // The footer views are made visible again on every bind because the delayed hide
            // leaves them GONE on a reused holder.
            hold.tip.setVisibility(View.VISIBLE);
            hold.pro.setVisibility(View.VISIBLE);
            if (hasMore == true) {
                //fadeTips为false，意味着开始的默认状态也不会执行
                fadeTips = false;
                // With no records the tip text is left as it was.
                if (datas.size() > 0) {
                    //如果查询数据发现增加之后，就显示正在加载更多
                    hold.tip.setText("正在加载更多...");
                }
            } else {
                if (datas.size() > 0) {
                    hold.tip.setText("没有更多数据了");
                    // After 1000 ms the footer is hidden and hasMore is set back to true. The next
                    // footer bind therefore shows loading again unless updateList passes false
                    // once more.
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            ((FootHolder) holder).tip.setVisibility(View.GONE);
                            ((FootHolder) holder).pro.setVisibility(View.GONE);

                            //淡出完成，fadeTips为true
                            fadeTips = true;
                            //hasMore为true，renew特殊处理
                            hasMore = true;



                        }
                    }, 1000);
                }
            }
        }

    }

    //    获取fadeTips
    public boolean isFadeTips() {
        return fadeTips;
    }

    //    刷新处理
    public void resetDatas() {
        // The list is replaced without a notify, so the old rows stay on screen until updateList
        // calls notifyDataSetChanged. The list given to the constructor is no longer touched after
        // this.
        datas = new ArrayList<>();
    }

    //    更新数据源，提高hasMore值，并刷新
    public void updateList(List<Recound.Con> newDatas, boolean hasMore) {
        if (newDatas != null) {
            // Appends rather than replaces; a null page leaves the rows as they are but still
            // applies hasMore and redraws.
            datas.addAll(newDatas);
        }
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    class NormalHolder extends RecyclerView.ViewHolder {
        /**
         * These views are filled by onBindViewHolder with the record's consume type, date and
         * total money, in that order.
         */
        TextView Title, Size, Money;

        public NormalHolder(View itemView) {
            super(itemView);
            Title = itemView.findViewById(R.id.hotelname);
            Size = itemView.findViewById(R.id.space);
            Money = itemView.findViewById(R.id.totalPrice);
        }
    }

    class FootHolder extends RecyclerView.ViewHolder {
        /**
         * The tip and the progress bar are always shown and hidden together.
         */
        private TextView tip;
        private ProgressBar pro;


        public FootHolder(View itemView) {
            super(itemView);

            // The footer finds its views here, as NormalHolder finds its three.
            tip=itemView.findViewById(R.id.tip_yada);
            pro=itemView.findViewById(R.id.tip_proaa);
        }
    }


}
