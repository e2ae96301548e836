/*
 * Binds a list of Ringtone items into RecyclerView rows, picking a list or card layout from the
 * static MainActivity.playlistActif flag. Each bind sets the title, an optional asset image loaded
 * asynchronously by Picasso (with a pop-in animation if the ringtone is playing), the repeat icon,
 * the play or stop icon with the title color, and an mm:ss duration. Taps on the play and option
 * buttons go with the adapter position to the ItemClickCallback, which setItemClickCallback must
 * supply before any tap, or onClick dereferences null. The list is kept by reference, so callers
 * change it directly and must notify the adapter.
 */
package com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.MainActivity;
import com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.R;
import com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.model.Ringtone;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RingtoneCardRecyclerViewAdapter extends RecyclerView.Adapter<RingtoneCardRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy; getItemCount and binding read it live.
     */
    private List<Ringtone> ringtoneList;
    private ItemClickCallback itemClickCallback;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Both buttons report through this one method; the callee tells them apart by the view's id.
     */
    public interface ItemClickCallback {
        void onItemClick(int p, View v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private View rootView;
        private ImageView ivRepeat;
        private ImageView ivRingtone;
        private ImageButton ibPlayer, ibOption;
        private TextView tvDuration, tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ivRepeat = itemView.findViewById(R.id.ivRepeat);
            ivRingtone = itemView.findViewById(R.id.ivRingtone);
            ibPlayer = itemView.findViewById(R.id.ibPlayer);
            ibOption = itemView.findViewById(R.id.ibOption);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            tvTitle= itemView.findViewById(R.id.tvTitle);


            ibPlayer.setOnClickListener(this);
            ibOption.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.ibPlayer){
                // getAdapterPosition can be NO_POSITION (-1) while a row is being removed or laid
                // out, and it is passed on unchecked.
                itemClickCallback.onItemClick(getAdapterPosition(), v);
            } else if (v.getId() == R.id.ibOption){
                itemClickCallback.onItemClick(getAdapterPosition(), v);
            }
        }
    }

    public RingtoneCardRecyclerViewAdapter(ArrayList<Ringtone> objects, Context context) {

        this.ringtoneList = objects;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {

        // 1 means list rows and 2 means card rows; since the flag is global, every row gets the
        // same type, and rows only switch layout once they are rebound after the flag changes.
        return MainActivity.playlistActif ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return this.ringtoneList.size();
    }

    @Override
    public RingtoneCardRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView;
        if(viewType == 1){
            convertView = this.inflater.inflate(R.layout.main_list_row, parent, false);
        } else {
            convertView = this.inflater.inflate(R.layout.main_card_row, parent, false);
        }

        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final RingtoneCardRecyclerViewAdapter.ViewHolder holder, int position) {
        // Read later by the Picasso callback, which must see this row's ringtone.
        final Ringtone ringtone = this.ringtoneList.get(position);

        holder.tvTitle.setText(ringtone.getTitle());

        // A null or empty image name hides the view with INVISIBLE, so the row keeps the image's
        // space.
        if (ringtone.getImage() == null || ringtone.getImage().equals("")){
            holder.ivRingtone.setVisibility(View.INVISIBLE);
        } else {
            holder.ivRingtone.setVisibility(View.VISIBLE);
            // Images come from the app's assets/images folder, and the callback fires later, once
            // loading completes.
            Picasso.with(context)
                    .load("file:///android_asset/images/"+ringtone.getImage()).into(holder.ivRingtone, new Callback() {
                @Override
                public void onSuccess() {
                    // Only a playing ringtone gets the pop-in animation, and only after its image
                    // has loaded successfully.
                    if(ringtone.isPlaying()){
                        // Loading animation
                        Animation animationScaleUp = AnimationUtils.loadAnimation(context, R.anim.popin);
                        AnimationSet growShrink =  new AnimationSet(true);
                        growShrink.addAnimation(animationScaleUp);
                        // Affichage de l'anim
                        holder.ivRingtone.startAnimation(growShrink);
                    }
                }

                @Override
                public void onError() {

                }
            });

        }

        // décort de l'option si la liste est actif
        if(MainActivity.playlistActif){
            holder.ibOption.setVisibility(View.GONE);
        }

        // Présence de l'icône répétition
        if(ringtone.isRepeated()){
            holder.ivRepeat.setVisibility(View.VISIBLE);
        } else {
            holder.ivRepeat.setVisibility(View.GONE);
        }

        // Etat du lecteur et de la couleur du titre
        if (ringtone.isPlaying()) {
            holder.ibPlayer.setImageResource(R.drawable.ic_stop_black_72dp);
            holder.tvTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.title_ringtone_actif_background));
        } else {
            holder.ibPlayer.setImageResource(R.drawable.ic_play_arrow_72dp);
            holder.tvTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.title_ringtone_background));
        }

        // Hide "duration" textview
        if(ringtone.getDuration() <= 0){
            holder.tvDuration.setVisibility(View.GONE);
        } else {
            // Minutes wrap at 60 and hours are dropped: 3725000 ms gives 3725 % 60 = 5 seconds and
            // 62 % 60 = 2 minutes, shown as "02:05".
            int seconds = (int) (ringtone.getDuration() / 1000) % 60;
            int minutes = (int) ((ringtone.getDuration() / (1000 * 60)) % 60);
            holder.tvDuration.setVisibility(View.VISIBLE);
            // Two digits each: 65000 ms shows "01:05", and 12 minutes shows "12:00".
            holder.tvDuration.setText(String.format("%02d:%02d", minutes, seconds));
        }

    }

    /**
     * Must be called before any row is tapped, because ViewHolder.onClick uses this field without
     * a null check.
     */
    public void setItemClickCallback(final ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }
}
