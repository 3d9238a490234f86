/*
 * Shows achievement items in a RecyclerView, inflating one row per item and filling in its title,
 * description and badge image. A click on a row goes from the holder's click listener to the
 * adapter as a position. The adapter looks up the item at that position and forwards it to the
 * listener set with setOnItemClickListener. The item list is the adapter's backing store: addItem
 * and clear change it and redraw the whole list.
 */
package com.bramevio.rsn.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevio.rsn.ItemAchievement;
import com.bramevio.rsn.R;

import java.util.ArrayList;
import java.util.List;

public class ListAchievementAdapter extends RecyclerView.Adapter<ListAchievementAdapter.ListViewHolder> implements ItemViewHolderCallback {

    private Context mContext;
    private List<ItemAchievement> listAchievement;
    private AdapterCallback mItemClickListener;

    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        /**
         * Receives this holder's clicks; the adapter passes itself in onCreateViewHolder.
         */
        private ItemViewHolderCallback mCallback;

        TextView achievementTitle;
        TextView achievementDesc;
        ImageView badge;

        public ListViewHolder(@NonNull View itemView, ItemViewHolderCallback callback) {
            super(itemView);
            mCallback = callback;

            achievementDesc = itemView.findViewById(R.id.achievement_desc);
            achievementTitle = itemView.findViewById(R.id.achievement_title);
            badge = itemView.findViewById(R.id.achievement_badge);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v){
            if(mCallback!=null){
                // Reports the holder's current adapter position, not the position it was bound at,
                // so the adapter resolves the item from its list at click time.
                mCallback.onItemClick(getAdapterPosition());
            }
        }

        public void bind(ItemAchievement itemAchievement){
            achievementTitle.setText(itemAchievement.getAchievementTitle());
            achievementDesc.setText(itemAchievement.getAchievementDesc());
            badge.setImageResource(itemAchievement.getAchievementImage());
        }
    }

    public ListAchievementAdapter(){
        this(null);
    }

    /**
     * A null list becomes a new empty ArrayList. A non-null list is kept as given, so the caller's
     * list and this adapter see each other's additions and clears.
     */
    public ListAchievementAdapter(List<ItemAchievement> list){
        if(list==null){
            listAchievement = new ArrayList<>();
        } else
            listAchievement = list;
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Taken from the parent, which is the only place this adapter gets a context.
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.item_row_achievement,parent,false);
        return new ListViewHolder(root,this);
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        holder.bind(listAchievement.get(position));
    }

    public void addItem(ItemAchievement item){
        listAchievement.add(item);
        // Redraws every row instead of reporting one inserted position, so adding 15 items one by
        // one makes 15 full refreshes.
        notifyDataSetChanged();
    }

    public void clear(){
        listAchievement.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listAchievement.size();
    }

    public void setOnItemClickListener(AdapterCallback listener){
        mItemClickListener = listener;
    }

    @Override
    public void onItemClick(int position) {
        Log.e("ListAdapter", "onItemClick: "+position );
        // The position indexes listAchievement directly, so it must lie between 0 and
        // getItemCount() minus one when the click arrives.
        ItemAchievement item = listAchievement.get(position);
        if(mItemClickListener!=null){
            mItemClickListener.onItemClick(item);
        }
    }
}
