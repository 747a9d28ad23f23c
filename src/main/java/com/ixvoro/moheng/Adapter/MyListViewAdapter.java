/*
 * Shows one editable row per string in the list. Each row has a tappable area and an EditText.
 * Text typed into a row goes back to the hosting context through SaveEditListener, keyed by the
 * row's position. Tapping a row's area starts FrgActivity for a result with StayPeopleFragment and
 * the row's position, so the hosting Activity gets the pick in onActivityResult. The context
 * passed in must therefore be an Activity that implements SaveEditListener. addData and removeData
 * change the same list the adapter reads and notify the RecyclerView of the single row.
 */
package com.ixvoro.moheng.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.View.FrgActivity;
import com.ixvoro.moheng.View.fragment.mine.StayPeopleFragment;

import java.util.List;

public class MyListViewAdapter extends RecyclerView.Adapter<MyListViewAdapter.MyViewHolder> {
    private Context context;
    /**
     * Request code passed to startActivityForResult; the Activity's onActivityResult gets it back
     * and can tell this pick apart from others.
     */
    private static final int REQUESTCODE = 1;
    /**
     * The reference given to the constructor or to setList, so addData and removeData change the
     * caller's list in place.
     */
    private List<String> list;
    private OnItemChildClickListener mOnItemChildClickListener;
    /**
     * Set from outside through setName; bind writes it into the row whose position equals pos.
     */
    private String name;
    private int pos;
    private MyListViewAdapter adapter;
    //通知Activity保存输入框内容
    public interface SaveEditListener {
        /**
         * Called after each text change in a row, with that row's position and its full current
         * text.
         */
        public void SaveEdit(int pos, String content);
    }

    public MyListViewAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public MyListViewAdapter.OnItemChildClickListener getmOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setmOnItemChildClickListener(MyListViewAdapter.OnItemChildClickListener mOnItemChildClickListener) {
        this.mOnItemChildClickListener = mOnItemChildClickListener;
    }
    /**
     * Only swaps the reference; nothing is redrawn until the caller also calls a notify method.
     */
    public void setList(List<String> list) {
        this.list = list;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, because RecyclerView
        // attaches the row itself.
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.person_layout,parent,false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Set again on every bind, so a recycled holder's old listener is replaced rather than
        // added to.
        holder.person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position now, not at bind time, as rows may have moved since.
                ((Activity) context).startActivityForResult(new Intent(context, FrgActivity.class).
                        putExtra("fragment", StayPeopleFragment.class).putExtra("selectperson", "can").
                        putExtra("position", holder.getAdapterPosition()), REQUESTCODE);
            }
        });
        // The tag is set before setText, so the holder's one watcher saves the text under this
        // row's position.
        holder.personeditext.setTag(position);
        // The next line shows the list entry, where PayActivity also puts the picked name.
        if (pos == position) {
            holder.personeditext.setText(name);
        }
        holder.personeditext.setText(list.get(position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(MyListViewAdapter adapter, View view, int position);
    }


    /**
     * Holds the row's click area and its EditText, looked up once per inflated view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        EditText personeditext;
        LinearLayout person;

        public MyViewHolder(View itemView) {
            super(itemView);
            person = itemView.findViewById(R.id.personcz);
            personeditext = itemView.findViewById(R.id.personeditext);
            // One watcher per row view, added once, so a recycled row does not collect them.
            personeditext.addTextChangedListener(new TextSwitcher(this));
        }
    }

    /**
     * Links each row's EditText to the hosting context. It keeps the holder rather than a
     * position, so it reads the tag current at change time and one watcher serves whatever row the
     * view shows now.
     */
    class TextSwitcher implements TextWatcher {

        private MyViewHolder mHolder;

        public TextSwitcher(MyViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The cast throws ClassCastException unless the context passed to the constructor
            // implements SaveEditListener.
            SaveEditListener saveEditListener = (SaveEditListener) context;
            if (s != null) {
                // The tag is the Integer position set in onBindViewHolder, e.g. a view bound to
                // row 3 reports SaveEdit(3, text). setText during bind also fires this watcher, so
                // binding a row reports its list value back as well.
                saveEditListener.SaveEdit(Integer.parseInt(mHolder.personeditext.getTag().toString()), s.toString());
            }
        }
    }

    /**
     * 添加数据
     */
    public void addData(int position) {
        // position must lie in 0..size, or List.add throws IndexOutOfBoundsException; the new row
        // starts empty.
        list.add(position, "");
        this.notifyItemInserted(position);

    }

    /**
     * 删除数据
     */
    public void removeData(int position) {
        // position must lie in 0..size-1; remove(int) removes by index, not by value.
        list.remove(position);
        this.notifyItemRemoved(position);
    }


}
