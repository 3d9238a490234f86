/*
 * Shows game levels in a RecyclerView as cards. Each card's title, tint, lock icon and star or
 * timer icon come from its ItemLevel. Clicks travel from the row holder to the adapter as a
 * position, and the adapter forwards the matching ItemLevel to the listener set with
 * setOnItemClickListener. Binding reads the context captured in onCreateViewHolder. The
 * RecyclerView calls that method before it binds any holder it created, so the holder needs no
 * context of its own.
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

import com.bramevio.rsn.ItemLevel;
import com.bramevio.rsn.R;

import java.util.ArrayList;
import java.util.List;

public class ListLevelAdapter extends RecyclerView.Adapter<ListLevelAdapter.ListViewHolder> implements ItemViewHolderCallback {

    /**
     * Set on every onCreateViewHolder call and read by the holder's bind to look up color
     * resources.
     */
    private Context mContext;
    private List<ItemLevel> listLevel;
    private AdapterCallback mItemClickListener;

    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView lvlTitle;
        View cardBackground;
        private ItemViewHolderCallback mCallback;
        ImageView lock;
        ImageView lvlStar;

        public ListViewHolder(@NonNull View itemView, ItemViewHolderCallback callback) {
            super(itemView);
            mCallback = callback;
            lvlTitle = itemView.findViewById(R.id.item_song_title);
            cardBackground = itemView.findViewById(R.id.card_background);
            lock = itemView.findViewById(R.id.level_lock);
            lvlStar = itemView.findViewById(R.id.level_star);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mCallback!=null){
                mCallback.onItemClick(getAdapterPosition());
            }
        }

        public void bind(ItemLevel itemLevel){
            lock.setVisibility(View.GONE); // reset menjadi invisible untuk meghindari duplikasi UI
            lvlStar.setVisibility(View.GONE);
            // Each bind starts from the default blue tint and a plain upper-cased title, so a
            // recycled card that last showed level 8 loses its orange tint and time-attack title.
            cardBackground.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.primaryBlue));
            lvlTitle.setText(itemLevel.getLvlTitle().toUpperCase());

            // An isUnlock value of 1 shows the lock icon and no star; any other value shows the
            // star slot instead.
            if(itemLevel.getIsUnlock() == 1){
                lock.setVisibility(View.VISIBLE);
            }else {
                lvlStar.setVisibility(View.VISIBLE);

                // Special mode shows the timer icon whatever the star count. Otherwise a count
                // from 0 to 3 picks the matching gold star image; for example, 2 gives
                // gold_2_star. A count outside 0 to 3 sets no image, so the icon keeps the one
                // from its last binding or from the layout.
                if(itemLevel.getLvlMode().equalsIgnoreCase("special")){
                    lvlStar.setImageResource(R.drawable.ic_chronometer);
                }else if (itemLevel.getLvlStar() == 0) {
                    lvlStar.setImageResource(R.drawable.gold_0_star);
                }else if (itemLevel.getLvlStar() == 1) {
                    lvlStar.setImageResource(R.drawable.gold_1_star);
                }else if (itemLevel.getLvlStar() == 2) {
                    lvlStar.setImageResource(R.drawable.gold_2_star);
                }else if (itemLevel.getLvlStar() == 3) {
                    lvlStar.setImageResource(R.drawable.gold_3_star);
                }
            }
            if(itemLevel.getLvlNum() == 8) { // Level 8 khusus untuk tipe time attack
                // Runs after the lock and star branches, so level 8 gets this title and the jingga
                // tint whether it is locked or not. The title shows the level type, not the level
                // title.
                lvlTitle.setText(itemLevel.getLvlType().toUpperCase() + " Time Attack");
                cardBackground.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.jingga));
            }
        }
    }

    public ListLevelAdapter(){
        this(null);
    }

    /**
     * A null list becomes a new empty ArrayList. A given list is used as is, so its owner sees the
     * changes from addItem and clear.
     */
    public ListLevelAdapter(List<ItemLevel> list){
        if(list==null){
            listLevel = new ArrayList<>();
        } else
            listLevel = list;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.item_row_music_item,parent,false);
        return new ListViewHolder(root,this);
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        holder.bind(listLevel.get(position));
    }

    public void addItem(ItemLevel item){
        listLevel.add(item);
        // Refreshes all rows, which rebinds every visible card through bind.
        notifyDataSetChanged();
    }

    public void clear(){
        listLevel.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listLevel.size();
    }

    public void setOnItemClickListener(AdapterCallback listener){
        mItemClickListener = listener;
    }

    @Override
    public void onItemClick(int position) {
        Log.e("ListAdapter", "onItemClick: "+position );
        // Looks up the item at the position the holder reported, which must be a valid index into
        // listLevel.
        ItemLevel item = listLevel.get(position);
        if(mItemClickListener!=null){
            mItemClickListener.onItemClick(item);
        }
    }
}
